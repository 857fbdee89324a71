/*
 * Subscribes a downstream s to the wrapped source through one of three adapters chosen by kind.
 * Kind 0 requires the source to be a d_2 and passes this and s. Kind 1 passes this, s and 17. Any
 * other kind requires payload to be a b_2 and passes s with it.
 */
package subscription;

import kf.n_2;
import kf.o_2;

import l4.z_2;

import vf.i_2;

import w5.s_2;

import app.reactive.d_2;

import b6.b_2;

public final class ForwardingSubscription extends n_2 {
    public final int kind;
    public final n_2 source;
    public final Object payload;

    public ForwardingSubscription(n_2 source, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final void c(o_2 s) {
        n_2 upstream = this.source;
        switch (this.kind) {
            case 0:
                ((d_2) upstream).b(new s_2(this, s, false));
                return;
            case 1:
                upstream.b(new z_2(this, s, 17, false));
                return;
            default:
                upstream.b(new i_2(3, s, (b_2) this.payload));
                return;
        }
    }
}
