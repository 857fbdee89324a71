/*
 * Keeps its inputs in four untyped fields whose meaning depends on the constructor: url, username
 * and password for the VPN path, or client, request and text view for the country path. run makes
 * the blocking HTTP call on the thread that runs it and hands only the result to the UI thread
 * through runOnUiThread. The mode must match the constructor used, because only 1 takes the VPN
 * path, every other value takes the country path, and the fields are cast without checks.
 */
package lookup;

import android.text.TextUtils;
import android.widget.TextView;

import org.json.JSONObject;

import app.connection.HttpCall;
import app.network.HttpClient;
import app.network.HttpResponse;
import app.request.HttpRequest;
import app.ui.callbacks.CountryTextRunnable;
import cyrorio.player.activity.OpenVPNActivity;
import cyrorio.player.activity.SignInCodeActivity;

/**
 * A network step run on its own thread, picked by mode. Mode 1 fetches the VPN configuration at a
 * url for OpenVPNActivity and connects with it on the main thread (an empty configuration makes
 * connectVpn show its failure message). Mode 2 asks the country lookup service for the public
 * address's country and shows it on the sign-in code screen, or the unknown country on failure.
 */
public final class IpLookupTask implements Runnable {

    public final int mode;
    public final Object activity;
    public final Object source;
    public final Object first;
    public final Object second;

    public IpLookupTask(OpenVPNActivity activity, String url, String username, String password, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.source = url;
        this.first = username;
        this.second = password;
    }

    public IpLookupTask(SignInCodeActivity activity, HttpClient client, HttpRequest request, TextView textView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.source = client;
        this.first = request;
        this.second = textView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1: {
                OpenVPNActivity vpn = (OpenVPNActivity) activity;
                String config = "";
                try {
                    // A fresh builder is made for each run; the url is trimmed so spaces around
                    // the address do not reach the request.
                    app.builder.HttpRequestBuilder builder = new app.builder.HttpRequestBuilder(3);
                    builder.url(((String) source).trim());
                    // try-with-resources closes the response even when reading the body throws.
                    try (HttpResponse response = new HttpCall(new HttpClient(), new HttpRequest(builder)).execute()) {
                        // A failed status or a missing body leaves config empty instead of
                        // throwing.
                        if (response.successful && response.body != null) {
                            config = response.body.string();
                        }
                    }
                } catch (Exception ignored) {
                    config = "";
                }
                // The lambda needs a final copy because config is reassigned above.
                final String text = config;
                vpn.runOnUiThread(() -> {
                    // The screen may have closed during the download; then nothing is connected.
                    if (vpn.isFinishing()) return;
                    // configText keeps the last non-empty configuration; an empty result does not
                    // overwrite it, but connectVpn still receives the empty text.
                    if (!TextUtils.isEmpty(text)) vpn.configText = text;
                    vpn.connectVpn(text, (String) first, (String) second);
                });
                return;
            }
            default: {
                SignInCodeActivity screen = (SignInCodeActivity) activity;
                TextView textView = (TextView) second;
                String country = "";
                // The caller's client and request are reused, and only the JSON field country is
                // read, so {"country":"DE"} shows "Country: DE".
                try (HttpResponse response = new HttpCall((HttpClient) source, (HttpRequest) first).execute()) {
                    if (response.successful && response.body != null) {
                        country = new JSONObject(response.body.string()).optString("country", "");
                    }
                } catch (Exception ignored) {
                    country = "";
                }
                // A network error, a failed status, unreadable JSON or a missing field all end
                // here with the unknown-country text.
                if (country.isEmpty()) {
                    screen.runOnUiThread(new CountryTextRunnable(textView, 1));
                } else {
                    final String shown = "Country: " + country;
                    screen.runOnUiThread(() -> textView.setText(shown));
                }
            }
        }
    }
}
