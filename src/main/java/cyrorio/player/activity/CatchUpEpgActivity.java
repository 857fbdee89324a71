/*
 * The flow starts in onCreate, which reads the channel from the intent extras, sets up the window
 * and the views, and then checks the network. When online, it sends a "get_simple_data_table"
 * request for the channel with the stored credentials through ContentTask, and DispatchingCallback
 * 16 receives the result. showContent and showEmpty are the two visibility switches. The first
 * hides the whole content when there is no archive at all, and the second hides only the programme
 * list when the chosen day has none.
 */
package cyrorio.player.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.loader.ContentTask;
import app.model.CatchUpItem;
import app.task.DispatchingCallback;
import app.theme.ThemeResolver;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.WindowInsetsListener;
import app.util.PlayerUtils;
import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;
import callbacks.ScreenClickListener;

/**
 * The archive of one catch-up channel ("stream_id", "stream_name"): ContentTask 2 fetches the
 * channel's archived programmes into catchUpItems, ResultRenderer 1 groups them by day into categories
 * (the day tabs, rv_cat), and a day shows its programmes (filteredItems, ContentLoadTask 0) in
 * rv_epg. A played programme goes to the timeshift player.
 */
public class CatchUpEpgActivity extends ThemedActivity {

    /**
     * Kind 21; it supplies the username and password for the request.
     */
    public PlayerApiClient settings;
    public ProgressDialog loadingDialog;
    /**
     * Stays "" when the intent carries no "stream_id", and the request is then sent with that
     * empty id.
     */
    public String streamId = "";
    /** The archived programmes as the panel sent them (ContentTask 2). */
    public ArrayList<CatchUpItem> catchUpItems = new ArrayList<>();
    /** Every archived programme of the channel, as ResultRenderer 1 took them over. */
    public ArrayList<CatchUpItem> items = new ArrayList<>();
    /** The programmes of the chosen day, as shown. */
    public ArrayList<CatchUpItem> filteredItems = new ArrayList<>();
    /** The days (Category with day "yyyy-MM-dd"). */
    public ArrayList categories = new ArrayList();
    /** Parses the programmes' "yyyy-MM-dd HH:mm:ss" start times. */
    public SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * The progress bar view, looked up once in onCreate.
     */
    public View progressView;
    public View emptyView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_catch_up_epg;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(4));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 4));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        String id = getIntent().getStringExtra("stream_id");
        if (id != null) {
            streamId = id;
        }
        // A missing name leaves the title ending in " | ".
        String name = getIntent().getStringExtra("stream_name");
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.catch_up_home) + " | " + (name == null ? "" : name));

        settings = new PlayerApiClient(this, 21);
        loadingDialog = new ProgressDialog(this);
        progressView = findViewById(R.id.pb);
        emptyView = findViewById(R.id.fl_empty);
        // The empty row is inflated once, without a parent, with its second message hidden.
        // showContent and showEmpty then only toggle the container's visibility.
        View emptyRow = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
        emptyRow.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
        ((android.widget.FrameLayout) emptyView).addView(emptyRow);

        // When offline, no request is sent and the page stays on the empty message.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toasty.ERROR);
            showContent(false);
            return;
        }
        // The body pairs the action with "stream_id" and its value, followed by the saved username
        // and password.
        new ContentTask(this, new DispatchingCallback(this, 16),
                PlayerUtils.buildActionBody("get_simple_data_table", "stream_id", streamId, settings.getUsername(), settings.getPassword())).start();
    }

    /** true shows the day tabs and programmes; false only the empty message (no archive at all). */
    public final void showContent(boolean visible) {
        // The content and the empty message are always set to opposite visibility.
        findViewById(R.id.ll_content).setVisibility(visible ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /** true puts the empty message in place of the chosen day's programmes. */
    public final void showEmpty(boolean empty) {
        // Only rv_epg is hidden, so the day tabs stay available to pick another day.
        findViewById(R.id.rv_epg).setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled before super.onDestroy, so it does not outlive the activity's
        // window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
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
