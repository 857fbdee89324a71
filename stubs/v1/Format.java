// Bridge: v1.Format is media3's Format (a final class, so wrapped) under the name the code uses, with the fields it reads.
package v1;

public class Format {
    /** The real media3 format. */
    public final androidx.media3.common.Format format;
    public final int width;
    public final int height;
    public final int rotationDegrees;

    public Format(androidx.media3.common.Format format) {
        this.format = format;
        this.width = format.width;
        this.height = format.height;
        this.rotationDegrees = format.rotationDegrees;
    }
}
