/*
 * Shows a two-column list of data-clearing actions, the first of which carries the combined size
 * of the internal and external cache directories, measured once in onCreate. refreshItems rebuilds
 * the shared menuItems list in place: its first call creates the adapter and attaches it, and
 * later calls only notify it. clearAfterDelay shows the progress dialog and posts a UiRunnable,
 * carrying the key and callback, to the main thread half a second later. The DataSession opened in
 * onCreate is closed in onDestroy.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import handlers.UiRunnable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import app.ui.ListAdapter;
import app.ui.callbacks.MultiTaskRunner;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.WindowInsetsListener;

import ads.DataSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.FormatUtils;

import app.model.SettingItem;

import app.theme.ThemeResolver;
import callbacks.ScreenClickListener;

public class SettingClearDataActivity extends ThemedActivity {

    public Boolean tvBox;
    public PlayerApiClient prefs;
    public ProgressDialog progressDialog;
    /**
     * Raw list of SettingItem entries; the same instance is handed to the adapter, so refreshItems
     * clears and refills it rather than replacing it.
     */
    public ArrayList menuItems;
    public ListAdapter adapter;
    public DataSession dataSource;
    public RecyclerView recyclerView;
    /**
     * Formatted cache size appended to the first menu label; set to "0 MB" when measuring or
     * formatting throws.
     */
    public String cacheSize;
    public Boolean cancelled = false;
    public Boolean loading = false;
    public Boolean dirty = false;
    public Boolean changed = false;
    public Boolean running = false;

    // Sums the sizes of all files below the directory; any failure yields what was counted so far.
    public static long directorySize(File dir) {
        long size = 0;
        try {
            File[] files = dir.listFiles();
            // A null listing (the path is not a directory or cannot be read) makes requireNonNull
            // throw, so that directory adds 0; a null dir fails one line earlier with the same
            // result.
            for (File file : Objects.requireNonNull(files)) {
                if (file == null) continue;
                // Recurses into subdirectories, and entries that are neither file nor directory
                // add 0; for example, a.txt of 100 bytes plus sub/b.txt of 50 bytes gives 150.
                size += file.isDirectory() ? directorySize(file) : file.isFile() ? file.length() : 0;
            }
        } catch (Exception e) {

        }
        return size;
    }

    public final void clearAfterDelay(String key, String callback) {
        // An empty key returns before the dialog is shown, so nothing is scheduled.
        if (key.isEmpty()) return;
        progressDialog.show();
        // The main looper makes the runnable run on the UI thread 500 ms after the dialog appears,
        // which gives the dialog time to draw before the work starts.
        new Handler(Looper.getMainLooper())
                .postDelayed(
                        new UiRunnable(
                                this,
                                key,
                                callback,
                                8),

                        500
                );
    }

    /**
     * The cache entry is always first; the five clearing entries follow only for the "one_ui" and
     * "stream" login types, so any other type gets a one-item list.
     */
    public final void refreshItems() {
        if (!menuItems.isEmpty()) {
            menuItems.clear();
        }
        menuItems.add(new SettingItem(getResources().getString(R.string.clear_cache) + " " + cacheSize, R.drawable.ic_clean_code));
        if (prefs.getLoginType().equals("one_ui") || prefs.getLoginType().equals("stream")) {
            menuItems.add(new SettingItem(getResources().getString(R.string.clear_channels), R.drawable.ic_trash));
            menuItems.add(new SettingItem(getResources().getString(R.string.clear_movies), R.drawable.ic_trash));
            menuItems.add(new SettingItem(getResources().getString(R.string.clear_series), R.drawable.ic_trash));
            menuItems.add(new SettingItem(getResources().getString(R.string.clear_playback_movies), R.drawable.ic_trash));
            menuItems.add(new SettingItem(getResources().getString(R.string.clear_playback_episodes), R.drawable.ic_trash));

        }
        // Only the first build attaches the adapter and moves focus to the list on TV boxes; later
        // rebuilds keep the current focus.
        if (adapter == null) {
            adapter = new ListAdapter(menuItems, new MultiTaskRunner(this, 1), 0);
            recyclerView.setAdapter(adapter);
            // Boolean.TRUE.equals treats a null tvBox as false instead of throwing on unboxing.
            if (Boolean.TRUE.equals(tvBox))
                recyclerView.requestFocus();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_clear_data;
    }

    @Override
    public final void onDestroy() {
        // Any failure while closing is swallowed so that super.onDestroy still runs.
        try {
            dataSource.close();
        } catch (Exception ignored) {

        }

        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(
                super.findViewById(R.id.theme_bg),

                new WindowInsetsListener(
                        19)

        );

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        super
                .findViewById(R.id.theme_bg)
                .setBackgroundResource(ThemeResolver.getBackgroundResource(this));
        // On TV boxes the back arrow is hidden, and leaving the screen relies on the remote's back
        // key.
        tvBox = DeviceUtils.isTvBox(this);
        super
                .findViewById(R.id.iv_back_page)
                .setOnClickListener(
                        new ScreenClickListener(
                                this,
                                16)

                );
        if (Boolean.TRUE.equals(tvBox)) {
            super.findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        // prefs, menuItems and recyclerView must all exist before refreshItems runs at the end of
        // onCreate, because it reads the login type and fills the list.
        prefs = new PlayerApiClient(this, 21);
        dataSource = new DataSession(this);
        progressDialog = new ProgressDialog(this);
        menuItems = new ArrayList();
        recyclerView = super.findViewById(R.id.rv);
        // The span count of 2 is given in the constructor and set again, so both places have to
        // change together.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);


        try {
            // getExternalCacheDir can return null when shared storage is unavailable;
            // directorySize then contributes 0 because it catches the failure itself.
            cacheSize = FormatUtils.formatFileSize(directorySize(getCacheDir()) + directorySize(getExternalCacheDir()));
        } catch (Exception e) {
            cacheSize = "0 MB";
        }


        // Runs last because the first label needs cacheSize.
        refreshItems();
    }
}
