// Bridge: v1.j0_2 is media3's Metadata under the name the code uses; it carries the real object.
package v1;

public final class j0_2 {
    /** The real media3 object. */
    public final androidx.media3.common.Metadata value;

    public j0_2(androidx.media3.common.Metadata value) {
        this.value = value;
    }
}
