/*
 * Node realizer whose painting and hit tests come from a RealizerConfig. updateState copies the
 * config's painter, hit test and intersection test into fields, and paint, contains and intersects
 * use those or fall back to Realizer's own behaviour. The fields change only when updateState
 * runs, so a new configuration takes effect only after that call.
 */
package app.view;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * A realizer whose configured painter, hit test and intersection test paint and test it; a part
 * not configured leaves the frame's answer.
 */
public class GenericNodeRealizer extends Realizer {
    RealizerConfig configuration = RealizerConfigs.INSTANCE.getDefaultConfig();
    private Painter painter;
    private HitTest hitTest;
    private IntersectionTest intersectionTest;

    /**
     * Does not call updateState, so the default configuration's parts stay out of use, and
     * Realizer's behaviour applies until updateState runs.
     */
    public GenericNodeRealizer() {
    }

    /**
     * Copies r, and its configuration when r is a GenericNodeRealizer.
     */
    public GenericNodeRealizer(Realizer r) {
        super(r);
        if (r instanceof GenericNodeRealizer) {
            // The configuration object is shared with r, not copied.
            configuration = ((GenericNodeRealizer) r).configuration;
            updateState();
        }
    }

    /**
     * Takes the parts in use from the configuration.
     */
    void updateState() {
        painter = configuration.painter;
        hitTest = configuration.hitTest;
        intersectionTest = configuration.intersectionTest;
    }

    /**
     * Asks the attached node to repaint when it is a component.
     */
    void repaint() {
        // Does nothing when nodeData is not a Component, null included.
        if (nodeData instanceof Component) {
            ((Component) nodeData).repaint();
        }
    }

    public void paint(Graphics2D g) {
        if (painter != null) {
            painter.paint(this, g);
        } else {
            super.paint(g);
        }
    }

    public boolean contains(double x, double y) {
        return hitTest != null ? hitTest.contains(this, x, y) : super.contains(x, y);
    }

    public boolean intersects(double x, double y, double width, double height, Point2D p) {
        return intersectionTest != null ? intersectionTest.intersects(this, x, y, width, height, p)
                : super.intersects(x, y, width, height, p);
    }
}
