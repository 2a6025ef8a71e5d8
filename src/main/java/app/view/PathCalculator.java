/*
 * ConfigurableRealizer.reinitialize turns its bend handler's points into a path with it.
 */
package app.view;

import java.awt.Shape;
import java.util.List;

public interface PathCalculator {
    /**
     * The path through the given points (app.geom.Point), first to last.
     */
    Shape calculatePath(List points);
}
