package app.tree.ui;

import app.view.TreeCell;

import java.awt.geom.Rectangle2D;

/**
 * Bounds and views for the cells of a tree.
 */
public interface NodeGeometry {
   /**
    * Get bounds of specified tree cell.
    */
   public Rectangle2D getNodeBounds(TreeCell cell);
   /**
    * Get the view of the specified cell.
    */
   public app.visual.NodeView createNodeView(TreeCell cell);
   /**
    * Update the specified cell.
    */
   public void refreshNode(TreeCell cell);
}
