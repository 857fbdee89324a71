/*
 * Applies the mapper to the stored value and subscribes the subscriber to the i_2 it returns. A
 * Callable result is called directly instead: its value goes out through a ScalarSubscription,
 * null completes at once, and a failure in the mapper or the call reaches onError after the
 * subscriber gets pf.b_2.INSTANCE.
 */
package app.reactive;

import java.util.concurrent.Callable;

import a3.o_2;
import kf.i_2;
import kf.j;

public final class CallableFlatMap extends i_2 {

	public final Object value;
	public final o_2 mapper;

	public CallableFlatMap(Object value, o_2 mapper) {

		this.value  = value;
		this.mapper = mapper;
	}

	@Override
	public void d(j subscriber) {

		pf.b_2 res = pf.b_2.INSTANCE;
		i_2 source;

		try {
			source = (i_2) mapper.apply_2(value);
		} catch (Throwable err) {
			subscriber.a(res);
			subscriber.onError(err);
			return;
		}

		if(source instanceof Callable) {

			Object value;

			try {
				value = ((Callable) source).call();
			} catch (Throwable err) {
				mj.b_2.w(err);
				subscriber.a(res);
				subscriber.onError(err);
				return;
			}

			if(value == null) {

				subscriber.a(res);
				subscriber.onComplete();
				return;
			}

			ScalarSubscription subscription = new ScalarSubscription(subscriber, value);
			subscriber.a(subscription);
			subscription.run();

		} else source.c(subscriber);
	}
}
