/*
 * Declares no methods; Configuration holds one, possibly null, as bendCreator.
 */
package app.view;

public interface BendCreator {}
