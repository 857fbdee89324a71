// Bridge: v1.r0_2 is media3's DeviceInfo under the name the code uses; it carries the real object.
package v1;

public final class r0_2 {
    /** The real media3 object. */
    public final androidx.media3.common.DeviceInfo value;

    public r0_2(androidx.media3.common.DeviceInfo value) {
        this.value = value;
    }
}
