// Stand-in for a library's interceptor result under the name the code uses, reached only by DispatchingCallback's library branch (intercept): a plain type.
package loader;

public class Loader {
}
