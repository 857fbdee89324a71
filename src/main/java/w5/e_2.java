/*
 * As a RequestListener it is told onStart first, which shows the screen's progress dialog.
 * onSignInResult follows with the panel's answer: it dismisses the dialog, then either stops with
 * an error toast or stores the account and goes home. Both callbacks cast v and w, so they need
 * the three-argument form with a SignInDeviceActivity and an ActivationRequest.
 */
package w5;

import app.model.ActivationRequest;
import app.model.ServerInfo;
import app.model.UserInfo;
import app.model.UserProfile;
import app.theme.ThemeResolver;
import app.ui.callbacks.PlayerApiClient;
import cyrorio.player.R;
import cyrorio.player.activity.SignInDeviceActivity;
import cyrorio.player.bypass.material.Toasty;
import listeners.RequestListener;

/**
 * R8 merged holder; u is the kind. Kind 9 signs in with an account linked to this device: v is the
 * SignInDeviceActivity, w the ActivationRequest tapped, and the panel's answer comes back to
 * onStart and onSignInResult. The one-argument form is the live player's media session bitmap
 * loader, keeping the loader it hands on to (v). As a player's video holder, w is the listener
 * told of video size changes (TaskRunnable kind 23).
 */
public final class e_2 implements RequestListener {
    public final int u;
    public final Object v;
    public final Object w;

    public e_2(Object v) {
        this.u = 0;
        this.v = v;
        this.w = null;
    }

    public e_2(int u, Object v, Object w) {
        this.u = u;
        this.v = v;
        this.w = w;
    }

    @Override
    public final void onStart() {
        ((SignInDeviceActivity) this.v).progressDialog.show();
    }

    /**
     * Only success "1" signs in: the account is kept as a saved profile, as after the sign-in
     * screen, and the home opens. Any other answer shows the login error.
     */
    @Override
    public final void onSignInResult(String success, UserInfo userInfo, ServerInfo serverInfo, String formats) {
        SignInDeviceActivity activity = (SignInDeviceActivity) this.v;
        ActivationRequest request = (ActivationRequest) this.w;
        // A closing screen gets nothing, and its dialog is not dismissed.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        if (!"1".equals(success)) {
            Toasty.makeText(activity, activity.getString(R.string.err_login_not_incorrect), Toasty.ERROR);
            return;
        }
        PlayerApiClient store = activity.prefsHolder;
        // The username fills both name fields of the profile; what saveProfile returns is what is
        // stored as the playlist.
        store.savePlaylist(activity.adapter.saveProfile(new UserProfile("", request.username, request.username,
                request.password, request.url, request.type)));
        store.saveAccount(userInfo, serverInfo);
        // Only type "xui" maps to one_ui; every other type, including null, becomes stream.
        store.setLoginType("xui".equals(request.type) ? "one_ui" : "stream");
        // Stream format 0 when formats is empty, 2 when it names "m3u8", 1 otherwise.
        store.setStreamFormat(formats == null || formats.isEmpty() ? 0 : formats.contains("m3u8") ? 2 : 1);
        store.setCurrentName(request.username);
        // These three flags go through the same editor and are written together by the single
        // apply below.
        store.editor.putBoolean("first_open", false);
        store.editor.putBoolean("islogged", true);
        store.editor.putBoolean("autologin", true);
        store.editor.apply();
        // Runs after apply, which updates the in-memory preferences at once, so the home screen
        // already reads the new login.
        ThemeResolver.goHome(activity);
    }
}
