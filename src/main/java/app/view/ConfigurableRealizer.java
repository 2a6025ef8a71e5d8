/*
 * Edge view whose path and painting come from its configuration. reinitialize asks the bend
 * handler for points and the path calculator for a shape, and caches both in points and path for
 * the painters to read. paint builds them on first use; a selected edge then gets a highlight
 * followed by a selection painter, and any other edge gets the graphics renderer.
 */
package app.view;

import app.graph.Edge;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.util.List;

/**
 * An edge view bound to a {@link Configuration}; until bound it uses the registry's default one.
 */
public class ConfigurableRealizer extends EdgeView {
    private Configuration configuration = ConfigurationRegistry.INSTANCE.getDefaultConfiguration();

    /**
     * The points and the path found by the last reinitialize.
     */
    List points;
    Shape path;

    public ConfigurableRealizer(ViewGraph graph, Edge edge) {
        super(graph, edge);
    }

    static Configuration getConfiguration(ConfigurableRealizer view) {
        return view.configuration;
    }

    /**
     * Only swaps the reference; the cached points and path stay from the old configuration until
     * reinitialize runs.
     */
    static void setConfiguration(ConfigurableRealizer view, Configuration configuration) {
        view.configuration = configuration;
    }

    /**
     * Computes the path again, through the points the bend handler gives.
     */
    public void reinitialize() {
        // The configuration must supply a bendHandler and a pathCalculator here, or this call
        // throws NullPointerException.
        points = configuration.bendHandler.getPoints(this);
        path = configuration.pathCalculator.calculatePath(points);
    }

    /**
     * A selected edge is painted highlighted, with the configuration's selection painter over it.
     */
    public void paint(Graphics2D g) {
        // Once computed, path stays cached, so later bend or configuration changes show only after
        // reinitialize is called again.
        if (path == null) {
            reinitialize();
        }
        if (graph.isSelected(edge)) {
            new HighlightPainter().paint(this, g);
            SelectionPainter s = configuration.selectionPainter;
            (s != null ? s : new SelectionPainter()).paint(this, g);
        } else {
            new GraphicsRenderer().paint(this, g);
        }
    }
}
