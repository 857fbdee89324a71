// Bridge: v1.l1_2 is media3's Tracks under the name the code uses; a is the list of groups.
package v1;

import androidx.media3.common.Tracks;

import java.util.ArrayList;

public final class l1_2 {
    /** The real media3 tracks. */
    public final Tracks tracks;
    public final r8.l0_2 a;

    public l1_2(Tracks tracks) {
        this.tracks = tracks;
        ArrayList<k1_2> groups = new ArrayList<>();
        for (Tracks.Group group : tracks.getGroups()) {
            groups.add(new k1_2(group));
        }
        this.a = r8.l0_2.l(groups);
    }
}
