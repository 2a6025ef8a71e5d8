/*
 * Lets NodeViewBase obtain node views from a layout owner by delegating nodeView to the owner's
 * nodeViewFor.
 */
package app.tree.ui;

import app.view.ViewGraph;

class LayoutAdapter extends NodeViewBase {
   private final LayoutOwner owner;
   
   LayoutAdapter(LayoutOwner owner,ViewGraph view) {
      super(view);
      this.owner=owner;
   }
   app.visual.NodeView nodeView(ViewGraph view,app.graph.Node node) {
      return owner.nodeViewFor(view,node);
   }
}
