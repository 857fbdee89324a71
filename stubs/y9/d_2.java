// Bridge: y9.d_2 is an R8 merged class under the name the code uses; kind 27 is OkHttp's MultipartBody.Builder (u = boundary, v = type, w = parts; F = setType, g = addFormDataPart), kind 24 is media3's DefaultDrmSessionManagerProvider (t = get), and a library branch uses an instance as a dependency module.
package y9;

import androidx.media3.exoplayer.drm.DrmSessionManager;

import java.util.ArrayList;
import java.util.UUID;

import hi.MediaType;
import hi.MultipartBody;
import hi.Part;

import zi.ByteString;

public final class d_2 {
    public final int kind;
    public Object u;
    public Object v;
    public Object w;

    public d_2(int kind) {
        this.kind = kind;
        if (kind == 27) {
            this.u = new ByteString(okio.ByteString.encodeUtf8(UUID.randomUUID().toString()));
            this.v = MultipartBody.MIXED;
            this.w = new ArrayList<Part>();
        }
    }

    public void F(MediaType type) {
        if (!"multipart".equals(type.real.type())) {
            throw new IllegalArgumentException("multipart != " + type);
        }
        this.v = type;
    }

    @SuppressWarnings("unchecked")
    public void g(String name, String value) {
        ((ArrayList<Part>) this.w).add(Part.createFormData(name, value));
    }

    /** The DRM session manager for a media item: DRM_UNSUPPORTED when it has no DRM configuration. */
    public DrmSessionManager t(v1.e0_2 mediaItem) {
        v1.y_2 drmConfiguration = mediaItem.b == null ? null : mediaItem.b.c;
        if (drmConfiguration == null) {
            return DrmSessionManager.DRM_UNSUPPORTED;
        }
        return p(drmConfiguration);
    }

    /** No DRM scheme is set up here, so DRM content gets the unsupported manager. */
    public static DrmSessionManager p(v1.y_2 drmConfiguration) {
        return DrmSessionManager.DRM_UNSUPPORTED;
    }
}
