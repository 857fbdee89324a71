// Bridge: p9.d_2 is a media3 MediaSession.Callback with every default, under the name the code uses (also handed on as a plain result).
package p9;

import androidx.media3.session.MediaSession;

public final class d_2 implements MediaSession.Callback, m5.h_2 {
}
