// Stand-in for Firebase's Deferred.DeferredHandler: told when a deferred value becomes available.
package inject;

public interface ValueListener {
    void onAvailable(ValueSource source);
}
