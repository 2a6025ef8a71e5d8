package app.view;

import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.util.Lookup;

final class PathEdgeRouter extends AbstractPathBuilder {
  private final GraphTransfer router;

  PathEdgeRouter(GraphTransfer parent, Graph source) {
    super(source);
    this.router = parent;
  }

  PathEdgeRouter(final GraphTransfer parent, Graph source, Node opposite) {
    super(source, opposite);
    this.router = parent;
  }

  /**
   * Builds the subpath inside the target graph, which also moves this path's unmatched nodes
   * there.
   */
  public NodePath createSubPath(final Graph target) {
    final PathEdgeRouter subpath = new PathEdgeRouter(router, target);
    buildPath(target, subpath);
    return subpath;
  }

  public void clearPath(final Graph target) {
    buildPath(target, null);
  }

  /**
   * With a null subpath, only the node moves and reinsertions are done.
   */
  private void buildPath(final Graph target, final PathEdgeRouter subpath) {
    boolean altFlow = Bounds.alternateFlow;
    NodeList edgesToRemove = new NodeList();
    Node newEdge = null;
    Node edge = null;
    NodeCursor it = path.nodes();
    while (it.ok()) {
      edge = it.node();
      newEdge = GraphTransfer.findNode(router, sourceGraph, edge, target);
      if (altFlow) {
        if (newEdge != null) {
          subpath.addElement(edge);
        }
        it.next();
        return;
      }
      // No counterpart, or one in another graph, means transfer. A detached counterpart is
      // reinserted into the target.
      if (newEdge == null) {
        edgesToRemove.add(edge);
      } else if (newEdge.getGraph() == null) {
        target.reInsertNode(newEdge);
      } else if (newEdge.getGraph() != target) {
        edgesToRemove.add(edge);
      }
      it.next();
    }

    // Collected nodes are moved in one batch after the scan.
    if (!edgesToRemove.isEmpty()) {
      Lookup ssm = GraphTransfer.getLookup(router, target);
      MappingTable emg = GraphTransfer.getTable(router, target);
      NodeTransfer bp = new NodeTransfer(router, ssm, emg);
      bp.transfer(sourceGraph, edgesToRemove.nodes(), target, null);
    }

    // This runs after the transfer. Nodes that don't resolve in the target are left out of the
    // subpath.
    if (subpath != null) {
      // build subpath
      for (it = path.nodes(); it.ok(); it.next()) {
        edge = GraphTransfer.resolveNode(router, sourceGraph, it.node(), target);
        if (edge != null) {
          subpath.addElement(edge);
        }
      }
    }
  }
}
