/*
 * Lays a box against the straight links of a PortGraph. place computes the box centre for one link
 * and side, and places enumerates every link in the inclusive bounds range with each allowed side.
 * nearest then picks the candidate whose centre lies closest to the box's current centre. findPath
 * tries one side within the graph's own bounds, route and findCandidates try all three sides
 * between the given bounds, and createDragHandler returns a NodeMoveHandler bound to this
 * layouter.
 */
package app.view;

import app.geom.Box;
import app.geom.Point;
import app.geom.Segment;
import app.graph.ItemCursor;
import app.graph.ItemList;
import app.route.PathSearchContext;
import app.route.PortCandidate;

/** Places of a box on a path: at a link's middle, on it (side 0) or touching it (-1, 1: along (-dy,dx)). */
public class Layouter {
   public DragHandler createDragHandler() {  return new NodeMoveHandler(this);  }

   /** On the first link. */
   public PathDescriptor getDefaultPath() {  return new PathDescriptor(0,(byte)0,null);  }

   /** The place on the side nearest the box; ties go to the hint's link. */
   public PathDescriptor findPath(Box box,PortGraph graph,PathDescriptor hint,byte side) {
      // The hint's index passes through graph.link before being compared with candidate indices,
      // which are the raw numbers from the bounds range.
      return nearest(box,places(box.getSize(),graph,graph.getLowerBounds(),graph.getUpperBounds(),side,side),
            graph.link(hint.getIndex()));
   }

   /** The place nearest the box, on links lower to upper. */
   public PathDescriptor route(Box box,PortGraph graph,Bounds lower,Bounds upper) {
      return nearest(box,places(box.getSize(),graph,lower,upper,-1,1),-1);
   }

   public ItemList findCandidates(PathSearchContext context,PortGraph graph,Bounds lower,Bounds upper) {
      return places(context.getShape().getSize(),graph,lower,upper,-1,1);
   }

   /** A box of the size at the path's place, its link kept within the bounds. */
   public Box place(Point size,PortGraph graph,Bounds lower,Bounds upper,PathDescriptor path) {
      // The descriptor's index passes through graph.link and is then clamped into lower.index to
      // upper.index, so the box never sits on a link outside the bounds.
      Segment s=graph.getSegment(Math.max(lower.index,Math.min(upper.index,graph.link(path.getIndex()))));
      Point a=s.getStart(),b=s.getEnd();
      // (nx,ny) is the unit vector along (-dy,dx); len is floored at 1e-9, so a zero-length link
      // gives a zero normal instead of dividing by zero.
      double len=Math.max(Point.distance(a,b),1e-9),nx=(a.y-b.y)/len,ny=(b.x-a.x)/len;
      // off is half the box's extent along the normal, so side 1 or -1 puts the box against the
      // link: link (0,0)-(10,0), size (4,6), side 1 gives n=(0,1), off 3, centre (5,3).
      double off=path.getSide()*(Math.abs(nx)*size.x+Math.abs(ny)*size.y)/2;
      return new Box(new Point((a.x+b.x)/2+nx*off,(a.y+b.y)/2+ny*off),size);
   }

   private ItemList places(Point size,PortGraph graph,Bounds lower,Bounds upper,int fromSide,int toSide) {
      ItemList places=new ItemList();
      // Both ranges are inclusive, so n links with sides -1 to 1 give 3n candidates, and lower
      // above upper gives none.
      for (int i=lower.index;i<=upper.index;i++) {
         for (int side=fromSide;side<=toSide;side++) {
            PathDescriptor path=new PathDescriptor(i,(byte)side,graph.getSegment(i));
            places.add(new PortCandidate(path,place(size,graph,lower,upper,path)));
         }
      }
      return places;
   }

   private static PathDescriptor nearest(Box box,ItemList places,int hint) {
      PathDescriptor best=null;
      double min=Double.MAX_VALUE;
      for (ItemCursor c=places.cursor();c.ok();c.next()) {
         PortCandidate p=(PortCandidate)c.current();
         double d=Point.distance(box.getCenter(),p.getShape().getCenter());
         // Strict less-than keeps the earliest of equally near candidates, unless a later one
         // carries the hint's index; route's hint of -1 thus normally keeps the earliest. An empty
         // list returns null.
         if (d<min || d==min && p.getPath().getIndex()==hint) {
            min=d;
            best=p.getPath();
         }
      }
      return best;
   }
}
