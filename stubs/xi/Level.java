// Bridge: xi.Level is OkHttp's HttpLoggingInterceptor.Level under the name the code uses.
package xi;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}
