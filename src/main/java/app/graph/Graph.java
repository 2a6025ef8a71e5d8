/*
 * Directed graph that keeps its node list here and keeps each edge in its source's out-list and
 * its target's in-list. Every change fires a numbered GraphEvent synchronously to the listeners,
 * in the order they were added. removeNode, reInsertNode and moveSubGraph move nodes without
 * rebuilding them, and firePreEvent and firePostEvent bracket a batch of such calls.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * Directed graph that tells its listeners of every change, with the event types of
 * {@link GraphEvent}.
 */
public class Graph {
   private final NodeList nodes=new NodeList();
   private final List listeners=new ArrayList();

   public Node createNode() {
      Node node=new Node(this);
      nodes.add(node);
      // Listeners are told only after the node is in the list, so they can already find it.
      fire(0,node);
      return node;
   }

   public Edge createEdge(Node source,Node target) {
      Edge edge=new Edge(this,source,target);
      source.outEdges.add(edge);
      target.inEdges.add(edge);
      fire(1,edge);
      return edge;
   }

   /** Removes the node and its edges; the node keeps no graph until it is re-inserted. */
   public void removeNode(Node node) {
      // Type 2 goes out while the node and its edges are still intact.
      fire(2,node);
      // edges() builds a fresh list and its cursor walks a copy, so removing edges during the walk
      // does not disturb it.
      for (ItemCursor c=node.edges().cursor();c.ok();c.next()) {
         removeEdge((Edge)c.current());
      }
      nodes.remove(node);
      node.graph=null;
      fire(3,node);
   }

   /** Puts a removed node back into this graph, without its old edges. */
   public void reInsertNode(Node node) {
      node.graph=this;
      nodes.add(node);
      fire(6,node);
   }

   public void removeEdge(Edge edge) {
      edge.source.outEdges.remove(edge);
      edge.target.inEdges.remove(edge);
      edge.graph=null;
      fire(5,edge);
   }

   /** Gives the edge new ends; it then lies in the graph of its new source. */
   public void changeEdge(Edge edge,Node source,Node target) {
      edge.source.outEdges.remove(edge);
      edge.target.inEdges.remove(edge);
      edge.source=source;
      edge.target=target;
      // The edge moves to the graph of its new source, and that graph fires the type-9 event, not
      // the graph this method was called on.
      edge.graph=source.graph;
      source.outEdges.add(edge);
      target.inEdges.add(edge);
      edge.graph.fire(9,edge);
   }

   /**
    * Moves the nodes, and the edges between them, into the target graph. Edges to nodes left
    * behind keep their ends and are for the caller to change.
    */
   public void moveSubGraph(NodeList moved,Graph target) {
      // Each edge is checked once per moved end, and it moves only when both ends are in the moved
      // list.
      for (NodeCursor c=moved.nodes();c.ok();c.next()) {
         Node node=c.node();
         nodes.remove(node);
         target.nodes.add(node);
         node.graph=target;
         for (ItemCursor e=node.edges().cursor();e.ok();e.next()) {
            Edge edge=(Edge)e.current();
            if (moved.contains(edge.source) && moved.contains(edge.target)) {
               edge.graph=target;
            }
         }
      }
      // A single type-11 event, fired on the graph the nodes left, covers the whole move.
      fire(11,moved);
   }

   public NodeCursor nodes() {  return nodes.nodes();  }
   public int nodeCount() {  return nodes.size();  }

   /** A listener is added once. */
   public void addGraphListener(GraphListener listener) {
      if (!listeners.contains(listener)) {  listeners.add(listener);  }
   }

   /** Starts a batch of changes. */
   public void firePreEvent() {  fire(12,null);  }
   /** Ends a batch of changes. */
   public void firePostEvent() {  fire(13,null);  }

   /**
    * Dispatches over a snapshot of the listeners, so a listener may add listeners while it is
    * being told.
    */
   void fire(int type,Object data) {
      GraphEvent event=new GraphEvent(this,type,data);
      Object[] all=listeners.toArray();
      for (int i=0;i<all.length;i++) {
         ((GraphListener)all[i]).onGraphEvent(event);
      }
   }
}
