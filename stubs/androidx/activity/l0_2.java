// Stand-in: androidx.activity.l0_2 is OnBackPressedDispatcher under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable (kind 1, never made).
package androidx.activity;

public class l0_2 {
}
