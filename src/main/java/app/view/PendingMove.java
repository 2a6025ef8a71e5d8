/*
 * begin records the start point and state and clears committed, and commit sets it, so an instance
 * used again starts uncommitted at each begin.
 */
package app.view;

import app.geom.Point;

/** The move a drag makes: begun where it starts, committed when it ends. */
public class PendingMove {
   private int mode;
   private Point start;
   private MoveState state;
   private boolean committed;

   public void setMode(int mode) {  this.mode=mode;  }

   public void begin(Point start,MoveState state) {
      this.start=start;
      this.state=state;
      committed=false;
   }

   public void commit() {  committed=true;  }
   public boolean isCommitted() {  return committed;  }
}
