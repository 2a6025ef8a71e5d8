/*
 * Mirrors a nested graph as a tree by keeping a separate tree graph: each shown graph node has a
 * tree node, and each tree node's first out-edge points to its parent's tree node, so parents,
 * members and paths are read by following edges. nodeMap and reverseMap translate between the two
 * node kinds, and graphNodeMap gives the tree node that a watched graph's nodes hang below. A move
 * runs in two stages inside one batch on the root graph: moveBetween shifts nodes between graphs
 * and mends the crossing edges, then assignToGroup re-hangs their tree nodes. The static helpers
 * give the package's listener and iterator classes access to this private state.
 */
package app.tree.ui;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.graph.ItemCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.view.ViewGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tree model of a nested graph. Nodes are plain, group nodes (their members stay in the group's
 * graph and show below it) or folder nodes (each owns an inner graph, whose nodes show below it).
 * The model keeps a tree graph whose edges point from child to parent, and tells its
 * {@link ModelChangeListener}s of each change.
 */
public class GraphTreeModel {
   private final ViewGraph rootGraph;
   /**
    * Each tree node's first out-edge is its link to its parent.
    */
   private final Graph treeGraph=new Graph();
   /** Graph node to tree node. */
   private final Map nodeMap=new HashMap();
   /** Tree node to graph node. */
   private final NodeMap reverseMap=new NodeMap();
   /** Watched graph to the tree node its nodes show below. */
   private final Map graphNodeMap=new HashMap();
   /** Folder node to its inner graph. */
   private final Map innerGraphs=new HashMap();
   /**
    * Members of a group stay in the group's graph, so they differ from other nodes only by hanging
    * below the group's tree node.
    */
   private final Set groupNodes=new HashSet();
   /** Graph to the order its nodes show in; renewed on each structure change. */
   private final Map nodeOrders=new HashMap();
   private final List listeners=new ArrayList();
   /**
    * Told of every edge that moveBetween keeps, with the edge's selection and its old ends.
    */
   private MoveListener moveListener=new DefaultMoveListener();
   /**
    * Static and weakly keyed, so all models share one tracker per graph, and the entry can go once
    * the graph is collected.
    */
   private static final Map moveTrackers=new WeakHashMap();

   public GraphTreeModel(ViewGraph rootGraph) {
      this.rootGraph=rootGraph;
      // The root graph's entry is a fresh tree node with no parent edge.
      watch(rootGraph,treeGraph.createNode());
   }

   /**
    * Also replays a node-created event for each node the graph already holds, so nodes that
    * existed before the watch get their place too.
    */
   private void watch(Graph graph,Node treeNode) {
      graphNodeMap.put(graph,treeNode);
      // The structure listener comes first, so the node order is renewed before the tree changes.
      graph.addGraphListener(new StructureChangeListener(this));
      GraphListener changes=new GraphChangeListener(this);
      graph.addGraphListener(changes);
      // The replay goes only to the change listener, and the structure listener hears nothing of
      // it.
      for (NodeCursor i=graph.nodes();i.ok();i.next()) {
         changes.onGraphEvent(new GraphEvent(graph,0,i.node()));
      }
   }

   public ViewGraph getRootGraph() {  return rootGraph;  }

   public Node createGroupNode(Graph graph) {
      Node node=graph.createNode();
      groupNodes.add(node);
      return node;
   }

   /** Makes a folder node with an empty inner view graph. */
   public Node createFolderNode(Graph graph) {
      // A batch, so the graph's listeners hear its end once the inner graph is there.
      graph.firePreEvent();
      Node node=graph.createNode();
      ViewGraph inner=new ViewGraph();
      innerGraphs.put(node,inner);
      // The inner graph is hung below the folder's tree node, so its nodes show beneath the
      // folder.
      watch(inner,toTreeNode(this,node));
      graph.firePostEvent();
      return node;
   }

   public void addModelChangeListener(ModelChangeListener listener) {  listeners.add(listener);  }

   /**
    * Dispatches over a snapshot, so listeners may register others while being told.
    */
   public void fireModelEvent(ModelEvent event) {
      Object[] all=listeners.toArray();
      for (int i=0;i<all.length;i++) {  ((ModelChangeListener)all[i]).onModelChange(event);  }
   }

   public void setMoveListener(MoveListener moveListener) {  this.moveListener=moveListener;  }

   public boolean isGroupNode(Node node) {  return groupNodes.contains(node);  }
   public boolean isFolderNode(Node node) {  return innerGraphs.containsKey(node);  }
   /** A plain node: it can only stand nested in the tree, and holds no other node. */
   public boolean isNestedNode(Node node) {  return !isGroupNode(node) && !isFolderNode(node);  }
   /**
    * Null for any node that is not a folder node.
    */
   public Graph getInnerGraph(Node node) {  return (Graph)innerGraphs.get(node);  }

