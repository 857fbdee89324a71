// Bridge: d4.h_2 is an R8 merged class under the name the code uses; kind 3 is OkHttp's Request.Builder (v = url, w = method, x = headers builder, y = body), another kind is a SharedPreferences-backed queue whose fields v/w/x/y a library branch reads (prefs, key, separator, deque).
package d4;

import af.p1_2;

import hi.HttpUrl;
import hi.RequestBody;

public final class h_2 {
    public final int kind;
    public Object v;
    public Object w;
    public Object x;
    public Object y;

    public h_2(int kind) {
        this.kind = kind;
        if (kind == 3) {
            this.w = "GET";
            this.x = new p1_2();
        }
    }

    /** Sets the URL; throws IllegalArgumentException when it is no http(s) URL. */
    public h_2 v(String url) {
        // A ws: or wss: URL throws here, while OkHttp's Request.Builder.url rewrites it to
        // http(s):.
        this.v = new HttpUrl(okhttp3.HttpUrl.get(url));
        return this;
    }

    public h_2 o(String method, RequestBody body) {
        this.w = method;
        this.y = body;
        return this;
    }
}
