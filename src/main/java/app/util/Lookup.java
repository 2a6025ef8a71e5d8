package app.util;

/**
 * Finds the value stored for a key.
 */
public interface Lookup {
   /** The value for the key, or null if there is none. */
   public Object lookup(Object key);
}
