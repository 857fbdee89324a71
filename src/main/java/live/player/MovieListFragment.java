/*
 * Builds the movie home as a vertical list of category rows that grows page by page. onCreateView
 * wires up the stores, the layout and a scroll listener, then starts the first load.
 * buildCategories and mergeCategories build rows into a list, and showList hides the spinner,
 * clears loading and shows pageItems. The loading flag is set before every load and cleared only
 * in showList, which keeps scrolling from starting a second load while one runs.
 * SeriesListFragment reuses all of this through its table, series and load overrides.
 */
package live.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ads.DataSession;

import app.data.LogoutTask;
import app.model.CategoryItem;
import app.model.StreamItem;
import app.model.VodCategory;
import app.ui.VodCategoryAdapter;
import app.ui.callbacks.LoadTask;
import app.ui.callbacks.PlayerApiClient;

import cyrorio.player.R;

/**
 * The movie home: rows of favourites, recently watched, recently added and then every stored
 * category with its movies, five rows a page (LoadTask mode 5); the next page loads when the list
 * is scrolled to its end.
 */
public class MovieListFragment extends Fragment {
    /** How many of the newest items the recently added row holds. */
    public static final int RECENT_LIMIT = 20;

    public View rootView;
    public LogoutTask store;
    public PlayerApiClient settings;
    public DataSession repository;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public VodCategoryAdapter adapter;
    /** Every row, rebuilt on each load; pageItems holds the pages shown so far. */
    public final ArrayList<VodCategory> categories = new ArrayList<>();
    public final ArrayList<VodCategory> pageItems = new ArrayList<>();
    /**
     * Pages are 1-based; the scroll listener raises page before each further load, and it never
     * goes back.
     */
    public int page = 1;
    public boolean loading = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_vod_rows, viewGroup, false);
        store = new LogoutTask(requireContext(), 0);
        settings = new PlayerApiClient(requireContext(), 21);
        repository = new DataSession(requireContext());
        progressBar = rootView.findViewById(R.id.pb);
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Loads only when no load is running, some rows are still unshown and the list
                // cannot scroll further down; e.g. 12 rows with 10 shown, at the bottom, raises
                // page from 2 to 3.
                if (!loading && pageItems.size() < categories.size() && !view.canScrollVertically(1)) {
                    loading = true;
                    page++;
                    startLoad();
                }
            }
        });
        // The first load sets the same guard, so a scroll before it finishes starts nothing.
        loading = true;
        startLoad();
        return rootView;
    }

    /** Loads the page in page (LoadTask mode 5). */
    public void startLoad() {
        new LoadTask(this).start();
    }

    /** The favourite and recent tables whose entries start the rows. */
    public String favouritesTable() {
        return "fav_movie";
    }

    public String recentTable() {
        return "recent_movie";
    }

    public boolean isSeries() {
        return false;
    }

    /**
     * Starts categories with the rows of this device: favourites, recently watched and the newest
     * items of streams (sorted newest first). Empty rows are left out.
     */
    public final void buildCategories(ArrayList<VodCategory> categories, List streams) {
        // Clears first, so each call rebuilds the rows instead of adding to the previous ones.
        categories.clear();
        VodCategory favourites = new VodCategory("01", getString(R.string.favourite));
        favourites.items.addAll(repository.getFavorites(favouritesTable()));
        VodCategory recent = new VodCategory("02", getString(R.string.recently));
        recent.items.addAll(repository.getFavorites(recentTable()));
        VodCategory added = new VodCategory("03", getString(R.string.recently_add));
        // Takes the first RECENT_LIMIT items, or fewer when streams is shorter: 35 streams give
        // 20, 8 give all 8, and none give an empty row that is left out below.
        added.items.addAll(streams.subList(0, Math.min(RECENT_LIMIT, streams.size())));
        // Rows keep the order favourites, recently watched, recently added; mergeCategories only
        // appends after what the list already holds.
        for (VodCategory row : new VodCategory[]{favourites, recent, added}) {
            if (!row.items.isEmpty()) {
                categories.add(row);
            }
        }
    }

    /** Adds a row for every category of jsonCategories with its movies; empty ones are left out. */
    public static void mergeCategories(List jsonCategories, ArrayList<VodCategory> categories, List streams) {
        // Rows follow the order of jsonCategories, and within a row the movies keep the order of
        // streams; every category scans all streams, so two categories with equal ids would each
        // get the same movies.
        for (Object o : jsonCategories) {
            CategoryItem category = (CategoryItem) o;
            VodCategory row = new VodCategory(category.id, category.name);
            for (Object s : streams) {
                if (category.id.equals(((StreamItem) s).categoryId)) {
                    row.items.add(s);
                }
            }
            if (!row.items.isEmpty()) {
                categories.add(row);
            }
        }
    }

    /** Shows the pages loaded so far. */
    public final void showList() {
        progressBar.setVisibility(View.GONE);
        loading = false;
        // The adapter is created only once; pageItems is final, so the list handed over here is
        // the same object later pages are added to, and later calls only notify.
        if (adapter == null) {
            adapter = new VodCategoryAdapter(requireContext(), pageItems, isSeries(), false);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
