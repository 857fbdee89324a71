/*
 * Single-method callback that passes the chosen integer value back to its caller.
 */
package app.dialog;

/**
 * Told of the number picked in a value dialog (hours, blur radius).
 */
public interface DialogListener {
    void onValueChanged(int value);
}
