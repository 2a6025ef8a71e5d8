/*
 * An event whose source is the ViewGraph that fired it; getSource returns that graph.
 */
package app.view;

import java.util.EventObject;

/**
 * Tells that the views of a graph changed.
 */
public class UpdateEvent extends EventObject {
   public UpdateEvent(ViewGraph source) {  super(source);  }
}
