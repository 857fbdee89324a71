/*
 * Single-method callback that DialogHelper's logout dialog calls after dismissing itself.
 */
package app.dialog;

/**
 * Told when the user confirmed the logout dialog.
 */
public interface ActionCallback {
    void onLogout();
}
