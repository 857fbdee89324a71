/*
 * A form that saves one stream from a name and a URL. The add and list buttons share
 * AddSingleUrlClickListener, which holds the activity: kind 0 for add and kind 1 for the list.
 * setInputsEnabled is static and takes the activity, so code holding only the activity can lock
 * and unlock the form around a save. The progress dialog is cancelled when the activity is
 * destroyed.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import ads.DataSession;
import app.theme.ThemeResolver;
import app.ui.callbacks.AddSingleUrlClickListener;
import app.ui.callbacks.AddSingleUrlRunnable;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.WindowInsetsListener;
import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.utils.DeviceUtils;

/**
 * Adds a single stream: a name and a URL, saved (encrypted) in the single streams table by
 * LoadTask 0, after which the single stream list opens. The list button opens that list directly.
 */
public class AddSingleURLActivity extends ThemedActivity {

    public EditText nameInput;
    public EditText urlInput;
    /**
     * Created in onCreate with kind 21, like the other add screens.
     */
    public PlayerApiClient store;
    public DataSession dataSession;
    public ProgressDialog progressDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_single_url;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(2));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        // H keeps the keyboard closed when the form opens, while U lets it pan the window once it
        // is shown.
        c_2.H(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        store = new PlayerApiClient(this, 21);
        dataSession = new DataSession(this);
        progressDialog = new ProgressDialog(this);

        nameInput = findViewById(R.id.et_any_name);
        urlInput = findViewById(R.id.et_url);

        findViewById(R.id.ll_btn_add).setOnClickListener(new AddSingleUrlClickListener(this, 0));
        findViewById(R.id.btn_list_users).setOnClickListener(new AddSingleUrlClickListener(this, 1));

        // On a TV box, focus starts on the name field so the remote can type straight away.
        if (DeviceUtils.isTvBox(this)) {
            nameInput.requestFocus();
        }
    }

    /**
     * false locks the fields and puts the progress bar in place of the add icon while the entry
     * is saved; true unlocks them, and the icon comes back 500 ms later (AddSingleUrlRunnable 0).
     */
    public static void setInputsEnabled(AddSingleURLActivity activity, boolean enabled) {
        activity.nameInput.setEnabled(enabled);
        activity.urlInput.setEnabled(enabled);
        activity.findViewById(R.id.ll_btn_add).setEnabled(enabled);
        // Unlocking enables the fields at once, but AddSingleUrlRunnable 0 restores the icon only
        // 500 ms later on the main looper. Locking swaps the icon for the progress bar
        // immediately.
        if (enabled) {
            new Handler(Looper.getMainLooper()).postDelayed(new AddSingleUrlRunnable(activity, 0), 500L);
        } else {
            activity.findViewById(R.id.iv_add).setVisibility(View.GONE);
            activity.findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled before super.onDestroy, so it does not outlive the activity's
        // window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
