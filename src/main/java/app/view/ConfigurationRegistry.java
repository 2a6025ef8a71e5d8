/*
 * Keeps a process-wide table of named configurations, each a bundle of pluggable strategy objects
 * keyed by their interface Class. Callers build a Map from interface Class to implementation,
 * register it under a name, and then either fetch single strategies with lookup or attach the
 * whole bundle to a view with bind. All these calls share the configurations map, which getNames
 * exposes as a live read-only view. A separate default configuration lives outside the map and is
 * reachable only through getDefaultConfiguration.
 */
package app.view;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigurationRegistry {
    /**
     * The single shared instance; the private constructor prevents any other.
     */
    public static final ConfigurationRegistry INSTANCE = new ConfigurationRegistry();
    /**
     * Holds only a bend handler and a path calculator, and is never put into the configurations
     * map, so lookup, bind and getNames do not see it.
     */
    private final Configuration defaultConfig = new Configuration("DEFAULT");

    /**
     * Maps a registered name to its Configuration; a later register with the same name replaces
     * the earlier entry.
     */
    Map configurations;
    Set configurationNames;

    private ConfigurationRegistry() {
        defaultConfig.bendHandler = new DefaultBendHandler();
        defaultConfig.pathCalculator = new DefaultPathCalculator();
        configurations = new HashMap();
        // A key-set view, so names added or removed later show up here without rebuilding, while
        // callers cannot modify it.
        configurationNames = Collections.unmodifiableSet(configurations.keySet());
    }

    /**
     * Returns a fresh mutable map on each call holding just the two entries register insists on;
     * callers can add further strategies before registering it.
     */
    public Map createDefaultConfigurations() {
        Map defaultValues = new HashMap();
        defaultValues.put( BendHandler.class, new DefaultBendHandler() );
        defaultValues.put( PathCalculator.class, new DefaultPathCalculator() );
        return defaultValues;
    }

    /**
     * Copies each strategy out of the map by its interface key; a missing key leaves that field
     * null, and a value of the wrong type fails its cast with ClassCastException.
     */
    public void register( String registryKey, Map keyValues ) {
        Configuration c = new Configuration( registryKey );
        c.painter = (EdgePainter) keyValues.get(EdgePainter.class);
        c.containsTest = (EdgeContainsTest) keyValues.get(EdgeContainsTest.class);
        c.intersectionTest = (EdgeIntersectionTest) keyValues.get(EdgeIntersectionTest.class);
        c.arrowPainter = (ArrowPainter) keyValues.get(ArrowPainter.class);
        c.bendPainter = (BendPainter) keyValues.get(BendPainter.class);
        c.pathCalculator = (PathCalculator) keyValues.get(PathCalculator.class);
        c.unionRectCalculator = (UnionRectCalculator) keyValues.get(UnionRectCalculator.class);

        c.layerHandler = (LayerHandler) keyValues.get(LayerHandler.class);
        c.portPainter = (PortEndPainter) keyValues.get(PortEndPainter.class);
        c.bendCreator = (BendCreator) keyValues.get(BendCreator.class);
        c.bendHandler = (BendHandler) keyValues.get(BendHandler.class);
        c.labelHandler = (EdgeLabelHandler) keyValues.get(EdgeLabelHandler.class);
        c.userDataHandler = (UserDataHandler) keyValues.get(UserDataHandler.class);
        c.initializer = (Initializer) keyValues.get(Initializer.class);
        c.selectionPainter = (SelectionPainter) keyValues.get(SelectionPainter.class);
        c.shapeProvider = (ShapeProvider) keyValues.get(ShapeProvider.class);

        // Both checks run before the put, so a map lacking either entry leaves any configuration
        // already stored under this key untouched.
        if (c.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }
        if (c.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }

        configurations.put( registryKey, c );
    }

    /**
     * Returns null when the key is unknown, when the type matches none of the listed interfaces,
     * or when that strategy was not supplied at registration. Types are compared by identity, so
     * an implementation class or subinterface also yields null.
     */
    public Object lookup( String key, Class configurationType ) {
        Object value = null;

        Configuration config = (Configuration)configurations.get(key);
        if (config == null) {
            return null;
        }
        if (configurationType == EdgePainter.class) value = config.painter;
        else if (configurationType == EdgeContainsTest.class)       value = config.containsTest;
        else if (configurationType == EdgeIntersectionTest.class) value = config.intersectionTest;
        else if (configurationType == ArrowPainter.class)   value = config.arrowPainter;
        else if (configurationType == BendPainter.class) value = config.bendPainter;
        else if (configurationType == PathCalculator.class)       value = config.pathCalculator;
        else if (configurationType == UnionRectCalculator.class)       value = config.unionRectCalculator;

        else if (configurationType == LayerHandler.class)               value = config.layerHandler;
        else if (configurationType == PortEndPainter.class)      value = config.portPainter;
        else if (configurationType == BendCreator.class)         value = config.bendCreator;
        else if (configurationType == BendHandler.class)        value = config.bendHandler;
        else if (configurationType == EdgeLabelHandler.class) value = config.labelHandler;
        else if (configurationType == UserDataHandler.class)        value = config.userDataHandler;
        else if (configurationType == Initializer.class)              value = config.initializer;
        else if (configurationType == SelectionPainter.class)value = config.selectionPainter;
        else if (configurationType == ShapeProvider.class)            value = config.shapeProvider;

        return value;
    }

    Configuration getDefaultConfiguration() {
        return defaultConfig;
    }

    public void bind( ConfigurableRealizer view, String configurationName ) {
        Configuration config = (Configuration)configurations.get( configurationName );
        // An unknown name is rejected with a message-less IllegalArgumentException before the view
        // is changed.
        if (config == null) {
            throw new IllegalArgumentException();
        }
        // Identity check: binding a view to the configuration it already has does nothing, so the
        // initializer and reinitialize run only on an actual change. Re-registering a name creates
        // a new object, so a later bind by that name installs it again.
        if (ConfigurableRealizer.getConfiguration(view) != config) {
            ConfigurableRealizer.setConfiguration(view, config);

            //allow installation code to init settings etc.
            if (ConfigurableRealizer.getConfiguration(view).initializer != null) {
                // Runs after the new configuration is set and before reinitialize, so it sees the
                // view already switched.
                ConfigurableRealizer.getConfiguration(view).initializer.initialize(view);
            }
            view.reinitialize();
        }
    }

    public Set getNames() {
        return configurationNames;
    }

    /**
     * Removing a name does not touch views bound earlier; afterwards lookup returns null and bind
     * throws for it.
     */
    public void unregister( String key ) {
        configurations.remove( key );
    }
}
