// Stand-in for an RxJava Single source under an odd name, reached only by ForwardingSubscription kind 0.
package app.reactive;

import kf.n_2;

public abstract class d_2 extends n_2 {
}
