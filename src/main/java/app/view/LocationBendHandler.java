/*
 * Pins an adjusted point's x to a constraint's location and sets bit 1 of its type.
 */
package app.view;

import java.awt.geom.Point2D;

class LocationBendHandler extends PointAdjuster {
    private final LocationConstraint constraint;
    boolean offsetFree;

    LocationBendHandler(LocationConstraint constraint, double halfEdgeLength, BoundedPainter painter) {
        super(halfEdgeLength, painter);
        this.constraint = constraint;
    }

    @Override
    public boolean acceptEdge(app.geom.Point currentSourcePoint, app.geom.Point currentTargetPoint, byte pointType) {
        // Relies on state left by the latest adjustPoint call, so that call must come first.
        return offsetFree && currentTargetPoint.x == constraint.getLocation().x && currentTargetPoint.y != constraint.getLocation().y;
    }

    @Override
    public byte adjustPoint(app.geom.Point currentPoint, Point2D.Double offsetPoint, byte pointType) {
        // Example: pointType 2 sets offsetFree true and returns 3; pointType 1 sets it false and
        // returns 1.
        offsetFree = (pointType & 1) == 0;

        offsetPoint.x = constraint.getLocation().x;
        return (byte) (1 | pointType);
    }
}
