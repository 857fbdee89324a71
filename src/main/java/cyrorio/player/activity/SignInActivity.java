/*
 * Runs the sign-in screen in one of two modes: xuiMode by default, or stream mode when the
 * launching intent carries from = stream. The mode decides whether the lines button may appear and
 * which stored DNS table fills the horizontal DNS picker. That picker always starts with an
 * External entry, which is selected at launch. Buttons pass fixed codes to SignInClickListener,
 * and setAddButtonShown swaps the add icon for a progress bar and back. Back is handled by a
 * dispatcher callback and also by onKeyDown, which opens an exit dialog.
 */
package cyrorio.player.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import app.ui.MultiTypeAdapter;
import app.ui.callbacks.ActionClickListener2;
import app.ui.callbacks.MultiTaskRunner;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.SignInClickListener;
import app.ui.callbacks.WindowInsetsListener;

import ads.DataSession;

import app.dialog.DialogHelper;

import preferences.PrefsHelper;

import java.util.ArrayList;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.model.DnsEntry;

import app.theme.ThemeResolver;
import callbacks.BackPressCallback;

public class SignInActivity extends ThemedActivity {

    public EditText userNameField, passwordField, urlField, anyNameField;
    public LinearLayout urlLayout;
    public RecyclerView dnsList;
    public MultiTypeAdapter dnsAdapter;
    /**
     * Starts false, so the eye icon first shows the visibility-off image. The toggle listener
     * receives the ImageView so it can change the icon later.
     */
    public boolean passwordVisible = false;
    /**
     * True unless onCreate finds the stream extra. It selects the DNS table and the rule for the
     * lines button.
     */
    public boolean xuiMode = true;
    public ProgressDialog progressDialog;
    public DataSession dnsRepository;
    public static final int defaultInt = 0;
    public PlayerApiClient prefs;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    /**
     * Passing true shows the add icon and hides the progress bar, and on TV boxes it also returns
     * focus to the add button. Passing false does the reverse.
     */
    public final void setAddButtonShown(boolean shown) {
        if (shown) {
            findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
            findViewById(R.id.pb_add).setVisibility(View.GONE);

            if (DeviceUtils.isTvBox(this)) {
                findViewById(R.id.ll_btn_add).requestFocus();
            }

        } else {
            findViewById(R.id.iv_add).setVisibility(View.GONE);
            findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(26));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        c_2.H(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        // A missing extra (null) or any value other than stream keeps xuiMode true.
        String userType = getIntent().getStringExtra("from");

        if (userType != null && userType.equals("stream")) {
            xuiMode = false;
        }

        progressDialog = new ProgressDialog(this);
        prefs = new PlayerApiClient(this, 21);

        dnsRepository = new DataSession(this);
        urlLayout = findViewById(R.id.ll_url);
        anyNameField = findViewById(R.id.et_any_name);
        userNameField = findViewById(R.id.et_user_name);
        passwordField = findViewById(R.id.et_login_password);
        urlField = findViewById(R.id.et_url);

        var visibilityToggle = (ImageView) findViewById(R.id.iv_visibility);
        visibilityToggle.setImageResource(passwordVisible ? R.drawable.ic_login_visibility : R.drawable.ic_login_visibility_off);

        visibilityToggle.setOnClickListener(new ActionClickListener2(5, this, visibilityToggle));

        findViewById(R.id.ll_btn_add).setOnClickListener(new SignInClickListener(this, 0));

        findViewById(R.id.btn_list_users).setOnClickListener(new SignInClickListener(this, 1));

        findViewById(R.id.btn_vpn).setOnClickListener(new SignInClickListener(this, 2));
        // The VPN button shows only when the helper's check of is_oven, with default false,
        // against Boolean.TRUE passes.
        findViewById(R.id.btn_vpn).setVisibility(PrefsHelper.booleanEquals(prefs.preferences, "is_oven", false, Boolean.TRUE) ? View.VISIBLE
                : View.GONE);

        // Stream mode always hides the lines button. xuiMode hides it only when the helper's check
        // of is_trial, with default true, against Boolean.FALSE passes.
        if (xuiMode) {
            if (PrefsHelper.booleanEquals((SharedPreferences) prefs.preferences, "is_trial", true, Boolean.FALSE)) {
                findViewById(R.id.btn_lines).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.btn_lines).setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden, so it takes effect only while
        // the button is visible.
        findViewById(R.id.btn_lines).setOnClickListener(new SignInClickListener(this, 3));

        // On TV boxes focus starts in the first input field.
        if (DeviceUtils.isTvBox(this)) {
            anyNameField.requestFocus();
        }
        dnsList = findViewById(R.id.rv_dns);
        dnsList.setHasFixedSize(true);
        // A horizontal, non-reversed list. setHasFixedSize tells the RecyclerView that content
        // changes won't resize the view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        dnsList.setLayoutManager(linearLayoutManager);
        dnsList.setNestedScrollingEnabled(false);

        var dnsEntries = new ArrayList<DnsEntry>();
        // The External entry has an empty address and always sits at index 0, ahead of any stored
        // entries.
        dnsEntries.add(new DnsEntry("External", ""));

        try {

            // The table stays empty, and the picker is hidden, when the matching xui or stream DNS
            // flag is false.
            var table = "";

            if (xuiMode) {
                if (Boolean.TRUE.equals(prefs.preferences.getBoolean("is_xui_dns", false))) {
                    table = "tbl_dns_xui";
                } else {
                    dnsList.setVisibility(View.GONE);
                }

            } else {
                if (Boolean.TRUE.equals(prefs.preferences.getBoolean("is_stream_dns", false))) {
                    table = "tbl_dns_stream";
                } else {
                    dnsList.setVisibility(View.GONE);
                }

            }

            // Stored DNS entries are only loaded when the matching DNS option is enabled
            if (!table.isEmpty()) {
                var list = new ArrayList<DnsEntry>(dnsRepository.getDnsList(table));

                if (!list.isEmpty()) {
                    dnsEntries.addAll(list);
                }
            }

        } catch (Exception ignored) {
        }

        dnsAdapter = new MultiTypeAdapter(this, dnsEntries, new MultiTaskRunner(this, 3));
        dnsList.setAdapter(dnsAdapter);
        // Selecting index 0 makes External the initial choice. notifyDataSetChanged redraws the
        // list with that selection.
        dnsAdapter.selected = 0;
        dnsAdapter.notifyDataSetChanged();

        // Code 11 selects this screen's behavior inside the shared back-press callback.
        BackPressCallback callback = new BackPressCallback(this, 11
        );
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key-down and shows the exit dialog instead; every other key goes to
        // the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
