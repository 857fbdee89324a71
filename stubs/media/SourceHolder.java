// Stand-in for a library holder of loaded entries under the name the code uses, reached only by a library branch of app.dispatch.AppCallbacks: ensureLoaded, then content.entries.
package media;

import java.util.ArrayList;
import java.util.List;

public class SourceHolder {
    /** The loaded content; entries is its list. */
    public static final class Content {
        public final List entries = new ArrayList();
    }

    public Content content;

    public void ensureLoaded() {
        if (content == null) {
            content = new Content();
        }
    }
}
