/*
 * Single-method callback that the password dialog hands to SettingsClickListener, which calls it
 * once the check succeeds.
 */
package app.dialog;

/**
 * Told when the parental password was typed right in the unlock dialog, so the locked content can
 * load.
 */
public interface DialogCallback {
    void onReload();
}
