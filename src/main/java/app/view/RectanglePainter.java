/*
 * Paints one fixed rectangle and reports its bounds, delegating both to the renderer given at
 * construction.
 */
package app.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class RectanglePainter implements BoundedPainter {
    private final Rectangle2D rect;
    private final RectangleRenderer renderer;

    RectanglePainter(RectangleRenderer renderer, Rectangle2D rect) {
        this.renderer = renderer;
        this.rect = rect;
    }

    public void paint(Graphics2D g) {
        renderer.paintRectangle(g, rect);
    }

    public Rectangle getBounds() {
        return renderer.getRectangleBounds(rect);
    }
}
