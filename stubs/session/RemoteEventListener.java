// Stand-in for a media3 session controller task under the name the code uses (implemented by app.ui.callbacks.SwitchCallback).
package session;

import android.os.RemoteException;

public interface RemoteEventListener {
    void onEvent(RemoteCallback callback, int sequenceNumber) throws RemoteException;
}
