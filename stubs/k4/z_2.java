// Stand-in for a media3 session controller task under an odd name (implemented by app.ui.callbacks.MultiTaskRunner).
package k4;

import android.os.RemoteException;

public interface z_2 {
    void f(r controller, int sequenceNumber) throws RemoteException;
}
