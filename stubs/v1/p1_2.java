// Bridge: v1.p1_2 is media3's VideoSize under the name the code uses; it carries the real object.
package v1;

public final class p1_2 {
    /** The real media3 object. */
    public final androidx.media3.common.VideoSize value;

    public p1_2(androidx.media3.common.VideoSize value) {
        this.value = value;
    }
}
