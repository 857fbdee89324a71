/*
 * Passes each o_2 callback on unchanged to the observer held in w, which is cast to o_2 on every
 * call. The RTSP reply methods read or update the client held in v instead of w.
 */
package w5;

import kf.o_2;

/**
 * R8 merged observer; v is the owner and w the observer it hands on to. For the RTSP branch
 * (TaskRunnable kind 8) v is the client whose messages it receives; for ForwardingSubscription
 * kind 0 it passes the subscription and the value on to w unchanged.
 */
public final class s_2 implements o_2 {
    public final Object v;
    public final Object w;
    public final boolean x;

    public s_2(Object v, Object w, boolean x) {
        this.v = v;
        this.w = w;
        this.x = x;
    }

    /**
     * The cast of w happens per call, so a w that is not an o_2 fails with ClassCastException only
     * when a callback arrives, not at construction.
     */
    @Override
    public final void a(Object disposable) {
        ((o_2) this.w).a(disposable);
    }

    @Override
    public final void onSuccess(Object value) {
        ((o_2) this.w).onSuccess(value);
    }

    /** RTSP: the DESCRIBE response (status, headers and session description); no tracks are built here. */
    public final void D(l4.z_2 describeResponse) {
    }

    /** RTSP: the PAUSE response; the client is ready to play again. */
    public final void E() {
        ((o2.m_2) this.v).I = 1;
    }
}
