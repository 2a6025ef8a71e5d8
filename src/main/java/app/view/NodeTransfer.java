/*
 * Copies nodes into a target graph once each: a node whose recorded counterpart already lies in
 * the target is skipped. Any other node the filter accepts gets a new node in the target with the
 * same text, and the table records that new node as its counterpart.
 */
package app.view;

import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.util.Filter;
import app.util.Lookup;

/**
 * Copies nodes into a target graph and records each copy as the node's counterpart there.
 */
final class NodeTransfer {
  private final Lookup lookup;
  private final MappingTable table;

  /**
   * The lookup finds counterparts already recorded; the table records the new ones.
   */
  NodeTransfer(GraphTransfer owner, Lookup lookup, MappingTable table) {
    this.lookup = lookup;
    this.table = table;
  }

  /**
   * Copies each node (that the filter accepts; all if it is null) with its text, unless its
   * counterpart already lies in the target.
   */
  void transfer(Graph source, NodeCursor nodes, Graph target, Filter filter) {
    // Consumes the cursor; it is left past the last node.
    for (; nodes.ok(); nodes.next()) {
      Node node = nodes.node();
      Node old = (Node) lookup.lookup(node);
      // A counterpart that is recorded but now lies in another graph counts as absent, so the node
      // is copied again and its table entry is replaced.
      if ((old == null || old.getGraph() != target) && (filter == null || filter.accept(node))) {
        Node copy = target.createNode();
        copy.setText(node.getText());
        table.put(node, copy);
      }
    }
  }
}
