// Stand-in for RxJava's SingleObserver under an odd name, reached only by the subscription package.
package kf;

public interface o_2 {
    /** onSubscribe. */
    void a(Object disposable);

    void onSuccess(Object value);
}
