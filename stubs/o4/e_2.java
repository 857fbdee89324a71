// Stand-in for a library type under an odd name, reached only by a library branch of app.events.DeferredTask.
package o4;

public class e_2 {
    public void m() {
    }
}
