// Stand-in for ExoPlayerImplInternal.PlaybackInfoUpdate under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable.
package player;

public class UpdateInfo {
    public Object playbackInfo;
    public int operationAcks;
    public boolean hasDiscontinuity;
    public int discontinuityReason;
}
