/*
 * Marker type with no methods for what an ItemNode wraps.
 */
package app.model;

public interface Item {}
