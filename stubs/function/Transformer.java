// Stand-in for Guava's Function under the name the code uses.
package function;

public interface Transformer {
    Object apply(Object input);
}
