/*
 * One-method callback for category rows; implementers must check for -1 before indexing a list.
 */
package app.ui;

/**
 * Told which category row was chosen in a CategoryAdapter list; the index is into the adapter's
 * full list (RowClickListener) or its shown list (ActionClickListener2 kind 9), -1 when no row
 * matches.
 */
public interface CategorySelectListener {
    void onSelected(int position);
}
