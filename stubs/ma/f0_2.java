// Stand-in for Firebase Messaging's pending intent request under an odd name, reached only by library branches of MultiTaskRunner and DeferredTask.
package ma;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class f0_2 {
    public Intent a;
    public TaskCompletionSource b;
}
