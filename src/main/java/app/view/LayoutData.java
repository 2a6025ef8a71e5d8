/*
 * Immutable holder of a node's location; the given Point object is stored as passed.
 */
package app.view;

/**
 * Layout data of a node: its location.
 */
public class LayoutData {
   private final app.geom.Point location;

   public LayoutData(app.geom.Point location) {  this.location=location;  }

   public app.geom.Point getLocation() {  return location;  }
}
