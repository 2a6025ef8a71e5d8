package app.tree.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

// Listens to changes to the tree model and notifies the Swing tree
// model listeners of the corresponding changes.
class TreeModelNotifier implements ModelChangeListener {
   private final TreeModelWrapper owner;
   private List pendingEvents;
   /**
    * Batch starts (10) minus batch ends (11). Events go straight to listeners only at zero and are
    * queued otherwise.
    */
   private int suppressDepth;
   
   private TreeModelNotifier(TreeModelWrapper owner) {
      this.owner=owner;
      pendingEvents=new ArrayList();
   }
   public void onModelChange(ModelEvent e) {
      switch (e.getType()) {
         case 0: {
            // A node was added.
            app.graph.Node C=(app.graph.Node)e.getData();
            Object[] UTP=owner.model.getPath
                  ((Object)C);
            // The changed node is at in the following ordinal
            // position.
            int[] UI=new int[1];
            // The changed node is represented by the following
            // object.
            Object[] UO=new Object[1];
            UI[0]=TreeModelWrapper.insertionIndex(owner,C);
            UO[0]=C;
            
            TreeModelEvent evt=new TreeModelEvent(
                  this,UTP,UI,UO);
            
            if (suppressDepth==0) {
               fireNodesInserted(evt);
            } else {
               pendingEvents.add(new PendingEvent(evt,
                     (byte)1));
            }
            break;
         }
            
         case 1: {
            // A node was removed.
            app.graph.Node C=(app.graph.Node)e.getData();
            Object[] UTP=owner.model.getPath
                  ((Object)C);
            // The changed node is at in the following ordinal
            // position.
            int[] UI=new int[1];
            // The changed node is represented by the following
            // object.
            Object[] UO=new Object[1];
            UO[0]=C;
            // The index is read before the node is dropped from nodeIndex below.
            UI[0]=TreeModelWrapper.removalIndex(owner,C);
            
            // Remove node from node map.
            owner.nodeIndex.remove(C);
            
            TreeModelEvent evt=new TreeModelEvent(this,UTP,UI,UO);
            
            if (suppressDepth==0) {
               fireNodesRemoved(evt);
            } else {
               pendingEvents.add(new PendingEvent(evt,
                     (byte)0));
            }
            break;
         }
            
         // A sort-key change matters only when sorted, and is then handled like a change (2).
         case 4:
            if (! TreeModelWrapper.isSorted(owner)) {
               break;
            }
            // fall through
         case 2: {
            app.graph.Node C=(app.graph.Node)e.getData();
            
            Object[] UTP=owner.model.getPath
                  ((Object)C);
            // The changed node is at in the following ordinal
            // position.
            int[] UI=new int[1];
            // The changed node is represented by the following
            // object.
            Object[] UO=new Object[1];
            TreeModelEvent evt;
            
            // Without sorting the node keeps its place and is only
            // reported as changed.
            if (!TreeModelWrapper.isSorted(owner)) {
               UI[0]=TreeModelWrapper.indexOf(owner,C);
               UO[0]=C;
               
               evt=new TreeModelEvent(this,UTP,UI,UO);
               
               if (suppressDepth==0) {
                  fireNodesChanged(evt);
               } else {
                  pendingEvents.add(new PendingEvent(evt,
                        (byte)2));
               }
               break;
            }
            
            // Otherwise the node is removed and inserted again at its
            // new place.
            owner.reindex(C);
				
            // reindex runs before the removal and insertion indices are read.
            UI[0]=TreeModelWrapper.removalIndex(owner,C);
            UO[0]=C;
            
            evt=new TreeModelEvent(this,UTP,UI,UO);
            
            if (suppressDepth==0) {
               fireNodesRemoved(evt);
            } else {
               pendingEvents.add(new PendingEvent(evt,(byte)0));
            }
            // Fresh arrays, so the earlier event's arrays are not reused for the insertion.
            UI=new int[1];
            UO=new Object[1];
            UI[0]=TreeModelWrapper.insertionIndex(owner,C);
            UO[0]=C;
            
            evt=new TreeModelEvent(this,UTP,UI,UO);
            
            if (suppressDepth==0) {
               fireNodesInserted(evt);
               // Direct delivery refreshes the view at once. Batched changes are refreshed at
               // batch end.
               owner.viewChanged();
            } else {
               pendingEvents.add(new PendingEvent(evt,(byte)1));
            }
            break;
         }
            
            
         case 10:
            suppressDepth++;
            break;
            
         case 11: {
            // An end without a matching start leaves the depth below zero, so later events stay
            // queued.
            suppressDepth--;
            
            // Does nothing if still in depth of update batches.
            if (suppressDepth!=0) {
               break;
            }
            
            // The tree is rebuilt before any queued change is reported.
            owner.rebuild();
            
            TreeModelEvent evt;
            // No pending event or a single one is dispatched as is. Several are merged into one
            // structure change.
            if (pendingEvents.size()>1) {
               // Several pending changes are reported as one structure
               // change; past 500 of them the whole tree is reported.
               if (pendingEvents.size()>500) {
                  evt=new TreeModelEvent(this,
                        new Object[]{owner.getRoot()});
                  fireStructureChanged(evt);
                  // Otherwise find the most specific graph owning
                  // all of the changed nodes.
               } else {
                  app.graph.Graph SG=null;
                  int L=pendingEvents.size();
                  for (int i=0;i<L;i++) {
                     PendingEvent pe=(PendingEvent)pendingEvents.get(i);
                     // A node contributes its graph. Anything else widens the change to the root
                     // graph.
                     Object IN=pe.event.getTreePath().getLastPathComponent();
                     if (IN instanceof app.graph.Node) {
                        app.graph.Graph cSG=
                              ((app.graph.Node)IN).getGraph();
                        if (SG==null) {
                           SG=cSG;
                        } else if (cSG!=null) {
                           SG=owner.model.getCommonGraph(SG,cSG);
                        }
                     } else {
								
                        SG=owner.model.getRootGraph();
                        break;
                     }
                  }
					
                  // The structure change is reported at the path of the merged graph.
                  if (SG!=null) {
								
                        Object[] path=owner.model.getPath(
                              (Object)SG);
                              TreePath tp=new TreePath(path);
                              evt=new TreeModelEvent(this,tp);
                              fireStructureChanged(evt);
                  // Without a common graph the whole tree is reported.
                  } else {
                        evt=new TreeModelEvent(this,
                              new Object[]{owner.getRoot()});
                        fireStructureChanged(evt);
                  }
               }
            } else {
               // Notify any TreeModelListeners of the
               // pending change.
               int L=pendingEvents.size();
               for(int i=0;i<L;i++) {
                  ((PendingEvent)pendingEvents.get(i)).dispatch(owner.listeners);
               }
            }
				
            // The queue is cleared and the view refreshed even when nothing was pending.
            pendingEvents.clear();
            owner.viewChanged();
			
            break;
         }
			
			
         // Removals use the path of the event's graph and insertions use the path of the first
         // moved node, so all moved nodes share one new parent.
         case 3:
         case 8: {
            // The moved nodes are removed from their old place first.
            app.graph.NodeList lc=(app.graph.NodeList)e.getData();
            Object[] UTP=owner.model.getPath
                  (e.getGraph(),true);
            app.graph.NodeCursor iITR=lc.nodes();
            while (iITR.ok()) {
               app.graph.Node C=iITR.node();
               owner.reindex(C);
               int[] UI={TreeModelWrapper.removalIndex(owner,C)};
               Object[] UO={C};
               TreeModelEvent evt=new TreeModelEvent(this,UTP,UI,UO);
               if (suppressDepth==0) {
                  fireNodesRemoved(evt);
               } else {
                  pendingEvents.add(new PendingEvent(evt,
                        (byte)0));
               }
					iITR.next();
            }
					
            // Then they are inserted at their new place.
            UTP=owner.model.getPath((Object)lc.firstNode());
						iITR=lc.nodes();
					while (iITR.ok()) {
						app.graph.Node C=iITR.node();
						
						int[] UI={TreeModelWrapper.insertionIndex(owner,C)};
						Object[] UO={C};
						TreeModelEvent evt=new TreeModelEvent(this,UTP,UI,UO);
						if (suppressDepth==0) {
							fireNodesInserted(evt);
							owner.viewChanged();
						} else {
							pendingEvents.add(new PendingEvent(evt,
                           (byte)1));
						}
						// Add inserted node's descendants.
						if (owner.model.isFolderNode(C)) {
                     addChildEvents(C);
						}
						iITR.next();
					}
            break;
         }
	  }
   }

