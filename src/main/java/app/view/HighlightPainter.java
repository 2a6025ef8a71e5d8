/*
 * Painter that draws the highlight first, so the content is painted over it.
 */
package app.view;

import java.awt.Graphics2D;

class HighlightPainter extends AbstractPainter {
    @Override
    void paintBody(Graphics2D g) {
        drawHighlight(g);
        drawContent(g);
    }
}
