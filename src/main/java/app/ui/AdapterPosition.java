/*
 * Immutable pair holding a VodCategoryAdapter and an int position, both set once by the
 * constructor.
 */
package app.ui;

public final class AdapterPosition {
    public final VodCategoryAdapter adapter;
    public final int position;

    public AdapterPosition(VodCategoryAdapter vodCategoryAdapter, int i) {
        this.adapter = vodCategoryAdapter;
        this.position = i;
    }
}
