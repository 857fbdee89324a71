// Stand-in for RxJava's Single under an odd name, reached only by the subscription package.
package kf;

public abstract class n_2 {
    /** subscribe. */
    public final void b(o_2 observer) {
        // Calls straight through with no null check, plugin hook or error catch, unlike RxJava's
        // subscribe.
        c(observer);
    }

    /** subscribeActual. */
    public abstract void c(o_2 observer);
}
