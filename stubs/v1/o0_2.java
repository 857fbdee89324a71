// Bridge: v1.o0_2 is media3's PlaybackParameters under the name the code uses; it carries the real object.
package v1;

public final class o0_2 {
    /** The real media3 object. */
    public final androidx.media3.common.PlaybackParameters value;

    public o0_2(androidx.media3.common.PlaybackParameters value) {
        this.value = value;
    }
}
