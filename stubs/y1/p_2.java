// Stand-in for media3's NetworkTypeObserver display-info callback under an odd name, reached only by a library branch of app.ui.TaskRunnable; it reports the network type 5 to its observer.
package y1;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class p_2 extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final r observer;

    public p_2(r observer) {
        this.observer = observer;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        // Reports 5 whatever the display info holds, while media3's callback derives the type from
        // that info.
        observer.c(5);
    }
}
