/*
 * ArrayList whose cursor is built from a toArray snapshot, so changes made to the list after the
 * cursor is created do not reach it.
 */
package app.graph;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Plain list of items; its cursors walk a copy, so the list may change while one is used.
 */
public class ItemList extends ArrayList {
   public ItemList() {}
   public ItemList(Collection c) {  super(c);  }

   public ItemCursor cursor() {  return new ListCursor(toArray());  }

   /**
    * One class serves both kinds of cursor; node() casts the item, so calling it on a list holding
    * anything but nodes fails.
    */
   static class ListCursor implements NodeCursor {
      private final Object[] items;
      private int index;

      ListCursor(Object[] items) {  this.items=items;  }

      public boolean ok() {  return index<items.length;  }
      public void next() {  index++;  }
      /**
       * Reading past the end throws, so callers check ok first.
       */
      public Object current() {  return items[index];  }
      public Node node() {  return (Node)items[index];  }
   }
}
