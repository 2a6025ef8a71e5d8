/*
 * GenericNodeRealizer.contains defers to it, when configured, with the realizer and point.
 */
package app.view;

public interface HitTest {
    boolean contains(GenericNodeRealizer realizer, double x, double y);
}