   /** The folder node that owns the graph, or null for the root graph. */
   public Node getGraphNode(Graph graph) {  return (Node)reverseMap.get(graphNodeMap.get(graph));  }

   /** The group or folder node the node shows below, or null at the top of the root graph. */
   public Node getParent(Node node) {
      Node treeNode=(Node)nodeMap.get(node);
      // A node with no tree node yields null just as a top-level node does.
      Edge up=treeNode==null ? null : treeNode.firstOutEdge();
      return up==null ? null : (Node)reverseMap.get(up.target());
   }

   /** Whether a is b or above it; null stands for the root, which is above every node. */
   public boolean isAncestor(Node a,Node b) {
      // Climbs from b through its parents. With member below group, isAncestor(group,member)
      // matches at the second step, while isAncestor(member,null) never enters the loop and
      // returns false because a is not null.
      for (Node p=b;p!=null;p=getParent(p)) {
         if (p==a) {  return true;  }
      }
      return a==null;
   }

   /** The innermost graph that holds both graphs. */
   public Graph getCommonGraph(Graph a,Graph b) {
      // For each step outward from b, the whole outward chain of a is searched, so the first match
      // is the innermost shared graph; the cost is quadratic in the nesting depth.
      for (Graph g=b;g!=null;g=outerGraph(g)) {
         for (Graph h=a;h!=null;h=outerGraph(h)) {
            if (g==h) {  return g;  }
         }
      }
      return null;
   }

   private Graph outerGraph(Graph graph) {
      // The folder node lies in the graph that encloses its inner graph.
      Node folder=getGraphNode(graph);
      return folder==null ? null : folder.getGraph();
   }

   public NodeList getGroupMembers(Node group) {
      NodeList members=new NodeList();
      // Tree edges point from child to parent, so the group's tree node has in-edges from its
      // members' tree nodes, in the order they were attached.
      for (Edge e=toTreeNode(this,group).firstInEdge();e!=null;e=e.nextInEdge()) {
         members.add(reverseMap.get(e.source()));
      }
      return members;
   }

   /** The nodes leave their group for the top of their graph. */
   public void ungroupNodes(NodeList nodes) {
      // The target is chosen from the first node's graph only, so the list should hold nodes of
      // one graph; an empty list does nothing.
      if (!nodes.isEmpty()) {  assignToGroup(nodes,getGraphNode(nodes.firstNode().getGraph()));  }
   }

   /**
    * Only drops the group mark; tree nodes already below it stay there.
    */
   public void removeGroupNode(Node node) {  groupNodes.remove(node);  }

   /**
    * Shows the nodes below the group node, or below the folder node of their graph (null: the
    * root graph); nodes already there stay.
    */
   public void assignToGroup(NodeList nodes,Node group) {
      // A batch, since the nodes may leave several parents that the event can't name.
      rootGraph.firePreEvent();
      NodeList moved=new NodeList();
      for (NodeCursor i=nodes.nodes();i.ok();i.next()) {
         Node node=i.node();
         // Nodes already below the target are skipped and left out of the event.
         if (getParent(node)!=group) {
            moved.add(node);
            Node treeNode=toTreeNode(this,node);
            // The last out-edge is the current parent link; withChildren keeps the node's own
            // members below it.
            moveTreeNode(this,treeNode,toTreeNode(this,group),treeNode.lastOutEdge(),true);
         }
      }
      if (!moved.isEmpty()) {
         // Type 3, carrying the graph of the first moved node and fired inside the batch.
         fireModelEvent(new ModelEvent(this,(byte)3,moved.firstNode().getGraph(),moved));
      }
      rootGraph.firePostEvent();
   }

