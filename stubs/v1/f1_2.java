// Bridge: v1.f1_2 is media3's TrackSelectionOverride under the name the code uses.
package v1;

import androidx.media3.common.TrackSelectionOverride;

import java.util.List;

public final class f1_2 {
    /** The real media3 override. */
    public final TrackSelectionOverride override;

    public f1_2(e1_2 trackGroup, List<Integer> trackIndices) {
        this.override = new TrackSelectionOverride(trackGroup.group, trackIndices);
    }
}
