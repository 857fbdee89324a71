package listeners;

/**
 * Listener of the account menu rows (MixedListAdapter kind 2). The row click (RowClickListener2
 * variant 1) reads the screen, its entries and the reload runner from it.
 */
public interface MenuItemListener {
}
