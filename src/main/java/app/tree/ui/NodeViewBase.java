/*
 * Binds one view graph so callers can ask for node views by node alone.
 */
package app.tree.ui;

import app.view.ViewGraph;

/**
 * Answers the node views of one view graph.
 */
public abstract class NodeViewBase {
   private final ViewGraph view;

   NodeViewBase(ViewGraph view) {  this.view=view;  }

   abstract app.visual.NodeView nodeView(ViewGraph view,app.graph.Node node);

   /**
    * Always passes the bound view to the subclass.
    */
   public app.visual.NodeView getNodeView(app.graph.Node node) {  return nodeView(view,node);  }
}
