/*
 * Path that keeps its own source graph but hands sub-path creation and path clearing for any
 * target graph straight to the wrapped NodePath.
 */
package app.view;

import app.graph.Graph;

/**
 * Forwards the path operations to another {@link NodePath}.
 */
final class DelegatingPath extends AbstractNodePath {
  private final NodePath delegate;

  DelegatingPath(Graph sourceGraph, NodePath delegate) {
    super(sourceGraph);
    this.delegate = delegate;
  }

  public NodePath createSubPath(Graph target) {
    return delegate.createSubPath(target);
  }

  public void clearPath(Graph target) {
    delegate.clearPath(target);
  }
}
