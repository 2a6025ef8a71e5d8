/*
 * Swing tree node that holds an Item as its user object and builds child nodes for further items.
 */
package app.model;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node for an {@link Item}; its text is the item's own.
 */
public class ItemNode extends DefaultMutableTreeNode {
    protected ItemNode(Item item) {
        super(item);
    }

    public Item getItem() {
        // The cast holds because the only constructor takes an Item.
        return (Item) getUserObject();
    }

    /**
     * Makes the node for a child item and adds it below this one.
     */
    public ItemNode createChild(Item item) {
        ItemNode child = new ItemNode(item);
        // The new child is appended after the existing children.
        add(child);
        return child;
    }
}
