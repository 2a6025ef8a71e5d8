/*
 * Declares no methods; Configuration holds one, possibly null, as painter.
 */
package app.view;

public interface EdgePainter {}
