/*
 * ConfigurableRealizer.reinitialize asks it for the points its path calculator then joins.
 */
package app.view;

import java.util.List;

public interface BendHandler {
    /**
     * The points (app.geom.Point) the view's path runs through.
     */
    List getPoints(ConfigurableRealizer view);
}
