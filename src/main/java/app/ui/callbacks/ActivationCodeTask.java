/*
 * Runs one of two sign-in steps for the sign-in code screen and reports the outcome back to it.
 * Mode 0 passes the stored code and source straight to the activity's requestActivationCode. Any
 * other mode uses the code field as a URL: it fetches it and parses the body as a JSON object. On
 * status 200 it either calls requestActivationCode again with the returned active_code, or posts a
 * SignInCodeRunnable carrying username, password and url to the UI thread. Every failure ends in a
 * showMessage call.
 */
package app.ui.callbacks;

import cyrorio.player.activity.SignInCodeActivity;

import org.json.JSONObject;

import app.builder.HttpRequestBuilder;
import app.connection.HttpCall;
import app.network.HttpClient;
import app.network.HttpResponse;
import app.request.HttpRequest;

/**
 * showMessage and requestActivationCode run on whatever thread calls run; only the credentials
 * result is posted through runOnUiThread.
 */
public final class ActivationCodeTask
        implements Runnable {

    public final SignInCodeActivity activity;
    /**
     * Holds the activation code in mode 0, but the address to fetch in every other mode.
     */
    public final String code;
    public final String source;

    public final int mode;

    public ActivationCodeTask(
            SignInCodeActivity activity,
            String code,
            String source,
            int mode) {

        this.mode = mode;
        this.activity = activity;
        this.code = code;
        this.source = source;
    }

    @Override
    public final void run() {

        int mode = this.mode;

        String source = this.source;

        String code = this.code;

        // Only 0 has its own case, so every other value, negative ones included, takes the HTTP
        // path.
        switch (mode) {

            case 0:

                if (SignInCodeActivity.defaultInt == 0) {
                }

                activity.requestActivationCode(
                        code,
                        source);

                return;

            default:

                SignInCodeActivity activity =
                        this.activity;

                if (SignInCodeActivity.defaultInt == 0) {
                }

                try {

                    HttpClient client = new HttpClient();

                    HttpRequestBuilder builder = new HttpRequestBuilder(3);
                    // The code string becomes the request URL unchanged, so a malformed value
                    // fails inside the try and ends as an "Error: ..." message.
                    builder.url(code);

                    HttpRequest request = new HttpRequest(builder);

                    // try-with-resources closes the response once the body is read, and also when
                    // parsing or a callback throws.
                    try (HttpResponse response =
                                 new HttpCall(client, request)
                                         .execute()) {

                        String responseData =
                                response.body.string();

                        JSONObject responseObject =
                                new JSONObject(
                                        responseData);

                        // A missing status key counts as failure, and so does any value other than
                        // 200. For example, {"status":403,"message":"expired"} shows "expired". A
                        // non-integer status makes getInt throw, which the outer catch reports.
                        if (responseObject.has("status") &&
                                responseObject.getInt("status") == 200) {

                            // active_code is checked first, so it wins when a response also
                            // carries username, password and url.
                            if (responseObject.has(
                                    "active_code")) {

                                String activeCode =
                                        responseObject
                                                .getString(
                                                        "active_code");

                                activity.requestActivationCode(
                                        activeCode,
                                        source);

                            } else if (responseObject.has("username") &&
                                    responseObject.has("password") &&
                                    responseObject.has("url")) {

                                String username =
                                        responseObject
                                                .getString("username");

                                String password =
                                        responseObject
                                                .getString("password");

                                String url =
                                        responseObject
                                                .getString("url");

                                // SignInCodeRunnable receives the credentials with mode 1.
                                activity.runOnUiThread(
                                        new SignInCodeRunnable(
                                                activity,
                                                username,
                                                password,
                                                url,
                                                1));

                            } else {

                                // Reached on status 200 when neither active_code nor the full
                                // username/password/url triple is present.
                                activity.showMessage(
                                        "Invalid response format");
                            }

                        } else {

                            // Without a message key the fixed "Activation failed" text is shown
                            // instead.
                            String message =
                                    responseObject.has(
                                            "message")
                                            ? responseObject
                                            .getString(
                                                    "message")
                                            : "Activation failed";

                            activity.showMessage(message);
                        }
                    }

                } catch (Exception exception) {

                    // Catches network errors, non-JSON bodies and missing or mistyped keys alike.
                    // A null exception message concatenates as "Error: null".
                    activity.showMessage(
                            "Error: " +
                                    exception.getMessage());
                }
        }
    }
}
