/*
 * Single callback, given the GenericNodeRealizer whose bounds it is to adjust.
 */
package app.view;

/**
 * Adjusts a realizer's bounds when a configuration is applied to it.
 */
public interface BoundsHandler {
    void update(GenericNodeRealizer realizer);
}
