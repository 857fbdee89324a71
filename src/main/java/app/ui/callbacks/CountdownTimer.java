/*
 * Runs an Android countdown that ticks once a second, and acts according to kind and owner. With
 * kind 0 the owner is cast to an ExoPlayerActivity, and with kind 1 to an ExoPlayerLiveActivity.
 * For those two kinds, each tick writes the remaining milliseconds into the activity, and the
 * finish may offer a rewarded ad. Any other kind, set only by the holder constructor, casts owner
 * to an InAppMessageHolder and acts on the shown in-app message when time runs out. The kind given
 * to the activity constructor must match the owner's real class, because onTick and onFinish cast
 * owner by kind alone.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.os.CountDownTimer;

import app.dispatch.AppCallbacks;
import common.InAppListener;
import app.config.AppConfig;
import display.DisplayState;
import display.InAppMessageController;
import display.InAppMessageHolder;
import cyrorio.player.activity.ExoPlayerActivity;
import cyrorio.player.activity.ExoPlayerLiveActivity;
import cyrorio.player.bypass.ThemedActivity;
import logging.Logger;
import messaging.DismissReason;

public final class CountdownTimer extends CountDownTimer {
    public static final int KIND_DEFAULT = 0;
    public static final int KIND_PLAYER;
    /**
     * Picks the branch in onTick and onFinish: 0 and 1 are the two player activities, and 2 is the
     * in-app message holder.
     */
    public final int kind;
    public final Object owner;

    static {
        KIND_PLAYER = 0;
    }

    public CountdownTimer(ThemedActivity activity, long millisInFuture, int kind) {
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.owner = activity;
    }

    private void ignoreTick(long millis) {}

    public CountdownTimer(long millisInFuture, InAppMessageHolder holder) {
        super(millisInFuture, 1000L);
        this.kind = 2;
        this.owner = holder;
    }

    @Override
    public final void onFinish() {
        int kind = this.kind;
        boolean playing;
        if (kind != KIND_DEFAULT) {
            if (kind != 1) {
                InAppMessageHolder dialogFragment = (InAppMessageHolder)this.owner;
                // The holder's own kind decides between reporting an impression and dismissing the
                // message.
                switch(dialogFragment.kind) {
                    case 0:
                        InAppMessageController manager = dialogFragment.manager;
                        DisplayState state = manager.displayState;
                        // Holder kind 0 is an impression timer. When both an impression and a
                        // listener are set, it reports onImpression and leaves the message on
                        // screen.
                        if (state.impression != null && state.listener != null) {
                            Logger.logDebug("Impression timer onFinish for: " + manager.displayState.impression.info.id);
                            ((InAppListener)manager.displayState.listener).onImpression();
                        }
                        break;
                    // Every other holder kind auto-dismisses. The listener hears
                    // DismissReason.AUTO, dismiss runs with the controller's activity, and
                    // impression and listener are cleared so a later timer finds nothing to
                    // report.
                    default:
                        InAppMessageController controller = dialogFragment.manager;
                        DisplayState fiamShown = controller.displayState;
                        if (fiamShown.impression != null && fiamShown.listener != null) {
                            InAppListener dismissListener = fiamShown.listener;
                            ((InAppListener)dismissListener).onDismiss(DismissReason.AUTO);
                        }
                        Activity activity = controller.activity;
                        Logger.logInfo("Dismissing fiam");
                        fiamShown.dismiss(activity);
                        fiamShown.impression = null;
                        fiamShown.listener = null;
                }
            } else {
                ExoPlayerLiveActivity playerActivity = (ExoPlayerLiveActivity)this.owner;
                // No ad is offered while the activity is finishing, in picture-in-picture or
                // showing its info panel. playing turns false when there is no player or it is not
                // playing, and is handed to the ad manager.
                if (!playerActivity.isFinishing() && !playerActivity.inPipMode && !playerActivity.infoPanelShown) {
                    playing = true;
                    if (playerActivity.player == null || !playerActivity.player.isPlaying()) {
                        playing = false;
                    }
                    playerActivity.adManager.showRewardedAd(AppConfig.rewardPlayer, playing, new AppCallbacks(28));
                }
            }
        } else {
            ExoPlayerActivity activity = (ExoPlayerActivity)this.owner;
            // Same checks as the live branch for the plain player activity, which keeps its
            // picture-in-picture flag under a different field name.
            if (!activity.isFinishing() && !activity.inPictureInPicture && !activity.infoPanelShown) {
                playing = true;
                if (activity.player == null || !activity.player.isPlaying()) {
                    playing = false;
                }
                activity.adManager.showRewardedAd(AppConfig.rewardPlayer, playing, new AppCallbacks(27));
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int kind = this.kind;
        // Only the two player kinds keep the remaining time; holder timers ignore ticks.
        if (kind != KIND_DEFAULT) {
            if (kind == 1) {
                ((ExoPlayerLiveActivity)this.owner).hideTimeoutMillis = millisUntilFinished;
            }
        } else {
            ((ExoPlayerActivity)this.owner).timeoutMillis = millisUntilFinished;
        }
    }
}
