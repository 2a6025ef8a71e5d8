/*
 * Swing drag-and-drop payload holding tree paths under one flavor of TreePath arrays.
 */
package app.tree.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.tree.TreePath;

/**
 * Carries the dragged paths of a tree.
 */
class PathTransferable implements Transferable {
   /**
    * DataFlavor(Class,String) keys the flavor on the TreePath[] class, so only receivers asking
    * for that class match it.
    */
   static final DataFlavor FLAVOR=new DataFlavor(TreePath[].class,"Tree paths");
   private final TreePath[] paths;

   PathTransferable(TreePath[] paths) {  this.paths=paths;  }

   public DataFlavor[] getTransferDataFlavors() {  return new DataFlavor[]{FLAVOR};  }
   public boolean isDataFlavorSupported(DataFlavor flavor) {  return FLAVOR.equals(flavor);  }

   public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
      if (!isDataFlavorSupported(flavor)) {  throw new UnsupportedFlavorException(flavor);  }
      // Receivers get the very array passed to the constructor.
      return paths;
   }
}
