/*
 * Applies a tap in the live player's video track dialog to the activity's player as a track
 * selection change. The dialog's rows after "Auto" are numbered across every video group of the
 * current tracks. The tapped index is therefore walked back through those groups to find one group
 * and a track inside it.
 */
package callbacks;

import android.content.DialogInterface;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;

/**
 * R8 merged dialog click listener; kind picks the role. Kind 1 is the live player's video track
 * dialog, with target the PlayerCallbacks of the ExoPlayerLiveActivity. Row 0 ("Auto") lets the
 * player choose again; row n plays the n-th video track in the order the dialog listed them. The
 * dialog then closes.
 */
public final class VideoTrackClickListener implements DialogInterface.OnClickListener {

    /**
     * Kind 1 casts this to PlayerCallbacks; any other kind never reads it.
     */
    public final Object target;

    public final int kind;

    public VideoTrackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 1: {
                // With no player the selection step is skipped, but the dialog still closes below.
                Player player = ((PlayerCallbacks) this.target).activity.player;
                if (player != null) {
                    if (which == 0) {
                        // Clearing every video override hands the choice back to the player's own
                        // track selection.
                        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                                .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                                .build());
                    } else {
                        // row is the dialog index of the current group's first track; index 0 is
                        // "Auto", so counting starts at 1.
                        int row = 1;
                        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                            if (group.getType() != C.TRACK_TYPE_VIDEO) {
                                continue;
                            }
                            // Example: two video groups of 3 and 2 tracks with which 4. For the
                            // first group 4 < 1 + 3 fails and row becomes 4. For the second, 4 < 4
                            // + 2 holds, so track 0 of that group is chosen.
                            if (which < row + group.length) {
                                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                                        .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), which - row))
                                        .build());
                                break;
                            }
                            // If which lies past every video row, the loop ends without setting an
                            // override.
                            row += group.length;
                        }
                    }
                }
                dialog.dismiss();
                return;
            }
            // Other kinds ignore the tap and leave the dialog open.
            default:
                return;
        }
    }
}
