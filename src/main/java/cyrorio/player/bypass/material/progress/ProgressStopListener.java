package cyrorio.player.bypass.material.progress;

/**
 * Told when a progressive stop has run to its end, as the drawable stops.
 */
public interface ProgressStopListener {
    void onStop(CircularProgressDrawable drawable);
}
