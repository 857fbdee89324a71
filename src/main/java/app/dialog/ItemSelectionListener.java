/*
 * Single-method callback; showFilterDialog calls onRefresh after saving the order and closing
 * itself.
 */
package app.dialog;

/**
 * Told when the filter dialog was confirmed, so the list reloads its current category.
 */
public interface ItemSelectionListener {
    void onRefresh();
}
