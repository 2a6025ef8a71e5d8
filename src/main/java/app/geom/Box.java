/*
 * Holds a box as a centre point that can be replaced and a fixed size point whose x is the width
 * and whose y is the height.
 */
package app.geom;

/** A box: its centre and its size (width and height as a point). */
public class Box {
   private Point center;
   private final Point size;

   public Box(Point center,Point size) {
      this.center=center;
      this.size=size;
   }

   public Point getCenter() {  return center;  }
   public void setCenter(Point center) {  this.center=center;  }
   public Point getSize() {  return size;  }
}
