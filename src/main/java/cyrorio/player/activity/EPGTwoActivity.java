/*
 * Works like the first EPG layout but is driven by position. highlightSelected scrolls to a
 * channel and showChannel loads its programmes through an inline LoadListener. That listener drops
 * any answer whose position no longer equals selected, so callers must set selected before
 * calling. Rows are built by EPGOneActivity.fillEpg, so this layout also needs lv_epg and
 * tv_epg_none.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import java.net.CookieManager;
import java.util.ArrayList;

import app.data.LogoutTask;
import app.loader.ContentTask;
import app.model.ChannelItem;
import app.theme.ThemeResolver;
import app.ui.MultiTypeAdapter;
import app.ui.callbacks.ContentLoadTask;
import app.ui.callbacks.EpgPlayClickListener;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.WindowInsetsListener;
import app.util.PlayerUtils;
import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;
import listeners.LoadListener;

/**
 * EPG of a live category ("cat_id", "cat_name"), second layout: the category's channels
 * (ContentLoadTask 2), the selected channel's name and programmes, and a play row (vw_player,
 * EpgPlayClickListener 1) that opens the live player on the selected channel.
 */
public class EPGTwoActivity extends ThemedActivity {

    public static final CookieManager cookieManager = new CookieManager();

    public PlayerApiClient settings;
    public LogoutTask repository;
    /** The category id whose channels are listed. */
    public String channelId = "0";
    /**
     * Untyped list; showChannel casts its entries to ChannelItem.
     */
    public ArrayList items = new ArrayList();
    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;
    public View progressView;
    /** Index of the selected channel in items. */
    public int selected = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_epg_two;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(9));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        // The back button uses EpgPlayClickListener mode 0, the play row mode 1.
        findViewById(R.id.iv_back_page).setOnClickListener(new EpgPlayClickListener(this, 0));
        // TV boxes hide the on-screen back button and rely on the back key in onKeyDown.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        String catId = getIntent().getStringExtra("cat_id");
        if (catId != null) {
            channelId = catId;
        }
        String catName = getIntent().getStringExtra("cat_name");
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.menu_live_with_epg) + " | " + (catName == null ? "" : catName));

        settings = new PlayerApiClient(this, 21);
        repository = new LogoutTask(this, 1);
        progressView = findViewById(R.id.pb);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Started last, once settings, progressView and recyclerView are assigned.
        new ContentLoadTask(this).start();
    }

    /** Brings the channel at position into view and shows it. */
    public final void highlightSelected(int position) {
        // Out-of-range positions, including any position while items is still empty, are ignored.
        if (position < 0 || position >= items.size()) {
            return;
        }
        // Scrolls first so the row is on screen, then loads it. selected is not changed here, so
        // the caller must set it to position or the answer is dropped.
        recyclerView.scrollToPosition(position);
        showChannel(position);
    }

    /** Shows the channel at position and loads its programmes. */
    public final void showChannel(int position) {
        // Also guarded here because showChannel can be called without highlightSelected.
        if (position < 0 || position >= items.size()) {
            return;
        }
        ChannelItem channel = (ChannelItem) items.get(position);
        ((TextView) findViewById(R.id.tv_epg_channel)).setText(channel.name);
        // Read once when the request starts, so the rows use the format set at that moment.
        boolean twelveHour = settings.getTimeFormat();
        if (!NetworkUtils.isConnected(this)) {
            // Offline, no request is made and fillEpg shows the no-data line at once.
            EPGOneActivity.fillEpg(this, null, twelveHour);
            return;
        }
        // The listener captures position and twelveHour, which is what lets onItemsLoaded tell
        // whether its answer is still wanted.
        new ContentTask(this, new LoadListener() {
            @Override
            public void onStart() {
                // The progress view appears only for a real request; the offline path never shows
                // it.
                progressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemsLoaded(ArrayList epgItems) {
                // A late answer for a channel no longer selected is dropped.
                if (isFinishing() || selected != position) {
                    return;
                }
                progressView.setVisibility(View.GONE);
                // A null or empty epgItems shows the no-data line instead of rows.
                EPGOneActivity.fillEpg(EPGTwoActivity.this, epgItems, twelveHour);
            }
        }, PlayerUtils.buildActionBody("get_short_epg", "stream_id", channel.streamId, settings.getUsername(), settings.getPassword())).start();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes only this screen; home goes through ThemeResolver.goHome.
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
