// Stand-in for media3's NetworkTypeObserver listener holder under an odd name, reached only by a library branch of app.events.DeferredTask: a holds the listener weakly, c is the observer.
package y1;

import java.lang.ref.WeakReference;

public final class q_2 {
    public final WeakReference<Object> a;
    public final r c;

    public q_2(Object listener, r observer) {
        this.a = new WeakReference<>(listener);
        this.c = observer;
    }
}
