package app.tree.ui;

import app.view.EdgeView;
import app.view.ViewGraph;

/**
 * Default {@link MoveListener}; updates the view of a moved edge.
 *
 */
public class DefaultMoveListener implements MoveListener {
   public void onMove(app.graph.Edge _P,boolean _isSelected,
         app.graph.Node _FNP,app.graph.Node _FTP) {
      app.graph.Graph LTV=_P.getGraph();
      // Only edges of a ViewGraph have views to update. An edge without a graph is ignored.
      if ((LTV!=null) && (LTV instanceof ViewGraph)) {
         boolean isMoved=
               GraphTreeModel.getMoveTracker(LTV).isTracked(_P);
         
         // Old and new ends are compared by identity.
         boolean isSourceChanged=_FNP!=_P.source();
         boolean isTargetChanged=_FTP!=_P.target();
         
         ViewGraph TV=(ViewGraph)LTV;
         EdgeView H=TV.getEdgeView(_P);
         TV.updateEdges(new app.graph.EdgeList
                   (_P).edges());
         
            // Bends are cleared only for a selected edge that is not tracked as moved and whose
            // old source and target differ.
            if (! isMoved && _isSelected && _FNP!=_FTP) {
               H.clearBends();
            }
            // Reset the source point if the source changed.
            if (isSourceChanged) {
               H.setSourcePoint(app.visual.Anchors.DEFAULT);
            }
            // Reset the target point if the target changed.
            if (isTargetChanged) {
               H.setTargetPoint(app.visual.Anchors.DEFAULT);
            }
      }
   }
}
