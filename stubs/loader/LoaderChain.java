// Stand-in for a library's interceptor chain under the name the code uses, reached only by DispatchingCallback's library branch (intercept): a plain type.
package loader;

public interface LoaderChain {
}
