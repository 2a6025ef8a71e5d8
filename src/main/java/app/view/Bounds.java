/*
 * Wraps one link index that Layouter reads as an inclusive end of the range it scans and clamps
 * places into.
 */
package app.view;

/** A bound of the links searched along a path: the first or last link's index. */
public class Bounds {
   /** Selects the other flow of the drag and path code; always false, so no caller can select it. */
   public static final boolean alternateFlow = false;

   final int index;

   Bounds(int index) {  this.index=index;  }
}
