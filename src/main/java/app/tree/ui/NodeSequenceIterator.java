package app.tree.ui;

/**
 * Iterates depth-first over the nodes below a tree node, descending along
 * first child edges until a leaf or a folder node is reached, and reporting
 * a node after the nodes below it.
 *
 */
final class NodeSequenceIterator extends NodeIterator {
	private final GraphTreeModel model;

	NodeSequenceIterator(GraphTreeModel model,app.graph.Node start) {
		super(model,start);

		this.model=model;
		currentEdge=findEdgeFor(start);
	}

	// Descends from treeNode along first child edges until a leaf or a folder
	// node is reached and returns the last edge taken, or null if treeNode has
	// no children.
	app.graph.Edge findEdgeFor(app.graph.Node treeNode) {
		app.graph.Edge edge=null;

		app.graph.Node graphNode=(app.graph.Node)GraphTreeModel.getReverseMap(model).get(treeNode);

		// Children are in-edge sources, because tree edges point from child to parent.
		if (treeNode.inDegree()>0) {
			edge=treeNode.firstInEdge();
			app.graph.Node child=edge.source();
			graphNode=(app.graph.Node)GraphTreeModel.getReverseMap(model).get(child);
			while (true) {
				// Stop at a node with no children or at one mapped to a folder node, whose
				// contents are not descended into.
				if (
					child.inDegree()<=0 ||
						(graphNode!=null &&
							model.isFolderNode(graphNode))) {
					break;
				}
				edge=child.firstInEdge();
				child=edge.source();
				graphNode=(app.graph.Node)GraphTreeModel.getReverseMap(model).get(child);
			}
		}
		return edge;
	}
   
	app.graph.Edge nextSiblingEdge(app.graph.Edge edge) {  return edge.nextInEdge();  }
   
	void advance() {
		app.graph.Node parent;
		app.graph.Node treeNode;
		if (currentEdge==null) {
			// All siblings are done; continue with the pending edge
			// unless the end is reached.
			if (pendingEdge!=endEdge) {
				currentEdge=pendingEdge;
            
				treeNode=currentEdge.source();
				currentNode=(app.graph.Node)GraphTreeModel.getReverseMap(model).get(treeNode);
				hasNext=true;
            
				parent=currentEdge.target();
				// The parent's own edge upward, used once the parent's siblings are done.
				pendingEdge=parent.firstOutEdge();
				
				currentEdge=nextSiblingEdge(currentEdge);
            
			} else {
				currentNode=null;
				hasNext=false;
			}
			
		} else {
			treeNode=currentEdge.source();
			
			// Descend below a child that has children and is no folder node.
			if (treeNode.inDegree()>0 &&
             	! model.isFolderNode((app.graph.Node)GraphTreeModel.getReverseMap(model).get(treeNode))) {
				currentEdge=findEdgeFor(treeNode);
			}
		
			treeNode=currentEdge.source();
			currentNode=(app.graph.Node)GraphTreeModel.getReverseMap(model).get(treeNode);
			hasNext=true;
			
			parent=currentEdge.target();
			pendingEdge=parent.firstOutEdge();
			
			currentEdge=nextSiblingEdge(currentEdge);
		}
	}

}
