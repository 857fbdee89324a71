/*
 * Fragment showing live TV as a vertical category list beside a paged channel grid. startDownload
 * goes straight to showLiveView when date_tv is already stored; otherwise it downloads first.
 * showLiveView loads the categories. playSelected checks the chosen category before loadChannels
 * fetches its pages one at a time. The public fields are shared state that LiveFragmentCallbacks,
 * LiveCallbackAdapter, DelayedResetTask and ProgressAnimator read and write.
 */
package live.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;

import app.dialog.DialogHelper;

import app.loader.CategoryLoader;
import app.ui.callbacks.LoadTask;
import app.loader.LiveChannelLoader;

import app.model.CategoryItem;

import app.ui.CategoryAdapter;
import app.ui.ChannelListAdapter;

import app.ui.callbacks.PagingScrollListener;
import app.ui.callbacks.PlayerApiClient;

import app.util.PlayerUtils;

import java.util.ArrayList;

import cyrorio.player.R;
import cyrorio.player.bypass.material.IconTextView;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;
import callbacks.ScreenClickListener;

public class LiveTvFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public RecyclerView categoryRecycler;
    public ChannelListAdapter adapter;
    public CategoryAdapter categoryAdapter;
    /**
     * Channels of the selected category, grown page by page. The list is cleared on a category
     * change and copied to AppConfig when a channel is opened.
     */
    public ArrayList items;
    public ArrayList<CategoryItem> categories;
    public PlayerApiClient dateStore;
    /**
     * 0 for a server category, and 1 to 3 for the built-in entries with ids 01 to 03. The value is
     * passed to the channel loader.
     */
    public int selectedCategoryType = 0;

    public FrameLayout emptyContainer;
    public LiveChannelLoader channelTask;
    public ProgressDialog progressDialog;
    public ProgressBar loadingBar;
    public AdManager adManager;
    public IconTextView downloadButton;
    /**
     * Overwritten with 3 once categories load; playSelected needs it to be a valid index into
     * categories.
     */
    public int selectedIndex = 1;
    public Boolean isLoadingFirst = false;
    public Boolean isLoadingMore = false;
    public Boolean hasMore = false;
    /**
     * Page requested by the next loadChannels call. It grows after each non-empty page and is
     * reset to 1 on a category change.
     */
    public int pageIndex = 1;
    public String categoryId = "0";
    public ProgressBar downloadProgress;
    public boolean categoriesLoaded = false;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public int progress = 0;

    /**
     * Show starts from 0 and climbs to 50 at one step per 20 ms, which takes about a second. Hide
     * continues from the current value at 10 ms per step, so from 50 the bar reaches 99 and
     * disappears after about half a second.
     */
    public static void animateProgress(LiveTvFragment owner, boolean show) {
        Handler handler = owner.handler;
        if (show) {
            owner.downloadProgress.setVisibility(View.VISIBLE);
            owner.progress = 0;
            owner.downloadProgress.setProgress(0);
            handler.postDelayed(new ProgressAnimator(owner, 0), 20L); // mỗi 20ms tăng 1%
        } else {
            handler.postDelayed(new ProgressAnimator(owner, 1), 10L);
        }
    }

    /**
     * The loader is kept in channelTask so a category change can shut it down. Page, category id
     * and type are read at this moment, so they must be set before the call.
     */
    public final void loadChannels() {
        channelTask = new LiveChannelLoader(this.requireContext(), this.pageIndex, this.categoryId, this.selectedCategoryType, new LiveFragmentCallbacks(this, 2));
        this.channelTask.start();
    }

    public final void showLiveView() {
        this.rootView.findViewById(R.id.ll_live_view).setVisibility(View.VISIBLE);
        // Results arrive in LiveFragmentCallbacks type 1, which fills categories and selects the
        // first server category.
        new LoadTask(this.requireContext(), 1, new LiveFragmentCallbacks(this, 1)).start();
    }

    public final void startDownload() {
        if (getActivity() == null) return;
        // A non-empty date_tv value, which onStatus writes after a successful download, skips the
        // download and goes straight to the category list.
        if (!this.dateStore.getString("date_tv").isEmpty()) {
            this.showLiveView();
        } else {
            // With no network the progress dialog is closed and an error toast is shown. Otherwise
            // the loader's start and status go to LiveFragmentCallbacks type 0.
            if (!NetworkUtils.isConnected(this.requireContext())) {
                this.progressDialog.dismiss();
                Toasty.makeText(this.requireActivity(), this.getString(R.string.err_internet_not_connected), Toasty.ERROR);
            } else {
                CategoryLoader task = new CategoryLoader(this.requireActivity(), new LiveFragmentCallbacks(this, 0), 0);
                task.start();
            }
        }
    }

    public final void playSelected() {
        // A category whose name PlayerUtils flags as adult first needs the unlock dialog, which
        // reports back through LiveCallbackAdapter type 3. Any other category loads its page in a
        // posted DelayedResetTask.
        if (PlayerUtils.isAdultContent(this.categories.get(this.selectedIndex).name)) {
            DialogHelper.showAdultUnlockDialog(this.requireContext(), this.selectedIndex, new LiveCallbackAdapter(this, 3));
        } else new Handler(Looper.getMainLooper()).postDelayed(new DelayedResetTask(this, 0), 0L);
    }

    public final void updateEmptyState() {
        if (!this.items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old views are removed first, so repeated calls leave a single empty row instead of a
            // stack of them.
            emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_live, viewGroup, false);
        progressDialog = new ProgressDialog(this.requireContext());
        adManager = new AdManager(this.requireActivity(), new LiveCallbackAdapter(this, 0));
        dateStore = new PlayerApiClient(this.requireContext(), 21);
        // The lists are created here, before any loader or adapter can call back into them.
        items = new ArrayList<>();
        categories = new ArrayList<>();

        loadingBar = rootView.findViewById(R.id.pb);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv);
        categoryRecycler = rootView.findViewById(R.id.rv_cat);
        downloadButton = rootView.findViewById(R.id.btn_download);
        downloadProgress = rootView.findViewById(R.id.pb_download);

        downloadButton.setOnClickListener(new ScreenClickListener(this, 29));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.requireContext(), 1);
        boolean isTv = DeviceUtils.isTvBox(this.requireContext());
        // Six columns on a TV box and five elsewhere; this replaces the span given to the
        // constructor.
        gridLayoutManager.setSpanCount(isTv ? 6 : 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new PagingScrollListener(this, gridLayoutManager, 5));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext(), RecyclerView.VERTICAL, false);
        categoryRecycler.setLayoutManager(layoutManager);
        categoryRecycler.setItemAnimator(new DefaultItemAnimator());

        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Cancels a dialog still shown by a running load before the fragment goes away.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
        super.onDestroy();
    }

}
