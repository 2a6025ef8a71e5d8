/*
 * Turns the point list of an edge's view into an array of zero-sized ports, one per point, so that
 * each pair of neighbouring ports bounds one link. The array is filled once, in the constructor,
 * so later edits to the edge view don't reach a PortGraph that already exists.
 */
package app.view;

import app.geom.Point;
import app.geom.Segment;
import app.graph.Edge;

import java.awt.geom.Rectangle2D;
import java.util.List;

/** An edge's path as ports (its ends and bends) and the links between them. */
public class PortGraph {
   private final Port[] ports;

   public PortGraph(ViewGraph graph,Edge edge) {
      List points=graph.getEdgeView(edge).getPoints();
      ports=new Port[points.size()];
      for (int i=0;i<ports.length;i++) {
         Point p=(Point)points.get(i);
         ports[i]=new Port(new Rectangle2D.Double(p.x,p.y,0,0));
      }
   }

   public int getPortCount() {  return ports.length;  }
   /**
    * With n ports there are n-1 links, so three points give links 0 and 1; an empty point list
    * gives -1.
    */
   public int countLinks() {  return ports.length-1;  }
   /**
    * An empty point list makes this throw ArrayIndexOutOfBoundsException.
    */
   public Port getFirstPort() {  return ports[0];  }
   public Bounds getLowerBounds() {  return new Bounds(0);  }
   /**
    * The last valid link index; with three ports this is 1.
    */
   public Bounds getUpperBounds() {  return new Bounds(countLinks()-1);  }

   /** The link an index names; a negative index counts from the end. */
   int link(int index) {  return index<0 ? index+countLinks() : index;  }

   /**
    * Link i runs from port i to port i+1, so i must lie between 0 and countLinks()-1. link() turns
    * a negative index into this range first: with 4 ports, link(-1) gives 2.
    */
   Segment getSegment(int link) {  return new Segment(ports[link].getLocation(),ports[link+1].getLocation());  }
}
