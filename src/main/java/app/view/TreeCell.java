package app.view;

/**
 * A cell of a tree.
 */
public interface TreeCell {
}
