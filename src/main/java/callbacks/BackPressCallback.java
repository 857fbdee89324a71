/*
 * Routes the system back gesture by screen. For the live player, the first back closes an info
 * panel or channel list if either is open, and only a later back finishes the activity. Every
 * other kind treats target as an Activity and shows the shared exit confirmation.
 */
package callbacks;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import app.dialog.DialogHelper;
import cyrorio.player.activity.ExoPlayerLiveActivity;

/**
 * R8 merged back callback, always enabled; kind picks the screen. In the live player (5) back
 * first closes an open overlay and otherwise leaves the player. On the start and sign-in screens
 * and the homes (LocalStorage 7, Playlist 8, SelectPlayer 10, SignIn 11, SignInCode 12,
 * SignInDevice 13, SingleStream 14, UsersList 15, Christmas 19) back asks whether to exit the
 * app, as their back key does.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackPressCallback(Object target, int kind) {
        // Created enabled, so this callback intercepts every back press while it is registered.
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 5: {
                ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) this.target;
                if (activity.infoPanelShown || activity.channelListShown) {
                    activity.closeOverlay();
                    return;
                }
                activity.finish();
                return;
            }
            default:
                // Any kind other than 5 lands here, so target must be an Activity.
                DialogHelper.showExitDialog((Activity) this.target);
                return;
        }
    }
}
