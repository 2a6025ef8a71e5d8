/*
 * PointAdjuster holds one, or null, as the painter it may show.
 */
package app.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paints something within known bounds.
 */
interface BoundedPainter {
    void paint(Graphics2D g);

    Rectangle getBounds();
}
