/*
 * Lifecycle listener whose start and stop callbacks both do nothing.
 */
package app.view;

class NoOpListener implements LifecycleListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
