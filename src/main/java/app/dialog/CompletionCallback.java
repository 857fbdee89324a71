/*
 * Single-method callback that the reload dialog calls after closing itself; ChristmasHolder
 * implements it.
 */
package app.dialog;

/**
 * Told when the user confirmed the reload-data dialog.
 */
public interface CompletionCallback {
    void onDone();
}
