/*
 * Immutable pair tying a VodCategoryAdapter to a NestedRowHolder; both fields are set once in the
 * constructor and never change afterwards.
 */
package app.ui;

public final class AdapterTargetPair {
    public final VodCategoryAdapter adapter;
    public final NestedRowHolder target;

    public AdapterTargetPair(VodCategoryAdapter vodCategoryAdapter, NestedRowHolder nestedSectionViewHolder) {
        this.adapter = vodCategoryAdapter;
        this.target = nestedSectionViewHolder;
    }
}
