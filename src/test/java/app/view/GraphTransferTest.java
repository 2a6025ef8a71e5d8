/*
 * Checks GraphTransfer node paths. createSubPath copies the node into the target graph once and
 * reuses that copy. clearPath puts a removed copy back. A copy that has moved to another graph
 * gets replaced by a new one.
 */
package app.view;

import static org.junit.Assert.*;

import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeList;
import org.junit.Test;

public class GraphTransferTest {
  private static NodeList nodes(NodePath subPath) {
    // Reads the node list by casting the sub-path to PathEdgeRouter.
    return ((PathEdgeRouter) subPath).path;
  }

  @Test
  public void bringsNodeIntoTargetOnceAndReinsertsIt() {
    Graph source = new Graph();
    Node a = source.createNode();
    a.setText("a");
    Graph target = new Graph();
    NodePath path = new GraphTransfer().getPath(a);

    Node copy = nodes(path.createSubPath(target)).firstNode();
    assertSame(target, copy.getGraph());
    assertEquals("a", copy.getText());
    // A second call returns the same copy and adds no node to the target.
    assertEquals(new NodeList(copy), nodes(path.createSubPath(target)));
    assertEquals(1, target.nodeCount());

    target.removeNode(copy);
    // The copy goes back into target, and the source node stays where it was.
    path.clearPath(target);
    assertSame(target, copy.getGraph());
    assertEquals(1, target.nodeCount());
    assertSame(source, a.getGraph());
  }

  @Test
  public void copiesAgainWhenCounterpartLiesElsewhere() {
    Graph source = new Graph();
    Node a = source.createNode();
    Graph target = new Graph();
    Graph other = new Graph();
    NodePath path = new GraphTransfer().getPath(a);
    Node copy = nodes(path.createSubPath(target)).firstNode();
    target.moveSubGraph(new NodeList(copy), other);

    // The first copy now lives in other, so a new copy is made in target.
    Node second = nodes(path.createSubPath(target)).firstNode();
    assertNotSame(copy, second);
    assertSame(target, second.getGraph());
    assertSame(other, copy.getGraph());
  }
}
