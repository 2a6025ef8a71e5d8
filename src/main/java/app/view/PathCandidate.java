/*
 * Pairs a path descriptor with a target point and a marker; MoveContext.findTarget reads the first
 * candidate's point through the package-visible field.
 */
package app.view;

import app.geom.Point;

/** A place a dragged box may go to: its path, point and marker. */
class PathCandidate {
   private final PathDescriptor path;
   final Point point;
   private final TargetMarker marker;

   PathCandidate(PathDescriptor path,Point point,TargetMarker marker) {
      this.path=path;
      this.point=point;
      this.marker=marker;
   }

   PathDescriptor getPath() {  return path;  }
}
