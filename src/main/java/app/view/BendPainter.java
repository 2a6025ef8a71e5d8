/*
 * Declares no methods; Configuration holds one, possibly null, as bendPainter.
 */
package app.view;

public interface BendPainter {}