	// Reports the descendants of specified parent node _LP as inserted.
	private void addChildEvents(app.graph.Node _LP) {
         // Reports every node of the folder's inner graph as inserted, then recurses into folder
         // nodes among them.
         app.graph.Graph LTV=owner.model.getInnerGraph(_LP);
	Object UTP []=owner.model.getPath((Object)LTV);
      // The changed node is at in the following ordinal
      // position.
      int UI1[]=new int[1];

      // The changed node is represented by the following
      // object.
      Object UO1[]=new Object[1];
      app.graph.Node NCV;
		app.graph.NodeCursor iIVR=LTV.nodes();
		while (iIVR.ok()) {
			NCV=iIVR.node();
			UI1[0]=
            TreeModelWrapper.indexOf(owner,NCV);
			
         UO1[0]=NCV;
         TreeModelEvent evt=new TreeModelEvent(this,UTP,UI1,UO1);
			if (suppressDepth==0) {
				fireNodesInserted(evt);
			} else {
				pendingEvents.add(new PendingEvent(evt,(byte)1));
			}
			// Add inserted node's descendants.
         if (owner.model.isFolderNode(NCV)) {		
            addChildEvents(NCV);
         }
         iIVR.next();
      }
   }
   
   private void fireNodesInserted(TreeModelEvent e) {
      // A null or empty listener list means nothing to deliver. Copying to an array keeps the loop
      // stable if listeners change during callbacks.
      if ((owner.listeners==null) || (owner.listeners.isEmpty())) {
         return;
      }
      TreeModelListener listeners[]=
             new TreeModelListener[owner.listeners.size()];
      owner.listeners.toArray(listeners);
      for (int UL=0;UL<listeners.length;UL++) {
         listeners[UL].treeNodesInserted(e);
      }
   }
   
