// Bridge: li.p_2 is OkHttp's RealCall under the name the code uses (c = execute); it runs the request on the wrapped client.
package li;

import java.io.IOException;

import d2.e_2;

import hi.OkHttpClient;
import hi.Response;

public final class p_2 {
    private final okhttp3.Call call;

    public p_2(OkHttpClient client, e_2 request) {
        this.call = client.real.newCall(request.real);
    }

    public Response c() throws IOException {
        return new Response(call.execute());
    }
}
