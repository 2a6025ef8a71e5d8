/*
 * Holds drag settings: MoveContext reads scale and maxDistance, and createMove hands out a new
 * PendingMove on each call. mode is public and mutable, while the rest is fixed at construction.
 */
package app.view;

/** How boxes are dragged: moves and their mode, the view's scale, the snap distance. */
public class DragConfiguration {
   public int mode;
   private final boolean moveEnabled;
   final double maxDistance,scale;

   public DragConfiguration(boolean moveEnabled,double maxDistance,double scale) {
      this.moveEnabled=moveEnabled;
      this.maxDistance=maxDistance;
      this.scale=scale;
   }

   public boolean isMoveEnabled() {  return moveEnabled;  }
   public PendingMove createMove() {  return new PendingMove();  }
}
