/*
 * List of edges whose cursor walks a snapshot.
 */
package app.graph;

/**
 * List of edges.
 */
public class EdgeList extends ItemList {
   public EdgeList() {}
   public EdgeList(Edge edge) {  add(edge);  }

   public ItemCursor edges() {  return cursor();  }
}
