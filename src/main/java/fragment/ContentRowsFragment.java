/*
 * Fragment that lists stored movie or series categories page by page, behind an explicit load
 * step. onCreateView wires the views and, when the stored catalogue JSON for the chosen kind is
 * non-empty, hides the load panel and calls loadContent at once. loadContent rebuilds allItems
 * from the store, drives the progress bar through posts to handler, and resets paging before
 * ContentLoadTask fills items. refreshAdapter shows the result. The lists, page and loading are
 * shared with ContentLoadTask, and every pending post is dropped when the view is destroyed.
 */
package fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.data.LogoutTask;
import app.model.VodCategory;
import app.ui.VodCategoryAdapter;
import app.ui.callbacks.ContentLoadTask;

import cyrorio.player.R;
import cyrorio.player.bypass.material.Toasty;

import live.player.LiveViewClickListener;
import live.player.MovieListFragment;
import live.player.SeriesListFragment;
import live.player.SecondaryProgressAnimator;

/**
 * Rows of the stored movie categories (series categories with the argument "series"), ten rows a
 * page (ContentLoadTask). The rows are read when the load button is pressed, or at once when the
 * catalogue is stored; the more button adds the next page.
 */
public class ContentRowsFragment extends Fragment {
    public View rootView;
    public boolean series;
    /** Every row; items holds the pages shown so far. */
    public final ArrayList<VodCategory> allItems = new ArrayList<>();
    public final ArrayList<VodCategory> items = new ArrayList<>();
    /** The last page asked for; ContentLoadTask raises it before each page, so the first is 1. */
    public int page = 0;
    /**
     * Set back to false by refreshAdapter once a page is on screen.
     */
    public boolean loading = false;
    public RecyclerView contentView;
    public View progressView;
    public View container;
    public ProgressBar progressBar;
    /** Stepped from 0 to 100 by SecondaryProgressAnimator. */
    public int progress = 0;
    /**
     * Bound to the main looper so the progress steps run on the UI thread; onDestroyView clears
     * everything posted to it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public VodCategoryAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_content_rows, viewGroup, false);
        // Missing arguments, or no "series" key, mean movies.
        series = getArguments() != null && getArguments().getBoolean("series", false);
        contentView = rootView.findViewById(R.id.rv);
        progressView = rootView.findViewById(R.id.pb);
        container = rootView.findViewById(R.id.ll_load);
        progressBar = rootView.findViewById(R.id.pb_download);
        contentView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        // The load button gets code 1 and the more button code 0; LiveViewClickListener picks its
        // action by that code.
        rootView.findViewById(R.id.btn_load).setOnClickListener(new LiveViewClickListener(this, 1));
        rootView.findViewById(R.id.iv_more).setOnClickListener(new LiveViewClickListener(this, 0));
        // A missing key reads as the empty default, so the load panel stays visible and nothing
        // loads until the button is pressed.
        if (!new LogoutTask(requireContext(), 0).getString(series ? "json_series" : "json_movie", "").isEmpty()) {
            container.setVisibility(View.GONE);
            loadContent();
        }
        return rootView;
    }

    /** Reads the rows again from the stored catalogue and shows the first page. */
    public final void loadContent() {
        // The bar is reset before the animator starts stepping it, so a second load also starts
        // from zero.
        progress = 0;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        // Kind 0 is posted 20 ms out and kind 1 below 10 ms out. While loadContent runs on the
        // main thread, neither can run before it returns.
        handler.postDelayed(new SecondaryProgressAnimator(this, 0), 20L);

        LogoutTask store = new LogoutTask(requireContext(), 0);
        // Cleared before the merge so that loading again does not duplicate rows.
        allItems.clear();
        if (series) {
            // mergeCategories fills allItems from the stored category list together with the
            // stored series, or the stored movies below.
            SeriesListFragment.mergeCategories(store.getJsonList("json_series_cat"), allItems, store.getSeries());
        } else {
            MovieListFragment.mergeCategories(store.getJsonList("json_movie_cat"), allItems, store.getMovies());
        }
        handler.postDelayed(new SecondaryProgressAnimator(this, 1), 10L);
        // With no rows, the load panel comes back for another try, and items and the adapter keep
        // whatever was shown before.
        if (allItems.isEmpty()) {
            container.setVisibility(View.VISIBLE);
            Toasty.makeText(requireActivity(), getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
            return;
        }
        // Paging restarts: the shown rows are emptied, page goes back to 0, and the adapter is
        // dropped so that refreshAdapter builds a new one.
        items.clear();
        page = 0;
        adapter = null;
        // The first page is added by ContentLoadTask, not here.
        new ContentLoadTask(this).start();
    }

    /** Shows the pages loaded so far. */
    public final void refreshAdapter() {
        loading = false;
        // The first call creates the adapter over items and attaches it; later calls only notify
        // the existing adapter that its data changed.
        if (adapter == null) {
            adapter = new VodCategoryAdapter(requireContext(), items, series, false);
            contentView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroyView() {
        // Pending progress steps are removed so that none of them touches the views of a destroyed
        // layout.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
