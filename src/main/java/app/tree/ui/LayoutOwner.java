/*
 * Gives view-based node view lookup, either straight from a view graph or through an adapter bound
 * to one graph.
 */
package app.tree.ui;

import app.view.ViewGraph;

/**
 * Owns the node views of view graphs, and makes the adapter that looks them up.
 */
public class LayoutOwner {
   /** The view of a node; a subclass may answer others. */
   public app.visual.NodeView nodeViewFor(ViewGraph view,app.graph.Node node) {
      return view.getNodeView(node);
   }

   /**
    * The adapter keeps this owner and the view graph.
    */
   public NodeViewBase createAdapter(ViewGraph view) {  return new LayoutAdapter(this,view);  }
}
