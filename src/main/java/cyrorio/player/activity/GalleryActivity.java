/*
 * Shows a landscape staggered grid for the item named by the "tmdb_id" intent extra, loading its
 * content through a ContentTask whose results come back through a DispatchingCallback. With no
 * network the task is never started; an error message is stored and the empty view is shown
 * instead. updateEmptyState always hides the progress bar and shows either the grid or an empty
 * row titled with emptyMessage, depending on whether items has entries.
 */
package cyrorio.player.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.task.DispatchingCallback;
import app.ui.callbacks.WindowInsetsListener;
import app.loader.ContentTask;

import com.bumptech.glide.c_2;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;

import app.theme.ThemeResolver;

import java.util.ArrayList;
import callbacks.ScreenClickListener;

public class GalleryActivity extends ThemedActivity {

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        // Touch the shared view map before attaching the insets listener
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg),new WindowInsetsListener(2));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);

        View view = findViewById(R.id.theme_bg);
        view.setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 10));

        // On TV boxes the on-screen back button is removed, leaving navigation to the remote's
        // back key.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        items = new ArrayList<>();
        emptyContainer = findViewById(R.id.fl_empty);
        progressBar = findViewById(R.id.pb);
        gridView = findViewById(R.id.rv);
        // TV boxes get six columns and other devices five.
        int n = DeviceUtils.isTvBox(this) ? 6 : 5;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(n, StaggeredGridLayoutManager.VERTICAL);
        // This throws if the manager is in the middle of a layout or scroll; a freshly created
        // manager is in neither.
        layoutManager.assertNotInLayoutOrScroll(null);
        // Switch the gap strategy to 2 and request a new layout
        if (StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS != layoutManager.getGapStrategy()) {
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            layoutManager.requestLayout();
        }

        // The animator and the layout manager are both attached before any data arrives from the
        // task.
        gridView.setItemAnimator(new DefaultItemAnimator());
        gridView.setLayoutManager(layoutManager);

        // If the extra is missing this is null, and it is passed to the task unchanged.
        String tmdbId = getIntent().getStringExtra("tmdb_id");
        // Offline: items is still empty, so updateEmptyState shows the stored message, and the
        // return means the task never starts.
        if (!NetworkUtils.isConnected(this)) {
            emptyMessage = getString(R.string.err_internet_not_connected);
            updateEmptyState();
            return;
        }

        // The callback is built around this activity so that results can reach the items list and
        // updateEmptyState.
        ContentTask task = new ContentTask(this, tmdbId,
                new DispatchingCallback(this, 20));
        task.start();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_gallery;
    }

    /**
     * The progress bar is hidden on both branches, so any call ends the loading indicator whether
     * or not data arrived.
     */
    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            gridView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Clearing first means repeated calls replace the empty row instead of adding another
            // one.
            emptyContainer.removeAllViews();
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.row_empty, null);
            ((TextView) view.findViewById(R.id.tv_empty_msg_title)).setText(emptyMessage);
            emptyContainer.addView(view);
        }
    }

    /**
     * Stays null unless a caller sets it; TextView shows a null text as empty, so the title would
     * then be blank.
     */
    public String emptyMessage;
    public FrameLayout emptyContainer;
    public ArrayList items;
    public RecyclerView gridView;
    public ProgressBar progressBar;
}
