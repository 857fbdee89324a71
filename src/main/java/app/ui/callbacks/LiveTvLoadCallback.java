/*
 * Receives the results of the live TV loads and updates LiveTvActivity's lists, adapters and
 * loading views. Mode 0 handles the category load: onStart shows the loading dialog, and onResult
 * rebuilds the category list and plays the current selection. Every other mode handles a page of
 * channels: onStart shows the progress bar only before the first page, and onResult appends the
 * page, advances the page counter and clears isLoading. The activity's reloadPending flag marks
 * the end of paging, and while it is TRUE later channel results are ignored.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Random;

import app.listener.ResultCallback;
import app.listener.StartListener;
import app.model.CategoryItem;
import app.ui.CategoryAdapter;
import app.util.PlayerUtils;
import cyrorio.player.R;
import cyrorio.player.activity.LiveTvActivity;

public final class LiveTvLoadCallback implements ResultCallback, StartListener {
    public final int mode;

    public final LiveTvActivity activity;

    public LiveTvLoadCallback(LiveTvActivity liveTvActivity, int mode) {
        this.mode = mode;
        this.activity = liveTvActivity;
    }

    @Override
    public final void onResult(String str, ArrayList arrayList) {
        int mode = this.mode;
        LiveTvActivity liveTvActivity = this.activity;
        switch (mode) {
            case 0:
                // A result that arrives after the activity began finishing is dropped, so no views
                // of a closing screen are touched.
                if (!liveTvActivity.isFinishing()) {
                    liveTvActivity.loadingDialog.dismiss();
                    // Status "1" with at least one category counts as success; any other status,
                    // or an empty list, shows the empty state instead. str must not be null.
                    if (str.equals("1") && !arrayList.isEmpty()) {
                        if (!liveTvActivity.categories.isEmpty()) {
                            liveTvActivity.categories.clear();
                        }
                        int index = 0;
                        // Playlist pages key selection by category name and get no fixed rows;
                        // other pages key by id and get three fixed rows with ids "01" to "03"
                        // ahead of the fetched ones.
                        if (liveTvActivity.pageType.equals("playlist")) {
                            liveTvActivity.selectedId = ((CategoryItem) arrayList.get(0)).name;
                        } else {
                            liveTvActivity.selectedId = ((CategoryItem) arrayList.get(0)).id;
                            liveTvActivity.categories.add(new CategoryItem("01", liveTvActivity.getString(R.string.favourite)));
                            liveTvActivity.categories.add(new CategoryItem("02", liveTvActivity.getString(R.string.recently)));
                            liveTvActivity.categories.add(new CategoryItem("03", liveTvActivity.getString(R.string.recently_add)));
                        }
                        liveTvActivity.categories.addAll(arrayList);
                        LiveTvCallbacks liveTvCallbacks = new LiveTvCallbacks(liveTvActivity, 1);
                        CategoryAdapter categoryAdapter = new CategoryAdapter(liveTvActivity, liveTvActivity.categories, liveTvCallbacks);
                        liveTvActivity.categoryAdapter = categoryAdapter;
                        liveTvActivity.categoryList.setAdapter(categoryAdapter);
                        // The first fetched category sits at row 0 on playlist pages and row 3
                        // otherwise, behind the three fixed rows; selectedIndex is set to the same
                        // row so the adapter and the activity agree.
                        liveTvActivity.categoryAdapter.setSelectedPosition(liveTvActivity.pageType.equals("playlist") ? 0 : 3);
                        if (!liveTvActivity.pageType.equals("playlist")) {
                            index = 3;
                        }
                        liveTvActivity.selectedIndex = index;
                        // Playback starts only after selectedId, the adapter and selectedIndex are
                        // all set.
                        liveTvActivity.playCurrent();
                        EditText editText = (EditText) liveTvActivity.findViewById(R.id.edt_search);
                        // The search box is wired here, once categories exist, so the text watcher
                        // filters the adapter just built.
                        editText.setOnEditorActionListener(new SoftInputHider(liveTvActivity, 5));
                        editText.addTextChangedListener(new SearchTextWatcher(liveTvActivity.categoryAdapter, 8));
                    } else {
                        liveTvActivity.updateEmptyState();
                    }
                }
                return;
            case 1:
                if (!liveTvActivity.isFinishing()) {
                    liveTvActivity.progressBar.setVisibility(View.GONE);
                    Boolean bool = Boolean.TRUE;
                    // Results are handled only while reloadPending is not TRUE (FALSE or null);
                    // once the end of paging was reached, later pages are ignored and isLoading is
                    // left as it is.
                    if (!bool.equals(liveTvActivity.reloadPending)) {
                        if (str.equals("1")) {
                            // A successful but empty page marks the end: reloadPending becomes
                            // TRUE, so no further pages are accepted until the flag is reset.
                            if (arrayList.isEmpty()) {
                                liveTvActivity.reloadPending = bool;
                                liveTvActivity.updateEmptyState();
                            } else {
                                liveTvActivity.channels.addAll(arrayList);
                                // page advances only on a non-empty page, e.g. from 1 to 2 after
                                // the first page with channels.
                                liveTvActivity.page++;
                                liveTvActivity.updateList();
                            }
                        } else {
                            liveTvActivity.updateEmptyState();
                        }
                        liveTvActivity.isLoading = Boolean.FALSE;
                    }
                }
                return;
            default:
                if (!liveTvActivity.isFinishing()) {
                    liveTvActivity.progressBar.setVisibility(View.GONE);
                    Boolean endFlag = Boolean.TRUE;
                    // Same handling as mode 1: skip once reloadPending is TRUE, stop paging on an
                    // empty page, otherwise append and advance page.
                    if (!endFlag.equals(liveTvActivity.reloadPending)) {
                        if (str.equals("1")) {
                            if (arrayList.isEmpty()) {
                                liveTvActivity.reloadPending = endFlag;
                                liveTvActivity.updateEmptyState();
                            } else {
                                liveTvActivity.channels.addAll(arrayList);
                                liveTvActivity.page++;
                                liveTvActivity.updateList();
                            }
                        } else {
                            liveTvActivity.updateEmptyState();
                        }
                        liveTvActivity.isLoading = Boolean.FALSE;
                    }
                }
                return;
        }
    }

    @Override
    public final void onStart() {
        switch (this.mode) {
            case 0: {
                LiveTvActivity liveTvActivity = this.activity;
                liveTvActivity.loadingDialog.show();
                return;
            }
            case 1: {
                LiveTvActivity liveTvActivity = this.activity;
                // The progress bar shows only while no channels are listed, so later pages load
                // without covering the list.
                if (liveTvActivity.channels.isEmpty()) {
                    liveTvActivity.progressBar.setVisibility(View.VISIBLE);
                    liveTvActivity.emptyContainer.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            default: {
                LiveTvActivity liveTvActivity = this.activity;
                if (liveTvActivity.channels.isEmpty()) {
                    liveTvActivity.progressBar.setVisibility(View.VISIBLE);
                    liveTvActivity.emptyContainer.setVisibility(View.GONE);
                    return;
                }
                return;
            }
        }
    }
}
