/*
 * Snapshot for one relocate step. The constructor copies the drag state's box and view plus the
 * handler's layouter, current path and best path, then moves the box centre by the pointer's
 * offset from the drag start. restore puts the box back at the current path's place within the
 * port graph's own bounds.
 */
package app.view;

import app.geom.Box;
import app.geom.Point;
import app.graph.ItemList;

/** One relocate: the box, moved with the pointer, and the handler's paths and layouter. */
class MoveContext {
   PathDescriptor path,bestPath;
   MoveState state;
   Box shape;
   Layouter layouter;
   Object view;
   private final DragConfiguration configuration;

   MoveContext(NodeMoveHandler handler,DragEvent event) {
      state=event.getState();
      shape=state.getShape();
      view=state.getView();
      layouter=NodeMoveHandler.getLayouter(handler);
      path=NodeMoveHandler.getCurrentPath(handler);
      bestPath=NodeMoveHandler.getBestPath(handler);
      configuration=event.getConfiguration();
      Point start=NodeMoveHandler.getStartCenter(handler);
      // New centre is start centre plus pointer minus start pointer: start centre (100,40),
      // pointer from (10,10) to (16,7) gives (106,37). This moves the Box that MoveState holds,
      // not a copy.
      shape.setCenter(new Point(start.x+event.getX()-NodeMoveHandler.getStartX(handler),
            start.y+event.getY()-NodeMoveHandler.getStartY(handler)));
   }

   /** Puts the box back at the place of the current path. */
   void restore() {
      PortGraph g=state.getPortGraph();
      shape.setCenter(layouter.place(shape.getSize(),g,g.getLowerBounds(),g.getUpperBounds(),path).getCenter());
   }

   /** The first candidate's point, or the box's centre. */
   Point findTarget(ItemList candidates) {
      // The items must be PathCandidates, and only the first is read, so the caller's ordering
      // decides the target.
      return candidates.isEmpty() ? shape.getCenter() : ((PathCandidate)candidates.get(0)).point;
   }

   Box getShape() {  return shape;  }
   double getScale() {  return configuration.scale;  }
   double getMaxDistance() {  return configuration.maxDistance;  }
}
