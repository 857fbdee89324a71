/*
 * Handles the results of the three background jobs that LiveTvFragment starts, and type picks
 * which one. Type 0 is the download started by startDownload, 1 the category list loaded by
 * showLiveView, and 2 the channel pages loaded by loadChannels. onStart shows the matching
 * progress UI and onStatus finishes the download. onResult either rebuilds the category list with
 * three built-in entries in front or appends a channel page to the grid. onResult and onStatus
 * first return if the fragment has no activity, so results arriving after it is detached are
 * dropped.
 */
package live.player;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import app.listener.ResultCallback;
import app.listener.StartListener;
import app.listener.StatusCallback;

import app.model.CategoryItem;

import app.ui.CategoryAdapter;
import app.ui.ChannelListAdapter;

import app.ui.callbacks.SearchTextWatcher;
import app.ui.callbacks.SoftInputHider;

import cyrorio.player.R;
import cyrorio.player.bypass.material.Toasty;

public final class LiveFragmentCallbacks implements StatusCallback, ResultCallback, StartListener {
    public final int type;
    public final LiveTvFragment owner;

    public LiveFragmentCallbacks(LiveTvFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onResult(String status, ArrayList items) {
        switch (type) {
            case 1:
                if (this.owner.getActivity() == null) return;
                this.owner.progressDialog.dismiss();
                // An error status and an empty category list both end in the empty-state view,
                // with categoriesLoaded false.
                if (status.equals("1") && !items.isEmpty()) {
                    if (!this.owner.categories.isEmpty()) {
                        this.owner.categories.clear();
                    }

                    this.owner.categoryId = ((CategoryItem) items.get(0)).id;

                    this.owner.categories.add(new CategoryItem("01", this.owner.getString(R.string.favourite)));
                    this.owner.categories.add(new CategoryItem("02", this.owner.getString(R.string.recently)));
                    this.owner.categories.add(new CategoryItem("03", this.owner.getString(R.string.recently_add)));

                    this.owner.categories.addAll(items);

                    this.owner.categoryAdapter = new CategoryAdapter(this.owner.requireContext(), this.owner.categories, new LiveCallbackAdapter(this.owner, 1));
                    this.owner.categoryRecycler.setAdapter(this.owner.categoryAdapter);

                    // Index 3 is the first server category, because the three built-in entries
                    // fill positions 0 to 2. For example, server items [A, B] give [01, 02, 03, A,
                    // B] and A is selected, which matches the categoryId taken from items.get(0)
                    // above.
                    this.owner.categoryAdapter.setSelectedPosition(3);
                    this.owner.selectedIndex = 3;

                    this.owner.playSelected();

                    EditText edtSearch = this.owner.rootView.findViewById(R.id.edt_search);
                    edtSearch.setOnEditorActionListener(new SoftInputHider(this.owner, 10));
                    edtSearch.addTextChangedListener(new SearchTextWatcher(this.owner.categoryAdapter, 8));

                    this.owner.categoriesLoaded = true;

                } else {
                    this.owner.categoriesLoaded = false;
                    this.owner.updateEmptyState();
                }

                break;
            default:
                if (this.owner.getActivity() == null) return;
                this.owner.loadingBar.setVisibility(View.GONE);
                // While isLoadingFirst is TRUE, page results are discarded. It is set during a
                // category change and after an empty page, and DelayedResetTask sets it back to
                // false.
                if (!Boolean.TRUE.equals(this.owner.isLoadingFirst)) {
                    if (status.equals("1")) {
                        if (items.isEmpty()) {
                            // An empty page sets the flag, so later pages for this category are
                            // ignored until DelayedResetTask resets it.
                            this.owner.isLoadingFirst = true;
                            this.owner.updateEmptyState();
                        } else {
                            this.owner.items.addAll(items);
                            this.owner.pageIndex = this.owner.pageIndex + 1;
                            // A fresh ChannelListAdapter is attached only while isLoadingMore is
                            // FALSE, and its channel taps go to LiveCallbackAdapter type 2.
                            // Otherwise the existing adapter is refreshed over the appended rows.
                            if (Boolean.FALSE.equals(this.owner.isLoadingMore)) {
                                //First time load page
                                this.owner.adapter = new ChannelListAdapter(this.owner.requireContext(), this.owner.items, new LiveCallbackAdapter(this.owner, 2));
                                this.owner.recyclerView.setAdapter(this.owner.adapter);
                                this.owner.recyclerView.requestFocus();
                                this.owner.updateEmptyState();
                            } else this.owner.adapter.notifyDataSetChanged();

                        }
                    } else this.owner.updateEmptyState();

                    // Cleared after every handled page result, whether the page succeeded, was
                    // empty or failed.
                    this.owner.hasMore = false;
                }

                break;
        }
    }

    @Override
    public void onStatus(String status, String dateText) {
        if (this.owner.getActivity() == null) return;
        this.owner.progressDialog.dismiss();
        // On success the progress animation finishes and date_tv is recorded, which startDownload
        // checks to skip the download next time. The category list is then loaded through
        // showLiveView.
        if (status.equals("1")) {
            LiveTvFragment.animateProgress(this.owner, false);
            this.owner.dateStore.setCurrentDate("date_tv");
            this.owner.showLiveView();
            Toast.makeText(this.owner.requireActivity(), this.owner.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            Toasty.makeText(this.owner.requireActivity(), this.owner.getString(R.string.err_server_not_connected), Toasty.ERROR);
        }
    }

    @Override
    public final void onStart() {
        switch (type) {
            case 0:
                this.owner.progressDialog.show();
                LiveTvFragment.animateProgress(this.owner, true);
                break;
            case 1:
                this.owner.progressDialog.show();
                break;
            default:
                // The loading bar appears only while the grid is empty, so only the first page of
                // a category shows it.
                if (this.owner.items.isEmpty()) {
                    this.owner.loadingBar.setVisibility(View.VISIBLE);
                    this.owner.emptyContainer.setVisibility(View.GONE);
                }

                break;
        }
    }

}
