/*
 * Ties a dragged box and its view to an edge. The box is the same object callers pass in, so
 * movers change it in place. path is null until setPath, and getPortGraph needs the edge's graph
 * to be a ViewGraph.
 */
package app.view;

import app.geom.Box;
import app.graph.Edge;

/** A box dragged along an edge of a {@link ViewGraph}, its place and its view. */
public class MoveState {
   private final Edge edge;
   private final Box shape;
   private final Object view;
   private PathDescriptor path;

   public MoveState(Edge edge,Box shape,Object view) {
      this.edge=edge;
      this.shape=shape;
      this.view=view;
   }

   public Edge getEdge() {  return edge;  }
   public Box getShape() {  return shape;  }
   public Object getView() {  return view;  }
   public PathDescriptor getPath() {  return path;  }
   public void setPath(PathDescriptor path) {  this.path=path;  }
   public PortGraph getPortGraph() {  return ((ViewGraph)edge.getGraph()).getPortGraph(edge);  }
}
