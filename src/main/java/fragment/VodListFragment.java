/*
 * Fragment that lists stored movie or series categories and loads more as the user scrolls.
 * onCreateView reads every row into allItems from the store at once and starts ContentLoadTask for
 * the first page. A scroll listener starts further pages when the list can no longer scroll down.
 * The lists, page and loading are shared with ContentLoadTask, and refreshAdapter shows what it
 * added.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.data.LogoutTask;
import app.model.VodCategory;
import app.ui.VodCategoryAdapter;
import app.ui.callbacks.ContentLoadTask;

import cyrorio.player.R;

import live.player.MovieListFragment;
import live.player.SeriesListFragment;

/**
 * Rows of the stored movie categories (series categories with the argument "series"), ten rows a
 * page (ContentLoadTask); the next page loads when the list is scrolled to its end.
 */
public class VodListFragment extends Fragment {
    public View rootView;
    public boolean series;
    /** Every row; items holds the pages shown so far. */
    public final ArrayList<VodCategory> allItems = new ArrayList<>();
    public final ArrayList<VodCategory> items = new ArrayList<>();
    /** The last page asked for; ContentLoadTask raises it before each page, so the first is 1. */
    public int page = 0;
    /**
     * Set back to false by refreshAdapter, which lets the scroll listener start another page.
     */
    public boolean loading = false;
    public RecyclerView contentView;
    public View progressView;
    public VodCategoryAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_vod_rows, viewGroup, false);
        series = getArguments() != null && getArguments().getBoolean("series", false);
        contentView = rootView.findViewById(R.id.rv);
        progressView = rootView.findViewById(R.id.pb);
        contentView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        // onScrolled fires on every scroll step, not only at the end, so its checks run many times
        // during one fling.
        contentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Pages stop once every row is shown.
                if (!loading && items.size() < allItems.size() && !recyclerView.canScrollVertically(1)) {
                    // For example, with 25 rows and 20 shown, reaching the bottom starts another
                    // page; once all 25 are shown, the size check stops it.
                    new ContentLoadTask(VodListFragment.this).start();
                }
            }
        });

        // Unlike ContentRowsFragment there is no load button: the rows are read here as soon as
        // the view is created.
        LogoutTask store = new LogoutTask(requireContext(), 0);
        if (series) {
            SeriesListFragment.mergeCategories(store.getJsonList("json_series_cat"), allItems, store.getSeries());
        } else {
            MovieListFragment.mergeCategories(store.getJsonList("json_movie_cat"), allItems, store.getMovies());
        }
        // The first page starts right away, without waiting for a scroll.
        new ContentLoadTask(this).start();
        return rootView;
    }

    /** Shows the pages loaded so far. */
    public final void refreshAdapter() {
        loading = false;
        // The adapter is created with the first page and is only notified after that.
        if (adapter == null) {
            adapter = new VodCategoryAdapter(requireContext(), items, series, false);
            contentView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
