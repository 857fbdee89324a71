// Stand-in for media3's SequenceableLoader.Callback under the name the code uses (implemented by app.task.DispatchingCallback): onTaskFinished is onContinueLoadingRequested.
package media;

public interface LoadingCallback {
    void onTaskFinished(LoadSource source);
}
