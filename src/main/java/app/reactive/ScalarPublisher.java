/*
 * Emits one fixed value to each subscriber through a new ScalarSubscription, and call returns that
 * value so CallableFlatMap can take it without subscribing.
 */
package app.reactive;

import kf.i_2;
import kf.j;
import rf.f_2;

public final class ScalarPublisher extends i_2
	implements f_2 {

	public final Object value;

	public ScalarPublisher(Object value) {

		this.value = value;
	}

	@Override
	public Object call() {

		return value;
	}

	@Override
	public void d(j subscriber) {

		ScalarSubscription subscription = new ScalarSubscription(subscriber, value);
		subscriber.a(subscription);
		subscription.run();
	}
}
