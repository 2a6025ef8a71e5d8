/*
 * Keeps a tree-graph mirror of a nested graph in step with graph events and re-announces each
 * change to model listeners as a ModelEvent with its own type code. New nodes get a tree node,
 * entries in both lookup maps and an edge to their graph's tree node. Removals first undo group
 * membership, and moves re-hang the moved nodes under a new parent. Types 12 and 13 bracket
 * batches of changes as model types 10 and 11. Type 3 updates the maps and the tree graph but
 * fires no model event.
 */
package app.tree.ui;

// Listens to graph events on the wrapped plain graph and applies the
// corresponding changes to the tree view model.
class GraphChangeListener implements app.graph.GraphListener {
   private final GraphTreeModel model;
   
   GraphChangeListener(GraphTreeModel model) {  this.model = model;  }

   public void onGraphEvent(app.graph.GraphEvent event) {
      switch(event.getType()) {
            // Create a tree node for a new node and link it to the tree
            // node of its graph.
         case 0:
         case 6:
         {
            app.graph.Node node=(app.graph.Node)event.getData();
            app.graph.Graph graph=event.getGraph();
            // Tree edges run from child to parent, so the parent tree node is found through the
            // owning graph and becomes the target of the new edge.
            app.graph.Node parentTreeNode=(app.graph.Node)GraphTreeModel.getGraphNodeMap(model).get(graph);
            app.graph.Node treeNode=GraphTreeModel.getTreeGraph(model).createNode();
            // The mapping is stored both ways: the node map leads from a graph node to its tree
            // node, and the reverse map leads back, which tree iterators use to report graph
            // nodes.
            GraphTreeModel.getNodeMap(model).put(node,treeNode);
            GraphTreeModel.getReverseMap(model).set(treeNode,node);
            GraphTreeModel.getTreeGraph(model).createEdge(treeNode,parentTreeNode);
            model.fireModelEvent(new ModelEvent(model,(byte)0,
                  event.getGraph(),event.getData()));
            break;
         }
            // Reflect node removal in tree view model.
         case 2:
         {
            // A removed group node gives up its members first.
            app.graph.Node node=(app.graph.Node)event.getData();
            if (model.isGroupNode(node)) {
               // The members are copied into a new list before ungroupNodes runs, so the list
               // passed in does not depend on the membership it changes.
               app.graph.NodeList members=new app.graph.NodeList(model.getGroupMembers(node));
               model.ungroupNodes(members);
               model.removeGroupNode(node);
            }
            // A removed member of a group node is assigned to the node
            // of its graph.
            app.graph.Node parent=model.getParent(node);
            if (model.isGroupNode(parent)) {
               app.graph.NodeList nodes=new app.graph.NodeList(node);
               // Replacing the group parent with the graph's own node makes assignToGroup lift the
               // removed node to the top level of its graph.
               parent=model.getGraphNode(event.getGraph());
               model.assignToGroup(nodes,parent);
            }
         
            // The node leaves its graph's node order before the removal event fires, so listeners
            // already see the order without it.
            GraphTreeModel.getNodeOrder(model,event.getGraph())
                  .removeNode(node);
            model.fireModelEvent(new ModelEvent(model,(byte)1,
                  event.getGraph(),event.getData()));
            break;
         }
            // Drop the tree node mapped to the node.
         case 3:
         {
            app.graph.Node node=(app.graph.Node)event.getData();
            // Type 2 leaves the tree node in place; it and its map entry are dropped only here.
            app.graph.Node treeNode=(app.graph.Node)(GraphTreeModel.getNodeMap(model).get(node));
            GraphTreeModel.getTreeGraph(model).removeNode(treeNode);
            GraphTreeModel.getNodeMap(model).remove(node);
            break;
         }
            // Move selected nodes to new location in tree view model.
         case 11:
         {
            app.graph.NodeList nodes=(app.graph.NodeList)event.getData();
            // An empty list moves nothing and fires no event; the source graph is taken from the
            // first node alone.
            if (nodes.size()>0) {
               app.graph.Graph sourceGraph=nodes.firstNode().getGraph();
               app.graph.Graph targetGraph=event.getGraph();
               app.graph.Node sourceGraphNode=model.getGraphNode(sourceGraph);
               app.graph.Node targetGraphNode=model.getGraphNode(targetGraph);
               // If the target graph's node is an ancestor of the source graph's node, the nodes
               // go under the source graph's tree node; otherwise they go under the tree node of
               // the target graph node's parent.
               if(model.isAncestor(targetGraphNode,sourceGraphNode)) {
                  app.graph.Node newParent=GraphTreeModel.toTreeNode(model,sourceGraphNode);
                  app.graph.NodeList movedNodes=GraphTreeModel.topmostNodes(model,nodes);
                  for (app.graph.NodeCursor i=movedNodes.nodes();i.ok();i.next()) {
                     app.graph.Node node=i.node();
                     app.graph.Node treeNode=GraphTreeModel.toTreeNode(model,node);
                     // The last outgoing edge of a tree node is handed to moveTreeNode as its edge
                     // to the current parent.
                     app.graph.Edge parentEdge=treeNode.lastOutEdge();
                     GraphTreeModel.moveTreeNode(model,treeNode,newParent,parentEdge,model.isFolderNode(node));
                  }
                  model.fireModelEvent(new ModelEvent(model,(byte)3,
                        GraphTreeModel.graphOf(model,GraphTreeModel.toGraphNode(model,newParent)),
                        movedNodes));
               } else {
                  app.graph.Node newParent=GraphTreeModel.toTreeNode(model,model.getParent(targetGraphNode));
                  app.graph.NodeList movedNodes=GraphTreeModel.topmostNodes(model,nodes);
                  for (app.graph.NodeCursor i=movedNodes.nodes();i.ok();i.next()) {
                     app.graph.Node node=i.node();
                     app.graph.Node treeNode=GraphTreeModel.toTreeNode(model,node);
                     app.graph.Edge parentEdge=treeNode.lastOutEdge();
                     // Unlike the ancestor branch, this branch also passes true for group nodes.
                     GraphTreeModel.moveTreeNode(model,treeNode,newParent,parentEdge,
                           model.isFolderNode(node) || model.isGroupNode(node));
                  }
                  model.fireModelEvent(new ModelEvent(model,(byte)3,targetGraph,
                        movedNodes));
               }
            }
            break;
         }
            // Forward the start and the end of batched changes.
         case 12:
            model.fireModelEvent(new ModelEvent(model,(byte)10,null,null));
            break;
         case 13:
            model.fireModelEvent(new ModelEvent(model,(byte)11,null,null));
            break;
      }
	}
   
}
