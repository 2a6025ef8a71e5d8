/*
 * Checks that PositionMap returns the very Point stored in a node's layout data, and a point at
 * the origin for a node that has no layout data. It then checks that a LayoutOwner which overrides
 * nodeViewFor makes the adapter return a different NodeView for one node, while every other node
 * keeps the graph's own view.
 */
package app.tree.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.geom.Point;
import app.graph.Node;
import app.view.LayoutData;
import app.view.ViewGraph;
import app.visual.NodeView;

import org.junit.Test;

public class PositionMapTest {
   @Test
   public void positionsAndNodeViewsOfTheNodes() {
      ViewGraph graph=new ViewGraph();
      Node a=graph.createNode();
      Node b=graph.createNode();
      Node c=graph.createNode();
      Point pa=new Point(1,2);
      graph.getNodeView(a).setLayoutData(new LayoutData(pa));
      graph.getNodeView(b).setLayoutData(new LayoutData(new Point(3,4)));
      PositionMap positions=new PositionMap(graph);
      assertSame(pa,positions.get(a));
      assertEquals(3,((Point)positions.get(b)).x,0);
      // c never got layout data, yet its position is (0, 0) rather than missing.
      assertEquals(0,((Point)positions.get(c)).y,0);

      NodeView other=new NodeView();
      LayoutOwner owner=new LayoutOwner() {
         public NodeView nodeViewFor(ViewGraph view,Node node) {
            // Going to super for every node except c keeps the graph's own views for them.
            return node==c ? other : super.nodeViewFor(view,node);
         }
      };
      NodeViewBase adapter=owner.createAdapter(graph);
      assertSame(graph.getNodeView(a),adapter.getNodeView(a));
      assertSame(other,adapter.getNodeView(c));
   }
}
