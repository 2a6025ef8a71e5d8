/*
 * Painter whose body is only the plain content drawing.
 */
package app.view;

import java.awt.Graphics2D;

class GraphicsRenderer extends AbstractPainter {
    @Override
    void paintBody(Graphics2D g) {
        drawContent(g);
    }
}
