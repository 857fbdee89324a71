/*
 * Network callback that turns availability and loss events into ListenerDispatchTask runs posted
 * to the main looper, type 0 for available and 1 for lost. This way the owner's listeners are
 * called on the main thread rather than on the thread that delivers the callback.
 */
package network.listeners;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import oh.h_2;

import w5.n_2;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final Handler handler;
    public final n_2 owner;

    public ConnectivityCallback(n_2 owner) {
        super();
        this.owner = owner;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onAvailable(Network network) {
        h_2.f(network, "network");
        handler.post(new ListenerDispatchTask(owner, 0));
    }

    @Override
    public final void onLost(Network network) {
        h_2.f(network, "network");
        handler.post(new ListenerDispatchTask(owner, 1));
    }
}
