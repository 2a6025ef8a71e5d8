/*
 * View listener that receives configuration update events through handle.
 */
package app.view;

public interface ConfigUpdater extends ViewListener {
    void handle(UpdateEvent event);
}
