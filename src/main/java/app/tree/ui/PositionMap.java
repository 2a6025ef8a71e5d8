package app.tree.ui;

import app.data.ValueMapAdapter;
import app.view.LayoutData;
import app.view.ViewGraph;

/**
 * Returns the location held in the layout data of the specified
 * node <code>Object</code> of a <code>ViewGraph</code>, or a default
 * point if the node has no layout data.
 *
 */
public class PositionMap extends ValueMapAdapter {
   private final ViewGraph graph;
   /**
    * This one shared point is returned for every node without layout data.
    */
   private app.geom.Point defaultPoint=new app.geom.Point(0.0,0.0);
   
   public PositionMap(ViewGraph graph) {  this.graph=graph;  }
   public Object get(Object key) {
		// The key must be a node of this view graph.
		LayoutData layoutData=graph.getNodeView
            ((app.graph.Node)key).getLayoutData();
		if (layoutData!=null) {  return layoutData.getLocation();  }
      else {  return defaultPoint;  }
	}
}