   /**
    * Moves the nodes into the folder node's inner graph, into the group node, or to the top of the
    * root graph when the target is null. A group's members go along; edges to nodes left behind
    * are attached to the folder node that stands for the far end, or dropped where none does.
    */
   public void moveNodes(NodeList nodes,Node target) {
      // Null resolves to the root graph, a folder node to its inner graph, and a group or plain
      // node to the graph that holds it.
      Graph to=target==null ? rootGraph : isFolderNode(target) ? getInnerGraph(target) : target.getGraph();
      NodeList heads=new NodeList();
      NodeList moving=new NodeList();
      for (NodeCursor i=nodes.nodes();i.ok();i.next()) {
         // No node goes into itself or below itself.
         if (!isAncestor(i.node(),target)) {
            // heads keeps only the listed nodes, while moving also gathers every group's members
            // recursively, since they must change graph too.
            heads.add(i.node());
            collect(i.node(),moving);
         }
      }
      // The batch spans both stages, so root-graph listeners see a single change.
      rootGraph.firePreEvent();
      // Each pass takes all nodes that share the first one's current graph; nodes from the root
      // and from one inner graph make two passes. Nodes already in the target graph skip
      // moveBetween and only change their tree place.
      while (!moving.isEmpty()) {
         Graph from=moving.firstNode().getGraph();
         NodeList part=new NodeList();
         for (NodeCursor i=moving.nodes();i.ok();i.next()) {
            if (i.node().getGraph()==from) {  part.add(i.node());  }
         }
         moving.removeAll(part);
         // The cast holds because the model's graphs are all created as view graphs.
         if (from!=to) {  moveBetween(part,(ViewGraph)from,to);  }
      }
      // Heads go below a group target, otherwise below the folder of the target graph, or to the
      // top of the root when that folder is null.
      assignToGroup(heads,isGroupNode(target) ? target : getGraphNode(to));
      rootGraph.firePostEvent();
   }

   private void collect(Node node,NodeList nodes) {
      // Duplicates are skipped, so a node listed both alone and as a member is moved once.
      if (!nodes.contains(node)) {  nodes.add(node);  }
      if (isGroupNode(node)) {
         for (NodeCursor i=getGroupMembers(node).nodes();i.ok();i.next()) {  collect(i.node(),nodes);  }
      }
   }

   private void moveBetween(NodeList part,ViewGraph from,Graph to) {
      // Holds the edges whose ends both move, only while this call runs, since it is cleared at
      // the end.
      HashSet tracker=getMoveTracker(to);
      EdgeList edges=new EdgeList();
      for (NodeCursor i=part.nodes();i.ok();i.next()) {
         for (ItemCursor e=i.node().edges().cursor();e.ok();e.next()) {
            Edge edge=(Edge)e.current();
            // An edge between two moved nodes is seen from both ends, and this keeps a single
            // entry.
            if (!edges.contains(edge)) {  edges.add(edge);  }
            // Edges between moved nodes go along with them.
            if (part.contains(edge.source()) && part.contains(edge.target())) {  tracker.add(edge);  }
         }
      }
      // Ends and selection are taken before anything moves, because changeEdge alters the ends
      // while the listener must get the old ones; edge i keeps its ends at 2i and 2i+1.
      Node[] ends=new Node[2*edges.size()];
      boolean[] selected=new boolean[edges.size()];
      for (int i=0;i<selected.length;i++) {
         Edge edge=(Edge)edges.get(i);
         ends[2*i]=edge.source();
         ends[2*i+1]=edge.target();
         selected[i]=from.isSelected(edge);
      }
      // Edges between moved nodes now lie in the target graph, and crossing edges still keep their
      // old ends.
      from.moveSubGraph(part,to);
      for (int i=0;i<selected.length;i++) {
         Edge edge=(Edge)edges.get(i);
         Node source=standIn(edge.source(),to);
         Node target=standIn(edge.target(),to);
         if (source==null || target==null) {
            source=standIn(edge.source(),from);
            target=standIn(edge.target(),from);
         }
         if (source==null || target==null) {
            from.removeEdge(edge);
         } else {
            // changeEdge runs only when an end differs and puts the edge into its new source's
            // graph.
            if (source!=edge.source() || target!=edge.target()) {
               source.getGraph().changeEdge(edge,source,target);
            }
            // Every kept edge is reported, changed or not.
            moveListener.onMove(edge,selected[i],ends[2*i],ends[2*i+1]);
         }
      }
      tracker.clear();
   }

   // The node itself, or the folder node in the graph that holds it, or null.
   private Node standIn(Node node,Graph graph) {
      // Climbs out through folder nodes; a node two folders deep maps to the outer folder when
      // graph is the root. The result is null once the root graph is passed without meeting graph.
      while (node!=null && node.getGraph()!=graph) {  node=getGraphNode(node.getGraph());  }
      return node;
   }

   /**
    * The nodes shown below the graph, in post-order, not walking into folder nodes. With
    * <code>folders</code>, only the folder nodes, these with the ones of their inner graphs.
    */
   public NodeList getNodes(Graph graph,boolean folders) {
      NodeList nodes=new NodeList();
      // Starts at the graph's own tree node.
      for (NodeCursor i=new NodeSequenceIterator(this,(Node)graphNodeMap.get(graph));i.ok();i.next()) {
         Node node=i.node();
         if (!folders) {
            nodes.add(node);
         } else if (isFolderNode(node)) {
            // A folder's inner folders come before the folder itself, so the list reaches every
            // nested folder.
            nodes.addAll(getNodes(getInnerGraph(node),true));
            nodes.add(node);
         }
      }
      return nodes;
   }

