// Stand-in for a controller type under an odd name, reached only by a library branch of app.events.DeferredTask.
package le;

public class b_2 {
    public void k(float value) {
    }
}
