// Stand-in for Guava's AbstractFuture cancellation state under an odd name, reached only by a library branch of app.ui.TaskRunnable.
package v8;

public final class a_2 {
}
