/*
 * Tree model event held back during a batch and later sent to a listener list with the method its
 * kind selects.
 */
package app.tree.ui;

import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

// A tree model event held back during a batch: 0 removed, 1 inserted, 2 changed.
class PendingEvent {
   final TreeModelEvent event;
   private final byte kind;

   PendingEvent(TreeModelEvent event,byte kind) {
      this.event=event;
      this.kind=kind;
   }

   void dispatch(List listeners) {
      // Dispatch goes over a snapshot, so listeners may be removed during it.
      TreeModelListener all[]=new TreeModelListener[listeners.size()];
      listeners.toArray(all);
      for (int i=0;i<all.length;i++) {
         if (kind==0) {
            all[i].treeNodesRemoved(event);
         } else if (kind==1) {
            all[i].treeNodesInserted(event);
         } else {
            all[i].treeNodesChanged(event);
         }
      }
   }
}
