/*
 * Single-method callback that takes one int through onSelected.
 */
package app.ui;

public interface PositionCallback {
    void onSelected(int i);
}
