// Stand-in for RxJava's Flowable under an odd name, reached only by app.reactive.
package kf;

public abstract class i_2 {
    /** subscribe. */
    public final void c(j subscriber) {
        // Calls straight through with no null check, wrapping or plugin hook, unlike RxJava's
        // subscribe.
        d(subscriber);
    }

    /** subscribeActual. */
    public abstract void d(j subscriber);
}
