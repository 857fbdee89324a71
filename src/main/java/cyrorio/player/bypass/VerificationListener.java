package cyrorio.player.bypass;

/**
 * Receives the steps of a VerificationTask on the main thread.
 */
public interface VerificationListener {

    /** The check has started. */
    void onStartPairing();

    /** The check passed; the caller may go on. */
    void onConnected();

    /** The check failed; message may be null or empty when there is nothing to show. */
    void onError(String message);
}
