/*
 * Snaps to the nearest multiple of spacing: with spacing 10, 14 maps to 10 and 15 to 20, since
 * Math.round rounds halves up. The mappers ignore active.
 */
package app.view;

/**
 * A grid that points snap to while it is active.
 */
class CoordinateMapper {
    boolean active;
    final double spacing;

    CoordinateMapper(double spacing) {
        this.spacing = spacing;
    }

    boolean isActive() {
        return active;
    }

    double mapX(double x) {
        return Math.round(x / spacing) * spacing;
    }

    double mapY(double y) {
        return Math.round(y / spacing) * spacing;
    }

    PointAdjuster createAdjuster() {
        return new OrthogonalHandler(this, spacing);
    }
}
