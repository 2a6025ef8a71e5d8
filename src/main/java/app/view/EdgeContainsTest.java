/*
 * Declares no methods; Configuration holds one, possibly null, as containsTest.
 */
package app.view;

public interface EdgeContainsTest {}
