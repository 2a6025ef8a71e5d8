package app.view;

import app.graph.Graph;

/**
 * A path of nodes that can be brought into other graphs.
 */
public interface NodePath {
  /**
   * Brings the path's nodes into the target and returns the path of their counterparts there.
   */
  NodePath createSubPath(Graph target);

  /**
   * Brings the path's nodes into the target without making a sub-path.
   */
  void clearPath(Graph target);
}
