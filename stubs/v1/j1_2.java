// Bridge: v1.j1_2 is media3's TrackSelectionParameters under the name the code uses: E is disabledTrackTypes, a() is buildUpon.
package v1;

import androidx.media3.common.TrackSelectionParameters;

import java.util.Set;

public class j1_2 {
    /** The real media3 parameters. */
    public final TrackSelectionParameters parameters;
    public final Set<Integer> E;

    public j1_2(TrackSelectionParameters parameters) {
        this.parameters = parameters;
        this.E = parameters.disabledTrackTypes;
    }

    /** buildUpon. */
    public v2.j a() {
        return new v2.j(parameters);
    }
}
