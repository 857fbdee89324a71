// Stand-in for Firebase's Provider: hands out a value on request.
package inject;

public interface ValueSource {
    Object get();
}
