/*
 * Sets up a landscape EPG screen for one live category. onCreate reads the category from the
 * intent and prepares the views and clients that the loaders then use. items, adapter and selected
 * are public so the loading and click code can fill them and call refreshView. refreshView either
 * shows the no-data line when offline or requests get_short_epg for the selected channel. fillEpg
 * is static and takes any Activity, so EPGTwoActivity reuses it, and each layout must then contain
 * lv_epg and tv_epg_none.
 */
package cyrorio.player.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import java.util.ArrayList;

import app.data.LogoutTask;
import app.loader.ContentTask;
import app.model.ChannelItem;
import app.model.EpgItem;
import app.task.DispatchingCallback;
import app.theme.ThemeResolver;
import app.ui.MultiTypeAdapter;
import app.ui.callbacks.ContentLoadTask;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.WindowInsetsListener;
import app.util.PlayerUtils;
import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.EncrypterUtils;
import cyrorio.player.bypass.utils.FormatUtils;
import cyrorio.player.bypass.utils.NetworkUtils;
import callbacks.ScreenClickListener;

/**
 * EPG of a live category ("cat_id", "cat_name"), first layout: the category's channels
 * (ContentLoadTask 1 loads them from the cache) and the programmes of the selected one
 * (ContentTask 1 with DispatchingCallback 17, shown by showEpg).
 */
public class EPGOneActivity extends ThemedActivity {

    /**
     * Supplies the username, password and time-format flag used by every EPG request and row.
     */
    public PlayerApiClient settings;
    public LogoutTask repository;
    /** The category id whose channels are listed. */
    public String channelId = "0";
    /**
     * Untyped list; refreshView casts its entries to ChannelItem.
     */
    public ArrayList items = new ArrayList();
    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;
    public View progressView;
    /** Index of the selected channel in items. */
    public int selected = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_epg_one;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        // The insets listener goes on theme_bg, the root that also gets the theme background
        // below.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(8));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 8));
        // TV boxes hide the on-screen back button; the back key is handled in onKeyDown instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        String catId = getIntent().getStringExtra("cat_id");
        // Without a cat_id extra, channelId stays "0".
        if (catId != null) {
            channelId = catId;
        }
        String catName = getIntent().getStringExtra("cat_name");
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.menu_live_with_epg) + " | " + (catName == null ? "" : catName));

        // Mode 21 is the same one the other player screens use.
        settings = new PlayerApiClient(this, 21);
        repository = new LogoutTask(this, 1);
        progressView = findViewById(R.id.pb);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Started last, once settings, progressView and recyclerView are assigned.
        new ContentLoadTask(this).start();
    }

    /** Shows the selected channel and loads its programmes. */
    public final void refreshView() {
        // Does nothing while there are no channels yet (items empty with selected 0) or when
        // selected is out of range.
        if (selected < 0 || selected >= items.size()) {
            return;
        }
        ChannelItem channel = (ChannelItem) items.get(selected);
        ((TextView) findViewById(R.id.tv_epg_channel)).setText(channel.name);
        // Offline, no request is made and the no-data line is shown straight away.
        if (!NetworkUtils.isConnected(this)) {
            showEpg(this, null);
            return;
        }
        // The request body names the action get_short_epg, with stream_id set to the channel's
        // streamId, plus the account credentials.
        new ContentTask(this, new DispatchingCallback(this, 17),
                PlayerUtils.buildActionBody("get_short_epg", "stream_id", channel.streamId, settings.getUsername(), settings.getPassword())).start();
    }

    /** The programmes of the selected channel; null shows the no-data line instead. */
    public static void showEpg(EPGOneActivity activity, ArrayList epgItems) {
        // Reads the time format from settings on each call and passes it as fillEpg's twelveHour.
        fillEpg(activity, epgItems, activity.settings.getTimeFormat());
    }

    /**
     * Lists programmes (EpgItem) in the screen's lv_epg as "start - end  title", the title
     * Base64-decoded; null or empty shows tv_epg_none instead.
     */
    public static void fillEpg(Activity activity, ArrayList epgItems, boolean twelveHour) {
        ListView list = activity.findViewById(R.id.lv_epg);
        View none = activity.findViewById(R.id.tv_epg_none);
        // Both null and an empty list clear the adapter, so rows from the previous channel do not
        // linger behind the no-data line.
        if (epgItems == null || epgItems.isEmpty()) {
            list.setAdapter(null);
            list.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
            return;
        }
        ArrayList<String> lines = new ArrayList<>();
        for (Object o : epgItems) {
            // Every entry must be an EpgItem; any other type throws ClassCastException here.
            EpgItem item = (EpgItem) o;
            // For example, if getTimestamp gave "20:00" and "21:00" and the decoded title were
            // "News", the row is "20:00 - 21:00  News", with two spaces before the title.
            lines.add(FormatUtils.getTimestamp(item.startTime, twelveHour) + " - " + FormatUtils.getTimestamp(item.endTime, twelveHour)
                    + "  " + EncrypterUtils.decodeBase64(item.title));
        }
        // A new adapter on every call replaces the previous channel's rows; simple_list_item_1
        // shows each line in one TextView.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, lines));
        none.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes only this screen; the check on ACTION_DOWN keeps it to the press.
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
