package app.tree.ui;

/**
 * Listener for edge movement of which a {@link app.tree.ui.GraphTreeModel}
 * is notified.
 *
 */
public interface MoveListener {
   /**
    * Callback method indicating that specified <code>edge</code> previously
    * had source and target <code>oldSource</code> and <code>oldTarget</code>, respectively,
    * and was moved to currently have source <code>edge.source()</code> and
    * target <code>edge.target()</code>.
    */
   public void onMove(app.graph.Edge edge,boolean isSelected,
								app.graph.Node oldSource,app.graph.Node oldTarget);
}
