// Stand-in for media3's PlayerControlView under the name the code uses, reached only by the settings-list branch of app.ui.ContentAdapter: a view with its player's capabilities (playbackController).
package app.playerui;

import android.content.Context;
import android.widget.FrameLayout;

import app.player.PlaybackController;

public class StyledControlsView extends FrameLayout {
    public PlaybackController playbackController;

    public StyledControlsView(Context context) {
        super(context);
    }
}
