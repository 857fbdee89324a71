/*
 * Shows movies in a six-column grid beside a vertical category list, in landscape, and rebuilds
 * the grid when a category is picked. pageType is read straight from the intent, so the intent
 * must carry it. Its value decides two things: whether loadMovies starts a PlaylistLoader or a
 * MovieLoader, and whether a category's name or its id becomes selectedId. onCreate wires the
 * views and posts a MovieRunnable. selectCategory shuts down both loaders, empties movies,
 * recomputes selectedId and categoryType, then posts another MovieRunnable. updateList creates the
 * adapter while initialLoaded is false, and playCurrent checks the selected category's name before
 * posting its task.
 */
package cyrorio.player.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;

import app.ui.callbacks.MovieActivityListener;
import app.ui.callbacks.MovieRunnable;
import app.ui.callbacks.MovieClickListener;
import app.ui.callbacks.MovieLoadCallback;
import app.ui.callbacks.PagingScrollListener;
import app.ui.callbacks.WindowInsetsListener;

import java.util.ArrayList;

import app.ui.CategoryAdapter;
import app.ui.MovieAdapter2;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.dialog.DialogHelper;

import loader.MovieLoader;
import loader.PlaylistLoader;

import se.b_2;
import se.k0_2;
import se.x_2;

import app.model.CategoryItem;

import ads.AdManager;

import app.util.PlayerUtils;

import helpers.PrefsHelper;

import app.theme.ThemeResolver;

