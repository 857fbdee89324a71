// Stand-in for media3's TrackGroupArray under the name the code uses, reached only by a library branch of app.task.DispatchingCallback: length and get.
package media;

import androidx.media3.common.TrackGroup;

public final class TrackGroupList {
    public final int length;
    private final TrackGroup[] trackGroups;

    public TrackGroupList(TrackGroup... trackGroups) {
        // Holds the caller's array as it is; media3 copies the groups into its own list.
        this.trackGroups = trackGroups;
        this.length = trackGroups.length;
    }

    public TrackGroup get(int index) {
        return trackGroups[index];
    }
}
