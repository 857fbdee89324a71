/*
 * Shows this device's ID and loads the accounts linked to it from the server, in landscape only.
 * onCreate wires the views and helpers, then either reports that there is no connection and shows
 * the empty placeholder at once, or starts a LoadTask for the "get_device_user" request carrying
 * deviceId, with a DispatchingCallback built on this activity. updateEmptyState reads items,
 * recyclerView, progressBar and emptyContainer, so it only works once onCreate has assigned them.
 * The DataSession opened in onCreate is closed in onDestroy.
 */
package cyrorio.player.activity;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import app.task.DispatchingCallback;
import app.ui.callbacks.DeviceSignInClickListener;
import app.ui.callbacks.LoadTask;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.WindowInsetsListener;

import java.util.ArrayList;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;

import ads.AdManager;
import ads.DataSession;

import support.PrefsHelper;

import app.theme.ThemeResolver;

import callbacks.BackPressCallback;

public class SignInDeviceActivity extends ThemedActivity {
    public static final int INITIAL_STATE = 0;

    /**
     * Starts empty in onCreate, so updateEmptyState shows the placeholder until entries are added.
     */
    public ArrayList<Object> items;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;

    public AdManager apiClient;
    public PlayerApiClient prefsHolder;
    public DataSession adapter;
    /**
     * Holds "N/A" until onCreate replaces it with DeviceUtils.getDeviceID. The same value is shown
     * in the ID label and sent as the last buildRequest argument.
     */
    public String deviceId = "N/A";
    public RecyclerView recyclerView;

    @Override
    public final int getLayoutId() { return R.layout.activity_sign_in_device; }

    /**
     * Picks the view by whether items has entries. With entries it shows the list and hides the
     * spinner and placeholder. With none it hides the spinner and rebuilds the placeholder.
     */
    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking placeholder rows in the container.
            emptyContainer.removeAllViews();

            // The row is inflated without a parent, so its root layout params are dropped and the
            // FrameLayout applies its defaults when adding it.
            View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            View subText = view.findViewById(R.id.tv_empty_msg_sub);
            // Only the main empty message stays visible; the secondary line is hidden.
            subText.setVisibility(View.GONE);

            emptyContainer.addView(view); // Add the empty view to the container
        }
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to landscape regardless of how the device is held.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Edge-to-edge layout; insets are applied to the background view
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(28));

        c_2.U(this); c_2.F(this); c_2.G(this); c_2.H(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));
        progressDialog = new ProgressDialog(this);
        // The ID must be read before the label is set and the request is built, since both use it.
        deviceId = DeviceUtils.getDeviceID(this);
        TextView idTv = findViewById(R.id.tv_device_id);
        idTv.setText("ID - " + deviceId);

        apiClient = new AdManager(this);
        prefsHolder = new PlayerApiClient(this, 21);
        adapter = new DataSession(this);
        items = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty);
        progressBar = findViewById(R.id.pb);
        // Both buttons share one listener class; the second argument (0 or 1) tells the two apart.
        findViewById(R.id.btn_list_users).setOnClickListener(new DeviceSignInClickListener(this, 0));
        findViewById(R.id.btn_vpn).setOnClickListener(new DeviceSignInClickListener(this, 1));
        // The VPN button shows only when the "is_oven" flag in prefsHolder's preferences reads
        // true; otherwise it is removed from layout.
        findViewById(R.id.btn_vpn).setVisibility(PrefsHelper.readBoolean(prefsHolder.preferences, "is_oven", false,true)?View.VISIBLE:View.GONE);

        recyclerView = findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list does not take part in nested scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);

        // When offline, no request is sent; the user gets an error toast and the empty placeholder
        // straight away.
        if (!NetworkUtils.isConnected(this)){
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toasty.ERROR);
            updateEmptyState();
        } else new LoadTask(new DispatchingCallback(this, 26), apiClient.buildRequest("get_device_user", "", "","", deviceId)).start();

        BackPressCallback callback;
        callback = new BackPressCallback(this, 13);
        // Registering with this activity as lifecycle owner keeps the callback active only while
        // started, and drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final void onDestroy() {
        // The data session opened in onCreate closes with the screen; close failures are
        // swallowed so super.onDestroy always runs.
        try {adapter.close(); }catch (Exception e){} super.onDestroy();
    }
}
