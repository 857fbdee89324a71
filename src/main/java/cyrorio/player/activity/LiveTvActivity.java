/*
 * Shows live channels in a six-column grid beside a vertical category list, in landscape, and
 * rebuilds the grid when a category is picked. pageType decides two things: whether loadChannels
 * starts a PlaylistLoader or a LiveChannelLoader, and whether a category's name or its id becomes
 * selectedId. pageType is "online" unless the intent overrides it. onCreate wires the views and
 * posts a LiveTvReloadTask. selectCategory shuts down both loaders, empties channels, recomputes
 * selectedId and categoryType, then posts another LiveTvReloadTask. updateList creates the adapter
 * while initialLoaded is false and otherwise only refreshes it, and playCurrent checks the
 * selected category's name before posting its own task.
 */
package cyrorio.player.activity;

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

import app.ui.callbacks.LiveTvCallbacks;
import app.ui.callbacks.LiveTvClickListener;
import app.ui.callbacks.LiveTvLoadCallback;
import app.ui.callbacks.LiveTvReloadTask;
import app.ui.callbacks.PagingScrollListener;
import app.ui.callbacks.WindowInsetsListener;

import java.util.ArrayList;

import app.ui.CategoryAdapter;
import app.ui.ChannelListAdapter;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.dialog.DialogHelper;

import loader.PlaylistLoader;
import app.loader.LiveChannelLoader;

import ads.AdManager;

import app.util.PlayerUtils;

import app.model.CategoryItem;

import app.theme.ThemeResolver;

