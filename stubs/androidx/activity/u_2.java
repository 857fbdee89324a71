// Bridge: androidx.activity.u_2 is EdgeToEdge under the name the code uses; a() is enable().
package androidx.activity;

public final class u_2 {

    private u_2() {
    }

    /** EdgeToEdge.enable. */
    public static void a(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
