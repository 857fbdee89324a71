// Stand-in for a media3 audio event payload under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable.
package audio;

public class EventData {
}
