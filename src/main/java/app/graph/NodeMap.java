/*
 * HashMap from nodes to values, keyed by identity since Node keeps Object's equals.
 */
package app.graph;

import java.util.HashMap;

/**
 * Map from nodes to values.
 */
public class NodeMap extends HashMap {
   public void set(Node node,Object value) {  put(node,value);  }
}
