// Stand-in for a media3 media period under the name the code uses, reached only by a library branch of app.task.DispatchingCallback: its track groups once prepared.
package source;

import media.LoadSource;
import media.TrackGroupList;

public class SourcePeriod implements LoadSource {
    public TrackGroupList trackGroups = new TrackGroupList();
    public boolean prepared;

    public void assertPrepared() {
        if (!prepared) {
            throw new IllegalStateException();
        }
    }
}
