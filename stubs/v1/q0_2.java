// Bridge: v1.q0_2 is media3's Player.Commands under the name the code uses; it carries the real object.
package v1;

public final class q0_2 {
    /** The real media3 object. */
    public final androidx.media3.common.Player.Commands value;

    public q0_2(androidx.media3.common.Player.Commands value) {
        this.value = value;
    }
}
