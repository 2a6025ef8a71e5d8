/*
 * Builds an open polyline: the first point starts the subpath and each later point adds a straight
 * line.
 */
package app.view;

import app.geom.Point;
import java.awt.Shape;
import java.awt.geom.Path2D;
import java.util.List;

/**
 * Straight segments from point to point.
 */
class DefaultPathCalculator implements PathCalculator {
    public Shape calculatePath(List points) {
        Path2D.Double path = new Path2D.Double();
        for (Object o : points) {
            Point p = (Point) o;
            // getCurrentPoint is null only before the first moveTo, which singles out the first
            // point; an empty list yields an empty path.
            if (path.getCurrentPoint() == null) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        return path;
    }
}
