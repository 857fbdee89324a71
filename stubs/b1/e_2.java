// Stand-in for customview's ViewDragHelper under an odd name, reached only by a library branch of app.events.DeferredTask.
package b1;

public class e_2 {
    /** continueSettling: nothing is ever settling here. */
    public boolean f() {
        return false;
    }
}
