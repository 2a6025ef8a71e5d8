/*
 * paint stores the view and then calls paintBody, so the draw helpers read that view's path and
 * points; they must not run before a paint call has set it. Subclasses choose the helpers: content
 * strokes black at width 1, highlight orange at width 7, selection fills blue squares.
 */
package app.view;

import app.geom.Point;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Paints an edge view's path; paintBody picks the parts.
 */
abstract class AbstractPainter {
    /**
     * The view being painted, set for one paint call.
     */
    ConfigurableRealizer view;

    void paint(ConfigurableRealizer view, Graphics2D g) {
        this.view = view;
        paintBody(g);
    }

    abstract void paintBody(Graphics2D g);

    void drawContent(Graphics2D g) {
        drawPath(g, Color.BLACK, 1);
    }

    void drawHighlight(Graphics2D g) {
        drawPath(g, Color.ORANGE, 7);
    }

    /**
     * A small square at each point of the path.
     */
    void drawSelection(Graphics2D g) {
        g.setColor(Color.BLUE);
        for (Object o : view.points) {
            Point p = (Point) o;
            // Each square is 6 by 6 and centred on its point, running from x-3 to x+3.
            g.fill(new Rectangle2D.Double(p.x - 3, p.y - 3, 6, 6));
        }
    }

    private void drawPath(Graphics2D g, Color color, float width) {
        g.setColor(color);
        // Colour and stroke stay set on g after the call.
        g.setStroke(new BasicStroke(width));
        g.draw(view.path);
    }
}
