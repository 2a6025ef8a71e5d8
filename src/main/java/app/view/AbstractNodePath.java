/*
 * Keeps the graph given at construction in a final field that subclasses read.
 */
package app.view;

import app.graph.Graph;

/**
 * A node path whose nodes lie in one source graph.
 */
abstract class AbstractNodePath implements NodePath {
  final Graph sourceGraph;

  AbstractNodePath(Graph sourceGraph) {
    this.sourceGraph = sourceGraph;
  }
}
