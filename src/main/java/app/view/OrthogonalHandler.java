/*
 * While the mapper is active, replaces both point coordinates with mapped values; otherwise leaves
 * points and types unchanged.
 */
package app.view;

import java.awt.geom.Point2D;

class OrthogonalHandler extends PointAdjuster {
    private final CoordinateMapper mapper;

    OrthogonalHandler(CoordinateMapper mapper, double middleLength) {
        super(middleLength);
        this.mapper = mapper;
    }

    public byte adjustPoint(app.geom.Point currentPoint, Point2D.Double routingPoint, byte pointType) {
        if (mapper.isActive()) {
            routingPoint.x = mapper.mapX(currentPoint.x);
            routingPoint.y = mapper.mapY(currentPoint.y);
            // Returns 3 whatever type came in; an inactive mapper leaves routingPoint untouched.
            return 3;
        }
        return pointType;
    }

    public boolean acceptEdge(app.geom.Point currentSourcePoint, app.geom.Point currentTargetPoint, byte pointType) {
        return mapper.isActive();
    }
}
