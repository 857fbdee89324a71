// Stand-in for the handler holder of media3's ListenerSet: just the handler field the code reads.
package common;

import android.os.Handler;

public class HandlerProvider {

    public Handler handler;
}
