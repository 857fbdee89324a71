// Bridge: hi.RequestBody is OkHttp's okhttp3.RequestBody under the name the code uses.
package hi;

public abstract class RequestBody extends okhttp3.RequestBody {
}
