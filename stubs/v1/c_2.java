// Bridge: v1.c_2 is media3's AudioAttributes under the name the code uses (built from contentType, flags, usage, allowedCapturePolicy, spatializationBehavior, isContentSpatialized).
package v1;

import androidx.media3.common.AudioAttributes;

public final class c_2 {
    /** The real media3 audio attributes. */
    public final AudioAttributes attributes;

    public c_2(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior, boolean isContentSpatialized) {
        this(new AudioAttributes.Builder()
                .setContentType(contentType)
                .setFlags(flags)
                .setUsage(usage)
                .setAllowedCapturePolicy(allowedCapturePolicy)
                .setSpatializationBehavior(spatializationBehavior)
                .setIsContentSpatialized(isContentSpatialized)
                .build());
    }

    public c_2(AudioAttributes attributes) {
        this.attributes = attributes;
    }
}
