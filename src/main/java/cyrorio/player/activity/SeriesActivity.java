/*
 * Shows the series of one category at a time in a six-column grid beside a vertical category list,
 * loading pages through a SeriesLoader built from the current page, categoryId and sortMode.
 * Shared state lives in public fields, and the listeners, runnables and callbacks are all
 * constructed with this activity, so they can reach items, page, loading and hasMore. Selecting a
 * category stops the current loader, clears the grid, derives sortMode from the category id and
 * posts a runnable to the main looper. openSelectedItem sends adult-named categories through an
 * unlock dialog first. updateEmptyView swaps between the grid and an inflated empty row.
 */
package cyrorio.player.activity;

import android.content.Context;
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
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import app.ui.callbacks.PagingScrollListener;
import app.ui.callbacks.WindowInsetsListener;
import app.ui.callbacks.SeriesRunnable;
import app.ui.callbacks.SeriesCallbacks;
import app.ui.callbacks.SeriesClickListener;
import app.ui.callbacks.SeriesLoadCallback;

import java.util.ArrayList;

import app.ui.CategoryAdapter;
import app.ui.MovieAdapter2;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.dialog.DialogHelper;

import loaders.SeriesLoader;

import app.model.CategoryItem;

import ads.AdManager;

import app.theme.ThemeResolver;

import app.util.PlayerUtils;

public class SeriesActivity extends ThemedActivity {
    public static final int INITIAL_INDEX = 0;
    //--- Adapter
    public CategoryAdapter categoryListAdapter;
    public MovieAdapter2 seriesAdapter;

    /**
     * Replaced by a new instance on every loadSeries call; selectCategory calls shutdownExecutor
     * on whichever loader is current before it clears the list.
     */
    public SeriesLoader loader;

    // Categories
    public RecyclerView categoryRecyclerView;
    /**
     * Read by position in selectCategory and openSelectedItem; both need the index to be in range,
     * but only selectCategory checks it.
     */
    public ArrayList<CategoryItem> categories;
    /**
     * Set to true in selectCategory; this class never sets it back.
     */
    public Boolean categoryChanged = false;

    // Progress dialog
    public ProgressDialog progressDialog;

    // Recycler view
    public RecyclerView recyclerView;
    /**
     * Holds the inflated row_empty view while items is empty; updateEmptyView clears it before
     * each inflate.
     */
    public FrameLayout emptyContainer;

    // Progress bar
    public ProgressBar progressBar;

    // Data list
    public ArrayList items;

    // Loader
    public Boolean loading = false;
    public Boolean hasMore = false;

    // Pagination
    public int page = 1;

    // Current category
    public String categoryId = "0";

    /**
     * Stays "0" unless the launching intent carries a cat_id extra; it is kept apart from
     * categoryId, which selectCategory overwrites.
     */
    public String initialCategoryId = "0"; // cat from intent

    // Dialog
    public AdManager adManager;

    /**
     * Starts at 1, not 0, so if openSelectedItem runs before any selection it reads the second
     * category and needs at least two entries to avoid an IndexOutOfBoundsException.
     */
    public int selectedIndex = 1;
    /**
     * Stays 0 for ordinary categories; selectCategory sets 1, 2 or 3 for the ids "01", "02" and
     * "03", and loadSeries passes the value to the loader.
     */
    public int sortMode = 0;

    /**
     * Registered in a field initializer, which runs during construction, before the activity
     * reaches STARTED, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher resultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new SeriesCallbacks(this, 2)
            );

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        );

        EdgeToEdge.enable(this);
        View root = findViewById(R.id.theme_bg);
        /*Build and Apply Window Insets*/
        ViewCompat.setOnApplyWindowInsetsListener(root, new WindowInsetsListener(16));

        c_2.U(this);

        /*...получаем/устанавливаем значения id категорий из intent'а... */
        Intent intent = getIntent();
        if (intent.hasExtra("cat_id")) {
            initialCategoryId = intent.getStringExtra("cat_id");
        }

