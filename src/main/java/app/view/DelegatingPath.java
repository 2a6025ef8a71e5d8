package app.view;

import app.graph.Graph;

/**
 * Forwards the path operations to another {@link NodePath}.
 */
final class DelegatingPath extends AbstractNodePath {
  private final NodePath delegate;

  /**
   * Only the superclass uses the source graph; both path operations go to the delegate.
   */
  DelegatingPath(Graph sourceNode, NodePath delegate) {
    super(sourceNode);
    this.delegate = delegate;
  }

  public NodePath createSubPath(Graph targetNode) {
    return delegate.createSubPath(targetNode);
  }

  public void clearPath(Graph targetNode) {
    delegate.clearPath(targetNode);
  }
}
