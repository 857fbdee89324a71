// Stand-in for a Firebase Messaging token action under an odd name, reached only by a library branch of app.ui.TaskRunnable.
package ma;

public interface m_2 {
    String a() throws Exception;
}
