// Bridge: androidx.activity.r is ComponentActivity (as the lifecycle owner its back-dispatcher setup uses) under the name the code uses; reached only by a library branch of app.tasks.DispatchRunnable (kind 1, never made).
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

public interface r extends LifecycleOwner {
}
