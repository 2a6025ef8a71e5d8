/*
 * Paired callbacks without arguments or results, for start and for stop.
 */
package app.view;

/**
 * Listener for the start and stop of a component.
 */
interface LifecycleListener {
    void onStart();

    void onStop();
}
