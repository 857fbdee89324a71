/*
 * Filters the adapter's full category list by a case-insensitive substring match on each name and
 * puts the result into the adapter's shown list. Android's Filter runs performFiltering off the
 * main thread and publishResults back on it, so the adapter's items change only in publishResults.
 */
package app.ui;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.CategoryItem;

/**
 * Search filter of a category list (kind 1, CategoryAdapter): keeps the categories of the full
 * list whose name contains the typed text, ignoring case; empty text shows the full list again.
 * The result replaces the adapter's shown items.
 */
public final class CategoryFilter extends Filter {
    public final int kind;
    public final CategoryAdapter adapter;

    public CategoryFilter(CategoryAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        List allItems = adapter.allItems;
        List result;
        // A null constraint counts as empty. The text is trimmed and lowercased, so " Act "
        // becomes "act" and matches "Action".
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
        if (query.isEmpty()) {
            // An empty query returns the full list object itself, so afterwards the shown list and
            // the full list are the same instance.
            result = allItems;
        } else {
            result = new ArrayList();
            for (Object item : allItems) {
                String name = ((CategoryItem) item).name;
                // A null name never matches a non-empty query.
                if (name != null && name.toLowerCase(Locale.getDefault()).contains(query)) {
                    result.add(item);
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = result;
        results.count = result.size();
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        adapter.items = (List) results.values;
        adapter.notifyDataSetChanged();
    }
}
