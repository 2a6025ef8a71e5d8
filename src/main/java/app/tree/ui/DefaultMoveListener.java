package app.tree.ui;

import app.view.EdgeView;
import app.view.ViewGraph;

/**
 * Default {@link MoveListener}; updates the view of a moved edge.
 *
 */
public class DefaultMoveListener implements MoveListener {
   public void onMove(app.graph.Edge edge,boolean isSelected,
         app.graph.Node oldSource,app.graph.Node oldTarget) {
      app.graph.Graph graph=edge.getGraph();
      // Only edges of a ViewGraph have views to update. An edge without a graph is ignored.
      if ((graph!=null) && (graph instanceof ViewGraph)) {
         boolean isMoved=
               GraphTreeModel.getMoveTracker(graph).isTracked(edge);
         
         // Old and new ends are compared by identity.
         boolean isSourceChanged=oldSource!=edge.source();
         boolean isTargetChanged=oldTarget!=edge.target();
         
         ViewGraph viewGraph=(ViewGraph)graph;
         EdgeView edgeView=viewGraph.getEdgeView(edge);
         viewGraph.updateEdges(new app.graph.EdgeList
                   (edge).edges());
         
            // Bends are cleared only for a selected edge that is not tracked as moved and whose
            // old source and target differ.
            if (! isMoved && isSelected && oldSource!=oldTarget) {
               edgeView.clearBends();
            }
            // Reset the source point if the source changed.
            if (isSourceChanged) {
               edgeView.setSourcePoint(app.visual.Anchors.DEFAULT);
            }
            // Reset the target point if the target changed.
            if (isTargetChanged) {
               edgeView.setTargetPoint(app.visual.Anchors.DEFAULT);
            }
      }
   }
}
