// Stand-in for media3's SessionResult under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: resultCode and extras.
package session;

import android.os.Bundle;

public class SessionResult {
    public final int resultCode;
    public final Bundle extras;

    public SessionResult(int resultCode) {
        this.resultCode = resultCode;
        this.extras = Bundle.EMPTY;
    }
}
