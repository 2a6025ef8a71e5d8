/*
 * GenericNodeRealizer.paint uses it, when configured, instead of Realizer's painting.
 */
package app.view;

import java.awt.Graphics2D;

public interface Painter {
    void paint(GenericNodeRealizer realizer, Graphics2D g);
}
