/*
 * Immutable; Layouter builds these from a link index, a side and that link's segment, and passes
 * the index through PortGraph.link before use. getDefaultPath leaves the segment null.
 */
package app.view;

import app.geom.Segment;

/** A place on a path: a link (index; negative counts from the end), a side (-1, 0 on it, 1), its segment. */
public class PathDescriptor {
   private final int index;
   private final byte side;
   private final Segment segment;

   PathDescriptor(int index,byte side,Segment segment) {
      this.index=index;
      this.side=side;
      this.segment=segment;
   }

   public int getIndex() {  return index;  }
   public byte getSide() {  return side;  }
   public Segment getSegment() {  return segment;  }
}
