/*
 * Fills a read-only account summary once, in onCreate, from PlayerApiClient. It reads the profile
 * name, the user name and stored preference strings for connection counts, expiry date, message
 * and status; nothing is refreshed while the screen is shown. A status of exactly "Active" shows
 * the active badge, and any other value shows the inactive view with the raw status text. Back
 * finishes the screen and Home goes to ThemeResolver.goHome.
 */
package cyrorio.player.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.WindowInsetsListener;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.FormatUtils;

import app.theme.ThemeResolver;
import callbacks.ScreenClickListener;

public class ProfileActivity extends ThemedActivity {
    public TextView profileNameView;
    public TextView activeConnectionsView;
    public TextView cardExpiryView;
    public TextView cardNameView;
    public TextView profileNoteView;
    public TextView activeStatusView;
    public TextView inactiveStatusView;
    public PlayerApiClient accountManager;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_profile;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(12));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);

        // Created before any view is filled, because every value shown below is read through it.
        accountManager = new PlayerApiClient(this, 21);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 13));

        // On a TV box the remote's Back key, handled in onKeyDown, replaces the touch arrow.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        profileNameView = findViewById(R.id.tv_profile_name);

        activeConnectionsView = findViewById(R.id.tv_active_connections);

        cardExpiryView = findViewById(R.id.tv_card_expiry);

        cardNameView = findViewById(R.id.card_any_name);

        profileNoteView = findViewById(R.id.tv_profile_note);

        activeStatusView = findViewById(R.id.tv_active);

        inactiveStatusView = findViewById(R.id.tv_active_none);

        profileNameView.setText(accountManager.getProfileName());

        // A missing key gives "", so stored values 3 and 5 render as "3 / 5", and with neither
        // stored the text is just " / ".
        String connections = accountManager.preferences.getString("active_cons", "") + " / "
                + accountManager.preferences.getString("max_connections", "");
        activeConnectionsView.setText(connections);

        // exp_date is stored as a string, and "" is passed when it is absent (shown as none, not
        // as January 1970). The pattern gives a full month name, a two-digit day and a four-digit year.
        String expiryDate = FormatUtils.convertIntToDate(((SharedPreferences) accountManager.preferences).getString("exp_date", ""), "MMMM dd, yyyy");
        cardExpiryView.setText(expiryDate);

        cardNameView.setText(accountManager.getUsername());

        profileNoteView.setText(accountManager.preferences.getString("message", ""));

        // The match is exact and case-sensitive. A missing status gives "", which falls to the
        // else branch and shows the inactive view with empty text; a value such as "Expired" is
        // shown as it is.
        if (accountManager.preferences.getString("status", "").equals("Active")) {
            activeStatusView.setVisibility(View.VISIBLE);
            inactiveStatusView.setVisibility(View.GONE);
        } else {
            activeStatusView.setVisibility(View.GONE);
            inactiveStatusView.setVisibility(View.VISIBLE);
            inactiveStatusView.setText(accountManager.preferences.getString("status", ""));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only closes this screen, returning to whatever activity launched it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

            return true;
        }

        // Home is consumed and handled by ThemeResolver.goHome; every other key falls through to
        // the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeResolver.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
