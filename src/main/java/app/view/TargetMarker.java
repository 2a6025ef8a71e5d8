/*
 * A point list that is filled by appending app.geom.Point values. The four-number constructor adds
 * two points at once. The class also keeps a view reference.
 */
package app.view;

import app.geom.Point;

/** Marks in a view where a dragged box may go: its link's ends and places. */
class TargetMarker extends java.util.ArrayList {
   private Object view;

   TargetMarker() {}

   /**
    * (x1, y1) is added first, so it sits at index 0 and (x2, y2) at index 1.
    */
   TargetMarker(double x1,double y1,double x2,double y2) {
      addPoint(new Point(x1,y1));
      addPoint(new Point(x2,y2));
   }

   void addPoint(Point point) {  add(point);  }
   void setView(Object view) {  this.view=view;  }
}
