/*
 * Painter whose body draws only the selection, without content or highlight.
 */
package app.view;

import java.awt.Graphics2D;

class SelectionPainter extends AbstractPainter {
    @Override
    void paintBody(Graphics2D g) {
        drawSelection(g);
    }
}
