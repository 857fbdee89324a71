// Stand-in: androidx.activity.g_2 is ComponentActivity's back-invoker lifecycle observer under the name the code uses; reached only by a library branch of app.tasks.DispatchRunnable (kind 1, never made), so it does nothing.
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class g_2 implements LifecycleEventObserver {

    public final int kind;
    public final l0_2 dispatcher;
    public final ComponentActivity host;

    public g_2(int kind, l0_2 dispatcher, ComponentActivity host) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.host = host;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
