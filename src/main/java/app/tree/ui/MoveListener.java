package app.tree.ui;

/**
 * Listener for edge movement of which a {@link app.tree.ui.GraphTreeModel}
 * is notified.
 *
 */
public interface MoveListener {
   /**
    * Callback method indicating that specified <code>_P</code> previously
    * had source and target <code>_FNP</code> and <code>_FTP</code>, respectively,
    * and was moved to currently have source <code>_P.source()</code> and
    * target <code>_P.target()</code>.
    */
   public void onMove(app.graph.Edge _P,boolean _isSelected,
								app.graph.Node _FNP,app.graph.Node _FTP);
}