   private void fireNodesChanged(TreeModelEvent e) {
      if ((owner.listeners==null) || (owner.listeners.isEmpty())) {
         return;
      }
      TreeModelListener listeners[]=
             new TreeModelListener[owner.listeners.size()];
      owner.listeners.toArray(listeners);
      for (int UL=0;UL<listeners.length;UL++) {
         listeners[UL].treeNodesChanged(e);
      }
   }
   
   private void fireStructureChanged(TreeModelEvent e) {
      if ((owner.listeners==null) || (owner.listeners.isEmpty())) {
         return;
      }
      TreeModelListener listeners[]=
             new TreeModelListener[owner.listeners.size()];
      owner.listeners.toArray(listeners);
      for (int UL=0;UL<listeners.length;UL++) {
         listeners[UL].treeStructureChanged(e);
      }
   }
   
   private void fireNodesRemoved(TreeModelEvent e) {
      if ((owner.listeners==null) || (owner.listeners.isEmpty())) {
         return;
      }
      TreeModelListener listeners[]=
             new TreeModelListener[owner.listeners.size()];
      owner.listeners.toArray(listeners);
      for (int UL=0;UL<listeners.length;UL++) {
         listeners[UL].treeNodesRemoved(e);
      }
   }
   
   TreeModelNotifier(TreeModelWrapper owner,ToStringComparator marker) {
      this(owner);
   }
}
