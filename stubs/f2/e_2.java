// Stand-in for a media3 loadable holder under an odd name, reached only by a library branch of app.media.InstallerHelper.
package f2;

import java.io.IOException;

public class e_2 {
    public Callback v;

    public void a() {
    }

    public interface Callback {
        void B(IOException error);
    }
}
