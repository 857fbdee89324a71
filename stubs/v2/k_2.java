// Bridge: v2.k_2 is media3's DefaultTrackSelector.Parameters under the name the code uses.
package v2;

import androidx.media3.common.TrackSelectionParameters;

public class k_2 extends v1.j1_2 {
    public k_2(TrackSelectionParameters parameters) {
        super(parameters);
    }
}
