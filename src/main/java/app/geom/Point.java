/*
 * Mutable 2-D point with public coordinates and a Euclidean distance helper.
 */
package app.geom;

/**
 * A plain 2-D point.
 */
public class Point {
   public double x;
   public double y;

   public Point(double x,double y) {
      this.x=x;
      this.y=y;
   }

   public double getX() {  return x;  }
   public double getY() {  return y;  }

   public static double distance(Point p1,Point p2) {
      // Math.hypot gives the straight-line distance without overflow in the intermediate squares.
      return Math.hypot(p1.x-p2.x,p1.y-p2.y);
   }
}
