// Stand-in for a library interface under the name the code uses (a resource that can be released), implemented by app.dispatch.AppCallbacks.
package playback;

public interface Releasable {
    void release();
}
