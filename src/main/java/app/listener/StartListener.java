/*
 * Common first step of every load callback, called before any result arrives.
 */
package app.listener;

/**
 * Told that a load is about to run, so the screen can show its progress.
 */
public interface StartListener {
    void onStart();
}
