/*
 * Starts an OpenVPN connection from a configuration text plus a user name and password. onCreate
 * binds the three input fields and attaches VpnClickListener instances, indexed 0 to 3, to the two
 * radio options, the connect button and the browse label. A file picker result comes back through
 * filePickerLauncher to ScreenCallback. readStream and readContentUri turn a stream or a content
 * Uri into text. connectVpn is where OpenVpnEngine.start is called, after every input has been
 * checked for emptiness.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;

import androidx.activity.result.ActivityResultLauncher;

import app.ui.callbacks.VpnClickListener;
import app.ui.callbacks.WindowInsetsListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.Toasty;

import openvpn.OpenVpnEngine;
import callbacks.ScreenCallback;

public class OpenVPNActivity extends ThemedActivity {
    public static final int NO_FLAGS = 0;
    public EditText urlInput;
    public EditText userNameInput;
    public EditText passwordInput;
    public TextView browseLabel;
    /**
     * Starts empty, and connectVpn rejects an empty configuration, so a connect attempt fails with
     * an error toast until this holds real text.
     */
    public String configText = "";

    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires. Results are
     * delivered to ScreenCallback built with 27.
     */
    public final ActivityResultLauncher filePickerLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ScreenCallback(this, 27));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_open_vpn;
    }

    /* ------------------------------------------------------------------ */
    /* File reading helpers                                                */
    /* ------------------------------------------------------------------ */

    /**
     * Reads an InputStream to String.
     */
    public static String readStream(InputStream is) throws IOException {
        // readLine strips each line terminator and a "\n" is appended instead, so "\r\n" endings
        // become "\n" and non-empty output always ends with a newline. An empty stream gives "".
        // Closing the reader also closes the passed stream.
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
        }

        return sb.toString();
    }

    /**
     * Reads a content:// Uri to String.
     */
    public final String readContentUri(Uri uri) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Same line-by-line copy as readStream; both resources are closed when the block exits,
        // the reader first and then the stream.
        try (InputStream is = getContentResolver().openInputStream(uri);
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
        }

        return sb.toString();
    }

    // ------------------------------------------------------------------ //
    //  Activity Lifecycle
    // ------------------------------------------------------------------ //

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(10));

        com.bumptech.glide.c_2.U(this);

        userNameInput = findViewById(R.id.et_user_name);
        passwordInput = findViewById(R.id.et_login_password);
        urlInput = findViewById(R.id.et_url);

        // Each control gets its own VpnClickListener, told apart only by the index passed with
        // this activity.
        findViewById(R.id.rd_1).setOnClickListener(new VpnClickListener(this, 0));

        findViewById(R.id.rd_2).setOnClickListener(new VpnClickListener(this, 1));

        findViewById(R.id.ll_btn_connected).setOnClickListener(new VpnClickListener(this, 2));

        browseLabel = findViewById(R.id.btn_browse);
        browseLabel.setOnClickListener(new VpnClickListener(this, 3));
    }

    public final void connectVpn(String config, String username, String password) {
        // TextUtils.isEmpty treats null and "" alike, so a missing value of any kind shows the
        // error toast and never reaches the engine.
        if (TextUtils.isEmpty(config) || TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Toasty.makeText(this, Boolean.TRUE, "Failed to fetch VPN configuration.", Toasty.ERROR);
            return;
        }

        // Any exception thrown by the engine start is caught and shown as a toast, so a failed
        // start leaves this screen open instead of crashing it.
        try {
            OpenVpnEngine.start(this, config, username, password);
        } catch (Exception e) {
            Toasty.makeText(this, Boolean.TRUE, "Failed to start VPN", Toasty.ERROR);
        }
    }
}
