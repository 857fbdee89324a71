/*
 * Trial-account screen. It shows a user name made of "WIXOS" plus the upper-cased device ID and,
 * when online, sends a "get_trial" request for that name through a ContentTask with a
 * TrialAccountCallback. The static setLoginMode sets the login text for creating or logging in,
 * then reveals the add-button container with its click listener. It depends on loginText and
 * addButtonContainer, which onCreate assigns before starting the request. When offline, onCreate
 * shows a toast and returns, so nothing is requested.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import app.loader.ContentTask;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.SwitchCallback;
import app.ui.callbacks.TrialAccountCallback;
import app.ui.callbacks.TrialAccountClickListener;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;

import ads.AdManager;
import ads.DataSession;

import app.theme.ThemeResolver;

public class TrialAccountActivity extends ThemedActivity{
    public static final int INITIAL_STATE = 0;

    public TextView messageText, noteText;
    public ProgressDialog progressDialog;
    public LinearLayout addButtonContainer;
    public TextView loginText;

    public AdManager apiClient;
    public PlayerApiClient prefsHolder;
    public DataSession adapter;
    /**
     * Holds "N/A" until onCreate builds the real name.
     */
    public String defaultName = "N/A";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in_trial;
    }

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Edge-to-edge layout; insets are applied to the background view
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new SwitchCallback(0));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        c_2.H(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));
        progressDialog = new ProgressDialog(this);
        apiClient = new AdManager(this);
        prefsHolder = new PlayerApiClient(this, 21);
        adapter = new DataSession(this);

        findViewById(R.id.btn_list_users).setOnClickListener(new TrialAccountClickListener(this, 0));

        // For example, device ID "ab12" gives "WIXOSAB12". toUpperCase follows the default locale.
        defaultName = "WIXOS" + DeviceUtils.getDeviceID(TrialAccountActivity.this).toUpperCase();
        ((TextView) findViewById(R.id.tv_user_name)).setText(defaultName);

        // These views are looked up before the request starts, so callbacks that reach them
        // through setLoginMode find them assigned.
        messageText = findViewById(R.id.tv_msg);
        loginText = findViewById(R.id.tv_login_text);
        addButtonContainer = findViewById(R.id.ll_btn_add);
        noteText = findViewById(R.id.tv_msg_note);

        // The early return skips the request; the user-list button and name label are already set
        // up.
        if (!NetworkUtils.isConnected(this)){
            Toasty.makeText(this, getString(R.string.err_internet_not_connected),0);
            return;
        }

        new ContentTask(new TrialAccountCallback(this), apiClient.buildRequest("get_trial", defaultName,"","","")).start();
    }

    /**
     * trial true selects the create-account text, false the login text. Either way the container
     * is then shown.
     */
    public static void setLoginMode(TrialAccountActivity trialAccountActivity, boolean trial) {
        if (trial)
            trialAccountActivity.loginText.setText(trialAccountActivity.getString(R.string.create_trial_account));
        else
            trialAccountActivity.loginText.setText(trialAccountActivity.getString(R.string.login_trial_account));

        trialAccountActivity.addButtonContainer.setVisibility(View.VISIBLE);
        // Index 1 separates this action from the user-list button, which uses index 0.
        trialAccountActivity.addButtonContainer.setOnClickListener(new TrialAccountClickListener(trialAccountActivity, 1));
    }
}
