/*
 * Implements PortFeature and adds no members of its own.
 */
package app.view;

class DefaultPortFeature implements PortFeature {}
