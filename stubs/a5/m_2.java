// Stand-in: a5.m_2 is, under the name the code uses, the RTSP message sender and response that the RTSP branch of app.ui.TaskRunnable reads (RTSP is not rebuilt): it keeps what it is given and sends nothing.
package a5;

import android.net.Uri;

import java.util.Map;

public final class m_2 {
    /** RTSP: next CSeq, or the response status. */
    public int v;
    /** RTSP: the response headers. */
    public Object w;
    /** RTSP: the owning client, or the response body. */
    public Object x;

    public m_2(int status, Object headers, Object body) {
        this.v = status;
        this.w = headers;
        this.x = body;
    }

    /** RTSP: sends a request (nothing is sent here). */
    public void A(Object request) {
    }

    /** RTSP: builds a request (none here). */
    public Object h(int method, String sessionId, Map headers, Uri uri) {
        return null;
    }

    /** RTSP: retries the last request (nothing is sent here). */
    public void z() {
    }
}
