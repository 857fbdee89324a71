/*
 * Sends every edit of a category search field to the Filter of the matching CategoryAdapter. The
 * adapter is looked up on each change rather than stored, so an adapter set on the screen after
 * the watcher was attached is still used.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.CategoryAdapter;
import cyrorio.player.activity.FilterActivity;
import cyrorio.player.activity.FilterPlaylistActivity;
import cyrorio.player.activity.MovieActivity;
import cyrorio.player.activity.SeriesActivity;

/**
 * Category search field of a list screen: each change filters the screen's category list by the
 * typed text. kind names the screen: 3 FilterActivity, 4 FilterPlaylistActivity, 6 MovieActivity,
 * 7 SeriesActivity; 8 and any other kind is given the CategoryAdapter itself (live TV).
 */
public final class SearchTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public SearchTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kinds 3, 4 and 6 read categoryAdapter and kind 7 reads categoryListAdapter from the screen;
     * that field may still be null.
     */
    public final CategoryAdapter categoryAdapter() {
        switch (kind) {
            case 3:
                return ((FilterActivity) target).categoryAdapter;
            case 4:
                return ((FilterPlaylistActivity) target).categoryAdapter;
            case 6:
                return ((MovieActivity) target).categoryAdapter;
            case 7:
                return ((SeriesActivity) target).categoryListAdapter;
            default:
                return (CategoryAdapter) target;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The list may not be built yet; then there is nothing to filter.
        CategoryAdapter adapter = categoryAdapter();
        if (adapter != null) {
            // The whole current text is filtered on every change, so typing "e" after "n" filters
            // by "ne", not by the added letter.
            adapter.getFilter().filter(s);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
