// Bridge: policy.ErrorPolicy is media3's DefaultLoadErrorHandlingPolicy under the name the code uses (the int is the merged class's kind).
package policy;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public final class ErrorPolicy extends DefaultLoadErrorHandlingPolicy {
    public final int kind;

    public ErrorPolicy(int kind) {
        super();
        this.kind = kind;
    }
}
