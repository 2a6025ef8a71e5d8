/*
 * Handles move-only drag and drop within a JTree of graph nodes. The selected paths are exported;
 * on drop, those whose last component is a graph node are moved to the tree's current selection. A
 * nested target is replaced by its parent, or by its graph when it has none. Folder and group
 * targets receive the nodes, and a graph target passes a null target to moveNodes. After any
 * import of the path flavor, all view graphs are refreshed.
 */
package app.tree.ui;

import app.view.ViewGraph;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

public class SelectionTransferHandler extends TransferHandler {
   private GraphTreeModel graphModel;

   public SelectionTransferHandler(GraphTreeModel graphModel) {  this.graphModel=graphModel;  }

   protected Transferable createTransferable(JComponent c) {
      JTree tree=(JTree)c;
      TreePath[] paths=tree.getSelectionPaths();
      return new PathTransferable(paths);
   }

   public int getSourceActions(JComponent c) {  return MOVE;  }

   public boolean importData(JComponent c,Transferable t) {
      if (canImport(c,t.getTransferDataFlavors())) {
         try {
            TreePath[] importPaths=(TreePath[])t.getTransferData
                  (PathTransferable.FLAVOR);
            JTree tree=(JTree)c;
            // The destination is the tree's current selection, not the drop location.
            TreePath destinationPath=tree.getSelectionPath();
			
            if (destinationPath!=null) {
               app.graph.NodeList nodes=new app.graph.NodeList();
                              for (int i=0;i<importPaths.length;i++) {
                                  Object next=importPaths[i].getLastPathComponent();
                  if (next instanceof app.graph.Node) {
                     nodes.add(next);
                  }
               }
                              Object selected=destinationPath.getLastPathComponent();
                              if (selected instanceof app.graph.Node) {
                                  app.graph.Node targetNode=(app.graph.Node)selected;
                  if (graphModel.isNestedNode(targetNode)) {
                     app.graph.Node parent=graphModel.getParent(targetNode);
                        if (parent==null) {
                           selected=targetNode.getGraph();
                        } else {
                           targetNode=parent;
                        }
                  }
				  
                  if (graphModel.isFolderNode(targetNode) || graphModel.isGroupNode(targetNode)) {
                                          graphModel.moveNodes(nodes,targetNode);
                  }
               }
               if (selected instanceof app.graph.Graph) {
                                  graphModel.moveNodes(nodes,null);
               }
            }
			
            // Views are refreshed even when nothing was selected and no node moved.
            refreshNodes();
			
            return true;
         }
         catch (UnsupportedFlavorException ufe) {}
         catch (IOException ioe) {}
      }
      // Also reached when getTransferData throws, since the caught exceptions are dropped and the
      // import reports failure.
      return false;
   }

   // Updates the root view graph and the view graphs of all nodes below it.
   private void refreshNodes() {
      graphModel.getRootGraph().updateViews();
      for (app.graph.NodeCursor i=
          graphModel.getNodes(graphModel.getRootGraph(),true).nodes();
          i.ok();i.next()) {
         app.graph.Node N=i.node();
         ((ViewGraph)graphModel.getInnerGraph(N)).updateViews();
      }
   }

   public boolean canImport(JComponent c,DataFlavor[] flavors) {
      for (int i=0;i<flavors.length;i++) {
         if (PathTransferable.FLAVOR.equals(flavors[i])) {  return true;  }
      }
      return false;
   }
}
