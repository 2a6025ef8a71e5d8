/*
 * Path builder that carries the nodes of its path from the source graph into a target graph
 * through a GraphTransfer. createSubPath and clearPath share one pass: each path node is matched
 * with its counterpart in the target graph. Missing or foreign counterparts are moved in a single
 * node transfer, and detached counterparts are reinserted into the target. createSubPath also
 * returns a new router that holds the resolved target nodes.
 */
package app.view;

import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.util.Lookup;

final class PathEdgeRouter extends AbstractPathBuilder {
  private final GraphTransfer transfer;

  PathEdgeRouter(GraphTransfer transfer, Graph source) {
    super(source);
    this.transfer = transfer;
  }

  PathEdgeRouter(final GraphTransfer transfer, Graph source, Node opposite) {
    super(source, opposite);
    this.transfer = transfer;
  }

  public NodePath createSubPath(final Graph target) {
    final PathEdgeRouter subpath = new PathEdgeRouter(transfer, target);
    buildPath(target, subpath);
    return subpath;
  }

  public void clearPath(final Graph target) {
    buildPath(target, null);
  }

  private void buildPath(final Graph target, final PathEdgeRouter subpath) {
    NodeList nodesToMove = new NodeList();
    Node counterpart = null;
    Node node = null;
    NodeCursor it = path.nodes();
    while (it.ok()) {
      node = it.node();
      counterpart = GraphTransfer.findNode(transfer, sourceGraph, node, target);
      if (Bounds.alternateFlow) {
        if (counterpart != null) {
          subpath.addElement(node);
        }
        it.next();
        return;
      }
      // A missing counterpart, or one in another graph, queues the node; a counterpart outside any
      // graph is put back into the target; one already in the target needs nothing.
      if (counterpart == null) {
        nodesToMove.add(node);
      } else if (counterpart.getGraph() == null) {
        target.reInsertNode(counterpart);
      } else if (counterpart.getGraph() != target) {
        nodesToMove.add(node);
      }
      it.next();
    }

    // Queued nodes are moved together, using the lookup and mapping table the transfer keeps for
    // the target.
    if (!nodesToMove.isEmpty()) {
      Lookup lookup = GraphTransfer.getLookup(transfer, target);
      MappingTable table = GraphTransfer.getTable(transfer, target);
      NodeTransfer nodeTransfer = new NodeTransfer(transfer, lookup, table);
      nodeTransfer.transfer(sourceGraph, nodesToMove.nodes(), target, null);
    }

    // Resolution happens after the transfer, so nodes moved above are included when resolveNode
    // finds them; nodes that resolve to null are skipped.
    if (subpath != null) {
      // build subpath
      for (it = path.nodes(); it.ok(); it.next()) {
        node = GraphTransfer.resolveNode(transfer, sourceGraph, it.node(), target);
        if (node != null) {
          subpath.addElement(node);
        }
      }
    }
  }
}
