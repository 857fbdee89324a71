// Stand-in for the Reactive Streams Subscriber under an odd name, reached only by app.reactive.
package kf;

public interface j {
    /** onSubscribe. */
    void a(rf.c_2 subscription);

    /** onNext. */
    void b(Object value);

    void onError(Throwable error);

    void onComplete();
}
