/*
 * Keeps a fixed location and builds point adjusters around it. createAdjuster makes a square
 * centred on the location, has a RectangleRenderer make a painter for it, and passes that painter,
 * the half length and this constraint to a LocationBendHandler.
 */
package app.view;

import app.geom.Point;
import java.awt.geom.Rectangle2D;

/**
 * Holds dragged points on the vertical line through a location.
 */
class LocationConstraint {
    private final Point location;

    LocationConstraint(Point location) {
        this.location = location;
    }

    Point getLocation() {
        return location;
    }

    /**
     * The adjuster shows a square of the given half edge length around the location.
     */
    PointAdjuster createAdjuster(double halfEdgeLength) {
        // The side is twice the half length: location (50,20) with half length 5 gives a square
        // from (45,15) that is 10 by 10.
        Rectangle2D square = new Rectangle2D.Double(location.x - halfEdgeLength, location.y - halfEdgeLength,
            2 * halfEdgeLength, 2 * halfEdgeLength);
        return new LocationBendHandler(this, halfEdgeLength, new RectangleRenderer().createPainter(square));
    }
}