public class MovieActivity extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;
    public ArrayList movies;
    public MovieAdapter2 movieAdapter;
    public RecyclerView movieList;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public MovieLoader movieLoader;
    public PlaylistLoader playlistLoader;
    public ProgressDialog loadingDialog;
    public AdManager adManager;
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoryList;
    public ArrayList categories;
    /**
     * The constructor sets "online", but onCreate overwrites it with the intent's pageType extra,
     * which may be null.
     */
    public String pageType;
    /**
     * Starts at "0". selectCategory sets it to the category's name in playlist mode and to its id
     * otherwise, and each loader receives it.
     */
    public String selectedId;
    public int page;
    /**
     * Holds 0 to 3, derived from the category id; only MovieLoader receives it.
     */
    public int categoryType;
    public Boolean reloadPending;
    public Boolean initialLoaded;
    public Boolean isLoading;
    /**
     * Stays "0" unless the intent carries a cat_id extra.
     */
    public String catId;
    /**
     * Starts at 1, so playCurrent reads categories.get(1) until selectCategory changes it.
     */
    public int selectedIndex;

    public MovieActivity() {
        this.pageType = "online";
        this.reloadPending = false;
        this.initialLoaded = false;
        this.isLoading = false;
        this.page = 1;
        this.selectedId = "0";
        this.catId = "0";
        this.categoryType = 0;
        this.selectedIndex = 1;
        // Registered in the constructor because an ActivityResultLauncher must exist before the
        // activity is started; results go to MovieActivityListener(this, 0).
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new MovieActivityListener(this, 0)
        );
    }

    public final ActivityResultLauncher resultLauncher;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.theme_bg),
                new WindowInsetsListener(6)
        );

        com.bumptech.glide.c_2.U(this);

        Intent intent = this.getIntent();
        // No default is kept here: a missing extra leaves pageType null, and the pageType.equals
        // call later in onCreate then throws NullPointerException.
        this.pageType = intent.getStringExtra("pageType");
        if (intent.hasExtra("cat_id")) {
            catId = intent.getStringExtra("cat_id");
        }

        com.bumptech.glide.c_2.F(this);

        com.bumptech.glide.c_2.G(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(this.getString(R.string.movies_home));
        findViewById(R.id.iv_back_page).setOnClickListener(new MovieClickListener(this, 3));
        // On a TV box the on-screen back arrow is hidden, leaving the back key, which onKeyDown
        // handles.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        this.progressBar = findViewById(R.id.pb);
        this.emptyContainer = findViewById(R.id.fl_empty);
        this.movieList = findViewById(R.id.rv);
        this.categoryList = findViewById(R.id.rv_cat);
        this.loadingDialog = new ProgressDialog(this);
        this.adManager = new AdManager(this, new MovieActivityListener(this, 3));
        this.movies = new ArrayList();
        this.categories = new ArrayList();

        // The manager is built with one span and then set to six, so the grid has six columns on
        // every device.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        DeviceUtils.isTvBox(this);
        gridLayoutManager.setSpanCount(6);
        this.movieList.setLayoutManager(gridLayoutManager);
        this.movieList.setItemAnimator(new DefaultItemAnimator());
        this.movieList.addOnScrollListener(
                new PagingScrollListener(this, gridLayoutManager, 3)
        );
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.categoryList.setLayoutManager(categoryLayoutManager);
        this.categoryList.setItemAnimator(new DefaultItemAnimator());
        findViewById(R.id.btn_filter).setOnClickListener(new MovieClickListener(this, 0));
        findViewById(R.id.iv_search).setOnClickListener(new MovieClickListener(this, 1));
        // Playlist mode hides the category filter button; only the other mode attaches
        // MovieClickListener(this, 2).
        if ((this.pageType).equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(new MovieClickListener(this, 2));
        }

        // A zero-delay post runs on a later pass of the main looper, after onCreate has returned
        // and every view and list exists.
        new Handler(Looper.getMainLooper()).postDelayed(new MovieRunnable(this, 2), 0);
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled only if it is showing.
        ProgressDialog progressDialog = this.loadingDialog;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                this.loadingDialog.cancel();
            }
        }
        // Cancel image requests whose target is this activity
        x_2 imageLoader = x_2.d();
        k0_2.a();
        // The loop walks a copy of imageLoader.g's values, and imageLoader.a receives request.d()
        // only for entries whose g equals this activity.
        ArrayList requests = new ArrayList(imageLoader.g.values());
        int listSize = requests.size();
        for (int index = 0; index < listSize; index++) {
            b_2 request = (b_2) requests.get(index);
            if (this.equals(request.g)) {
                imageLoader.a(request.d());
            }
        }
        ArrayList pending = new ArrayList(imageLoader.h.values());
        // If imageLoader.h still has values, the error from PrefsHelper.buildError is thrown and
        // super.onDestroy is never reached.
        if (pending.size() > 0) {
            throw PrefsHelper.buildError(0, pending);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of BACK or HOME is consumed. BACK finishes the activity, HOME calls
        // ThemeResolver.goHome, and any other key goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeResolver.goHome(this);

                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each call creates and stores a new loader for the current page and selectedId; only
     * MovieLoader also gets categoryType. The field is overwritten, so selectCategory can shut
     * down only the latest loader of each kind.
     */
    public final void loadMovies() {
        if ((this.pageType).equals("playlist")) {
            this.playlistLoader = new PlaylistLoader(
                    this,
                    this.page,
                    this.selectedId,
                    new MovieLoadCallback(this, 2)
            );
            this.playlistLoader.start();
        } else {
            this.movieLoader = new MovieLoader(
                    this,
                    this.page,
                    this.selectedId,
                    this.categoryType,
                    new MovieLoadCallback(this, 1)
            );
            this.movieLoader.start();
        }
    }

    /**
     * An index outside 0 to size-1 does nothing. Otherwise the steps run in this order: record the
     * index and selectedId, mark the row, shut down both loaders, set reloadPending, clear and
     * notify, recompute categoryType, then post MovieRunnable(this, 0). categoryAdapter must
     * already be set.
     */
    public final void selectCategory(int index) {
        if (index >= 0 && index < this.categories.size()) {
            this.selectedIndex = index;
            if ((this.pageType).equals("playlist")) {
                this.selectedId = ((CategoryItem) this.categories.get(index)).name;
            } else {
                this.selectedId = ((CategoryItem) this.categories.get(index)).id;
            }
            this.categoryAdapter.setSelectedPosition(index);

            // Both loaders are shut down whatever pageType is, since either field may hold one.
            if (this.playlistLoader != null) {
                this.playlistLoader.shutdownExecutor();
            }
            if (this.movieLoader != null) {
                this.movieLoader.shutdownExecutor();
            }

            this.reloadPending = true;
            if (!this.movies.isEmpty()) {
                this.movies.clear();
            }
            // The adapter exists only after updateList has created it, hence the null check.
            if (this.movieAdapter != null) {
                this.movieAdapter.notifyDataSetChanged();
            }

            // In playlist mode categoryType keeps its previous value.
            if (!(this.pageType).equals("playlist")) {
                // For example, id "02" gives 2, while any id other than "01", "02" or "03" resets
                // it to 0. A null id would make the switch throw NullPointerException.
                switch (((CategoryItem) this.categories.get(index)).id) {
                    case "01":
                        this.categoryType = 1;
                        break;
                    case "02":
                        this.categoryType = 2;
                        break;
                    case "03":
                        this.categoryType = 3;
                        break;
                    default:
                        this.categoryType = 0;
                        break;
                }
            }

            // Posting with zero delay runs the reload after selectCategory returns, with the list
            // already cleared.
            new Handler(Looper.getMainLooper()).postDelayed(new MovieRunnable(this, 0), 0);
        }
    }

    /**
     * Non-empty shows the grid. Empty hides it and refills the empty area, and removeAllViews
     * keeps repeated calls from stacking row_empty views.
     */
    public final void updateEmptyState() {
        if (!this.movies.isEmpty()) {
            this.movieList.setVisibility(View.VISIBLE);
            this.emptyContainer.setVisibility(View.GONE);
            return;
        }
        this.movieList.setVisibility(View.GONE);
        this.emptyContainer.setVisibility(View.VISIBLE);
        this.emptyContainer.removeAllViews();
        View emptyView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
        this.emptyContainer.addView(emptyView);
    }

    public final void updateList() {
        // Only a false initialLoaded builds the adapter; true or null refresh it, so the whole page
        // just appended is shown.
        if (!Boolean.FALSE.equals(this.initialLoaded)) {
            this.movieAdapter.notifyDataSetChanged();
        } else {
            this.movieAdapter = new MovieAdapter2(
                    this,
                    this.movies,
                    new MovieActivityListener(this, 1)
            );
            this.movieList.setAdapter(this.movieAdapter);
            // Focus and the empty-state check happen only when the adapter is first set; later
            // pages leave visibility unchanged.
            this.movieList.requestFocus();
            updateEmptyState();
        }
    }

    /**
     * Reads the category at selectedIndex, so categories must contain that index. An adult-content
     * name opens the unlock dialog with MovieActivityListener(this, 2) and returns. Otherwise
     * MovieRunnable(this, 1) is posted to the main looper.
     */
    public final void playCurrent() {
        if (PlayerUtils.isAdultContent(((CategoryItem) this.categories.get(this.selectedIndex)).name)) {
            DialogHelper.showAdultUnlockDialog(
                    this,
                    this.selectedIndex,
                    new MovieActivityListener(this, 2)
            );
            return;
        }

        new Handler(Looper.getMainLooper()).postDelayed(new MovieRunnable(this, 1), 0);
    }
}
