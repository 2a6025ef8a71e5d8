/*
 * Declares no methods; Configuration holds one, possibly null, as arrowPainter.
 */
package app.view;

public interface ArrowPainter {}
