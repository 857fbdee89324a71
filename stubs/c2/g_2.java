// Stand-in for media3's DecoderCounters under an odd name, reached only by a library branch of app.ui.TaskRunnable.
package c2;

public final class g_2 {
}
