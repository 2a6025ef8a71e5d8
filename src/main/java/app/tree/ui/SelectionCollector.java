/*
 * Registers the owner's listener on each visited graph, and on view graphs also as a view
 * listener, then appends every selected node of a view graph to the list given at construction.
 * Plain graphs add no nodes to that list.
 */
package app.tree.ui;

import app.view.ViewGraph;
import app.view.ConfigUpdater;

import java.util.ArrayList;

class SelectionCollector implements NodeVisitor {
	private final ArrayList selected;
	private final SelectionOwner owner;

	SelectionCollector(SelectionOwner owner,ArrayList selected) {
		this.owner=owner;
		this.selected=selected;
	}

	public void visit(app.graph.Graph graph) {
		graph.addGraphListener(SelectionOwner.getListener(owner));

		if (graph instanceof ViewGraph) {
			ViewGraph viewGraph=(ViewGraph)graph;
			// The owner's listener must also be a ConfigUpdater, or this cast fails.
			viewGraph.addViewListener((ConfigUpdater)SelectionOwner.getListener(owner));

			for (app.graph.NodeCursor i=viewGraph.nodes();i.ok();i.next()) {
				if (viewGraph.isSelected(i.node())) {
					selected.add(i.node());
				}
			}
		}
	}
}
