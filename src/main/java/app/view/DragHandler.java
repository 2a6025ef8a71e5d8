/*
 * Layouter.createDragHandler supplies a NodeMoveHandler bound to that layouter.
 */
package app.view;

/** Handles a drag: its start, each pointer move, and its end. */
public interface DragHandler {
   void initialize(DragEvent event);
   void relocate(DragEvent event);
   void reset(DragEvent event);
}
