/*
 * Checks that a port style adapter builds its behaviour from a map of hit-test, intersection and
 * painter parts, and hands each port its own realizer framed to that port's bounds. Also checks
 * that a port tree node takes its text from the style's first label, and falls back to the item
 * name.
 */
package app.view;

import static org.junit.Assert.*;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.*;
import org.junit.Test;

public class PortStyleAdapterTest {
    @Test
    public void perPortCopies() {
        List<Realizer> seen = new ArrayList<>();
        Map m = new HashMap();
        // This part ignores the coordinates, so only a realizer whose frame starts at x 0 counts
        // as hit.
        m.put(HitTest.class, (HitTest) (r, x, y) -> r.frame.x == 0);
        m.put(IntersectionTest.class, (IntersectionTest) (r, x, y, w, h, p) -> r.frame.intersects(x, y, w, h));
        m.put(Painter.class, (Painter) (r, g) -> seen.add(r));
        PortStyleAdapter a = new PortStyleAdapter(m);
        Port p1 = new Port(new Rectangle2D.Double(0, 0, 10, 10));
        Port p2 = new Port(new Rectangle2D.Double(50, 0, 10, 10));
        // p1 starts at x 0, so (99, 99) is a hit even though it lies outside its frame.
        assertTrue(a.containsPoint(p1, 99, 99));
        assertFalse(a.containsPoint(p2, 5, 5));
        // p2's frame covers x 50 to 60, so a unit box at (55, 5) overlaps it.
        assertTrue(a.intersects(p2, 55, 5, 1, 1, null));
        // Image type 1 is TYPE_INT_RGB.
        Graphics2D g = new BufferedImage(1, 1, 1).createGraphics();
        a.paint(p1, g);
        a.paint(p2, g);
        Realizer r1 = seen.get(0);
        // Each port is painted through a separate realizer, and that realizer's frame equals the
        // port's bounds.
        assertNotSame(r1, seen.get(1));
        assertEquals(Port.getBounds(p1), r1.frame);
        // An adapter with no painter part throws IllegalStateException when asked to paint.
        try { new PortStyleAdapter(new HashMap()).paint(p1, g); fail(); } catch (IllegalStateException ex) { }
    }

    @Test
    public void portNodeText() {
        GenericNodeRealizer style = new GenericNodeRealizer();
        style.labels.set(0, "Label");
        PortItem root = new PortItem("root", style);
        root.children.add(new PortItem("child", new GenericNodeRealizer()));
        PortNode node = (PortNode) root.createNode(null);
        assertEquals("Label", node.toString());
        assertEquals("child", node.getChildAt(0).toString());
        // A null style makes the node fall back to the item's name, while its child still shows
        // its own style label.
        PortItem bare = new PortItem("bare", null);
        bare.children.add(root);
        assertEquals("Label", bare.createNode(null).getChildAt(0).toString());
    }
}
