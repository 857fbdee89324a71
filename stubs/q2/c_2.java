// Stand-in for a library type under an odd name, reached only by a library branch of app.events.DeferredTask.
package q2;

public class c_2 {
    public void z() {
    }
}
