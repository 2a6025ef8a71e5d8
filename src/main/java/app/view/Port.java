/*
 * Selectable port with a fixed frame; getLocation returns a new Point at the frame's centre on
 * each call, and the selection check depends on the drawing device's type.
 */
package app.view;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * A port: a small frame on a node or along an edge's path, which can be selected.
 */
public class Port {
   private final Rectangle2D bounds;
   private boolean selected;

   public Port(Rectangle2D bounds) {  this.bounds=bounds;  }

   public boolean isSelected() {  return selected;  }
   public void setSelected(boolean selected) {  this.selected=selected;  }

   /** The centre of the port's frame. */
   public app.geom.Point getLocation() {
      return new app.geom.Point(bounds.getCenterX(),bounds.getCenterY());
   }

   /**
    * Returns the stored frame object itself, so changing it moves the port.
    */
   static Rectangle2D getBounds(Port port) {  return port.bounds;  }

   /** A port is painted selected when it is selected, except when the context is a printer's. */
   static boolean isPaintedSelected(Port port,Graphics2D context) {
      // The device type comes from the Graphics2D's device configuration.
      return port.selected && context.getDeviceConfiguration().getDevice().getType()
            !=java.awt.GraphicsDevice.TYPE_PRINTER;
   }
}
