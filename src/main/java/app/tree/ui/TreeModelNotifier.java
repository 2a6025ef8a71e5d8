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
   
   TreeModelNotifier(TreeModelWrapper owner) {
      this.owner=owner;
      pendingEvents=new ArrayList();
   }
   public void onModelChange(ModelEvent e) {
      switch (e.getType()) {
         case 0: {
            // A node was added.
            app.graph.Node node=(app.graph.Node)e.getData();
            Object[] parentPath=owner.model.getPath
                  (node);
            // The changed node is at the following ordinal
            // position.
            int[] indices=new int[1];
            // The changed node is represented by the following
            // object.
            Object[] children=new Object[1];
            indices[0]=TreeModelWrapper.insertionIndex(owner,node);
            children[0]=node;
            
            TreeModelEvent evt=new TreeModelEvent(
                  this,parentPath,indices,children);
            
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
            app.graph.Node node=(app.graph.Node)e.getData();
            Object[] parentPath=owner.model.getPath
                  (node);
            // The changed node is at the following ordinal
            // position.
            int[] indices=new int[1];
            // The changed node is represented by the following
            // object.
            Object[] children=new Object[1];
            children[0]=node;
            // The index is read before the node is dropped from nodeIndex below.
            indices[0]=TreeModelWrapper.removalIndex(owner,node);
            
            // Remove node from node map.
            owner.nodeIndex.remove(node);
            
            TreeModelEvent evt=new TreeModelEvent(this,parentPath,indices,children);
            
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
            app.graph.Node node=(app.graph.Node)e.getData();
            
            Object[] parentPath=owner.model.getPath
                  (node);
            // The changed node is at the following ordinal
            // position.
            int[] indices=new int[1];
            // The changed node is represented by the following
            // object.
            Object[] children=new Object[1];
            TreeModelEvent evt;
            
            // Without sorting the node keeps its place and is only
            // reported as changed.
            if (!TreeModelWrapper.isSorted(owner)) {
               indices[0]=TreeModelWrapper.indexOf(owner,node);
               children[0]=node;
               
               evt=new TreeModelEvent(this,parentPath,indices,children);
               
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
            owner.reindex(node);
				
            // reindex runs before the removal and insertion indices are read.
            indices[0]=TreeModelWrapper.removalIndex(owner,node);
            children[0]=node;
            
            evt=new TreeModelEvent(this,parentPath,indices,children);
            
            if (suppressDepth==0) {
               fireNodesRemoved(evt);
            } else {
               pendingEvents.add(new PendingEvent(evt,(byte)0));
            }
            // Fresh arrays, so the earlier event's arrays are not reused for the insertion.
            indices=new int[1];
            children=new Object[1];
            indices[0]=TreeModelWrapper.insertionIndex(owner,node);
            children[0]=node;
            
            evt=new TreeModelEvent(this,parentPath,indices,children);
            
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
                  app.graph.Graph commonGraph=null;
                  int count=pendingEvents.size();
                  for (int i=0;i<count;i++) {
                     PendingEvent pe=(PendingEvent)pendingEvents.get(i);
                     // A node contributes its graph. Anything else widens the change to the root
                     // graph.
                     Object last=pe.event.getTreePath().getLastPathComponent();
                     if (last instanceof app.graph.Node) {
                        app.graph.Graph graph=
                              ((app.graph.Node)last).getGraph();
                        if (commonGraph==null) {
                           commonGraph=graph;
                        } else if (graph!=null) {
                           commonGraph=owner.model.getCommonGraph(commonGraph,graph);
                        }
                     } else {
								
                        commonGraph=owner.model.getRootGraph();
                        break;
                     }
                  }
					
                  // The structure change is reported at the path of the merged graph.
                  if (commonGraph!=null) {
								
                        Object[] path=owner.model.getPath(
                              commonGraph);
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
               int count=pendingEvents.size();
               for(int i=0;i<count;i++) {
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
            app.graph.NodeList nodes=(app.graph.NodeList)e.getData();
            Object[] parentPath=owner.model.getPath
                  (e.getGraph(),true);
            app.graph.NodeCursor cursor=nodes.nodes();
            while (cursor.ok()) {
               app.graph.Node node=cursor.node();
               owner.reindex(node);
               int[] indices={TreeModelWrapper.removalIndex(owner,node)};
               Object[] children={node};
               TreeModelEvent evt=new TreeModelEvent(this,parentPath,indices,children);
               if (suppressDepth==0) {
                  fireNodesRemoved(evt);
               } else {
                  pendingEvents.add(new PendingEvent(evt,
                        (byte)0));
               }
					cursor.next();
            }
					
            // Then they are inserted at their new place.
            parentPath=owner.model.getPath(nodes.firstNode());
						cursor=nodes.nodes();
					while (cursor.ok()) {
						app.graph.Node node=cursor.node();
						
						int[] indices={TreeModelWrapper.insertionIndex(owner,node)};
						Object[] children={node};
						TreeModelEvent evt=new TreeModelEvent(this,parentPath,indices,children);
						if (suppressDepth==0) {
							fireNodesInserted(evt);
							owner.viewChanged();
						} else {
							pendingEvents.add(new PendingEvent(evt,
                           (byte)1));
						}
						// Add inserted node's descendants.
						if (owner.model.isFolderNode(node)) {
                     addChildEvents(node);
						}
						cursor.next();
					}
            break;
         }
	  }
   }

	// Reports the descendants of specified parent node folderNode as inserted.
	private void addChildEvents(app.graph.Node folderNode) {
         // Reports every node of the folder's inner graph as inserted, then recurses into folder
         // nodes among them.
         app.graph.Graph innerGraph=owner.model.getInnerGraph(folderNode);
	Object parentPath []=owner.model.getPath(innerGraph);
      // The changed node is at the following ordinal
      // position.
      int indices[]=new int[1];

      // The changed node is represented by the following
      // object.
      Object children[]=new Object[1];
      app.graph.Node node;
		app.graph.NodeCursor cursor=innerGraph.nodes();
		while (cursor.ok()) {
			node=cursor.node();
			indices[0]=
            TreeModelWrapper.indexOf(owner,node);
			
         children[0]=node;
         TreeModelEvent evt=new TreeModelEvent(this,parentPath,indices,children);
			if (suppressDepth==0) {
				fireNodesInserted(evt);
			} else {
				pendingEvents.add(new PendingEvent(evt,(byte)1));
			}
			// Add inserted node's descendants.
         if (owner.model.isFolderNode(node)) {		
            addChildEvents(node);
         }
         cursor.next();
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
      for (int i=0;i<listeners.length;i++) {
         listeners[i].treeNodesInserted(e);
      }
   }
   
   private void fireNodesChanged(TreeModelEvent e) {
      if ((owner.listeners==null) || (owner.listeners.isEmpty())) {
         return;
      }
      TreeModelListener listeners[]=
             new TreeModelListener[owner.listeners.size()];
      owner.listeners.toArray(listeners);
      for (int i=0;i<listeners.length;i++) {
         listeners[i].treeNodesChanged(e);
      }
   }
   
   private void fireStructureChanged(TreeModelEvent e) {
      if ((owner.listeners==null) || (owner.listeners.isEmpty())) {
         return;
      }
      TreeModelListener listeners[]=
             new TreeModelListener[owner.listeners.size()];
      owner.listeners.toArray(listeners);
      for (int i=0;i<listeners.length;i++) {
         listeners[i].treeStructureChanged(e);
      }
   }
   
   private void fireNodesRemoved(TreeModelEvent e) {
      if ((owner.listeners==null) || (owner.listeners.isEmpty())) {
         return;
      }
      TreeModelListener listeners[]=
             new TreeModelListener[owner.listeners.size()];
      owner.listeners.toArray(listeners);
      for (int i=0;i<listeners.length;i++) {
         listeners[i].treeNodesRemoved(e);
      }
   }
}
