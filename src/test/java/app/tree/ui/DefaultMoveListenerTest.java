/*
 * Checks how GraphTreeModel.moveNodes rewires edges when nodes go into or out of a folder node's
 * inner graph. An edge that crosses the folder border is redirected to the folder node. Its
 * redirected end becomes Anchors.DEFAULT and its other end keeps its point. If the edge was
 * selected, it also loses its bends. An edge whose two ends move together goes into the inner
 * graph with its view unchanged. The second test checks that an edge is deleted when its ends end
 * up in two different folders.
 */
package app.tree.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeList;
import app.view.EdgeView;
import app.view.ViewGraph;
import app.visual.Anchors;

import java.util.List;

import org.junit.Test;

public class DefaultMoveListenerTest {
   final ViewGraph root=new ViewGraph();
   final GraphTreeModel model=new GraphTreeModel(root);
   final Node folder=model.createFolderNode(root);

   /**
    * Gives the edge one bend at (5,5), a source point (1,1), a target point (2,2) and the given
    * selection state. The later asserts can then tell kept values apart from reset ones.
    */
   EdgeView view(Edge edge,boolean selected) {
      EdgeView view=root.getEdgeView(edge);
      view.addBend(5,5);
      view.setSourcePoint(new Point(1,1));
      view.setTargetPoint(new Point(2,2));
      root.setSelected(edge,selected);
      return view;
   }

   @Test
   public void edgeFollowsItsNodeIntoAndOutOfAFolder() {
      Node a=root.createNode();
      Node b=root.createNode();
      Node c=root.createNode();
      Edge ab=root.createEdge(a,b);
      Edge bc=root.createEdge(b,c);
      Edge ca=root.createEdge(c,a);
      EdgeView abView=view(ab,true);
      EdgeView bcView=view(bc,true);
      EdgeView caView=view(ca,false);
      // b and c go into the folder while a stays in root, so ab and ca cross the folder border and
      // bc moves along inside it.
      model.moveNodes(new NodeList(List.of(b,c)),folder);
      // The edge to a node left behind now ends at the folder node.
      assertSame(a,ab.source());
      assertSame(folder,ab.target());
      assertSame(root,ab.getGraph());
      // ab was selected, so its bend is dropped. Its source end was not redirected and keeps x =
      // 1; only the target end is reset.
      assertEquals(0,abView.getBends().size());
      assertEquals(1,abView.getSourcePoint().x,0);
      assertSame(Anchors.DEFAULT,abView.getTargetPoint());
      // An edge that moves along with both ends keeps its bends and end points.
      assertSame(model.getInnerGraph(folder),bc.getGraph());
      assertEquals(1,bcView.getBends().size());
      assertEquals(2,bcView.getTargetPoint().x,0);
      // An unselected edge keeps its bends.
      assertSame(folder,ca.source());
      // ca crosses the border just as ab does, but it is not selected, so its one bend stays.
      assertEquals(1,caView.getBends().size());
      assertSame(Anchors.DEFAULT,caView.getSourcePoint());

      // A null target moves c back to root. bc then crosses out of the folder, so its source
      // becomes the folder node, and because bc is selected it loses its bend.
      model.moveNodes(new NodeList(c),null);
      assertSame(folder,bc.source());
      assertSame(c,bc.target());
      assertSame(root,bc.getGraph());
      assertSame(Anchors.DEFAULT,bcView.getSourcePoint());
      assertEquals(2,bcView.getTargetPoint().x,0);
      assertEquals(0,bcView.getBends().size());
   }

   @Test
   public void edgeWithoutAStandInIsDropped() {
      // A second folder in root: b moves into it while a stays in the first folder's inner graph.
      Node other=model.createFolderNode(root);
      app.graph.Graph inner=model.getInnerGraph(folder);
      Node a=inner.createNode();
      Node b=inner.createNode();
      Edge ab=inner.createEdge(a,b);
      model.moveNodes(new NodeList(b),other);
      // The edge is removed from all graphs and from a's edge list.
      assertEquals(null,ab.getGraph());
      assertEquals(0,a.edges().size());
   }
}
