// Stand-in for RxJava's ScalarCallable under an odd name, reached only by app.reactive.ScalarPublisher.
package rf;

import java.util.concurrent.Callable;

public interface f_2 extends Callable {
    @Override
    Object call();
}
