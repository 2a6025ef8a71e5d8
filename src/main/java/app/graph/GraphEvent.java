/*
 * Immutable record of one graph change: the graph, a type number and the data. Graph.fire creates
 * it, and a listener can be given a built one to replay a change.
 */
package app.graph;

/**
 * Event of a graph. Types: 0 node created, 1 edge created, 2 before a node is removed, 3 node removed,
 * 5 edge removed, 6 node re-inserted, 9 edge ends changed, 11 nodes moved from the event's graph
 * to another one (the data is the list of moved nodes), 12/13 start/end of a batch of changes.
 */
public class GraphEvent {
   private final Graph graph;
   private final int type;
   private final Object data;

   public GraphEvent(Graph graph,int type,Object data) {
      this.graph=graph;
      this.type=type;
      this.data=data;
   }

   public Graph getGraph() {  return graph;  }
   public int getType() {  return type;  }
   public Object getData() {  return data;  }
}
