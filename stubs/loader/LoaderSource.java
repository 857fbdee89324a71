// Stand-in for a library's request source under the name the code uses, reached only by DispatchingCallback's library branches (kind 27): a plain type with its one constructor.
package loader;

public final class LoaderSource {
    public final int kind;

    public LoaderSource(int kind) {
        this.kind = kind;
    }
}
