/*
 * Declares no methods; Configuration holds one, possibly null, as intersectionTest.
 */
package app.view;

public interface EdgeIntersectionTest {}
