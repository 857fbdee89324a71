/*
 * Shows a landscape screen with a vertical category list beside a five-column grid of playlist
 * items, and fills the grid through a PlaylistLoader built from the current page and categoryId.
 * selectCategory is the pivot between the two lists: it records the chosen index and id, stops the
 * running loader's executor, refreshes the grid adapter and posts a FilterPlaylistRunnable to the
 * main thread. The first load is started by a FilterPlaylistTask posted from onCreate, so it runs
 * only after creation finishes. updateEmptyState switches between the grid and an inflated empty
 * row based on whether items holds anything.
 */
package cyrorio.player.activity;

import android.content.Context;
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
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import loader.PlaylistLoader;
import app.ui.CategoryAdapter;
import app.ui.ChannelListAdapter;
import app.ui.callbacks.FilterPlaylistClickListener;
import app.ui.callbacks.FilterPlaylistLoadCallback;
import app.ui.callbacks.FilterPlaylistRunnable;
import app.ui.callbacks.FilterPlaylistTask;
import app.ui.callbacks.PagingScrollListener;
import app.ui.callbacks.WindowInsetsListener;

import com.bumptech.glide.c_2;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.model.CategoryItem;

import app.theme.ThemeResolver;

import java.util.ArrayList;

public class FilterPlaylistActivity extends ThemedActivity {

    public ProgressBar progressBar;
    public RecyclerView gridView, categoryView;
    /**
     * Backs the grid; updateEmptyState reads only its emptiness, so it must be filled before that
     * method is called.
     */
    public ArrayList items;
    public ArrayList categories;
    public ChannelListAdapter adapter;
    public CategoryAdapter categoryAdapter;
    public PlaylistLoader playlistLoader;
    public ProgressDialog progressDialog;
    public FrameLayout emptyContainer;

    public Boolean hasSelection = false;
    public Boolean firstLoad = false;
    public Boolean pendingRefresh = false;

    /**
     * Sent to each new PlaylistLoader together with categoryId; the loader reads whatever value
     * these fields hold when loadPlaylists runs.
     */
    public int page = 1;
    /**
     * Empty until selectCategory copies the id of the chosen CategoryItem into it.
     */
    public String categoryId = "";
    public int selectedIndex = 0;
    public static final int defaultIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        // Touch the shared view map before attaching the insets listener
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg),
                new WindowInsetsListener(1));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);

        View bg = findViewById(R.id.theme_bg);
        bg.setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(
                new FilterPlaylistClickListener(this, 0));
        if (DeviceUtils.isTvBox(this))
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        progressDialog = new ProgressDialog(this);
        items = new ArrayList<>();
        categories = new ArrayList<>();

        ((TextView) findViewById(R.id.tv_page_title)).setText(
                getString(R.string.live_tv_home));

        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);

        findViewById(R.id.btn_filter).setOnClickListener(
                new FilterPlaylistClickListener(this, 1));

        gridView = findViewById(R.id.rv);
        GridLayoutManager layout = new GridLayoutManager(this, 1);
        // Replaces the span count of 1 given to the constructor, so the grid shows five columns.
        layout.setSpanCount(5);

        gridView.setLayoutManager(layout);
        gridView.setItemAnimator(new DefaultItemAnimator());
        // The listener receives this activity and the same layout manager the grid uses.
        gridView.addOnScrollListener(
                new PagingScrollListener(this, layout, 1));

        categoryView = findViewById(R.id.rv_cat);
        categoryView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        categoryView.setItemAnimator(new DefaultItemAnimator());

        // A zero delay still queues the task behind the current main-thread message, so it runs
        // after onCreate returns.
        new Handler(Looper.getMainLooper()).postDelayed(
                new FilterPlaylistTask(this, 0), 0L);

        // INVISIBLE hides the search icon but keeps its space in the toolbar layout.
        findViewById(R.id.iv_search).setVisibility(View.INVISIBLE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }


    /**
     * Each call creates and starts a new loader and overwrites the field, so only the newest
     * loader can later be stopped by selectCategory.
     */
    public final void loadPlaylists() {
        playlistLoader = new PlaylistLoader(this, page, categoryId,
                new FilterPlaylistLoadCallback(this, 1));
        playlistLoader.start();
    }

    public final void selectCategory(int index) {
        // With three categories, index 3 fails this check: an error toast is shown and the current
        // selection is left unchanged. categoryAdapter is used without a null check after this
        // point, so it must already be set.
        if (categories.isEmpty() || index >= categories.size()) {
            Toasty.makeText(this, getString(R.string.err_no_data_found), Toasty.ERROR);
            return;
        }

        selectedIndex = index;
        categoryId = ((CategoryItem) categories.get(index)).id;

        categoryAdapter.setSelectedPosition(index);

        // Stopping the previous loader's executor before the new load is posted keeps an older
        // request from keeping its executor running once the category changes.
        if (playlistLoader != null)
            playlistLoader.shutdownExecutor();

        if (adapter != null)
            adapter.notifyDataSetChanged();

        hasSelection = true;

        // The runnable receives the chosen index and is queued behind the current event on the
        // main thread.
        new Handler(Looper.getMainLooper()).postDelayed(
                new FilterPlaylistRunnable(this, index, 0), 0);

    }

    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            gridView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking several empty rows in the
            // container.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.row_empty, null);
            view.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled before the activity is torn down so that no dialog stays showing
        // on a destroyed window.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled: back finishes, home goes through ThemeResolver.goHome,
        // and every other key is passed on to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeResolver.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
