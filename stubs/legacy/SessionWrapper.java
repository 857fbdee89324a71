// Stand-in for media3 session's legacy MediaSessionCompat implementation under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: its platform media session.
package legacy;

import android.media.session.MediaSession;

public class SessionWrapper {
    public final MediaSession mediaSession;

    public SessionWrapper(MediaSession mediaSession) {
        this.mediaSession = mediaSession;
    }
}
