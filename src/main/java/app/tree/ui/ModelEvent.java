/*
 * Immutable event of a GraphTreeModel whose source is the model and which adds a type byte, a
 * graph and a data object.
 */
package app.tree.ui;

import java.util.EventObject;

/**
 * Event of a {@link GraphTreeModel}. Types: 0 node added, 1 node removed, 2 node changed,
 * 3 nodes moved (the data is the list of moved nodes and the graph the one they left),
 * 4 sort key of a node changed, 10/11 start/end of a batch.
 */
public class ModelEvent extends EventObject {
   private final byte type;
   /**
    * For type 3, assignToGroup sets this to the graph of the first moved node.
    */
   private final app.graph.Graph graph;
   private final Object data;

   public ModelEvent(GraphTreeModel model,byte type,app.graph.Graph graph,Object data) {
      super(model);
      this.type=type;
      this.graph=graph;
      this.data=data;
   }

   public byte getType() {  return type;  }
   public app.graph.Graph getGraph() {  return graph;  }
   public Object getData() {  return data;  }
}
