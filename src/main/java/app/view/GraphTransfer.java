/*
 * Keeps one MappingTable per target graph, made on first request. getTable and getLookup return
 * the same object, so lookups see every counterpart recorded there. findNode gives the recorded
 * counterpart even after it has moved to another graph, while resolveNode accepts it only while it
 * lies in the target. getPath wraps the node's own graph and a PathEdgeRouter in a DelegatingPath.
 */
package app.view;

import app.graph.Graph;
import app.graph.Node;
import app.util.Lookup;
import java.util.HashMap;
import java.util.Map;

/**
 * Brings nodes of source graphs into target graphs and remembers, per target, which node stands
 * for which.
 */
public class GraphTransfer {
  private final Map<Graph, MappingTable> tables = new HashMap<>();

  /**
   * The path that holds the given node of its graph.
   */
  public NodePath getPath(Node node) {
    Graph source = node.getGraph();
    return new DelegatingPath(source, new PathEdgeRouter(this, source, node));
  }

  static MappingTable getTable(GraphTransfer transfer, Graph target) {
    // computeIfAbsent stores the new table, so later calls for the same target return that same
    // instance.
    return transfer.tables.computeIfAbsent(target, t -> new MappingTable());
  }

  static Lookup getLookup(GraphTransfer transfer, Graph target) {
    return getTable(transfer, target);
  }

  /**
   * The recorded counterpart of the node for the target, wherever it lies now; null if none.
   */
  static Node findNode(GraphTransfer transfer, Graph source, Node node, Graph target) {
    return (Node) getTable(transfer, target).lookup(node);
  }

  /**
   * The counterpart of the node if it lies in the target; null otherwise.
   */
  static Node resolveNode(GraphTransfer transfer, Graph source, Node node, Graph target) {
    Node counterpart = findNode(transfer, source, node, target);
    // E.g. a counterpart recorded for target T but now lying in graph U makes findNode return it
    // and this return null.
    return counterpart != null && counterpart.getGraph() == target ? counterpart : null;
  }
}
