/*
 * NodeTransfer asks it per node; a null filter there accepts every node.
 */
package app.util;

/**
 * Accepts or rejects items.
 */
public interface Filter {
   public boolean accept(Object item);
}
