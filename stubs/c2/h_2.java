// Stand-in for a media3 session service type under an odd name, named only by a constructor of app.ui.TaskRunnable (a library branch).
package c2;

public class h_2 {
}
