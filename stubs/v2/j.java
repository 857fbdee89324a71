// Bridge: v2.j is media3's (DefaultTrackSelector.Parameters / TrackSelectionParameters) Builder under the name the code uses: g adds an override, h sets a track type disabled, b builds.
package v2;

import androidx.media3.common.TrackSelectionParameters;

public final class j {
    /** The real media3 builder. */
    public final TrackSelectionParameters.Builder builder;

    public j(k_2 parameters) {
        this(parameters.parameters);
    }

    public j(TrackSelectionParameters parameters) {
        this.builder = parameters.buildUpon();
    }

    /** addOverride. */
    public j g(v1.f1_2 override) {
        builder.addOverride(override.override);
        return this;
    }

    /** setTrackTypeDisabled. */
    public j h(int trackType, boolean disabled) {
        builder.setTrackTypeDisabled(trackType, disabled);
        return this;
    }

    /** build. */
    public k_2 b() {
        return new k_2(builder.build());
    }
}
