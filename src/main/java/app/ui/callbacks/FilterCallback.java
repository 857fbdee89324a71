package app.ui.callbacks;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.ui.CategoryAdapter;
import app.ui.ChannelListAdapter;
import cyrorio.player.R;
import cyrorio.player.activity.FilterActivity;
import app.model.CategoryItem;

public final class FilterCallback implements app.listener.ResultCallback, app.listener.StartListener {
    public final FilterActivity activity;
    public final int type;

    public FilterCallback(FilterActivity filterActivity, int i) {
        this.type = i;
        this.activity = filterActivity;
    }

    @Override // app.listener.StartListener
    public final void onStart() {
        // Type 0 shows the modal progress dialog. Other types show the inline progress bar only
        // while no items are loaded, so later pages load without it.
        switch (this.type) {
            case 0:
                this.activity.progressDialog.show();
                return;
            default:
                FilterActivity filterActivity = this.activity;
                if (filterActivity.items.isEmpty()) {
                    filterActivity.progressBar.setVisibility(View.VISIBLE);
                    filterActivity.emptyContainer.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }

    @Override // app.listener.ResultCallback
    public final void onResult(String str, ArrayList arrayList) {
        switch (this.type) {
            case 0:
                FilterActivity filterActivity = this.activity;
                // A result that arrives while the activity is finishing is dropped before any
                // dialog or view is touched.
                if (filterActivity.isFinishing()) {
                    return;
                }
                filterActivity.progressDialog.dismiss();
                // Success needs both the status "1" and a non-empty list. Any other status, or an
                // empty list, ends in updateEmptyState.
                if (str.equals("1")) {
                    if (arrayList.isEmpty()) {
                        filterActivity.updateEmptyState();
                        return;
                    }
                    // Three fixed entries ("01", "02", "03") go before the server categories. The
                    // first server category therefore sits at index 3, which is selected and
                    // stored as selectedCategory, and categoryId is set to that same category.
                    filterActivity.categories.add(new CategoryItem("01", filterActivity.getString(R.string.favourite)));
                    filterActivity.categories.add(new CategoryItem("02", filterActivity.getString(R.string.recently)));
                    filterActivity.categories.add(new CategoryItem("03", filterActivity.getString(R.string.recently_add)));
                    filterActivity.categories.addAll(arrayList);
                    filterActivity.categoryId = ((CategoryItem) arrayList.get(0)).id;
                    filterActivity.categoryAdapter = new CategoryAdapter(filterActivity, filterActivity.categories, new FilterSelectionListener(filterActivity, 1));
                    filterActivity.categoryView.setAdapter(filterActivity.categoryAdapter);
                    filterActivity.categoryAdapter.setSelectedPosition(3);
                    filterActivity.selectedCategory = 3;
                    // The playlist load starts only after categoryId is set, and the search field
                    // gets its listeners only once categories exist.
                    filterActivity.loadPlaylists();
                    EditText editText = (EditText) filterActivity.findViewById(R.id.edt_search);
                    editText.setOnEditorActionListener(new SoftInputHider(filterActivity, 3));
                    editText.addTextChangedListener(new SearchTextWatcher(filterActivity, 3));
                    return;
                }
                filterActivity.updateEmptyState();
                return;
            default:
                FilterActivity filterActivity2 = this.activity;
                // A page is accepted only while firstLoad is exactly FALSE, so a null or TRUE
                // value drops it. Once an empty page sets firstLoad to TRUE, no later page is
                // appended.
                if (filterActivity2.isFinishing() || !Boolean.FALSE.equals(filterActivity2.firstLoad)) {
                    return;
                }
                filterActivity2.progressBar.setVisibility(View.GONE);
                if (str.equals("1")) {
                    if (arrayList.isEmpty()) {
                        filterActivity2.firstLoad = Boolean.TRUE;
                        filterActivity2.updateEmptyState();
                    } else {
                        filterActivity2.items.addAll(arrayList);
                        filterActivity2.page++;
                        // While adapterReady is FALSE, a new adapter is built over items.
                        // Otherwise the existing adapter is told about the appended range: with 30
                        // items after adding 10, the range starts at 20 with a count of 10.
                        if (Boolean.FALSE.equals(filterActivity2.adapterReady)) {
                            filterActivity2.playlistAdapter = new ChannelListAdapter(filterActivity2, filterActivity2.items, new FilterSelectionListener(filterActivity2, 2));
                            filterActivity2.gridView.setAdapter(filterActivity2.playlistAdapter);
                            filterActivity2.updateEmptyState();
                        } else {
                            filterActivity2.playlistAdapter.notifyItemRangeInserted(filterActivity2.items.size() - arrayList.size(), arrayList.size());
                        }
                    }
                } else {
                    filterActivity2.updateEmptyState();
                }
                // pendingRefresh is cleared for every result that passed the check above, success
                // or not, so PagingScrollListener can ask for the next page again.
                filterActivity2.pendingRefresh = Boolean.FALSE;
                return;
        }
    }
}
