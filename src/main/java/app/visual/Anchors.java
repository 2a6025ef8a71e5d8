/*
 * Holds DEFAULT, a single shared zero offset; the private constructor means no instances are made.
 */
package app.visual;

/**
 * Anchor points of an edge's end, as offsets from the centre of its node.
 */
public final class Anchors {
   /** The node's centre. */
   public static final app.geom.Point DEFAULT=new app.geom.Point(0.0,0.0);

   private Anchors() {}
}
