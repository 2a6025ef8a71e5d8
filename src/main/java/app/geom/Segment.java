/*
 * Immutable pair of start and end points describing a straight line.
 */
package app.geom;

/** A straight line from a start point to an end point. */
public class Segment {
   private final Point start,end;

   public Segment(Point start,Point end) {
      this.start=start;
      this.end=end;
   }

   public Point getStart() {  return start;  }
   public Point getEnd() {  return end;  }
}
