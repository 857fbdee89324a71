// Stand-in for media3's DecoderReuseEvaluation under the name the code uses, named only by a constructor of app.tasks.DispatchRunnable.
package player;

/**
 * No fields here; media3's DecoderReuseEvaluation holds the decoder name, the old and new formats
 * and the result.
 */
public final class ReuseEvaluation {
}
