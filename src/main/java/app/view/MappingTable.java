/*
 * Backed by a HashMap from original node to counterpart; put replaces any earlier counterpart of
 * the same node, and lookup gives null for nodes never put.
 */
package app.view;

import app.graph.Node;
import app.util.Lookup;
import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, for one target graph, the node that stands for each node brought there.
 */
final class MappingTable implements Lookup {
  private final Map<Object, Node> counterparts = new HashMap<>();

  public Object lookup(Object node) {
    return counterparts.get(node);
  }

  void put(Node node, Node counterpart) {
    counterparts.put(node, counterpart);
  }
}
