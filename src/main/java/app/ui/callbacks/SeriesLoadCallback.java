/*
 * Handles load results for SeriesActivity. Mode 0 handles the category load: onStart shows a
 * progress dialog, and onResult builds the category list, selects the requested or first category
 * and opens it. Any other mode handles a page of series: onStart shows the progress bar before the
 * first page, and onResult appends items, advances page and installs or refreshes the series
 * adapter.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.listener.ResultCallback;
import app.model.CategoryItem;
import app.ui.CategoryAdapter;
import app.ui.MovieAdapter2;
import cyrorio.player.R;
import cyrorio.player.activity.SeriesActivity;

public final class SeriesLoadCallback implements ResultCallback {
    public final int mode;

    public final SeriesActivity activity;

    public SeriesLoadCallback(SeriesActivity seriesActivity, int mode) {
        this.mode = mode;
        this.activity = seriesActivity;
    }

    @Override
    public final void onResult(String str, ArrayList arrayList) {
        int mode = this.mode;
        SeriesActivity seriesActivity = this.activity;
        switch (mode) {
            case 0:
                // Results arriving while the activity finishes are dropped, and the dialog is not
                // dismissed.
                if (!seriesActivity.isFinishing()) {
                    seriesActivity.progressDialog.dismiss();
                    // Status "1" with a non-empty list is success; anything else leads to the
                    // empty view. str must not be null.
                    if (str.equals("1") && !arrayList.isEmpty()) {
                        if (!seriesActivity.categories.isEmpty()) {
                            seriesActivity.categories.clear();
                        }
                        // Three fixed rows with ids "01", "02" and "03" always come first, so
                        // fetched categories start at row 3.
                        seriesActivity.categories.add(new CategoryItem("01", seriesActivity.getString(R.string.favourite)));
                        seriesActivity.categories.add(new CategoryItem("02", seriesActivity.getString(R.string.recently)));
                        seriesActivity.categories.add(new CategoryItem("03", seriesActivity.getString(R.string.recently_add)));
                        seriesActivity.categories.addAll(arrayList);
                        // An initialCategoryId of "0" means none was requested, so the first
                        // fetched category is used; otherwise the requested id is kept as
                        // categoryId.
                        if (seriesActivity.initialCategoryId.equals("0")) {
                            seriesActivity.categoryId = ((CategoryItem) arrayList.get(0)).id;
                        } else {
                            seriesActivity.categoryId = seriesActivity.initialCategoryId;
                        }
                        SeriesCallbacks seriesCallbacks = new SeriesCallbacks(seriesActivity, 0);
                        CategoryAdapter categoryAdapter = new CategoryAdapter(seriesActivity, seriesActivity.categories, seriesCallbacks);
                        seriesActivity.categoryListAdapter = categoryAdapter;
                        seriesActivity.categoryRecyclerView.setAdapter(categoryAdapter);
                        if (seriesActivity.initialCategoryId.equals("0")) {
                            seriesActivity.categoryListAdapter.setSelectedPosition(3);
                        } else {
                            seriesActivity.categoryListAdapter.selectCategory(seriesActivity.initialCategoryId);
                        }
                        // The selected row: the requested category's when initialCategoryId found
                        // one, else 3.
                        seriesActivity.selectedIndex = seriesActivity.categoryListAdapter.selectedPosition >= 0
                                ? seriesActivity.categoryListAdapter.selectedPosition : 3;
                        // Runs after categoryId and selectedIndex are set, so the opened item
                        // matches the highlighted row.
                        seriesActivity.openSelectedItem();
                        EditText editText = (EditText) seriesActivity.findViewById(R.id.edt_search);
                        // Search box listeners are attached only after a successful category load.
                        editText.setOnEditorActionListener(new SoftInputHider(seriesActivity, 9));
                        editText.addTextChangedListener(new SearchTextWatcher(seriesActivity, 7));
                    } else {
                        seriesActivity.updateEmptyView();
                    }
                }
                return;
            default:
                if (!seriesActivity.isFinishing()) {
                    seriesActivity.progressBar.setVisibility(View.GONE);
                    Boolean bool = Boolean.FALSE;
                    // Proceeds only when categoryChanged is exactly FALSE; TRUE or null drops the
                    // result and leaves hasMore unchanged.
                    if (bool.equals(seriesActivity.categoryChanged)) {
                        if (str.equals("1")) {
                            // An empty successful page sets categoryChanged to TRUE, which stops
                            // any later page from being applied until it is reset.
                            if (arrayList.isEmpty()) {
                                seriesActivity.categoryChanged = Boolean.TRUE;
                                seriesActivity.updateEmptyView();
                            } else {
                                seriesActivity.items.addAll(arrayList);
                                // page rises only when items arrived, e.g. from 1 to 2 after the
                                // first non-empty page.
                                seriesActivity.page++;
                                // While loading is FALSE, a new adapter is built and gets focus.
                                // Otherwise the existing adapter is refreshed to show the new page.
                                if (bool.equals(seriesActivity.loading)) {
                                    MovieAdapter2 movieAdapter2 = new MovieAdapter2(seriesActivity, seriesActivity.items, new SeriesCallbacks(seriesActivity, 5));
                                    seriesActivity.seriesAdapter = movieAdapter2;
                                    seriesActivity.recyclerView.setAdapter(movieAdapter2);
                                    seriesActivity.recyclerView.requestFocus();
                                    seriesActivity.updateEmptyView();
                                } else {
                                    seriesActivity.seriesAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            seriesActivity.updateEmptyView();
                        }
                        // hasMore is cleared after every handled result, including error statuses
                        // and empty pages.
                        seriesActivity.hasMore = Boolean.FALSE;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStart() {
        switch (this.mode) {
            case 0: {
                SeriesActivity seriesActivity = this.activity;
                seriesActivity.progressDialog.show();
                return;
            }
            default: {
                SeriesActivity seriesActivity = this.activity;
                // The progress bar only covers an empty list, so appending pages leaves the shown
                // items visible.
                if (seriesActivity.items.isEmpty()) {
                    seriesActivity.progressBar.setVisibility(View.VISIBLE);
                    seriesActivity.emptyContainer.setVisibility(View.GONE);
                    return;
                }
                return;
            }
        }
    }
}
