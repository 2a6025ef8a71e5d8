/*
 * A tree item that holds a text, an optional style and its child items. createNode builds a
 * PortNode for the item, hangs it under a parent ItemNode when one is given, and then builds the
 * nodes of the children below it, one level at a time.
 */
package app.view;

import app.model.Item;
import app.model.ItemNode;
import java.util.ArrayList;
import java.util.List;

/**
 * An item of the port tree: its text, an optional style and its child items.
 */
class PortItem implements Item {
    final String text;
    final Realizer style;
    final List children = new ArrayList();

    PortItem(String text, Realizer style) {
        this.text = text;
        this.style = style;
    }

    /**
     * Makes this item's node below the given parent node (null for none), with its own copy of the
     * style, and the nodes of the child items below it.
     */
    ItemNode createNode(Object nodeData) {
        // A non-null style is wrapped in a new GenericNodeRealizer for each node, so nodes never
        // hold the item's style object itself.
        PortNode node = new PortNode(this, style == null ? null : new GenericNodeRealizer(style));
        // Null, or any object that is not an ItemNode, leaves the new node without a parent.
        if (nodeData instanceof ItemNode) {
            ((ItemNode) nodeData).add(node);
        }
        for (Object child : children) {
            node.createChild((Item) child);
        }
        return node;
    }

    /**
     * A JTree shows an item through toString, so the row shows the item's text.
     */
    public String toString() {
        return text;
    }
}
