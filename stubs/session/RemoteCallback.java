// Stand-in for a media3 session controller callback under the name the code uses, reached only by a library branch of app.ui.callbacks.SwitchCallback: notifyResult is told a sequence number (no controller here).
package session;

import android.os.RemoteException;

public class RemoteCallback {
    public void notifyResult(int sequenceNumber) throws RemoteException {
    }
}
