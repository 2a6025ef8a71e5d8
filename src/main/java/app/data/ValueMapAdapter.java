/*
 * Read-only lookup of values by key, where each subclass decides how a key's value is found.
 */
package app.data;

/**
 * Read-only map of values; a subclass works out the value of each key.
 */
public abstract class ValueMapAdapter {
   public abstract Object get(Object key);
}
