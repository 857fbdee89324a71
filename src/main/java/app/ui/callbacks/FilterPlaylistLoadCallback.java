/*
 * Handles two kinds of load for the filter screen. Mode 0 takes the category list: it fills
 * categories and installs the category adapter with row 0 selected. It then either loads that
 * category's playlists or, for a flagged category, asks for unlock first, and finally wires the
 * search field. Other modes take pages of channels, appending each non-empty page to items and
 * either creating or notifying the grid adapter. onStart shows the matching progress UI, and
 * onResult first checks isFinishing in both modes, so a late result touches no views.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import cyrorio.player.R;
import cyrorio.player.activity.FilterPlaylistActivity;

import app.dialog.DialogHelper;
import app.listener.ResultCallback;
import app.listener.StartListener;
import app.model.CategoryItem;
import app.ui.CategoryAdapter;
import app.ui.ChannelListAdapter;
import app.util.PlayerUtils;

public final class FilterPlaylistLoadCallback
        implements ResultCallback, StartListener {

    public final FilterPlaylistActivity activity;
    public final int mode;

    public FilterPlaylistLoadCallback(FilterPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(String status, ArrayList items) {

        int mode = this.mode;

        FilterPlaylistActivity activity =
                this.activity;

        switch (mode) {

            case 0:

                if (activity.isFinishing()) {
                    return;
                }

                // The dialog opened by onStart is dismissed before the status check, so it closes
                // on failure too.
                activity.progressDialog.dismiss();

                // Success is the string "1"; any other status shows the empty state, and a null
                // status throws.
                if (status.equals("1")) {

                    if (items.isEmpty()) {

                        activity.updateEmptyState();

                    } else {

                        // Rows are appended to categories, which then backs the new adapter.
                        activity.categories.addAll(items);

                        activity.categoryId =
                                ((CategoryItem) items.get(0))
                                        .id;

                        activity.categoryAdapter =
                                new CategoryAdapter(
                                        activity,
                                        activity.categories,
                                        new FilterPlaylistCallbacks(
                                                activity,
                                                2));

                        activity.categoryView
                                .setAdapter(activity.categoryAdapter);

                        // Highlights row 0, matching the categoryId and selectedIndex set just
                        // below.
                        activity.categoryAdapter
                                .setSelectedPosition(0);

                        activity.categoryId =
                                ((CategoryItem)
                                        activity.categories.get(0))
                                        .id;

                        // FilterPlaylistTask mode 1 later reselects this same index.
                        activity.selectedIndex = 0;

                        // The adult check uses the category id. A flagged category loads only
                        // after the unlock dialog calls onReload, which reloads playlists.
                        if (PlayerUtils.isAdultContent(
                                ((CategoryItem)
                                        activity.categories.get(0))
                                        .id)) {

                            DialogHelper.showAdultUnlockDialog(
                                    activity,
                                    activity.selectedIndex,
                                    new FilterPlaylistCallbacks(
                                            activity,
                                            3));

                        } else {

                            activity.loadPlaylists();
                        }

                        EditText searchView =
                                activity.findViewById(
                                        R.id.edt_search);

                        // Search listeners are attached only after a non-empty category load; an
                        // empty or failed load leaves the field without them.
                        searchView.setOnEditorActionListener(
                                new SoftInputHider(
                                        activity,
                                        4));

                        searchView.addTextChangedListener(
                                new SearchTextWatcher(
                                        activity,
                                        4));
                    }

                } else {

                    activity.updateEmptyState();
                }

                return;

            default:

                if (activity.isFinishing()) {
                    return;
                }

                // A TRUE hasSelection makes every later result a no-op. Boolean.FALSE.equals is
                // also false for null, so a null flag skips processing as well.
                if (Boolean.FALSE.equals(
                        activity.hasSelection)) {

                    activity.progressBar.setVisibility(
                            View.GONE);

                    if (status.equals("1")) {

                        if (items.isEmpty()) {

                            // An empty page sets the flag, so every later page result for this
                            // screen is ignored by the check above.
                            activity.hasSelection = true;

                            activity.updateEmptyState();

                        } else {

                            activity.items.addAll(items);

                            // page advances only on non-empty pages; empty and failed loads leave
                            // it unchanged.
                            activity.page++;

                            // While firstLoad is FALSE, each page builds a fresh adapter;
                            // otherwise the existing adapter is told of the page's rows.
                            if (Boolean.FALSE.equals(
                                    activity.firstLoad)) {

                                // The first page builds the adapter over the live items list, with
                                // mode-4 callbacks that return the chosen channel.
                                activity.adapter =
                                        new ChannelListAdapter(
                                                activity,
                                                activity.items,
                                                new FilterPlaylistCallbacks(
                                                        activity,
                                                        4));

                                activity.gridView
                                        .setAdapter(activity.adapter);

                                activity.updateEmptyState();

                            } else {

                                // The inserted range starts at the old size. For example, 40 items
                                // after a 20-row page gives start 20 and count 20.
                                activity.adapter
                                        .notifyItemRangeInserted(
                                                activity.items.size() - items.size(), items.size());
                            }
                        }

                    } else {

                        activity.updateEmptyState();
                    }

                    // Cleared after every processed result, success or failure, but not when
                    // isFinishing or hasSelection skipped it.
                    activity.pendingRefresh = false;
                }
        }
    }

    @Override
    public final void onStart() {

        int mode = this.mode;

        FilterPlaylistActivity activity =
                this.activity;

        switch (mode) {

            case 0:

                // Mode 0 shows the dialog that onResult mode 0 dismisses.
                activity.progressDialog.show();

                return;

            default:

                // The spinner appears only while the list is empty, so later pages load without
                // hiding the visible rows.
                if (activity.items.isEmpty()) {

                    activity.progressBar.setVisibility(
                            View.VISIBLE);

                    activity.emptyContainer.setVisibility(
                            View.GONE);
                }
        }
    }
}
