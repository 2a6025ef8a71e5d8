package app.tree.ui;

/**
 * Iterates depth-first over the nodes below a tree node, descending along
 * first child edges until a leaf or a folder node is reached, and reporting
 * a node after the nodes below it.
 *
 */
final class NodeSequenceIterator extends NodeIterator {
	private final GraphTreeModel model;

	NodeSequenceIterator(GraphTreeModel model,app.graph.Node P) {
		super(model,P);

		this.model=model;
		currentEdge=findEdgeFor(P);
	}

	// Descends from _P along first child edges until a leaf or a folder
	// node is reached and returns the last edge taken, or null if _P has
	// no children.
	app.graph.Edge findEdgeFor(app.graph.Node _P) {
		app.graph.Edge cE=null;

		app.graph.Node cP=(app.graph.Node)GraphTreeModel.getReverseMap(model).get(_P);

		// Children are in-edge sources, because tree edges point from child to parent.
		if (_P.inDegree()>0) {
			cE=_P.firstInEdge();
			app.graph.Node cfP=cE.source();
			cP=(app.graph.Node)GraphTreeModel.getReverseMap(model).get(cfP);
			while (true) {
				// Stop at a node with no children or at one mapped to a folder node, whose
				// contents are not descended into.
				if (
					cfP.inDegree()<=0 ||
						(cP!=null &&
							model.isFolderNode(cP))) {
					break;
				}
				cE=cfP.firstInEdge();
				cfP=cE.source();
				cP=(app.graph.Node)GraphTreeModel.getReverseMap(model).get(cfP);
			}
		}
		return cE;
	}
   
	app.graph.Edge nextSiblingEdge(app.graph.Edge E) {  return E.nextInEdge();  }
   
	void advance() {
		app.graph.Node cT;
		app.graph.Node cP;
		if (currentEdge==null) {
			// All siblings are done; continue with the pending edge
			// unless the end is reached.
			if (pendingEdge!=endEdge) {
				currentEdge=pendingEdge;
            
				cP=currentEdge.source();
				currentNode=(app.graph.Node)GraphTreeModel.getReverseMap(model).get(cP);
				hasNext=true;
            
				cT=currentEdge.target();
				// The parent's own edge upward, used once the parent's siblings are done.
				pendingEdge=cT.firstOutEdge();
				
				currentEdge=nextSiblingEdge(currentEdge);
            
			} else {
				currentNode=null;
				hasNext=false;
			}
			
		} else {
			cP=currentEdge.source();
			
			// Descend below a child that has children and is no folder node.
			if (cP.inDegree()>0 &&
             	! model.isFolderNode((app.graph.Node)GraphTreeModel.getReverseMap(model).get(cP))) {
				currentEdge=findEdgeFor(cP);
			}
		
			cP=currentEdge.source();
			currentNode=(app.graph.Node)GraphTreeModel.getReverseMap(model).get(cP);
			hasNext=true;
			
			cT=currentEdge.target();
			pendingEdge=cT.firstOutEdge();
			
			currentEdge=nextSiblingEdge(currentEdge);
		}
	}

}
