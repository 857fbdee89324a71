// Stand-in for a settable future under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: set stores the value.
package concurrent;

public class ValueCallback {
    public Object value;

    public boolean set(Object value) {
        this.value = value;
        return true;
    }
}
