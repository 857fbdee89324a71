/*
 * A form that loads an M3U playlist from a name plus either a typed URL or a picked file. The
 * radio buttons switch editMode and show either the URL row or the picker row. pickFile first asks
 * for storage access where the platform needs it, and otherwise opens the system picker; both
 * results go to PlaylistPickCallback. addPlaylist checks the inputs in order and starts LoadTask
 * only when every check passes. setInputsEnabled locks the form while a load runs, and showError
 * drops a picked file that cannot be used.
 */
package cyrorio.player.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import ads.DataSession;
import app.data.LogoutTask;
import app.task.DispatchingCallback;
import app.ui.callbacks.LoadTask;
import app.theme.ThemeResolver;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.PlaylistPickCallback;
import app.ui.callbacks.WindowInsetsListener;
import app.util.PlayerUtils;
import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;

/**
 * Adds an M3U playlist, from a URL (rd_1) or from a picked file (rd_2, PlaylistPickCallback). The
 * playlist load (LoadTask) reports to DispatchingCallback 11, which keeps the entries, saves a URL
 * playlist in the users list and opens the playlist home.
 */
public class AddPlaylistActivity extends ThemedActivity {

    /** Asked before the file picker opens, on versions where reading a file needs it. */
    public static final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The name is required in both modes.
     */
    public EditText nameField;
    public EditText urlField;
    /** The picked file's name, and the button that picks it. */
    public TextView nameText;
    public View pickButton;
    /** The picked file's content URI, "" until a file was picked. */
    public String url = "";
    /** TRUE while the playlist comes from a picked file; such a playlist is not saved as a user. */
    public Boolean editMode = false;
    /**
     * Cancelled in onDestroy if it is still showing.
     */
    public ProgressDialog progressDialog;
    public PlayerApiClient prefs;
    public DataSession dnsRepository;
    public LogoutTask contentStore;

    /**
     * registerForActivityResult must run before the activity is started, which is why both
     * launchers are created as fields. Kind 0 receives the permission answer, and kind 1 receives
     * the picked file.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PlaylistPickCallback(this, 0));
    public final ActivityResultLauncher fileLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PlaylistPickCallback(this, 1));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_playlist;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(1));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        // H keeps the keyboard closed when the form opens.
        c_2.H(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        progressDialog = new ProgressDialog(this);
        prefs = new PlayerApiClient(this, 21);
        dnsRepository = new DataSession(this);
        contentStore = new LogoutTask(this, 1);

        nameField = findViewById(R.id.et_any_name);
        urlField = findViewById(R.id.et_url);
        nameText = findViewById(R.id.tv_browse);
        pickButton = findViewById(R.id.btn_browse);

        // Switching modes keeps a picked url and any typed text, so switching back restores them.
        findViewById(R.id.rd_1).setOnClickListener(v -> setFileMode(false));
        findViewById(R.id.rd_2).setOnClickListener(v -> setFileMode(true));
        pickButton.setOnClickListener(v -> pickFile());
        findViewById(R.id.ll_btn_add).setOnClickListener(v -> addPlaylist());

        if (DeviceUtils.isTvBox(this)) {
            nameField.requestFocus();
        }
    }

    /** true shows the file picker row in place of the URL field. */
    public final void setFileMode(boolean file) {
        editMode = file;
        findViewById(R.id.ll_url).setVisibility(file ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_browse).setVisibility(file ? View.VISIBLE : View.GONE);
    }

    public final void pickFile() {
        // On API levels below 33 without the read permission, only the permission request is
        // launched here; the picker is not opened in this call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(permissions[0]);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is offered, limited to openable content. Whether the file is a playlist is
        // decided later.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fileLauncher.launch(intent);
    }

    /** Checks the name and the source, then loads the playlist. */
    public final void addPlaylist() {
        // Old errors are cleared first, so a field that now passes no longer shows one.
        nameField.setError(null);
        urlField.setError(null);
        // A name made only of spaces counts as empty, because it is trimmed.
        if (TextUtils.isEmpty(nameField.getText().toString().trim())) {
            nameField.setError(PlayerUtils.highlightText(getString(R.string.err_cannot_empty)));
            nameField.requestFocus();
            return;
        }
        String source;
        // File mode needs a picked file but no network check. URL mode needs a non-empty URL and a
        // connection.
        if (Boolean.TRUE.equals(editMode)) {
            if (url.isEmpty()) {
                showError();
                return;
            }
            source = url;
        } else {
            source = urlField.getText().toString().trim();
            if (source.isEmpty()) {
                urlField.setError(PlayerUtils.highlightText(getString(R.string.err_cannot_empty)));
                urlField.requestFocus();
                return;
            }
            if (!NetworkUtils.isConnected(this)) {
                Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toasty.ERROR);
                return;
            }
        }
        // editMode tells LoadTask whether source is a file URI or a web URL. The result goes to
        // DispatchingCallback 11.
        new LoadTask(this, editMode, source, new DispatchingCallback(this, 11)).start();
    }

    /**
     * false locks the inputs and puts the progress bar in place of the add icon while the
     * playlist loads; true unlocks them.
     */
    public final void setInputsEnabled(boolean enabled) {
        nameField.setEnabled(enabled);
        urlField.setEnabled(enabled);
        pickButton.setEnabled(enabled);
        findViewById(R.id.ll_btn_add).setEnabled(enabled);
        // The add icon and the progress bar swap, so exactly one of them shows.
        findViewById(R.id.iv_add).setVisibility(enabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.pb_add).setVisibility(enabled ? View.GONE : View.VISIBLE);
        // After unlocking on a TV box, focus returns to the add button so the remote can try
        // again.
        if (enabled && DeviceUtils.isTvBox(this)) {
            findViewById(R.id.ll_btn_add).requestFocus();
        }
    }

    /** The picked file is not a playlist: it is dropped and the picker button reset. */
    public final void showError() {
        // Clearing url makes the next add in file mode fail until a new file is picked.
        url = "";
        nameText.setText("");
        pickButton.setBackgroundResource(R.drawable.focused_btn_primary);
        Toasty.makeText(this, getString(R.string.err_file_invalid), Toasty.ERROR);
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
