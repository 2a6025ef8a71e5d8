/*
 * Directed edge whose graph and ends are package fields, so Graph can rewrite them in place when
 * an edge is removed, re-ended or moved.
 */
package app.graph;

/**
 * Directed edge of a graph.
 */
public class Edge {
   Graph graph;
   Node source;
   Node target;

   Edge(Graph graph,Node source,Node target) {
      this.graph=graph;
      this.source=source;
      this.target=target;
   }

   public Graph getGraph() {  return graph;  }
   public Node source() {  return source;  }
   public Node target() {  return target;  }

   /** An edge is simple when it is no self-loop. */
   public boolean isSimple() {  return source!=target;  }

   /** The next in-edge of the target, or null. */
   public Edge nextInEdge() {
      // indexOf searches the whole in-edge list, so stepping through every in-edge this way costs
      // time quadratic in the in-degree.
      int i=target.inEdges.indexOf(this)+1;
      return i<target.inEdges.size() ? (Edge)target.inEdges.get(i) : null;
   }
}
