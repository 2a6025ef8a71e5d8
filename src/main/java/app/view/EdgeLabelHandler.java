/*
 * Declares no methods; Configuration holds one, possibly null, as labelHandler.
 */
package app.view;

public interface EdgeLabelHandler {}
