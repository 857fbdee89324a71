// Stand-in for Kotlin's Lambda base class under the name the code uses.
package runtime;

public abstract class FunctionBase {
    public final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }
}
