/*
 * Makes a Swing tree's selection match the nodes selected in the model's graphs. sweep visits the
 * root graph and then the inner graph of every folder node at any depth, with a SelectionCollector
 * filling one list. It turns each selected node into a tree path and sets all paths at once,
 * replacing the previous selection. The constructor sweeps once, and the inner listener sweeps
 * again on any graph or view event.
 */
package app.tree.ui;

import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.graph.Node;
import app.graph.NodeCursor;
import app.view.ConfigUpdater;
import app.view.UpdateEvent;

import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Keeps the selection of a tree on the nodes selected in the graphs of a {@link GraphTreeModel}.
 */
public class SelectionOwner {
   private final GraphTreeModel model;
   private final JTree tree;
   private final Listener listener=new Listener();

   public SelectionOwner(GraphTreeModel model,JTree tree) {
      this.model=model;
      this.tree=tree;
      sweep();
   }

   /**
    * Exposes the listener so other classes in the package can register it on graphs and views.
    */
   static GraphListener getListener(SelectionOwner owner) {  return owner.listener;  }

   /** Gathers the selected nodes of every graph and selects their paths in the tree. */
   public void sweep() {
      ArrayList selected=new ArrayList();
      NodeVisitor collector=new SelectionCollector(this,selected);
      collector.visit(model.getRootGraph());
      // getNodes with folders set lists every folder node, nested ones included, so each inner
      // graph is visited once.
      for (NodeCursor i=model.getNodes(model.getRootGraph(),true).nodes();i.ok();i.next()) {
         collector.visit(model.getInnerGraph(i.node()));
      }
      TreePath[] paths=new TreePath[selected.size()];
      for (int i=0;i<paths.length;i++) {
         Node node=(Node)selected.get(i);
         // getPath stops at the node's parent, so the node itself is appended; a member below a
         // group gives root graph, group, member.
         paths[i]=new TreePath(model.getPath(node)).pathByAddingChild(node);
      }
      // Replaces the previous selection, so nodes no longer selected drop out.
      tree.setSelectionPaths(paths);
   }

   // Sweeps again on every change of a graph or of its views.
   private class Listener implements GraphListener,ConfigUpdater {
      /**
       * Any event, even within a batch, triggers a full sweep.
       */
      public void onGraphEvent(GraphEvent event) {  sweep();  }
      public void handle(UpdateEvent event) {  sweep();  }
   }
}
