// Stand-in for a library's interceptor under the name the code uses, reached only by DispatchingCallback's library branch: intercept turns a chain into a result.
package loader;

public interface LoaderFactory {
    Loader intercept(LoaderChain chain);
}
