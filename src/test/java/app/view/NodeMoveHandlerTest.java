/*
 * Drives NodeMoveHandler with drag events on a box placed on an edge from (0,0) to (100,0), with a
 * bend at (50,0) in the bent case. After each relocate it checks the link index and side held in
 * the move state's path, and where the box's centre ends up. It also checks that a drag without
 * movement commits the pending move and that reset lets the same handler take a new drag.
 */
package app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.geom.Box;
import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import org.junit.Test;

public class NodeMoveHandlerTest {
   private final DragConfiguration config=new DragConfiguration(true,20,1);
   private NodeMoveHandler handler;
   private MoveState state;

   /** An edge from (0,0) to (100,0), with a bend at (50,0) when bent; the box of size 10x6 at its centre. */
   private void drag(boolean bent,double x,double y) {
      ViewGraph g=new ViewGraph();
      Node a=g.createNode(), b=g.createNode();
      Edge e=g.createEdge(a,b);
      g.getNodeView(a).setLayoutData(new LayoutData(new Point(0,0)));
      g.getNodeView(b).setLayoutData(new LayoutData(new Point(100,0)));
      if (bent) {  g.getEdgeView(e).addBend(50,0);  }
      state=new MoveState(e,new Box(new Point(x,y),new Point(10,6)),null);
      // Index -1 names the last link, counted from the end; here that is the link from (50,0) to
      // (100,0).
      if (bent) {  state.setPath(new PathDescriptor(-1,(byte)1,null));  }
      handler=(NodeMoveHandler)new Layouter().createDragHandler();
      handler.initialize(new DragEvent(x,y,false,state,config));
   }

   /**
    * Sends one drag event, then checks the path index, the side and the box centre, with a
    * tolerance of 1e-9.
    */
   private void relocate(double x,double y,boolean moved,int index,int side,double cx,double cy) {
      handler.relocate(new DragEvent(x,y,moved,state,config));
      assertEquals(index,state.getPath().getIndex());
      assertEquals(side,state.getPath().getSide());
      assertEquals(cx,state.getShape().getCenter().x,1e-9);
      assertEquals(cy,state.getShape().getCenter().y,1e-9);
   }

   @Test
   public void dragAlongTwoLinks() {
      // The start point (75,3) lies just above the middle of the second link.
      drag(true,75,3);
      // out of range: back to the last link, right side
      relocate(20,60,true,-1,1,75,3);
      // near the first link's middle: snaps there
      relocate(30,5,true,0,0,25,0);
      // no movement: the pending move commits, the box stays
      relocate(30,5,false,0,0,25,0);
      assertTrue(NodeMoveHandler.getPendingMove(handler).isCommitted());
      handler.reset(null);
      assertNull(NodeMoveHandler.getCurrentPath(handler));
      // the handler serves the next drag too
      state=new MoveState(state.getEdge(),new Box(new Point(75,3),new Point(10,6)),null);
      handler.initialize(new DragEvent(75,3,false,state,config));
      relocate(30,5,true,0,0,25,0);
   }

   @Test
   public void dragAlongOneLink() {
      // The unbent edge has a single link, and the drag starts at its middle, (50,0).
      drag(false,50,0);
      // near the first port: snaps onto it
      relocate(8,6,true,0,0,0,0);
      // out of range: back to the link's middle
      relocate(50,40,true,0,0,50,0);
   }
}
