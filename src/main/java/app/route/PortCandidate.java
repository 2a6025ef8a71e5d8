/*
 * Immutable pair of a path descriptor and the box placed at that spot.
 */
package app.route;

import app.geom.Box;
import app.view.PathDescriptor;

/** A place along a path: its descriptor and the box placed there. */
public class PortCandidate {
   private final PathDescriptor path;
   private final Box shape;

   public PortCandidate(PathDescriptor path,Box shape) {
      this.path=path;
      this.shape=shape;
   }

   public PathDescriptor getPath() {  return path;  }
   public Box getShape() {  return shape;  }
}