   /** The path to the node's parent entry, or to the graph's own entry. */
   public Object[] getPath(Object item) {
      if (item instanceof Graph) {  return getPath((Graph)item,true);  }
      // The path runs from the root graph inward through the ancestors and leaves out the node
      // itself; member below group gives root graph, then group.
      LinkedList path=new LinkedList();
      for (Node p=getParent((Node)item);p!=null;p=getParent(p)) {  path.addFirst(p);  }
      path.addFirst(rootGraph);
      return path.toArray();
   }

   /** The path to the graph's entry: the root graph, or its folder node, which ends it when inclusive. */
   public Object[] getPath(Graph graph,boolean inclusive) {
      Node folder=getGraphNode(graph);
      // The root graph's path is the root graph alone, whether inclusive or not.
      if (folder==null) {  return new Object[]{rootGraph};  }
      // This path ends at the folder's parent, so the inclusive form appends the folder.
      Object[] path=getPath(folder);
      if (!inclusive) {  return path;  }
      Object[] full=Arrays.copyOf(path,path.length+1);
      full[path.length]=folder;
      return full;
   }

   // Edges moving along with both of their ends into a graph.
   static class MoveTracker extends HashSet {
      boolean isTracked(Edge edge) {  return contains(edge);  }
   }

   /**
    * Created on first use and stored by graph.
    */
   static MoveTracker getMoveTracker(Graph graph) {
      MoveTracker tracker=(MoveTracker)moveTrackers.get(graph);
      if (tracker==null) {
         tracker=new MoveTracker();
         moveTrackers.put(graph,tracker);
      }
      return tracker;
   }

   /**
    * These accessors hand out the live collections, so callers change the model's own state.
    */
   static Map getGraphNodeMap(GraphTreeModel model) {  return model.graphNodeMap;  }
   static Graph getTreeGraph(GraphTreeModel model) {  return model.treeGraph;  }
   static Map getNodeMap(GraphTreeModel model) {  return model.nodeMap;  }
   static NodeMap getReverseMap(GraphTreeModel model) {  return model.reverseMap;  }

   static NodeList getNodeOrder(GraphTreeModel model,Graph graph) {
      // Cached until structureChanged clears every entry; the order is the graph's own node order
      // at the time it is built.
      NodeList order=(NodeList)model.nodeOrders.get(graph);
      if (order==null) {
         order=new NodeList();
         for (NodeCursor i=graph.nodes();i.ok();i.next()) {  order.add(i.node());  }
         model.nodeOrders.put(graph,order);
      }
      return order;
   }

   static void structureChanged(GraphTreeModel model) {  model.nodeOrders.clear();  }

   /** The tree node of the graph node; null stands for the root graph. */
   static Node toTreeNode(GraphTreeModel model,Node node) {
      // No graph node stands for the root graph, so its tree node comes from graphNodeMap.
      return (Node)(node==null ? model.graphNodeMap.get(model.rootGraph) : model.nodeMap.get(node));
   }

   /** The nodes of the list that head their part of the tree: those whose parent is not in the list. */
   static NodeList topmostNodes(GraphTreeModel model,NodeList nodes) {
      NodeList heads=new NodeList();
      for (NodeCursor i=nodes.nodes();i.ok();i.next()) {
         // A top-level node's parent is null, which the list never holds, so it counts as a head;
         // for a group and its member, only the group is a head.
         if (!nodes.contains(model.getParent(i.node()))) {  heads.add(i.node());  }
      }
      return heads;
   }

   /**
    * Puts the tree node below a new parent. Without its children, they stay beside it, below the
    * new parent.
    */
   static void moveTreeNode(GraphTreeModel model,Node treeNode,Node parent,Edge up,boolean withChildren) {
      // up may be null for a tree node that has no parent yet; the new edge is appended to the
      // parent's in-edges, so the node becomes its last child.
      if (up!=null) {  model.treeGraph.removeEdge(up);  }
      model.treeGraph.createEdge(treeNode,parent);
      if (!withChildren) {
         // changeEdge takes the edge out of the node's in-edges, so rereading the first in-edge
         // moves on until none is left.
         for (Edge e=treeNode.firstInEdge();e!=null;e=treeNode.firstInEdge()) {
            model.treeGraph.changeEdge(e,e.source(),parent);
         }
      }
   }

   static Node toGraphNode(GraphTreeModel model,Node treeNode) {  return (Node)model.reverseMap.get(treeNode);  }

   /** The graph that holds the node; null stands for the root graph's own entry. */
   static Graph graphOf(GraphTreeModel model,Node node) {  return node==null ? model.rootGraph : node.getGraph();  }
}
