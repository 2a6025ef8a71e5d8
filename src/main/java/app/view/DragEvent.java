/*
 * Immutable carrier for one pointer position of a drag, together with a moved flag, the MoveState
 * being dragged and the drag configuration. MoveContext shifts the box by this x and y minus the
 * handler's start position, and reads the scale and snap distance through the configuration.
 */
package app.view;

/** A pointer event of a drag, with the drag's state and configuration. */
public class DragEvent {
   private final double x,y;
   private final boolean moved;
   private final MoveState state;
   private final DragConfiguration configuration;

   public DragEvent(double x,double y,boolean moved,MoveState state,DragConfiguration configuration) {
      this.x=x;
      this.y=y;
      this.moved=moved;
      this.state=state;
      this.configuration=configuration;
   }

   public double getX() {  return x;  }
   public double getY() {  return y;  }
   public boolean hasMoved() {  return moved;  }
   public MoveState getState() {  return state;  }
   public DragConfiguration getConfiguration() {  return configuration;  }
}
