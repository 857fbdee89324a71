/*
 * Completes every subscriber at once: it hands over b_2.INSTANCE, then reports success with
 * Boolean.FALSE.
 */
package subscription;

import kf.n_2;
import kf.o_2;

import pf.b_2;

public final class SuccessFalseSubscription extends n_2 {
    @Override
    public final void c(o_2 s) {
        s.a(b_2.INSTANCE);
        s.onSuccess(Boolean.FALSE);
    }
}
