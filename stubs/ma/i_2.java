// Stand-in for a Firebase Messaging intent handler under an odd name, reached only by a library branch of app.ui.TaskRunnable.
package ma;

import android.content.Intent;

public interface i_2 {
    void a(Intent intent);
}
