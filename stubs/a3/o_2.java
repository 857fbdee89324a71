// Stand-in for RxJava's Function under an odd name, reached only by app.reactive.CallableFlatMap.
package a3;

public interface o_2 {
    Object apply_2(Object value) throws Exception;
}
