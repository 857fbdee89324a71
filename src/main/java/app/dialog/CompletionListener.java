/*
 * Single-method callback; showNoDataDialog calls onDone only after dismissing the shared dialog.
 */
package app.dialog;

/**
 * Told when the user agreed, in the no-data dialog, to download a section's data.
 */
public interface CompletionListener {
    void onDone();
}
