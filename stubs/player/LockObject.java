// Stand-in for media3's DecoderCounters (used as a lock) under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable.
package player;

public final class LockObject {
}
