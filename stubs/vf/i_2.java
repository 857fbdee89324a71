// Stand-in for an RxJava observer class under an odd name, reached only by subscription.ForwardingSubscription.
package vf;

public final class i_2 implements kf.o_2 {
    public final int kind;
    public final kf.o_2 downstream;
    public final b6.b_2 callback;

    public i_2(int kind, kf.o_2 downstream, b6.b_2 callback) {
        this.kind = kind;
        this.downstream = downstream;
        this.callback = callback;
    }

    @Override
    public void a(Object disposable) {
        downstream.a(disposable);
    }

    @Override
    public void onSuccess(Object value) {
        downstream.onSuccess(value);
    }
}
