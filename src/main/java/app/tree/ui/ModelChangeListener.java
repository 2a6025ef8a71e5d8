package app.tree.ui;

import java.util.EventListener;

/**
 * Listener for tree model events.
 *
 */
public interface ModelChangeListener extends EventListener {
	/**
	 * Called for every event the tree model fires, including the start and end of a batch.
	 */
	public void onModelChange(ModelEvent _mce);
}
