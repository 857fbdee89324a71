// Stand-in for media3 HLS's playlist tracker entry under the name the code uses, reached only by library branches of app.tasks.DispatchRunnable.
package playlist;

import android.net.Uri;

public class ResourceEntry {
    public boolean loadPending;

    public void reload(boolean allowDeferral) {
    }

    public void load(Uri uri) {
    }
}
