/*
 * Bends are stored as absolute points, and both end offsets start as Anchors.DEFAULT. getPoints
 * resolves each offset against its node's centre, which a PositionMap over the view graph
 * supplies, to yield the full polyline from source through the bends to the target.
 */
package app.view;

import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import app.tree.ui.PositionMap;

import java.util.ArrayList;
import java.util.List;

/**
 * View of an edge: its bends, and its end points as offsets from the centres of its nodes.
 */
public class EdgeView {
   final ViewGraph graph;
   final Edge edge;
   private final List bends=new ArrayList();
   private Point sourcePoint=app.visual.Anchors.DEFAULT;
   private Point targetPoint=app.visual.Anchors.DEFAULT;

   public EdgeView(ViewGraph graph,Edge edge) {
      this.graph=graph;
      this.edge=edge;
   }

   public void addBend(double x,double y) {  bends.add(new Point(x,y));  }
   public void clearBends() {  bends.clear();  }
   /**
    * Returns the live list, so changes made by callers change the bends.
    */
   public List getBends() {  return bends;  }

   public Point getSourcePoint() {  return sourcePoint;  }
   public void setSourcePoint(Point offset) {  sourcePoint=offset;  }
   public Point getTargetPoint() {  return targetPoint;  }
   public void setTargetPoint(Point offset) {  targetPoint=offset;  }

   /** The source's end point, the bends and the target's end point. */
   public List getPoints() {
      List points=new ArrayList();
      points.add(endPoint(edge.source(),sourcePoint));
      // The bend Points are added as the same objects, so the returned list shares them with this
      // view.
      points.addAll(bends);
      points.add(endPoint(edge.target(),targetPoint));
      return points;
   }

   private Point endPoint(Node node,Point offset) {
      Point centre=(Point)new PositionMap(graph).get(node);
      // The offset is added to the centre: centre (100,50) with offset (10,-5) gives (110,45).
      return new Point(centre.x+offset.x,centre.y+offset.y);
   }
}
