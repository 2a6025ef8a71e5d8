package app.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.Map;

/**
 * Provides a style for ports.
 * The constructor accepts a map from class to implementation. The keys <code>HitTest.class</code>,
 * <code>IntersectionTest.class</code> and <code>Painter.class</code> need to have appropriate values.
 * <code>PortFeature.class</code> has a default value.
 */
public class PortStyleAdapter implements PortContainsTest, PortPainter, PortIntersectionTest {
    /**
     * Configuration name passed to RealizerConfigs.applyNewConfig; every adapter passes this same
     * name.
     */
    private static final String TEMPORARY_KEY =
            "y.view.PortConfigurationAdapter.TEMPORARY";

    /**
     * Property key under which applyConfiguration stores the port on each per-call copy.
     */
    private static final String PORT_KEY =
            "y.view.PortConfigurationAdapter.PORT";

    //the master to delegate calls to.
    private final Realizer style;

    /**
     * Fixed at construction: an operation whose key was missing always throws
     * IllegalStateException.
     */
    private final boolean hasContainsTest;
    private final boolean hasIntersectionTest;
    private final boolean hasPainter;

    private boolean selected;

    /**
     * Template copied by every adapter: zero size, null colors and no labels, so only what the map
     * configures shows.
     */
    private static final Realizer DEFAULT_STYLE = createDefaultStyle();

    private static Realizer createDefaultStyle() {
        GenericNodeRealizer def = new GenericNodeRealizer();
        def.setSize( 0.0, 0.0 );
        def.setBorderColor( null );
        def.setFillColor( null );
        def.setTextColor( null );
        // Removing the first label each time avoids index shifts while the list shrinks.
        while (def.getLabelCount() > 0) {
            def.removeLabel(def.getLabel(0));
        }
        return def;
    }

    /**
     * Writes to impls, adding a DefaultPortFeature when PortFeature is absent, so the map must
     * accept put.
     */
    public PortStyleAdapter(Map impls) {
        this.style = createStyleFromMap(impls);
        // A null value, or one not an instance of its key class, counts as absent.
        this.hasContainsTest = hasEntry(HitTest.class, impls);
        this.hasIntersectionTest = hasEntry(IntersectionTest.class, impls);
        this.hasPainter = hasEntry(Painter.class, impls);
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean containsPoint( Port port, double x, double y ) {
        if (hasContainsTest) {
            // Each call works on a fresh copy, so per-port bounds never change the shared style.
            return styleFor(port).contains(x, y);
        } else {
            throw new IllegalStateException("No HitTest implementation");
        }
    }

    public void paint( Port port, Graphics2D context ) {
        if (hasPainter) {
            Realizer s = styleFor(port);
            // Selected only if both this adapter and the port in this context say so; this
            // replaces the state set by applyConfiguration.
            s.setSelected(getSelected() && Port.isPaintedSelected(port, context));
            s.paint(context);
        } else {
            throw new IllegalStateException("No Painter implementation.");
        }
    }

    public boolean intersects( Port port, double x, double y, double w, double h, Point2D p ) {
        if (hasIntersectionTest) {
            return styleFor(port).intersects(x, y, w, h, p);
        } else {
            throw new IllegalStateException("No IntersectionTest implementation.");
        }
    }

    /**
     * Returns the fill color of the port
     *
     * @return the fill color or null
     */
    public Color getFillColor() {
        // Accessors act on the shared style, so changes apply to every port handled afterwards.
        return style.getFillColor();
    }

    /**
     * Returns the border color of the port
     *
     * @return the border color or null
     */
    public Color getBorderColor() {
        return style.getBorderColor();
    }

    /**
     * Returns the text color of the port
     *
     * @return the text color or null
     */
    public Color getTextColor() {
        return style.getTextColor();
    }

    /**
     * Returns the port style
     *
     * @return the port style or null
     */
    public Outline getOutline() {
        return style.getOutline();
    }

    /**
     * Sets the color for the port fill rendering.
     *
     * @param fillColor the new fill color or null
     */
    public void setFillColor( Color fillColor ) {
        style.setFillColor( fillColor );
    }

    /**
     * Sets the color for the port outline rendering.
     *
     * @param borderColor the new border color or null
     */
    public void setBorderColor( Color borderColor ) {
        style.setBorderColor( borderColor );
    }

    /**
     * Sets the color for the port label text.
     *
     * @param textColor the new text color or null
     */
    public void setTextColor( Color textColor ) {
        style.setTextColor( textColor );
    }

    /**
     * Sets the outline for the port rendering.
     *
     * @param outline the new outline or null
     */
    public void setOutline( Outline outline ) {
        style.setOutline( outline );
    }

    /**
     * Creates a copy of the given master that is configured for the given port.
     *
     * @return the configured copy of the master
     */
    protected Realizer applyConfiguration( Realizer master, Port port ) {
        // Copying leaves the master unchanged across ports and calls.
        GenericNodeRealizer copy = new GenericNodeRealizer(master);

        copy.setProperty(PORT_KEY, port);
        copy.setFrame(Port.getBounds(port));
        copy.setSelected(getSelected() && port.isSelected());

        return copy;
    }

    private Realizer styleFor(Port port) {
        return applyConfiguration(style, port);
    }

    private static Realizer createStyleFromMap(Map impls) {
        if (!hasEntry(PortFeature.class, impls)) {
            impls.put(PortFeature.class, new DefaultPortFeature());
        }

        // Copies the template so configuring this adapter never changes DEFAULT_STYLE.
        GenericNodeRealizer style = new GenericNodeRealizer(DEFAULT_STYLE);
        RealizerConfigs.applyNewConfig(style, TEMPORARY_KEY, impls);
        return style;
    }

    private static boolean hasEntry( Class c, Map map ) {
        return c.isInstance(map.get(c));
    }
}
