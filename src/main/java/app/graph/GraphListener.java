/*
 * Receives every GraphEvent a graph fires, one call at a time and in order.
 */
package app.graph;

/**
 * Listener for the events of a graph.
 */
public interface GraphListener {
   public void onGraphEvent(GraphEvent event);
}
