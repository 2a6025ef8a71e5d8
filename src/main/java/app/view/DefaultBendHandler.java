/*
 * Returns EdgeView.getPoints, a list built fresh on each call.
 */
package app.view;

import java.util.List;

/**
 * The view's own points: source end, bends, target end.
 */
class DefaultBendHandler implements BendHandler {
    public List getPoints(ConfigurableRealizer view) {
        return view.getPoints();
    }
}
