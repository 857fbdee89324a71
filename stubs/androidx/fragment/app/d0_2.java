// Bridge: androidx.fragment.app.d0_2 is FragmentActivity under the name the code uses (a ComponentActivity, androidx.activity.r); reached only by a library branch of app.tasks.DispatchRunnable.
package androidx.fragment.app;

public abstract class d0_2 extends FragmentActivity implements androidx.activity.r {
}
