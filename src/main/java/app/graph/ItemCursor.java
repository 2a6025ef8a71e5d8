/*
 * Forward-only cursor: ok tells whether current is valid, and next steps on.
 */
package app.graph;

/**
 * Cursor over the items of a list.
 */
public interface ItemCursor {
   public boolean ok();
   public void next();
   public Object current();
}
