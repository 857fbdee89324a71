/*
 * Runs sign-in by activation code. It shows a device identifier and the public IP details, turns a
 * code into server credentials, and starts an activation. requestActivationCode queries the
 * activation service. On status 100 with username, password and URL all present, it posts a
 * SignInCodeRunnable to the UI thread. Every failure path goes through showMessage, which also
 * posts to the UI thread. startActivation checks connectivity, shows the progress dialog and hands
 * the request URL and a credentials body to an ActivationTask, whose ActivationCallback receives
 * the outcome.
 */
package cyrorio.player.activity;

import app.tasks.DispatchRunnable;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import app.request.HttpRequest;

import app.builder.HttpRequestBuilder;

import lookup.IpLookupTask;

import app.network.HttpResponse;
import app.network.HttpClient;

import app.ui.callbacks.SignInCodeRunnable;
import app.ui.callbacks.SignInCodeClickListener;
import app.ui.callbacks.WindowInsetsListener;
import app.ui.callbacks.CountryTextRunnable;
import app.ui.callbacks.PlayerApiClient;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.HostSettings;
import cyrorio.player.bypass.utils.NetworkUtils;

import app.connection.HttpCall;

import org.json.JSONObject;

import app.loader.ActivationTask;

import app.model.ActivationRequest;

import handlers.ActivationCallback;

import ads.DataSession;

import app.util.PlayerUtils;
import callbacks.BackPressCallback;

public class SignInCodeActivity extends ThemedActivity {

    public EditText userNameField;

    public ProgressDialog progressDialog;
    public DataSession dnsRepository;
    public static final int defaultInt = 0;
    public PlayerApiClient prefs;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_activecode;
    }

    /**
     * Only an interface named eth0 (any case) is used. With no eth0, or after an exception, the
     * method falls back to the upper-cased ANDROID_ID, or to the fixed default string when that is
     * null.
     */
    public final String getMacAddress() {
        String defaultId = "02:00:00:00:00:00";
        try {
            ArrayList<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface netInterface : interfaces) {
                if (netInterface.getName().equalsIgnoreCase("eth0")) {
                    byte[] macBytes = netInterface.getHardwareAddress();

                    // A null hardware address returns the same fallback right away instead of
                    // trying other interfaces.
                    if (macBytes == null) {
                        String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                        return android_id != null ? android_id.toUpperCase() : "02:00:00:00:00:00";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two upper-case hex digits followed by a colon, and a
                        // negative byte prints unsigned. For example, bytes {0x0A, -1} give
                        // "0A:FF:".
                        res1.append(String.format("%02X:", b));
                    }

                    // Drops the trailing colon ("0A:FF:" becomes "0A:FF"). An empty address array
                    // gives an empty string, and the length check stops deleteCharAt from
                    // throwing.
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        return android_id != null ? android_id.toUpperCase() : "02:00:00:00:00:00";
    }

    public final void startActivation(ActivationRequest request) {
        // When offline, a toast is shown and nothing else happens: no dialog and no task.
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            return;
        }

        // Showing only when the dialog is hidden avoids calling show() twice on repeated attempts.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        String apiBase = request.url;

        var credentialsBody = PlayerUtils.buildCredentialsBody(request.username, request.password);

        // The callback keeps the request and code 9 so the result can be tied back to this screen.
        ActivationCallback taskCallback = new ActivationCallback(this, request, 9, false
        );

        new ActivationTask(taskCallback, apiBase, credentialsBody).start();
    }

    public final void requestActivationCode(String code, String mac) {
        try {
            // Builds the address from the code and the device identifier, passed through
            // HostSettings.url.
            var url = HostSettings.url("https://activation.example/activecode?a=" + code + "&m=" + mac);
            var client = new HttpClient();
            var requestBuilder = new HttpRequestBuilder(3);
            requestBuilder.url(url);
            var httpRequest = new HttpRequest(requestBuilder);
            // try-with-resources closes the response on every path, including the exceptions
            // caught below.
            try (HttpResponse response = new HttpCall(client, httpRequest).execute()) {
                if (response.successful && response.body != null) {
                    String body = response.body.string();
                    JSONObject json = new JSONObject(body);

                    // A missing status reads as 500, so only an explicit 100 counts as success.
                    int status = json.optInt("status", 500);
                    if (status == 100) {
                        final String user = json.optString("username");
                        final String pass = json.optString("password");
                        final String serverUrl = json.optString("url");

                        // All three credentials must be non-empty. For example, a reply with
                        // status 100 but an empty url still ends in the failure message.
                        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass) && !TextUtils.isEmpty(serverUrl)) {
                            runOnUiThread(new SignInCodeRunnable(this, user, pass, serverUrl, 0
                            ));
                        } else {
                            showMessage("Failed to retrieve credentials");
                        }
                    } else {
                        // The server's message is shown if present, otherwise "Activation failed".
                        var msg = json.optString("message", "Activation failed");
                        showMessage(msg);
                    }
                } else {
                    showMessage("Activation server error");
                }
            }
        } catch (Exception e) {
            // Network, I/O and JSON parse errors all end here and show the exception text.
            showMessage("Error: " + e.getMessage());
        }
    }

    /**
     * Posting through runOnUiThread lets the request methods report from any thread without
     * touching views off the main thread.
     */
    public final void showMessage(String message) {
        runOnUiThread(new DispatchRunnable(19, this, message)
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(27));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        c_2.H(this);

        progressDialog = new ProgressDialog(this);
        prefs = new PlayerApiClient(this, 21);

        dnsRepository = new DataSession(this);

        userNameField = (EditText) findViewById(R.id.et_user_name);

        findViewById(R.id.ll_btn_add).setOnClickListener(new SignInCodeClickListener(this, 0));

        findViewById(R.id.rl_list_users).setOnClickListener(new SignInCodeClickListener(this, 1));

        if (DeviceUtils.isTvBox(this)) {
            userNameField.requestFocus();
        }

        TextView text_view = (TextView) findViewById(R.id.your_id);
        TextView ipTextView = (TextView) findViewById(R.id.publicip);

        // 🔒 SHOW DEVICEID
        text_view.setText("Your ID : " + getMacAddress());

        // Sets up the IP text view before the lookup below starts.
        runOnUiThread(new CountryTextRunnable(ipTextView, 0));

        var client = new HttpClient();

        var requestBuilder = new HttpRequestBuilder(3);
        requestBuilder.url(HostSettings.url("http://ip-api.com/json"));
        var request = new HttpRequest(requestBuilder);

        // The lookup runs on its own thread, so the network call stays off the UI thread. The text
        // view is handed to the task.
        var ipTask = new IpLookupTask(this, client, request, ipTextView, 2);

        new Thread(ipTask).start();

        // Code 12 selects this screen's behavior inside the shared back-press callback.
        BackPressCallback callback = new BackPressCallback(this, 12
        );
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

}
