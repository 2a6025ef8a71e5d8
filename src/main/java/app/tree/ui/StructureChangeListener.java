package app.tree.ui;

// Listens to structural changes to the wrapped plain graph and notifies
// the tree view model.
class StructureChangeListener implements app.graph.GraphListener {
	private final GraphTreeModel model;

	StructureChangeListener(GraphTreeModel model) {
		this.model=model;
	}

	public void onGraphEvent(app.graph.GraphEvent event) {
		// Each of these event types makes the whole structure count as changed; all other types
		// are ignored.
		switch (event.getType()) {
         case 0:
			case 1:
			case 3:
			case 5:
         case 6:
         case 7:
         case 9:
         case 10:
			case 11:

				GraphTreeModel.structureChanged(model);
				break;
		}
	}
}
