// Stand-in for RxJava's EmptySubscription under an odd name, reached only by app.reactive and the subscription package.
package pf;

public enum b_2 implements rf.c_2 {
    INSTANCE;

    @Override
    public void c() {
    }

    @Override
    public void clear() {
    }

    @Override
    public int g(int mode) {
        // Always 0; RxJava's EmptySubscription grants async fusion when it is asked for.
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() {
        return null;
    }
}
