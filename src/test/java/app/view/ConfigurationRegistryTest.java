/*
 * Tests the shared ConfigurationRegistry instance. It registers, looks up, binds and unregisters a
 * named configuration on an edge view. It checks that a configuration lacking a PathCalculator or
 * a BendHandler is refused, and that the bound edge paints and changes colour when selected.
 */
package app.view;

import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import java.awt.*;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Map;
import org.junit.Test;

public class ConfigurationRegistryTest {
    ViewGraph g = new ViewGraph();
    Node a = g.createNode(), b = g.createNode();
    Edge e = g.createEdge(a, b);
    ConfigurableRealizer v = (ConfigurableRealizer) g.getEdgeView(e);
    ConfigurationRegistry reg = ConfigurationRegistry.INSTANCE;

    /**
     * Places both nodes at y = 10, at the given x positions.
     */
    void place(double ax, double bx) {
        g.getNodeView(a).setLayoutData(new LayoutData(new Point(ax, 10)));
        g.getNodeView(b).setLayoutData(new LayoutData(new Point(bx, 10)));
    }

    @Test
    public void bind() {
        place(0, 100);
        Map m = reg.createDefaultConfigurations();
        Initializer init = w -> w.addBend(50, 90);
        m.put(Initializer.class, init);
        reg.register("bent", m);
        assertSame(init, reg.lookup("bent", Initializer.class));
        assertTrue(reg.getNames().contains("bent"));
        reg.bind(v, "bent");
        // The initializer adds a bend at (50,90). The path from (0,10) through the bend to
        // (100,10) then has bounds x 0..100 and y 10..90.
        assertEquals(new Rectangle2D.Double(0, 10, 100, 80), v.path.getBounds2D());
        reg.bind(v, "bent");
        // After a second bind there is still only one bend, so binding again doesn't stack the
        // initializer's bends.
        assertEquals(1, v.getBends().size());
        reg.unregister("bent");
        assertFalse(reg.getNames().contains("bent"));
        // Binding to a name that is no longer registered throws IllegalArgumentException.
        try { reg.bind(v, "bent"); fail(); } catch (IllegalArgumentException ex) { }
        for (Class part : new Class[] {PathCalculator.class, BendHandler.class}) {
            m = reg.createDefaultConfigurations();
            m.remove(part);
            // Each required part, when missing, makes register throw, so "x" is never registered.
            try { reg.register("x", m); fail(); } catch (IllegalArgumentException ex) { }
        }
    }

    @Test
    public void paint() {
        place(10, 90);
        v.addBend(50, 50);
        BufferedImage img = new BufferedImage(99, 99, 1);
        Graphics2D gr = img.createGraphics();
        gr.fill(new Rectangle(99, 99));
        v.paint(gr);
        // (30,30) lies on the link from (10,10) to the bend at (50,50) and is painted black.
        // (52,52) is off the path and stays white until the edge is selected.
        assertEquals(0xff000000, img.getRGB(30, 30));
        assertEquals(-1, img.getRGB(52, 52));
        g.setSelected(e, true);
        v.paint(gr);
        assertEquals(0xff0000ff, img.getRGB(52, 52));
    }
}
