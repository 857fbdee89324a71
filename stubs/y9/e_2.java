// Stand-in: y9.e_2 is a dependency-injection provider over a y9.d_2 module under the name a library branch uses; a plain type holding its module and kind.
package y9;

public final class e_2 {
    public final d_2 module;
    public final int kind;

    public e_2(d_2 module, int kind) {
        this.module = module;
        this.kind = kind;
    }
}
