// Stand-in for Firebase In-App Messaging's headless handler: no in-app messaging here; only its A/B testing helper is reached.
package headless;

import abt.ExperimentEvent;
import abt.ExperimentException;

public final class ExperimentHandler {
    public final AbtHelper abtHelper = new AbtHelper();

    /** No A/B testing service here: an active experiment is taken and dropped. */
    public static final class AbtHelper {
        public void setActiveExperiment(ExperimentEvent experiment) throws ExperimentException {
        }
    }
}
