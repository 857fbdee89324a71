// Stand-in for RxJava's QueueSubscription under an odd name, reached only by app.reactive.
package rf;

public interface c_2 {
    /** cancel. */
    void c();

    void clear();

    /** requestFusion. */
    int g(int mode);

    boolean isEmpty();

    boolean offer(Object value);

    Object poll();
}
