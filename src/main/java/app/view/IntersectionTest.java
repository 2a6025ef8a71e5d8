/*
 * GenericNodeRealizer.intersects defers to it, when configured, passing all arguments on.
 */
package app.view;

import java.awt.geom.Point2D;

public interface IntersectionTest {
    boolean intersects(GenericNodeRealizer realizer, double x, double y, double width, double height,
            Point2D p);
}
