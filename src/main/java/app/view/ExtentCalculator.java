/*
 * Declares an empty interface, so implementing classes need no methods.
 */
package app.view;

public interface ExtentCalculator {}
