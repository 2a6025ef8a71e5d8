/*
 * Filter that accepts a node only when the wrapped view graph reports that node as selected.
 */
package app.view;

import app.graph.Node;
import app.util.Filter;

class GraphEdgeFilter implements Filter {
  private final ViewGraph graph;

  GraphEdgeFilter(ViewGraph graph) {
    this.graph = graph;
  }

  public boolean accept(Object node) {
    return graph.isSelected((Node) node);
  }
}
