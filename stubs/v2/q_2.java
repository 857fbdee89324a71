// Bridge: v2.q_2 is media3's DefaultTrackSelector under the name the code uses.
package v2;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public class q_2 extends DefaultTrackSelector {
    public q_2(Context context) {
        super(context);
    }
}
