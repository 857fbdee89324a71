// Bridge: v1.e1_2 is media3's TrackGroup under the name the code uses; c is its track type.
package v1;

import androidx.media3.common.TrackGroup;

public final class e1_2 {
    /** The real media3 track group. */
    public final TrackGroup group;
    public final int c;

    public e1_2(TrackGroup group) {
        this.group = group;
        this.c = group.type;
    }
}
