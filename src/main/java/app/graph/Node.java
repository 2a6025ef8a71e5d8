/*
 * Graph node that keeps its edges in two ordered lists. Graph fills and empties these lists
 * directly through package access.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of a graph, with its in- and out-edges in the order they were attached.
 */
public class Node {
   /**
    * Null once the node is removed, until it is re-inserted.
    */
   Graph graph;
   final List inEdges=new ArrayList();
   final List outEdges=new ArrayList();
   private String text;

   Node(Graph graph) {  this.graph=graph;  }

   /** The graph of the node, or null once it is removed. */
   public Graph getGraph() {  return graph;  }

   public String getText() {  return text;  }
   public void setText(String text) {  this.text=text;  }
   /**
    * With no text set, Object's own string is used.
    */
   public String toString() {  return text!=null ? text : super.toString();  }

   public int inDegree() {  return inEdges.size();  }
   public Edge firstInEdge() {  return inEdges.isEmpty() ? null : (Edge)inEdges.get(0);  }
   /**
    * In the tree graph the first out-edge is a node's link to its parent.
    */
   public Edge firstOutEdge() {  return outEdges.isEmpty() ? null : (Edge)outEdges.get(0);  }
   public Edge lastOutEdge() {  return outEdges.isEmpty() ? null : (Edge)outEdges.get(outEdges.size()-1);  }

   /** The in- and out-edges of the node. */
   public EdgeList edges() {
      // A fresh list with the in-edges first and then the out-edges, so a self-loop appears twice.
      EdgeList edges=new EdgeList();
      edges.addAll(inEdges);
      edges.addAll(outEdges);
      return edges;
   }
}
