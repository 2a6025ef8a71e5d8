/*
 * Mutable holder for the inputs of a search along a path; only the box can be read back.
 */
package app.route;

import app.geom.Box;
import app.view.Layouter;
import app.view.PathDescriptor;

/** What a search for places works with: the path, layouter, box and view. */
public class PathSearchContext {
   private PathDescriptor path;
   private Layouter layouter;
   private Box shape;
   /**
    * The view is untyped.
    */
   private Object view;

   public void setPath(PathDescriptor path) {  this.path=path;  }
   public void setLayouter(Layouter layouter) {  this.layouter=layouter;  }
   public void setShape(Box shape) {  this.shape=shape;  }
   public Box getShape() {  return shape;  }
   public void setView(Object view) {  this.view=view;  }
}
