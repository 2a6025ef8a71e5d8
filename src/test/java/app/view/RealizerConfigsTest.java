/*
 * Registers named realizer configurations in the shared registry and checks that applying one runs
 * its bounds handler and then updateState and repaint. Also checks that the registered parts then
 * decide hit tests, intersections and painting.
 */
package app.view;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Map;
import org.junit.Test;

public class RealizerConfigsTest {
    /**
     * The registry is a shared singleton, so the names "t" and "p" stay registered across tests
     * unless removed.
     */
    RealizerConfigs rc = RealizerConfigs.INSTANCE;

    @Test
    public void applyOrder() {
        StringBuilder log = new StringBuilder();
        Map m = rc.createMap();
        BoundsHandler bh = r -> log.append("b");
        m.put(BoundsHandler.class, bh);
        rc.putConfig("t", m);
        assertSame(bh, rc.getConfigPart("t", BoundsHandler.class));
        GenericNodeRealizer r = new GenericNodeRealizer() {
            void updateState() { log.append("u"); }
            void repaint() { log.append("r"); } };
        rc.setConfiguration(r, "t");
        rc.setConfiguration(r, "t");
        // The first apply logs b, u and r in that order. Applying the same name a second time logs
        // nothing.
        assertEquals("bur", log.toString());
        rc.removeConfig("t");
        assertFalse(rc.getConfigNames().contains("t"));
        // Once the name is removed, applying it throws IllegalArgumentException with the quoted
        // name in the message.
        try { rc.setConfiguration(r, "t"); fail(); } catch (IllegalArgumentException ex) {
            assertEquals("Given configuration for GenericNodeRealizer does not exist: \"t\"", ex.getMessage());
        }
    }

    @Test
    public void partsDecide() {
        Map m = rc.createMap();
        m.put(HitTest.class, (HitTest) (r, x, y) -> x > 100);
        m.put(IntersectionTest.class, (IntersectionTest) (r, x, y, w, h, p) -> w > 100);
        m.put(Painter.class, (Painter) (r, g) -> { g.setColor(Color.RED); g.fillRect(0, 0, 1, 1); });
        rc.putConfig("p", m);
        GenericNodeRealizer r = new GenericNodeRealizer();
        // With no configuration applied, the point (5, 5) counts as contained.
        assertTrue(r.contains(5, 5));
        rc.setConfiguration(r, "p");
        assertFalse(r.contains(5, 5));
        assertTrue(r.contains(200, 5));
        // Only the box width decides here: 10 fails and 200 passes, whatever the position.
        assertFalse(r.intersects(0, 0, 10, 10, null));
        assertTrue(r.intersects(500, 500, 200, 1, null));
        BufferedImage img = new BufferedImage(2, 2, 1);
        r.paint(img.createGraphics());
        // The painter fills only the 1x1 pixel at the origin red, so (1, 1) stays black.
        assertEquals(0xffff0000, img.getRGB(0, 0));
        assertEquals(0xff000000, img.getRGB(1, 1));
    }
}
