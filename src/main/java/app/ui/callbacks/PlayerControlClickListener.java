/*
 * Handles taps on the live player's controls, with caseId choosing which action runs against the
 * ExoPlayerLiveActivity it holds. Most cases hand off to activity methods for channel switching,
 * overlays, track selection and picture-in-picture. A few work directly on shared state: the
 * global channel list and index in AppConfig, and the activity's favorites store, player,
 * aspectMode and buttons. Favorite toggling and the multi-screen launch both read
 * AppConfig.channels at AppConfig.channelIndex, so that pair must point at the channel now playing
 * before either is tapped.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.media3.ui.PlayerView;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Random;

import app.util.PlayerUtils;
import ads.DataSession;
import c2.i0_2;
import cyrorio.player.R;
import cyrorio.player.activity.ExoPlayerLiveActivity;
import cyrorio.player.activity.MultipleScreenActivity;
import cyrorio.player.activity.SettingFormatActivity;
import app.config.AppConfig;
import app.model.ChannelItem;
import v1.j1_2;
import v2.j;
import v2.k_2;

/* Shared click listener for the live player controls; caseId selects the action. */
public final class PlayerControlClickListener implements View.OnClickListener {
    public final int caseId;
    public final ExoPlayerLiveActivity target;

    public PlayerControlClickListener(ExoPlayerLiveActivity exoPlayerLiveActivity, int caseId) {
        this.caseId = caseId;
        this.target = exoPlayerLiveActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int caseId = this.caseId;
        ExoPlayerLiveActivity exoPlayerLiveActivity = this.target;
        switch (caseId) {
            case 0:
                ArrayList arrayList = AppConfig.channels;
                DataSession dataSession = exoPlayerLiveActivity.favoritesManager;
                // With no channels the click is ignored. Otherwise AppConfig.channelIndex must be
                // a valid index into channels, or get throws IndexOutOfBoundsException.
                if (!arrayList.isEmpty()) {
                    // A stored favorite for this stream is removed, and otherwise the channel is
                    // added, so repeated taps flip between the two icons and toasts.
                    if (dataSession.isFavorite("fav_live", ((ChannelItem) arrayList.get(AppConfig.channelIndex)).streamId)) {
                        String streamId = ((ChannelItem) arrayList.get(AppConfig.channelIndex)).streamId;
                        if (streamId != null) {
                            try {
                                if (dataSession.isFavorite("fav_live", streamId)) {
                                    // The row is matched on both stream id and the session's user
                                    // id, so only the current user's entry is removed. A failure
                                    // in the delete is caught, and the icon and toast below still
                                    // report removal.
                                    dataSession.database.delete("fav_live", "stream_id=? AND user_id=?", new String[]{streamId, String.valueOf(dataSession.sessionManager.getUserId())});
                                }
                            } catch (Exception e) {
                            }
                        }
                        exoPlayerLiveActivity.favoriteButton.setImageResource(R.drawable.ic_favorite_border);
                        Toast.makeText(exoPlayerLiveActivity, exoPlayerLiveActivity.getString(R.string.fav_remove_success), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dataSession.addFavorite("fav_live", (ChannelItem) arrayList.get(AppConfig.channelIndex), 0);
                    exoPlayerLiveActivity.favoriteButton.setImageResource(R.drawable.ic_favorite);
                    Toast.makeText(exoPlayerLiveActivity, exoPlayerLiveActivity.getString(R.string.fav_success), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 1:
                exoPlayerLiveActivity.playPreviousChannel();
                return;
            case 2:
                exoPlayerLiveActivity.playNextChannel();
                return;
            case 3:
                Intent intent = new Intent(exoPlayerLiveActivity, MultipleScreenActivity.class);
                // Only the current channel's stream id travels with the intent. Finishing this
                // activity afterwards leaves the multi-screen activity in its place rather than
                // stacked on top. Here channels must be non-empty and channelIndex in range, or
                // get throws IndexOutOfBoundsException.
                intent.putExtra("is_player", true);
                intent.putExtra("stream_id", ((ChannelItem) AppConfig.channels.get(AppConfig.channelIndex)).streamId);
                exoPlayerLiveActivity.startActivity(intent);
                exoPlayerLiveActivity.finish();
                return;
            case 4:
                // Nothing happens until both the player and its view exist, so aspectMode is not
                // advanced by an early tap.
                if (exoPlayerLiveActivity.player == null || exoPlayerLiveActivity.playerView == null) {
                    return;
                }
                // Cycles aspectMode 1 → 2 → 3 → 1, applying the Media3 resize modes fill (3), zoom
                // (4) and fit (0) in turn. Any other stored value, such as 0, only sets aspectMode
                // to 1 with no resize. From there the first tap changes nothing on screen, and the
                // second applies fill.
                int mode = exoPlayerLiveActivity.aspectMode;
                if (mode == 1) {
                    exoPlayerLiveActivity.playerView.setResizeMode(3);
                    exoPlayerLiveActivity.aspectMode = 2;
                } else if (mode == 2) {
                    exoPlayerLiveActivity.playerView.setResizeMode(4);
                    exoPlayerLiveActivity.aspectMode = 3;
                } else if (mode != 3) {
                    exoPlayerLiveActivity.aspectMode = 1;
                } else {
                    exoPlayerLiveActivity.playerView.setResizeMode(0);
                    exoPlayerLiveActivity.aspectMode = 1;
                }
                exoPlayerLiveActivity.player.w1();
                PlayerView playerView = exoPlayerLiveActivity.playerView;
                // Showing the controller again keeps the controls on screen after the resize tap.
                playerView.showController();
                return;
            case 5:
                exoPlayerLiveActivity.setInfoPanelVisible(true);
                return;
            case 6:
                exoPlayerLiveActivity.finish();
                return;
            case 7:
                exoPlayerLiveActivity.enterPictureInPicture();
                return;
            case 8:
                j1_2 parameters = exoPlayerLiveActivity.player.z0();
                // Each tap flips one setting. When E in the current parameters contains 3, a copy
                // built through j with h(3, false) is applied; otherwise one with h(3, true) is
                // applied. The icon follows: the fill icon after the false branch, the plain icon
                // after the true branch.
                boolean contains = parameters.E.contains(3);
                i0_2 player = exoPlayerLiveActivity.player;
                if (contains) {
                    j builder = new j((k_2) parameters);
                    builder.h(3, false);
                    player.m0(builder.b());
                    exoPlayerLiveActivity.subtitleButton.setImageResource(R.drawable.ic_closed_captioning_fill);
                    return;
                }
                j builder2 = new j((k_2) parameters);
                builder2.h(3, true);
                player.m0(builder2.b());
                exoPlayerLiveActivity.subtitleButton.setImageResource(R.drawable.ic_closed_captioning);
                return;
            case 9:
                exoPlayerLiveActivity.showTrackSelector(false);
                return;
            case 10:
                exoPlayerLiveActivity.showTrackSelector(true);
                return;
            case 11:
                exoPlayerLiveActivity.getClass();
                exoPlayerLiveActivity.startActivity(new Intent(exoPlayerLiveActivity, SettingFormatActivity.class));
                return;
            // Cases 12 and 14 run the same closeOverlay call, so two controls share that action.
            case 12:
                exoPlayerLiveActivity.closeOverlay();
                return;
            case 13:
                exoPlayerLiveActivity.setInfoPanelVisible(false);
                return;
            case 14:
                exoPlayerLiveActivity.closeOverlay();
                return;
            case 15:
                exoPlayerLiveActivity.setChannelListVisible(true);
                return;
            case 16:
                // Swaps the reset button for previous, next and the progress bar before replaying
                // the current channel, so the progress bar is already visible while it loads.
                exoPlayerLiveActivity.resetButton.setVisibility(View.GONE);
                exoPlayerLiveActivity.previousButton.setVisibility(View.VISIBLE);
                exoPlayerLiveActivity.nextButton.setVisibility(View.VISIBLE);
                exoPlayerLiveActivity.progressBar.setVisibility(View.VISIBLE);
                exoPlayerLiveActivity.playCurrentChannel();
                return;
            case 17:
                exoPlayerLiveActivity.playerView.hideController();
                return;
            default:
                // Any caseId below 0 or above 17 lands here and toggles playback.
                i0_2 currentPlayer = exoPlayerLiveActivity.player;
                // Toggles against the play-when-ready state now. The icon reads it again after the
                // call, so it shows what the player reports rather than the requested value.
                currentPlayer.setPlayWhenReady(!currentPlayer.getPlayWhenReady());
                exoPlayerLiveActivity.playButton.setImageResource(exoPlayerLiveActivity.player.getPlayWhenReady() ? R.drawable.ic_pause : R.drawable.ic_play);
                return;
        }
    }
}
