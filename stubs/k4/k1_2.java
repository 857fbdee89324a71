// Stand-in for Material's SideSheetBehavior StateSettlingTracker under an odd name, reached only by a library branch of app.events.DeferredTask: c marks a pending run, e is the behavior, b the target state, a continues settling.
package k4;

public class k1_2 {
    public boolean c;
    public Object e;
    public int b;

    public void a(int targetState) {
        this.b = targetState;
    }
}
