/*
 * Lazy cursor over the graph nodes below a tree node; subclasses choose the step order by
 * overriding three hooks that update the shared edge and node fields.
 */
package app.tree.ui;

/**
 * Cursor over the graph nodes below a tree node. A subclass steps through the tree graph's edges,
 * which point from child to parent; the walk ends when it would climb to the edge above the start.
 */
abstract class NodeIterator implements app.graph.NodeCursor {
   app.graph.Edge currentEdge;
   app.graph.Edge pendingEdge;
   final app.graph.Edge endEdge;
   app.graph.Node currentNode;
   boolean hasNext;
   private boolean started;

   NodeIterator(GraphTreeModel model,app.graph.Node start) {
      // The start's parent link, or null for the root graph's tree node; reaching it ends the
      // walk.
      endEdge=start.firstOutEdge();
      pendingEdge=endEdge;
   }

   abstract app.graph.Edge findEdgeFor(app.graph.Node treeNode);
   abstract app.graph.Edge nextSiblingEdge(app.graph.Edge edge);
   abstract void advance();

   public boolean ok() {
      // The first ok call takes the first step, and an explicit next before it does the same.
      if (!started) {  next();  }
      return hasNext;
   }
   public void next() {
      started=true;
      advance();
   }
   /**
    * Null once the walk has ended.
    */
   public app.graph.Node node() {  return ok() ? currentNode : null;  }
   public Object current() {  return node();  }
}
