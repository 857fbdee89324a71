// Stand-in for Firebase A/B Testing's AbtException: the failure of setting an active experiment.
package abt;

public class ExperimentException extends Exception {
    public ExperimentException(String message) {
        super(message);
    }
}
