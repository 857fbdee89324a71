// Bridge: m4.y_2 is media3's PlayerView.ControllerVisibilityListener under the name the code uses; a is onVisibilityChanged.
package m4;

import androidx.media3.ui.PlayerView;

public interface y_2 extends PlayerView.ControllerVisibilityListener {
    void a(int visibility);

    @Override
    default void onVisibilityChanged(int visibility) {
        a(visibility);
    }
}
