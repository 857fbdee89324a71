// Bridge: v1.t0_2 is media3's Player.PositionInfo under the name the code uses; it carries the real object.
package v1;

public final class t0_2 {
    /** The real media3 object. */
    public final androidx.media3.common.Player.PositionInfo value;

    public t0_2(androidx.media3.common.Player.PositionInfo value) {
        this.value = value;
    }
}
