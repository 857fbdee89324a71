/*
 * Receives load results for a MovieActivity and updates that activity's fields and views. Mode 0
 * handles the category list. It rebuilds categories, puts three fixed rows with ids 01, 02 and 03
 * first except on playlist pages, picks the selected category and then calls playCurrent. Mode 1
 * and every other mode handle one page of movies identically. onStart shows the progress bar only
 * while no movies are listed, and onResult appends the page, advances page and clears isLoading. A
 * successful empty page sets reloadPending, after which results only hide the progress bar.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.ui.CategoryAdapter;
import cyrorio.player.R;
import cyrorio.player.activity.MovieActivity;
import app.model.CategoryItem;
import app.listener.ResultCallback;

public final class MovieLoadCallback implements ResultCallback {
    public final int mode;
    public final MovieActivity activity;

    public MovieLoadCallback(MovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(String status, ArrayList data) {
        switch(this.mode) {
            case 0:
                MovieActivity movieDetailActivity = this.activity;
                // A finishing activity gets no update, so a result arriving after the screen
                // closes touches no views.
                if (!movieDetailActivity.isFinishing()) {
                    movieDetailActivity.loadingDialog.dismiss();
                    // Failure and an empty list both go to the empty state and leave the existing
                    // categories as they were.
                    if (status.equals("1") && !data.isEmpty()) {
                        if (!movieDetailActivity.categories.isEmpty()) {
                            movieDetailActivity.categories.clear();
                        }
                        // Playlist pages select by the first item's name. Other pages take the
                        // first item's id when catId is "0", or catId itself; for example, catId
                        // "0" with a first id of "12" selects "12".
                        if (movieDetailActivity.pageType.equals("playlist")) {
                            movieDetailActivity.selectedId = ((CategoryItem)data.get(0)).name;
                        } else {
                            if (movieDetailActivity.catId.equals("0")) {
                                movieDetailActivity.selectedId = ((CategoryItem)data.get(0)).id;
                            } else {
                                movieDetailActivity.selectedId = movieDetailActivity.catId;
                            }
                            movieDetailActivity.categories.add(new CategoryItem("01", movieDetailActivity.getString(R.string.favourite)));
                            movieDetailActivity.categories.add(new CategoryItem("02", movieDetailActivity.getString(R.string.recently)));
                            movieDetailActivity.categories.add(new CategoryItem("03", movieDetailActivity.getString(R.string.recently_add)));
                        }
                        movieDetailActivity.categories.addAll(data);
                        movieDetailActivity.categoryAdapter = new CategoryAdapter(movieDetailActivity, movieDetailActivity.categories, new MovieActivityListener(movieDetailActivity, 5));
                        movieDetailActivity.categoryList.setAdapter(movieDetailActivity.categoryAdapter);
                        if (movieDetailActivity.catId.equals("0")) {
                            // Position 3 is the first loaded category after the three fixed rows.
                            // Playlist pages have no fixed rows, so they use 0.
                            movieDetailActivity.categoryAdapter.setSelectedPosition(movieDetailActivity.pageType.equals("playlist") ? 0 : 3);
                        } else {
                            movieDetailActivity.categoryAdapter.selectCategory(movieDetailActivity.catId);
                        }
                        // The selected row: the requested category's when catId found one, else the
                        // 3-or-0 offset.
                        movieDetailActivity.selectedIndex = movieDetailActivity.categoryAdapter.selectedPosition >= 0
                                ? movieDetailActivity.categoryAdapter.selectedPosition
                                : !movieDetailActivity.pageType.equals("playlist") ? 3 : 0;
                        movieDetailActivity.playCurrent();
                        EditText editText = (EditText)movieDetailActivity.findViewById(R.id.edt_search);
                        editText.setOnEditorActionListener(new SoftInputHider(movieDetailActivity, 7));
                        editText.addTextChangedListener(new SearchTextWatcher(movieDetailActivity, 6));
                    } else {
                        movieDetailActivity.updateEmptyState();
                    }
                }
                break;
            case 1:
                MovieActivity movieActivity2 = this.activity;
                if (!movieActivity2.isFinishing()) {
                    movieActivity2.progressBar.setVisibility(View.GONE);
                    // Once reloadPending is set, results are ignored apart from hiding the
                    // progress bar, and isLoading is left as it was.
                    if (!Boolean.TRUE.equals(movieActivity2.reloadPending)) {
                        if (status.equals("1")) {
                            if (data.isEmpty()) {
                                movieActivity2.reloadPending = Boolean.TRUE;
                                movieActivity2.updateEmptyState();
                            } else {
                                // page is advanced only after a non-empty successful page, so a
                                // failure leaves page unchanged.
                                movieActivity2.page++;
                                movieActivity2.movies.addAll(data);
                                movieActivity2.updateList();
                            }
                        } else {
                            movieActivity2.updateEmptyState();
                        }
                        movieActivity2.isLoading = Boolean.FALSE;
                    }
                }
                break;
            // Behaves exactly like mode 1.
            default:
                MovieActivity movieActivity = this.activity;
                if (!movieActivity.isFinishing()) {
                    movieActivity.progressBar.setVisibility(View.GONE);
                    if (!Boolean.TRUE.equals(movieActivity.reloadPending)) {
                        if (status.equals("1")) {
                            if (data.isEmpty()) {
                                movieActivity.reloadPending = Boolean.TRUE;
                                movieActivity.updateEmptyState();
                            } else {
                                movieActivity.page++;
                                movieActivity.movies.addAll(data);
                                movieActivity.updateList();
                            }
                        } else {
                            movieActivity.updateEmptyState();
                        }
                        movieActivity.isLoading = Boolean.FALSE;
                    }
                }
        }

    }

    @Override
    public final void onStart() {
        switch(this.mode) {
            case 0:
                this.activity.loadingDialog.show();
                break;
            case 1:
                MovieActivity firstPageActivity = this.activity;
                // The progress bar and the empty-view swap happen only for the first page; later
                // pages leave the views as they are.
                if (firstPageActivity.movies.isEmpty()) {
                    firstPageActivity.progressBar.setVisibility(View.VISIBLE);
                    firstPageActivity.emptyContainer.setVisibility(View.GONE);
                }
                break;
            default:
                MovieActivity movieActivity = this.activity;
                if (movieActivity.movies.isEmpty()) {
                    movieActivity.progressBar.setVisibility(View.VISIBLE);
                    movieActivity.emptyContainer.setVisibility(View.GONE);
                }
        }

    }
}
