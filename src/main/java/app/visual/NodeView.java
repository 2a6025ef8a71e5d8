/*
 * Mutable holder of one node's LayoutData, which stays null until it is set.
 */
package app.visual;

import app.view.LayoutData;

/**
 * View of a node, which may hold layout data.
 */
public class NodeView {
   private LayoutData layoutData;

   public LayoutData getLayoutData() {  return layoutData;  }
   public void setLayoutData(LayoutData layoutData) {  this.layoutData=layoutData;  }
}
