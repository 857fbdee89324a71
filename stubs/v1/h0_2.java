// Bridge: v1.h0_2 is media3's MediaMetadata under the name the code uses; it carries the real object.
package v1;

public final class h0_2 {
    /** The real media3 object. */
    public final androidx.media3.common.MediaMetadata value;

    public h0_2(androidx.media3.common.MediaMetadata value) {
        this.value = value;
    }
}
