/*
 * Acts as a Picasso load callback or as a holder of header lines, depending on the constructor.
 * The Runnable constructor stores the runnable in target with kind 0, and onError runs it, while
 * onSuccess does nothing. The three-argument constructor sets kind 27 and keeps none of its
 * arguments, so lines is filled only through r.
 */
package j8;

import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * R8 merged class; kind picks the role. As an image callback (one Runnable) it runs the runnable
 * when the image could not be loaded, so the episode thumbnail falls back to the series cover.
 * For the RTSP branch of TaskRunnable (RTSP is not rebuilt) it is a header builder (kind 27, or
 * user agent, session id and CSeq) that keeps the header lines given to r, and the client's error
 * listener w, which has nothing to tell.
 */
public final class a0_2 implements Callback {
    public final int kind;
    public final Object target;
    public final List lines = new ArrayList();

    public a0_2(int kind) {
        this.kind = kind;
        this.target = null;
    }

    public a0_2(Runnable onError) {
        this.kind = 0;
        this.target = onError;
    }

    public a0_2(String userAgent, String sessionId, int cseq) {
        this.kind = 27;
        this.target = null;
    }

    /** Adds header lines. */
    public final void r(List headerLines) {
        // Appends in the given order; repeated calls accumulate, and nothing is deduplicated.
        this.lines.addAll(headerLines);
    }

    /** Told when an RTSP request failed. */
    public final void w(String message, Throwable cause) {
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(Exception e) {
        ((Runnable) this.target).run();
    }
}
