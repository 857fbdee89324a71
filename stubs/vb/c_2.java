// Stand-in for a library type under an odd name, reached only by a library branch of app.events.DeferredTask.
package vb;

public class c_2 {
    public static void a(c_2 target) {
    }
}