public class LiveTvActivity extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;
    public ArrayList channels;
    public ChannelListAdapter channelAdapter;
    public RecyclerView channelList;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public LiveChannelLoader streamLoader;
    public PlaylistLoader playlistLoader;
    public ProgressDialog loadingDialog;
    public AdManager adManager;
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoryList;
    public ArrayList categories;
    /**
     * Only the exact value "playlist" selects playlist mode; any other value, including the
     * default "online", takes the LiveChannelLoader path.
     */
    public String pageType;
    /**
     * Starts at "0". selectCategory sets it to the chosen category's name in playlist mode and to
     * its id otherwise, and each new loader receives it.
     */
    public String selectedId;
    public int page;
    /**
     * Holds 0 to 3, derived from the category id in selectCategory. Only LiveChannelLoader
     * receives it.
     */
    public int categoryType;
    /**
     * Starts at 1, so playCurrent reads categories.get(1) until selectCategory picks another
     * index; categories must hold that entry by then.
     */
    public int selectedIndex;
    /**
     * Starts false; selectCategory sets it true before posting the reload task.
     */
    public Boolean reloadPending;
    public Boolean initialLoaded;
    public Boolean isLoading;

    public LiveTvActivity() {
        this.pageType = "online";
        this.reloadPending = false;
        this.initialLoaded = false;
        this.isLoading = false;
        this.page = 1;
        this.selectedId = "0";
        this.categoryType = 0;
        this.selectedIndex = 1;
        // Registered in the constructor because an ActivityResultLauncher must be registered
        // before the activity is started; every result goes to LiveTvCallbacks(this, 3).
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new LiveTvCallbacks(this, 3)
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
        // Landscape is forced and edge-to-edge drawing enabled before any view is looked up;
        // theme_bg receives the insets listener.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.theme_bg),
                new WindowInsetsListener(4)
        );

        com.bumptech.glide.c_2.U(this);

        // The "pageType" extra replaces the "online" default; without it the default stays, as the
        // later pageType.equals calls need a non-null value.
        if (getIntent().getStringExtra("pageType") != null) this.pageType = getIntent().getStringExtra("pageType");

        com.bumptech.glide.c_2.F(this);

        com.bumptech.glide.c_2.G(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(this.getString(R.string.live_tv_home));
        findViewById(R.id.iv_back_page).setOnClickListener(new LiveTvClickListener(this, 0));
        // On a TV box the on-screen back arrow is hidden, leaving the back key, which onKeyDown
        // handles.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        this.progressBar = findViewById(R.id.pb);
        this.emptyContainer = findViewById(R.id.fl_empty);
        this.channelList = findViewById(R.id.rv);
        this.categoryList = findViewById(R.id.rv_cat);
        this.loadingDialog = new ProgressDialog(this);
        this.adManager = new AdManager(this, new LiveTvCallbacks(this, 4));
        this.channels = new ArrayList();
        this.categories = new ArrayList();

        // The manager is built with one span and then set to six, so the grid has six columns on
        // every device.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        DeviceUtils.isTvBox(this);
        gridLayoutManager.setSpanCount(6);
        this.channelList.setLayoutManager(gridLayoutManager);
        this.channelList.setItemAnimator(new DefaultItemAnimator());
        this.channelList.addOnScrollListener(
                new PagingScrollListener(this, gridLayoutManager, 2)
        );
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.categoryList.setLayoutManager(categoryLayoutManager);
        this.categoryList.setItemAnimator(new DefaultItemAnimator());
        findViewById(R.id.btn_filter).setOnClickListener(new LiveTvClickListener(this, 1));
        findViewById(R.id.iv_search).setOnClickListener(new LiveTvClickListener(this, 2));
        // In playlist mode the category filter button is hidden and gets no listener; only online
        // mode attaches LiveTvClickListener(this, 3).
        if ((this.pageType).equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(new LiveTvClickListener(this, 3));
        }

        // A zero-delay post still runs on a later pass of the main looper, after onCreate has
        // returned and every view, list and listener above exists.
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvReloadTask(this, 1), 0);
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled only if it is showing, and super.onDestroy runs last, after both
        // loaders are shut down.
        ProgressDialog progressDialog = this.loadingDialog;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                this.loadingDialog.cancel();
            }
        }
        // The channel loaders' threads end with the screen.
        if (this.playlistLoader != null) {
            this.playlistLoader.shutdownExecutor();
        }
        // Each loader field stays null until loadChannels creates a loader of that kind, so each
        // is checked on its own.
        if (this.streamLoader != null) {
            this.streamLoader.shutdownExecutor();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of BACK or HOME is consumed. BACK finishes the activity, HOME calls
        // ThemeResolver.goHome, and both return true so super never sees them. Any other key or
        // action falls through to super.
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
     * Each call creates and stores a new loader for the current page and selectedId. Only
     * LiveChannelLoader also gets categoryType. Because the field is overwritten, selectCategory can
     * shut down only the most recently started loader of each kind.
     */
    public final void loadChannels() {
        if ((this.pageType).equals("playlist")) {
            this.playlistLoader = new PlaylistLoader(
                    this,
                    this.page,
                    this.selectedId,
                    new LiveTvLoadCallback(this, 2)
            );
            // start runs on the freshly stored field, so the field always refers to the most
            // recently started playlist loader.
            this.playlistLoader.start();
        } else {
            this.streamLoader = new LiveChannelLoader(
                    this,
                    this.page,
                    this.selectedId,
                    this.categoryType,
                    new LiveTvLoadCallback(this, 1)
            );
            this.streamLoader.start();
        }
    }

    /**
     * An index outside 0 to size-1 is ignored and nothing changes. Otherwise the steps run in this
     * order: record the index and selectedId, mark the row in categoryAdapter, shut down both
     * loaders, set reloadPending, clear and notify the grid, recompute categoryType, then post the
     * reload. categoryAdapter must already exist, since it is used without a null check.
     */
    public final void selectCategory(int index) {
        if (index >= 0 && index < this.categories.size()) {
            this.selectedIndex = index;
            if ((this.pageType).equals("playlist")) {
                // Playlist categories are keyed by name, online ones by id. For example, a
                // category with id "02" makes selectedId "02" online.
                this.selectedId = ((CategoryItem) this.categories.get(index)).name;
            } else {
                this.selectedId = ((CategoryItem) this.categories.get(index)).id;
            }
            this.categoryAdapter.setSelectedPosition(index);

            // Both loaders are shut down whatever pageType is, since either field may hold a
            // loader.
            if (this.playlistLoader != null) {
                this.playlistLoader.shutdownExecutor();
            }
            if (this.streamLoader != null) {
                this.streamLoader.shutdownExecutor();
            }

            this.reloadPending = true;
            if (!this.channels.isEmpty()) {
                this.channels.clear();
            }
            // The adapter is notified only once updateList has created it; before that the cleared
            // list has nothing to refresh.
            if (this.channelAdapter != null) {
                this.channelAdapter.notifyDataSetChanged();
            }

            // In playlist mode this block is skipped, so categoryType keeps its previous value.
            if (!(this.pageType).equals("playlist")) {
                // For example, id "01" gives 1 and "03" gives 3, while any other id, such as "0"
                // or "04", gives 0. A switch on a null String throws NullPointerException.
                int typeCode = 0;
                if (this.categories != null) {
                    String categoryType = ((CategoryItem) this.categories.get(index)).id;
                    switch (categoryType) {
                        case "01":
                            typeCode = 1;
                            break;
                        case "02":
                            typeCode = 2;
                            break;
                        case "03":
                            typeCode = 3;
                            break;
                        default:
                            break;
                    }
                }
                this.categoryType = typeCode;
            }

            // Posting with zero delay makes the reload run after selectCategory returns, once the
            // list is already cleared and categoryType is set.
            new Handler(Looper.getMainLooper()).postDelayed(new LiveTvReloadTask(this, 2), 0);
        }
    }

    /**
     * A non-empty list shows the grid and hides the empty area. An empty list hides the grid and
     * refills the empty area, and removeAllViews first keeps repeated calls from stacking several
     * row_empty views.
     */
    public final void updateEmptyState() {
        if (!this.channels.isEmpty()) {
            this.channelList.setVisibility(View.VISIBLE);
            this.emptyContainer.setVisibility(View.GONE);
            return;
        }
        this.channelList.setVisibility(View.GONE);
        this.emptyContainer.setVisibility(View.VISIBLE);
        this.emptyContainer.removeAllViews();
        // With a null parent, the layout_ attributes on row_empty's root are dropped, and addView
        // gives it the FrameLayout's default parameters.
        View emptyView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
        this.emptyContainer.addView(emptyView);
    }

    /**
     * Only a false initialLoaded builds the adapter; true or null take the refresh path, which
     * shows the whole page just appended. The adapter wraps the channels list itself.
     */
    public final void updateList() {
        if (!Boolean.FALSE.equals(this.initialLoaded)) {
            this.channelAdapter.notifyDataSetChanged();
        } else {
            this.channelAdapter = new ChannelListAdapter(this, this.channels, new LiveTvCallbacks(this, 0));
            this.channelList.setAdapter(this.channelAdapter);
            // Focus moves to the grid, and the empty state is refreshed, only when the adapter is
            // first set. Later refreshes leave visibility as it was.
            this.channelList.requestFocus();
            updateEmptyState();
        }
    }

    /**
     * Reads the category at selectedIndex, so categories must hold that index. If
     * PlayerUtils.isAdultContent accepts its name, the unlock dialog opens with
     * LiveTvCallbacks(this, 2) and nothing is posted. Otherwise LiveTvReloadTask(this, 0) is
     * posted to the main looper.
     */
    public final void playCurrent() {
        if (PlayerUtils.isAdultContent(((CategoryItem) this.categories.get(this.selectedIndex)).name)) {
            DialogHelper.showAdultUnlockDialog(
                    this,
                    this.selectedIndex,
                    new LiveTvCallbacks(this, 2)
            );
            return;
        }

        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvReloadTask(this, 0), 0);
    }
}
