/*
 * Keeps node views, edge views and the selection in static weak-keyed maps that every ViewGraph
 * shares, so the answer does not depend on which instance is asked. An entry goes away once its
 * item is no longer reachable from anywhere else. Views are made on first request. Selection
 * changes and updateViews notify only this instance's listeners, through fireUpdate.
 */
package app.view;

import app.graph.Edge;
import app.graph.ItemCursor;
import app.graph.ItemList;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.util.Filter;
import app.visual.NodeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Graph with views: a view per node and per edge, and the selected items. Views and selection
 * belong to the items, so they go along when an item moves into another view graph. Its
 * {@link ConfigUpdater}s hear each change of selection and each update of the views.
 */
public class ViewGraph extends app.graph.Graph {
   private static final Map nodeViews=new WeakHashMap();
   private static final Map edgeViews=new WeakHashMap();
   /**
    * The set has weak keys, so selecting an item does not keep that item alive.
    */
   private static final Set selection=Collections.newSetFromMap(new WeakHashMap());
   private final List viewListeners=new ArrayList();

   public NodeView getNodeView(Node node) {
      NodeView view=(NodeView)nodeViews.get(node);
      // A view is made on first request, so every node has one. The stored view is the one
      // returned, so changes made to it last.
      if (view==null) {
         view=new NodeView();
         nodeViews.put(node,view);
      }
      return view;
   }

   public EdgeView getEdgeView(Edge edge) {
      EdgeView view=(EdgeView)edgeViews.get(edge);
      if (view==null) {
         // Every edge view is a ConfigurableRealizer created here, which is what lets updateEdges
         // cast it. It is tied to whichever ViewGraph asked for it first.
         view=new ConfigurableRealizer(this,edge);
         edgeViews.put(edge,view);
      }
      return view;
   }

   /** The path of the edge as ports and links. */
   public PortGraph getPortGraph(Edge edge) {  return new PortGraph(this,edge);  }

   /** A listener is added once. */
   public void addViewListener(ConfigUpdater listener) {
      // contains compares with equals, so a listener equal to one already added is skipped.
      // Listeners are notified in the order they were added.
      if (!viewListeners.contains(listener)) {  viewListeners.add(listener);  }
   }

   public boolean isSelected(Object item) {  return selection.contains(item);  }

   public void setSelected(Object item,boolean selected) {
      // add and remove report whether the set changed. Selecting an item that is already selected,
      // or deselecting one that is not, therefore fires nothing.
      if (selected ? selection.add(item) : selection.remove(item)) {  fireUpdate();  }
   }

   /** The selected nodes, in node order. */
   public NodeList selectedNodes() {
      Filter filter=new GraphEdgeFilter(this);
      NodeList selected=new NodeList();
      for (NodeCursor c=nodes();c.ok();c.next()) {
         if (filter.accept(c.node())) {  selected.add(c.node());  }
      }
      return selected;
   }

   /** Works out the path of every edge of the graph again, then tells the listeners. */
   public void updateViews() {
      ItemList edges=new ItemList();
      for (NodeCursor c=nodes();c.ok();c.next()) {
         for (ItemCursor e=c.node().edges().cursor();e.ok();e.next()) {
            // Each edge appears in the edge lists of both its ends. Taking it only at its source
            // adds it once: an edge a→b is added while visiting a, not while visiting b.
            if (((Edge)e.current()).source()==c.node()) {  edges.add(e.current());  }
         }
      }
      // The paths are rebuilt before the listeners are told, so the listeners see the new paths.
      updateEdges(edges.cursor());
      fireUpdate();
   }

   public void updateEdges(ItemCursor edges) {
      // This uses up the cursor; when the loop ends, the cursor stands past its last item.
      for (;edges.ok();edges.next()) {
         ((ConfigurableRealizer)getEdgeView((Edge)edges.current())).reinitialize();
      }
   }

   private void fireUpdate() {
      UpdateEvent event=new UpdateEvent(this);
      // Copying to an array first lets a listener add listeners while events are sent without a
      // ConcurrentModificationException. Listeners added during a round are called from the next
      // round on.
      Object[] all=viewListeners.toArray();
      for (int i=0;i<all.length;i++) {  ((ConfigUpdater)all[i]).handle(event);  }
   }
}
