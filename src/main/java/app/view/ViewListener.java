package app.view;

import java.util.EventListener;

/**
 * Listener for the views of a graph.
 */
public interface ViewListener extends EventListener {
}
