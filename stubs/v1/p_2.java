// Bridge: v1.p_2 is media3's Format under the name the code uses (b label, d language, j bitrate, n sampleMimeType, u width, v height, y_3 frameRate, F channelCount, G sampleRate).
package v1;

public class p_2 extends Format {
    public final String b;
    public final String d;
    public final int j;
    public final String n;
    public final int u;
    public final int v;
    public final float y_3;
    public final int F;
    public final int G;

    public p_2(androidx.media3.common.Format format) {
        super(format);
        this.b = format.label;
        this.d = format.language;
        this.j = format.bitrate;
        this.n = format.sampleMimeType;
        this.u = format.width;
        this.v = format.height;
        this.y_3 = format.frameRate;
        this.F = format.channelCount;
        this.G = format.sampleRate;
    }

    /** Wraps a real format; null stays null. */
    public static p_2 of(androidx.media3.common.Format format) {
        return format == null ? null : new p_2(format);
    }
}
