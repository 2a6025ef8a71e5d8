package app.tree.ui;

// Listens to graph events on the wrapped plain graph and applies the
// corresponding changes to the tree view model.
class GraphChangeListener implements app.graph.GraphListener {
   /**
    * Tree edges point from child to parent, so the children of a tree node are the sources of its
    * in-edges.
    */
   private final GraphTreeModel model;
   
   GraphChangeListener(GraphTreeModel model) {  this.model = model;  }

   public void onGraphEvent(app.graph.GraphEvent _event) {
      switch(_event.getType()) {
            // Create a tree node for a new node and link it to the tree
            // node of its graph.
         case 0:
         case 6:
         {
            app.graph.Node N=(app.graph.Node)_event.getData();
            app.graph.Graph TV=_event.getGraph();
            // The graph of the new node must already have a tree node in the graph node map,
            // because that tree node becomes the new node's parent.
            app.graph.Node _LTB=(app.graph.Node)GraphTreeModel.getGraphNodeMap(model).get(TV);
            app.graph.Node M=GraphTreeModel.getTreeGraph(model).createNode();
            GraphTreeModel.getNodeMap(model).put(N,M);
            // The reverse map lets a tree node be traced back to its graph node.
            GraphTreeModel.getReverseMap(model).set(M,N);
            GraphTreeModel.getTreeGraph(model).createEdge(M,_LTB);
            model.fireModelEvent(new ModelEvent(model,(byte)0,
                  _event.getGraph(),_event.getData()));
            break;
         }
            // Reflect node removal in tree view model.
         case 2:
         {
            // A removed group node gives up its members first.
            app.graph.Node N=(app.graph.Node)_event.getData();
            // Members are ungrouped before the group node itself is removed.
            if (model.isGroupNode(N)) {
               app.graph.NodeList C=new app.graph.NodeList(model.getGroupMembers(N));
               model.ungroupNodes(C);
               model.removeGroupNode(N);
            }
            // A removed member of a group node is assigned to the node
            // of its graph.
            app.graph.Node P=model.getParent(N);
            // The parent is read only after any ungrouping above has run.
            if (model.isGroupNode(P)) {
               app.graph.NodeList C=new app.graph.NodeList(N);
               P=model.getGraphNode(_event.getGraph());
               model.assignToGroup(C,P);
            }
         
            // The node leaves its graph's order before listeners hear of the removal.
            GraphTreeModel.getNodeOrder(model,_event.getGraph())
                  .removeNode((app.graph.Node)_event.getData());
            model.fireModelEvent(new ModelEvent(model,(byte)1,
                  _event.getGraph(),_event.getData()));
            break;
         }
            // Drop the tree node mapped to the node.
         case 3:
         {
            // Only the tree node and its map entry are dropped, and no model event is fired.
            app.graph.Node N=(app.graph.Node)_event.getData();
            app.graph.Node M=(app.graph.Node)(GraphTreeModel.getNodeMap(model).get(N));
            GraphTreeModel.getTreeGraph(model).removeNode(M);
            GraphTreeModel.getNodeMap(model).remove(N);
            break;
         }
            // Move selected nodes to new location in tree view model.
         case 11:
         {
            app.graph.NodeList C=(app.graph.NodeList)_event.getData();
            // An empty list moves nothing and fires no event.
            if (C.size()>0) {
               app.graph.Graph SV=C.firstNode().getGraph();
               app.graph.Graph TV=_event.getGraph();
               app.graph.Node _LTB=model.getGraphNode(SV);
               app.graph.Node _LTB_=model.getGraphNode(TV);
               // If the target graph's node is an ancestor of the source graph's node, the nodes
               // go below the source graph's tree node and only folder nodes get the flag.
               // Otherwise they go below the tree node of the target node's parent, and group
               // nodes get the flag too.
               if(model.isAncestor(_LTB_,_LTB)) {
                  app.graph.Node NP=GraphTreeModel.toTreeNode(model,_LTB);
                  app.graph.NodeList FC=GraphTreeModel.toTreeNodes(model,C);
                  for (app.graph.NodeCursor i=FC.nodes();i.ok();i.next()) {
                     app.graph.Node FS=i.node();
                     app.graph.Node TS=GraphTreeModel.toTreeNode(model,FS);
                     // This is the tree node's edge to its current parent.
                     app.graph.Edge P=TS.lastOutEdge();
                     GraphTreeModel.moveTreeNode(model,TS,NP,P,model.isFolderNode(FS));
                  }
                  model.fireModelEvent(new ModelEvent(model,(byte)3,
                        GraphTreeModel.graphOf(model,GraphTreeModel.toGraphNode(model,NP)),
                        FC));
               } else {
                  app.graph.Node NP=GraphTreeModel.toTreeNode(model,model.getParent(_LTB_));
                  app.graph.NodeList FC=GraphTreeModel.toTreeNodes(model,C);
                  for (app.graph.NodeCursor i=FC.nodes();i.ok();i.next()) {
                     app.graph.Node FS=i.node();
                     app.graph.Node TS=GraphTreeModel.toTreeNode(model,FS);
                     app.graph.Edge P=TS.lastOutEdge();
                     GraphTreeModel.moveTreeNode(model,TS,NP,P,
                           model.isFolderNode(FS) || model.isGroupNode(FS));
                  }
                  model.fireModelEvent(new ModelEvent(model,(byte)3,TV,
                        FC));
               }
            }
            break;
         }
            // Forward the start and the end of batched changes.
         case 12:
            // Batch start and end become model events 10 and 11, which listeners use to hold back
            // changes and then flush them.
            model.fireModelEvent(new ModelEvent(model,(byte)10,null,null));
            break;
         case 13:
            model.fireModelEvent(new ModelEvent(model,(byte)11,null,null));
            break;
      }
	}
   
}
