/*
 * Turns a tap in the live player's audio track dialog into a track selection override on the
 * player. The tapped row is looked up in the row-to-track list. Its audio group index is resolved
 * again against the player's current tracks, and an override for that group and track replaces the
 * audio selection. The dialog closes whether or not a track was applied.
 */
package callbacks;

import android.content.DialogInterface;
import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;

import java.util.ArrayList;
import java.util.List;

/**
 * R8 merged dialog click listener; kind picks the role. Kind 1 is the live player's audio track
 * dialog: first is the row-to-track list (audio group index, track index), second the
 * PlayerCallbacks of the ExoPlayerLiveActivity. A tap plays that audio track and closes the dialog.
 */
public final class AudioTrackClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    public AudioTrackClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 1: {
                List trackIndexMap = (List) this.first;
                Player player = ((PlayerCallbacks) this.second).activity.player;
                // A row index outside the list, or a missing player, selects nothing but still
                // closes the dialog.
                if (player != null && which >= 0 && which < trackIndexMap.size()) {
                    Pair<Integer, Integer> row = (Pair<Integer, Integer>) trackIndexMap.get(which);
                    // The group index counts audio groups only, as the dialog listed them.
                    List<Tracks.Group> audioGroups = new ArrayList<>();
                    // Audio groups are collected again here, in the order the player reports them.
                    // For example, with groups [video, audio A, text, audio B], the row (1, 0)
                    // means track 0 of audio B.
                    for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                        if (group.getType() == C.TRACK_TYPE_AUDIO) {
                            audioGroups.add(group);
                        }
                    }
                    // If the stream's tracks changed since the dialog was built and the group
                    // index no longer exists, the tap is ignored.
                    if (row.first < audioGroups.size()) {
                        Tracks.Group group = audioGroups.get(row.first);
                        // setOverrideForType drops any earlier audio override before adding this
                        // one, so only one audio track is forced at a time.
                        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                                .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), row.second))
                                .build());
                    }
                }
                dialog.dismiss();
                return;
            }
            default:
                return;
        }
    }
}
