/*
 * Empty interface in app.view; it declares no methods to implement.
 */
package app.view;

public interface ShapeProvider {}
