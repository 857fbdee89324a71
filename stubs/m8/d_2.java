// Stand-in for a material end-icon delegate under an odd name, reached only by a library branch of app.events.DeferredTask.
package m8;

public class d_2 {
    public void s(boolean visible) {
    }
}
