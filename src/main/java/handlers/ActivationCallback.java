/*
 * RequestListener for the sign-in made with the account an activation code returned. onStart shows
 * the screen's progress dialog. onSignInResult hides it, then either reports the failure, or
 * stores the profile, account, login type, stream format and login flags before opening home. It
 * reads the username, password, url and type from request, and writes through the activity's
 * dnsRepository and prefs.
 */
package handlers;

import android.content.SharedPreferences;
import android.widget.Toast;

import app.model.ActivationRequest;
import app.model.ServerInfo;
import app.model.UserInfo;
import app.model.UserProfile;
import app.theme.ThemeResolver;
import cyrorio.player.R;
import cyrorio.player.activity.SignInCodeActivity;
import cyrorio.player.bypass.material.Toasty;
import listeners.RequestListener;

/**
 * Sign-in result for the account an activation code gave (SignInCodeActivity): on "1" the account
 * is saved as a profile of its type and signed in, and the theme home opens; otherwise the login
 * error is shown. A finishing screen is left alone.
 */
public final class ActivationCallback implements RequestListener {

    public final SignInCodeActivity activity;
    public final ActivationRequest request;
    public final int kind;
    public final boolean flag;

    public ActivationCallback(SignInCodeActivity activity, ActivationRequest request, int kind, boolean flag) {
        this.activity = activity;
        this.request = request;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onStart() {
        // Guarded so that a repeated onStart does not show the dialog twice.
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    @Override
    public void onSignInResult(String success, UserInfo userInfo, ServerInfo serverInfo, String formats) {
        // A result that arrives after the screen began closing is dropped, and the dialog is left
        // as it is.
        if (activity.isFinishing()) return;
        activity.progressDialog.dismiss();
        // Only the exact string "1" counts as success; null or any other value shows the error.
        if (!"1".equals(success)) {
            Toasty.makeText(activity, activity.getString(R.string.err_login_not_incorrect), Toasty.ERROR);
            return;
        }
        // The username fills both the name and the username of the profile, spaces are stripped
        // from the server URL, and the returned id becomes the saved playlist.
        String id = activity.dnsRepository.saveProfile(new UserProfile("", request.username, request.username,
                request.password, request.url.replace(" ", ""), request.type));
        activity.prefs.savePlaylist(id);
        activity.prefs.saveAccount(userInfo, serverInfo);
        // An XUI account is stored as login type "one_ui", any other as "stream".
        activity.prefs.setLoginType("xui".equals(request.type) ? "one_ui" : "stream");
        // Format choice, for example: "m3u8,ts" gives 2, "ts" gives 1, and null or empty gives 0.
        activity.prefs.setStreamFormat(formats == null || formats.isEmpty() ? 0 : formats.contains("m3u8") ? 2 : 1);
        activity.prefs.setCurrentName(request.username);
        // The three flags share one editor and are written with a single apply, which updates
        // memory at once and saves to disk in the background.
        SharedPreferences.Editor editor = activity.prefs.editor;
        editor.putBoolean("first_open", false);
        editor.putBoolean("islogged", true);
        editor.putBoolean("autologin", true);
        editor.apply();
        Toast.makeText(activity, "Login successfully.", Toast.LENGTH_SHORT).show();
        // Called last, after every value above has been stored.
        ThemeResolver.goHome(activity);
    }
}
