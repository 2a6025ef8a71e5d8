/*
 * Presents a GraphTreeModel to Swing, with the root graph and its nodes as entries. Each entry's
 * child list is built lazily on first request: the graph the entry stands for is walked in node
 * order, and only nodes whose model parent is that entry are kept. A node with no model parent
 * belongs to the root graph. The list is then cached in shown, and nodeIndex records which entry
 * each node went under. The static helpers insert, remove and locate nodes in those cached lists
 * and return the indices that listener events need, while setSorted and rebuild re-read every
 * cached list.
 */
package app.tree.ui;

import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Swing tree model of a {@link GraphTreeModel}: the root is the root graph, and the children of
 * an entry come in node order, or sorted by their text. It keeps the children as its listeners
 * know them, so each change reaches them with the right indices.
 */
public class TreeModelWrapper implements TreeModel {
   final GraphTreeModel model;
   /** Node to the entry it is shown below. */
   final Map nodeIndex=new HashMap();
   /**
    * fire walks a copy of this list, so a listener may add or remove listeners during its callback
    * without disturbing the loop.
    */
   final List listeners=new ArrayList();
   /** Entry to its children as shown. */
   private final Map shown=new HashMap();
   private final ToStringComparator comparator=new ToStringComparator();
   private boolean sorted;

   public TreeModelWrapper(GraphTreeModel model) {
      this.model=model;
      // Hands the model a TreeModelNotifier built on this wrapper as its change listener.
      model.addModelChangeListener(new TreeModelNotifier(this));
   }

   public Object getRoot() {  return model.getRootGraph();  }
   public Object getChild(Object parent,int index) {  return children(parent).get(index);  }
   public int getChildCount(Object parent) {  return children(parent).size();  }
   /**
    * Leafness comes from the child list, so asking builds that list; a folder node whose inner
    * graph is empty shows as a leaf.
    */
   public boolean isLeaf(Object node) {  return getChildCount(node)==0;  }
   public int getIndexOfChild(Object parent,Object child) {  return children(parent).indexOf(child);  }

   /** Reports the node at the path as changed. */
   public void valueForPathChanged(TreePath path,Object value) {
      model.fireModelEvent(new ModelEvent(model,(byte)2,null,path.getLastPathComponent()));
   }

   public void addTreeModelListener(TreeModelListener l) {  listeners.add(l);  }
   public void removeTreeModelListener(TreeModelListener l) {  listeners.remove(l);  }

   /** Sorts the children by their text, or shows them in node order, and reports the new tree. */
   public void setSorted(boolean sorted) {
      this.sorted=sorted;
      // rebuild runs before fire so that listeners querying the model on the structure event
      // already see the lists in the new order.
      rebuild();
      fire(true);
   }

   static boolean isSorted(TreeModelWrapper owner) {  return owner.sorted;  }

   private List children(Object parent) {
      List list=(List)shown.get(parent);
      if (list==null) {
         list=new ArrayList();
         // A graph entry scans its own nodes, a folder node scans its inner graph, and any other
         // node scans the graph it lies in, keeping only nodes whose parent is that node.
         Graph graph=parent instanceof Graph ? (Graph)parent
               : model.isFolderNode((Node)parent) ? model.getInnerGraph((Node)parent) : ((Node)parent).getGraph();
         if (graph!=null) {
            for (NodeCursor i=GraphTreeModel.getNodeOrder(model,graph).nodes();i.ok();i.next()) {
               // Identity test against the entry; parentOf maps nodes without a model parent to
               // the root graph, so top-level nodes land under the root.
               if (parentOf(i.node())==parent) {
                  list.add(i.node());
                  nodeIndex.put(i.node(),parent);
               }
            }
         }
         // Sorting happens only when the list is built; later additions keep the order only
         // because insertionIndex picks their position.
         if (sorted) {  Collections.sort(list,comparator);  }
         shown.put(parent,list);
      }
      return list;
   }

   private Object parentOf(Node node) {
      Node parent=model.getParent(node);
      return parent!=null ? parent : model.getRootGraph();
   }

   /** Shows the node below its entry: after the siblings before it by text, or in node order. */
   static int insertionIndex(TreeModelWrapper owner,Node node) {
      Object parent=owner.parentOf(node);
      List list=owner.children(parent);
      // If building the list just now already picked the node up, or it was inserted earlier, its
      // current index is returned and nothing is added.
      int index=list.indexOf(node);
      if (index<0) {
         List order=GraphTreeModel.getNodeOrder(owner.model,node.getGraph());
         // The node goes before the first sibling that sorts after it (or comes later in node
         // order), else at the end. E.g. with sorted siblings a, c and node b: a compares lower, c
         // higher, so index 1.
         for (index=0;index<list.size();index++) {
            Object sibling=list.get(index);
            if (owner.sorted ? owner.comparator.compare(sibling,node)>0
                  : order.indexOf(sibling)>order.indexOf(node)) {
               break;
            }
         }
         list.add(index,node);
         owner.nodeIndex.put(node,parent);
      }
      return index;
   }

   /** Takes the node from where it is shown, and gives its index there, or -1. */
   static int removalIndex(TreeModelWrapper owner,Node node) {
      // Finds the entry through nodeIndex rather than parentOf, so a node whose parent has already
      // changed in the model is still taken from where it was shown.
      List list=(List)owner.shown.get(owner.nodeIndex.get(node));
      int index=list==null ? -1 : list.indexOf(node);
      if (index>=0) {  list.remove(index);  }
      return index;
   }

   static int indexOf(TreeModelWrapper owner,Node node) {
      // May build the entry's list first, which also indexes the node if the model places it
      // there.
      return owner.children(owner.parentOf(node)).indexOf(node);
   }

   /** Indexes a node not shown yet among the children of its entry. */
   void reindex(Node node) {
      // children builds a list only when none is cached, so this adds nothing to a list that
      // already exists.
      if (!nodeIndex.containsKey(node)) {  children(parentOf(node));  }
   }

   /** Reads the children of every entry shown so far from the model again. */
   void rebuild() {
      // Keys are copied before the clear because children puts new lists back into shown during
      // the loop; only entries built before are re-read, so unopened parts stay lazy.
      Object[] parents=shown.keySet().toArray();
      shown.clear();
      nodeIndex.clear();
      for (int i=0;i<parents.length;i++) {  children(parents[i]);  }
   }

   /** Tells the listeners that the view changed from the root on. */
   void viewChanged() {  fire(false);  }

   private void fire(boolean structure) {
      // Every event carries only the root path, so listeners treat the whole tree as changed.
      TreeModelEvent event=new TreeModelEvent(this,new Object[]{getRoot()});
      Object[] all=listeners.toArray();
      for (int i=0;i<all.length;i++) {
         if (structure) {
            ((TreeModelListener)all[i]).treeStructureChanged(event);
         } else {
            ((TreeModelListener)all[i]).treeNodesChanged(event);
         }
      }
   }
}
