/*
 * Base for path builders that gather graph nodes into a NodeList, which starts empty, starts from
 * one opposite end point, or is the list handed in; addElement appends to it.
 */
package app.view;

import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeList;

abstract class AbstractPathBuilder extends AbstractNodePath {
  final NodeList path;

  AbstractPathBuilder(Graph sourceGraph) {
    super(sourceGraph);
    this.path = new NodeList();
  }

  AbstractPathBuilder(Graph sourceGraph,
                      Node oppositeEndPoint) {
    super(sourceGraph);
    this.path = new NodeList(oppositeEndPoint);
  }

  AbstractPathBuilder(Graph sourceGraph, NodeList path) {
    super(sourceGraph);
    // The given list is kept by reference, so later addElement calls also change the caller's
    // list.
    this.path = path;
  }

  void addElement(Node element) {
    this.path.add(element);
  }
}
