// Bridge: v1.d1 is media3's Timeline under the name the code uses; it carries the real object.
package v1;

public final class d1 {
    /** The real media3 object. */
    public final androidx.media3.common.Timeline value;

    public d1(androidx.media3.common.Timeline value) {
        this.value = value;
    }
}
