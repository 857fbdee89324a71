// Bridge: v1.k1_2 is media3's Tracks.Group under the name the code uses: a is length, b the track group, e the selected flags, a(i) the track format.
package v1;

import androidx.media3.common.Tracks;

public final class k1_2 {
    /** The real media3 group. */
    public final Tracks.Group group;
    public final int a;
    public final e1_2 b;
    public final boolean[] e;

    public k1_2(Tracks.Group group) {
        this.group = group;
        this.a = group.length;
        this.b = new e1_2(group.getMediaTrackGroup());
        this.e = new boolean[group.length];
        for (int i = 0; i < group.length; i++) {
            this.e[i] = group.isTrackSelected(i);
        }
    }

    /** getTrackFormat. */
    public p_2 a(int trackIndex) {
        return p_2.of(group.getTrackFormat(trackIndex));
    }
}
