/*
 * Declares no methods; Configuration holds one, possibly null, as layerHandler.
 */
package app.view;

public interface LayerHandler {}
