package listeners;

/**
 * Listener of the settings grid rows (MixedListAdapter kind 3). The row click (RowClickListener2
 * variant 2) reads the screen and its entries from it.
 */
public interface SettingItemListener {
}
