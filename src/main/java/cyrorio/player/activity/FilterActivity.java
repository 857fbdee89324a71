/*
 * Builds the live-channel picker: onCreate sets up a five-column channel grid and a vertical
 * category list, then starts a LoadTask whose FilterCallback 0 fills categories and leads into
 * loadCategory. loadCategory resets the paging state (items, page, the three flags and loadState)
 * and asks for page 1 through loadPlaylists. loadPlaylists starts a LiveChannelLoader, whose
 * results FilterCallback 1 appends. These fields are shared by the grid's PagingScrollListener and
 * the callbacks, so they must be reset in loadCategory before any new load starts.
 * updateEmptyState switches between the grid and an empty placeholder depending on items.
 */
package cyrorio.player.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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

import com.bumptech.glide.c_2;

import java.util.ArrayList;

import app.dialog.DialogHelper;
import app.model.CategoryItem;
import app.ui.callbacks.LoadTask;
import app.theme.ThemeResolver;
import app.ui.CategoryAdapter;
import app.ui.ChannelListAdapter;
import app.ui.callbacks.FilterCallback;
import app.ui.callbacks.FilterSelectionListener;
import app.ui.callbacks.PagingScrollListener;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.WindowInsetsListener;
import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.utils.DeviceUtils;
import app.loader.LiveChannelLoader;
import app.util.PlayerUtils;
import callbacks.ScreenClickListener;

/**
 * Picks a live channel of the panel, built like the live TV list: the live categories (with
 * favourites, recent and recently added first) and the channel pages of the chosen one. A tapped
 * channel is returned as the "stream_id" extra with RESULT_OK.
 */
public class FilterActivity extends ThemedActivity {

    public static final int DEFAULT_VALUE = 0;

    public ProgressDialog progressDialog;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public RecyclerView gridView;
    public RecyclerView categoryView;
    /**
     * The channels shown in the grid. Cleared on each category change and grown page by page by
     * the load callbacks.
     */
    public ArrayList items;
    /**
     * CategoryItem entries. loadCategory reads both id and name from the entry at the chosen
     * index.
     */
    public ArrayList categories;
    public ChannelListAdapter playlistAdapter;
    public CategoryAdapter categoryAdapter;
    /**
     * The most recent page load. It is kept so that loadCategory can shut down its executor before
     * another category starts.
     */
    public LiveChannelLoader streamLoader;

    /** The shown category's index in categories, its id, and its type (1 to 3 for the fixed ones). */
    public int selectedCategory;
    public String categoryId = "0";
    /**
     * 0 for every panel category. It is passed to LiveChannelLoader unchanged.
     */
    public int loadState;
    /** The next page to load; it advances only when a page brought channels. */
    public int page = 1;
    /** TRUE once an empty page ended the list. */
    public Boolean firstLoad = false;
    /** TRUE once the first page built playlistAdapter. */
    public Boolean adapterReady = false;
    /** TRUE while a page is loading, so scrolling asks for no other. */
    public Boolean pendingRefresh = false;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to landscape, like the app's other list screens here.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        // Content is drawn behind the system bars, so the insets are applied to theme_bg by
        // WindowInsetsListener 9.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(9));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);

        // The background image follows the current theme.
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.live_tv_home));

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 9));
        // On a TV box the on-screen back arrow is hidden, and the remote's back key reaches
        // onKeyDown instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        // The filter dialog's OK reloads the current category (FilterSelectionListener.onRefresh).
        findViewById(R.id.btn_filter).setOnClickListener(v -> DialogHelper.showFilterDialog(this, 1, new FilterSelectionListener(this, 0)));

        // Created once here. onDestroy cancels it if it is still showing.
        progressDialog = new ProgressDialog(this);
        // Both lists exist before the load task at the end of onCreate starts filling them.
        items = new ArrayList();
        categories = new ArrayList();
        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);

        gridView = findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // The span of 1 given to the constructor is replaced right away, so the grid shows five
        // channels per row.
        layoutManager.setSpanCount(5);
        gridView.setLayoutManager(layoutManager);
        gridView.setItemAnimator(new DefaultItemAnimator());
        // The scroll listener gets the layout manager to read positions. It must not start a load
        // while pendingRefresh is TRUE.
        gridView.addOnScrollListener(new PagingScrollListener(this, layoutManager, 0));

        categoryView = findViewById(R.id.rv_cat);
        categoryView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        categoryView.setItemAnimator(new DefaultItemAnimator());

        // FilterCallback 0 adds the categories, selects the first panel category and loads it.
        new LoadTask(this, 1, new FilterCallback(this, 0)).start();
    }

    /** Loads the next page of the current category; FilterCallback 1 appends it. */
    public final void loadPlaylists() {
        // A new loader is made for every page. It takes page, categoryId and loadState as they are
        // at this moment, so callers must set them before calling.
        streamLoader = new LiveChannelLoader(this, page, categoryId, loadState, new FilterCallback(this, 1));
        streamLoader.start();
    }

    /**
     * Shows the category at index from its first page, an adult one after the parental password;
     * an index outside the list is ignored.
     */
    public final void loadCategory(int index) {
        // Guards stale or empty input. For example, with no categories loaded, index 0 is ignored.
        if (index < 0 || index >= categories.size()) {
            return;
        }
        selectedCategory = index;
        categoryId = ((CategoryItem) categories.get(index)).id;
        // categoryAdapter is used without a null check, so it must be set before the first call.
        categoryAdapter.setSelectedPosition(index);
        if (streamLoader != null) {
            // Stops the previous category's loader, so the grid can be refilled from page 1.
            streamLoader.shutdownExecutor();
        }
        if (!items.isEmpty()) {
            // Clearing and then notifying empties the grid at once. playlistAdapter is still null
            // until a first page has built it.
            items.clear();
        }
        if (playlistAdapter != null) {
            playlistAdapter.notifyDataSetChanged();
        }
        // "01", "02" and "03" are favourites, recent and recently added; they come as one list.
        switch (categoryId) {
            case "01":
                loadState = 1;
                break;
            case "02":
                loadState = 2;
                break;
            case "03":
                loadState = 3;
                break;
            default:
                loadState = 0;
                break;
        }
        // All paging state goes back to the start of a list, so the new category loads page 1 and
        // can end again on an empty page.
        firstLoad = false;
        adapterReady = false;
        // Held until FilterCallback 1 brings the first page, so the grid's scroll listener does not load it again.
        pendingRefresh = true;
        page = 1;
        // Adult categories ask for the parental password before loading, as the playlist picker does.
        if (PlayerUtils.isAdultContent(((CategoryItem) categories.get(index)).name)) {
            // The first page is not requested here. loadPlaylists is handed to the dialog to run,
            // and pendingRefresh stays TRUE until then, so scrolling cannot load either.
            DialogHelper.showPasswordDialog(this, new PlayerApiClient(this, 21), this::loadPlaylists);
        } else {
            loadPlaylists();
        }
    }

    public final void updateEmptyState() {
        // With items present the grid shows. Otherwise the placeholder replaces it.
        if (!items.isEmpty()) {
            gridView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // The placeholder is rebuilt on every call. Removing the old one first keeps repeated
            // calls from stacking row_empty copies.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.row_empty, null);
            // Only the main empty message is shown; its sub-line is hidden.
            view.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // cancelled first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the picker without setting a result. Home goes through ThemeResolver.goHome.
        // Every other key keeps its default handling.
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
