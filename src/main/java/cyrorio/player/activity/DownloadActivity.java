/*
 * Lists the saved downloads, read once from DataSession in onCreate, in a six-column grid of movie
 * cards. The adapter and DispatchingCallback 15 work on the same list instance that this activity
 * keeps. updateEmptyState switches between the grid and an empty message from that list's size. It
 * is public so that it can run again after the list changes.
 */
package cyrorio.player.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import java.util.ArrayList;

import ads.DataSession;
import app.task.DispatchingCallback;
import app.theme.ThemeResolver;
import app.ui.MovieAdapter;
import app.ui.callbacks.WindowInsetsListener;
import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;
import callbacks.ScreenClickListener;

/**
 * The finished downloads (the downloads table), as movie cards. A tap plays the file in the
 * download player (ActionClickListener2 kind 14 reads downloads at the tapped position); a long
 * press deletes it.
 */
public class DownloadActivity extends ThemedActivity {

    /**
     * The same list object the adapter shows; the tap handling looks up its entries by position.
     */
    public ArrayList downloads;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(7));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string._downloads));

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 7));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        // Six cards per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        DataSession session = new DataSession(this);
        // Read only here, so downloads finished while the page is open appear only after it is
        // reopened.
        downloads = session.getDownloads();

        // The adapter shares the downloads list, so a card deleted by a long press also leaves
        // the list the taps read.
        recyclerView.setAdapter(new MovieAdapter(this, downloads, new DispatchingCallback(this, 15)));
        // Runs after the adapter is set, so the first state matches the list as loaded.
        updateEmptyState();
    }

    public final void updateEmptyState() {
        if (!downloads.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On a TV box the grid takes focus so the remote can move through the cards.
            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old views are removed first, so repeated calls never stack more than one empty row.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes and Home goes to the theme's home screen, both only on ACTION_DOWN; other
        // keys get the default handling.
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
}
