// Stand-in for a library entry under the name the code uses, reached only by a library branch of app.dispatch.AppCallbacks: its value.
package tracks;

public class TrackEntry {
    public final Object value;

    public TrackEntry(Object value) {
        this.value = value;
    }
}
