/*
 * Delivers one value, with its AtomicInteger state moving from NO_FUSION to COMPLETED in run, to
 * FUSION when g grants fusion, and to CANCELLED through c or clear.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicInteger;

import kf.j;
import rf.c_2;

public final class ScalarSubscription
	extends AtomicInteger
	implements c_2, Runnable {

	public final j subscriber;
	public final Object value;

	public ScalarSubscription(j subscriber, Object value) {

		this.subscriber = subscriber;
		this.value = value;
	}

	@Override
	public void c() {

		set(CANCELLED);
	}

	@Override
	public void clear() {

		lazySet(CANCELLED);
	}

	@Override
	public int g(int requestedFusion) {

		// Only synchronous fusion is accepted; the value is then handed out once through poll
		// instead of through run. Any other request keeps the value on run.
		if((requestedFusion & FUSION) == 0) return NO_FUSION;
		lazySet(FUSION);
		return FUSION;
	}

	@Override
	public boolean isEmpty() {

		return get() != FUSION;
	}

	@Override
	public boolean offer(Object value) {

		throw new UnsupportedOperationException("Should not be called!");
	}

	@Override
	public Object poll() {

		if(get() == FUSION) {

			clear();
			return value;
		}

		return null;
	}

	@Override
	public void run() {

		// Only the swap from NO_FUSION to COMPLETED emits, so a fused, cancelled or already run
		// subscription does nothing.
		if(get() != NO_FUSION || !compareAndSet(NO_FUSION, COMPLETED)) return;

		Object value = this.value;
		j subscriber = this.subscriber;
		subscriber.b(value);

		// If the subscriber cancelled during b, onComplete is skipped.
		if(get() != COMPLETED) return;

		clear();
		subscriber.onComplete();
	}

	private static final int NO_FUSION  = 0;
	private static final int FUSION     = 1;
	private static final int COMPLETED  = 2;
	private static final int CANCELLED  = 3;
}
