// Stand-in for a library's delegating interceptor result under the name the code uses, reached only by DispatchingCallback's library branch (intercept): it keeps its source.
package loader;

public final class DelegatingLoader extends Loader {
    public final LoaderSource source;
    public final int kind;

    public DelegatingLoader(LoaderSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
