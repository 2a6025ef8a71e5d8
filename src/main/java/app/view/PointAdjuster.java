/*
 * Base for adjusters of a dragged point. Subclasses write the adjusted location into a
 * Point2D.Double the caller supplies and return the point's new type, and also decide whether an
 * edge between two points is accepted. length is fixed at construction, and painter is null with
 * the one-argument constructor.
 */
package app.view;

import java.awt.geom.Point2D;

/**
 * Adjusts a dragged point; it may show a painter while it does.
 */
abstract class PointAdjuster {
    final double length;
    final BoundedPainter painter;

    PointAdjuster(double length) {
        this(length, null);
    }

    PointAdjuster(double length, BoundedPainter painter) {
        this.length = length;
        this.painter = painter;
    }

    /**
     * Puts the adjusted location of the current point into the second argument and returns the
     * point's new type.
     */
    abstract byte adjustPoint(app.geom.Point currentPoint, Point2D.Double adjusted, byte pointType);

    /**
     * Whether an edge between the two points is accepted.
     */
    abstract boolean acceptEdge(app.geom.Point sourcePoint, app.geom.Point targetPoint, byte pointType);
}
