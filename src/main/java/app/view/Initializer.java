/*
 * Configuration holds one, possibly null, as its initializer part.
 */
package app.view;

/**
 * Runs when a view is bound to a configuration, before the view is reinitialized.
 */
public interface Initializer {
    void initialize(ConfigurableRealizer view);
}
