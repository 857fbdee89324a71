// Bridge: q6.d_2 is media3's DefaultLoadErrorHandlingPolicy under the name the code uses (the int is the merged class's kind).
package q6;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public final class d_2 extends DefaultLoadErrorHandlingPolicy {
    public final int kind;

    public d_2(int kind) {
        super();
        this.kind = kind;
    }
}
