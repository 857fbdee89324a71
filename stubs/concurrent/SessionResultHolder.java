// Stand-in for a media3 session future under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: value is its result.
package concurrent;

public class SessionResultHolder {
    public Object value;
}
