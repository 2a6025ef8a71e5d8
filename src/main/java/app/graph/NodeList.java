/*
 * List of nodes with node-typed cursor and accessors.
 */
package app.graph;

import java.util.Collection;

/**
 * List of nodes.
 */
public class NodeList extends ItemList {
   public NodeList() {}
   public NodeList(Node node) {  add(node);  }
   public NodeList(Collection nodes) {  super(nodes);  }

   public NodeCursor nodes() {  return new ListCursor(toArray());  }
   /**
    * Null on an empty list.
    */
   public Node firstNode() {  return isEmpty() ? null : (Node)get(0);  }
   /**
    * Removes only the first occurrence.
    */
   public void removeNode(Node node) {  remove(node);  }
}