        c_2.F(this);
        c_2.G(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.series_home));

        findViewById(R.id.iv_back_page).setOnClickListener(new SeriesClickListener(this, 3));

        // The on-screen back arrow is hidden on TV boxes because onKeyDown already handles the
        // back key.
        if (DeviceUtils.isTvBox(SeriesActivity.this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        categoryRecyclerView = findViewById(R.id.rv_cat);
        progressDialog = new ProgressDialog(this);

        adManager = new AdManager(this, new SeriesCallbacks(this, 3));

        items = new ArrayList<>();
        categories = new ArrayList<>();

        // The span of 1 given to the constructor is replaced at once, and both branches choose six
        // columns, so phones and TV boxes get the same grid; for example, 14 loaded series fill
        // two full rows and two cells of a third.
        GridLayoutManager glm = new GridLayoutManager(
                SeriesActivity.this, 1
        );
        if (DeviceUtils.isTvBox(SeriesActivity.this)) {
            glm.setSpanCount(6);
        } else {
            glm.setSpanCount(6);
        }
        recyclerView.setLayoutManager(glm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnScrollListener(
                new PagingScrollListener(this, glm, 4)
        );

        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(
                SeriesActivity.this, LinearLayoutManager.VERTICAL, false
        );
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);
        categoryRecyclerView.setItemAnimator(new DefaultItemAnimator());

        findViewById(R.id.btn_filter).setOnClickListener(
                new SeriesClickListener(this, 0)
        );

        findViewById(R.id.iv_search).setOnClickListener(
                new SeriesClickListener(this, 1)
        );

        findViewById(R.id.btn_cat_filter).setOnClickListener(
                new SeriesClickListener(this, 2)
        );
        // Posting with zero delay defers the first SeriesRunnable until onCreate has returned and
        // every view and field above is set.
        new Handler(Looper.getMainLooper()).postDelayed(
                new SeriesRunnable(this, 2), 0L
        );

    }

    /**
     * Uses whatever page, categoryId and sortMode hold at the moment of the call, so callers set
     * those fields first; the earlier loader is stopped in selectCategory, not here.
     */
    public final void loadSeries() {
        loader = new SeriesLoader(
                this, page, categoryId, sortMode, new SeriesLoadCallback(this, 1)
        );
        loader.start();
    }

    public final void openSelectedItem() {
        CategoryItem cat = categories.get(selectedIndex);
        // Categories whose name PlayerUtils.isAdultContent flags go to the unlock dialog, which
        // receives the index and a callback; all others post the SeriesRunnable built with 1
        // directly.
        if (PlayerUtils.isAdultContent(cat.name)) {
            DialogHelper.showAdultUnlockDialog(
                    this, selectedIndex, new SeriesCallbacks(this, 1)
            );
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new SeriesRunnable(this, 1), 0
            );
        }
    }

    public final void selectCategory(int position) {
        // Out-of-range positions, such as -1 or categories.size(), return early and leave every
        // field unchanged.
        if (position < 0 || position >= categories.size()) return;

        selectedIndex = position;

        categoryId = categories.get(position).id;

        categoryListAdapter.setSelectedPosition(position);

        if (loader != null) loader.shutdownExecutor();

        categoryChanged = true;

        // seriesAdapter can still be null if no adapter has been created yet, hence the check
        // before notifying.
        if (!items.isEmpty()) items.clear();
        if (seriesAdapter != null) seriesAdapter.notifyDataSetChanged();

        String catId = categories.get(position).id;

        // Matching is on the exact string. For example, "02" gives sortMode 2, while "2" or "002"
        // fall to the default 0; catId and categoryId read the same entry, so both hold that id.
        switch (catId) {
            case "01":
                sortMode = 1;
                break;

            case "02":
                sortMode = 2;
                break;

            case "03":
                sortMode = 3;
                break;

            default:
                sortMode = 0;
        }

        // The reload is posted rather than run inline, so it runs only after this method and the
        // adapter refresh above have returned.
        new Handler(Looper.getMainLooper()).postDelayed(
                new SeriesRunnable(
                        this, 0
                ), 0L
        );
    }

    public final void updateEmptyView() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Removing earlier children first means repeated calls on an empty list leave exactly
            // one empty row, not a stack of them.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, row_empty's root layout_* attributes are not applied; addView
            // then gives the view the container's default layout params.
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the player selection screen, back here simply finishes; home goes through
        // ThemeResolver.goHome, and only key-down events are consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeResolver.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled while the activity still exists so that its window does not
        // outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
