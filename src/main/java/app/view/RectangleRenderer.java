/*
 * Fills a rectangle in the graphics context's current colour, rounds it out to integer bounds, or
 * wraps it together with this renderer in a RectanglePainter.
 */
package app.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Fills rectangles in the current colour.
 */
class RectangleRenderer {
    void paintRectangle(Graphics2D g, Rectangle2D rect) {
        g.fill(rect);
    }

    Rectangle getRectangleBounds(Rectangle2D rect) {
        // getBounds gives the smallest integer Rectangle that encloses the rectangle, so (0.5,
        // 0.5, 1, 1) becomes (0, 0, 2, 2).
        return rect.getBounds();
    }

    BoundedPainter createPainter(Rectangle2D rect) {
        return new RectanglePainter(this, rect);
    }
}
