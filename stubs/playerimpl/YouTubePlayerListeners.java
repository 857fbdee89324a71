// Stand-in for the YouTube player library's YouTubePlayerImpl (the web player): no web view here, so commands are only recorded in commands.
package playerimpl;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import player.YouTubePlayer;

public class YouTubePlayerListeners implements YouTubePlayer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Set<Object> listeners = new LinkedHashSet<>();
    /** The player commands sent so far, e.g. "playVideo"; nothing carries them out. */
    public final List<String> commands = new ArrayList<>();

    /**
     * The handler and the arguments are dropped, while the library runs the call as JavaScript in
     * its WebView.
     */
    public void sendCommand(Handler handler, String function, Object... args) {
        commands.add(function);
    }
}
