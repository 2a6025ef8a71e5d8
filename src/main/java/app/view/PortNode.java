/*
 * Tree node wrapping a PortItem, optionally tied to a Realizer that supplies child context and a
 * display label.
 */
package app.view;

import app.model.Item;
import app.model.ItemNode;

class PortNode extends ItemNode {
    Realizer style;

    protected PortNode( PortItem item, Realizer style ) {
        super(item);

        if (style != null) {
            this.style = style;
            style.attachNode(this);
        }
    }

    public PortItem getNode() {
        return (PortItem) getItem();
    }

    public ItemNode createChild( Item item ) {
        if (item instanceof PortItem) {
            // Child ports get the style's node data as parent context when a style exists,
            // otherwise this node.
            return ((PortItem) item).createNode(style != null ? style.getNodeData() : this);
        }

        return super.createChild( item );
    }

    public String toString() {
        // Falls back to the inherited text when there are no labels or the label is null or empty.
        if (style != null && style.getLabelCount() > 0) {
            String label = style.getLabelText();
            if (label != null && label.length() > 0) {
                return label;
            }
        }

        return super.toString();
    }
}
