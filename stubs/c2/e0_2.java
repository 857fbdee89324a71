// Bridge: c2.e0_2 is the player's "video size changed" event under the name the code uses; a hands it to one listener.
package c2;

import v1.p1_2;
import v1.s0_2;

public final class e0_2 {
    public final p1_2 videoSize;

    public e0_2(p1_2 videoSize) {
        this.videoSize = videoSize;
    }

    public void a(s0_2 listener) {
        listener.a(videoSize);
    }
}
