// Stand-in for material's dropdown end-icon delegate under an odd name, reached only by a library branch of app.events.DeferredTask.
package m8;

import android.widget.AutoCompleteTextView;

public class k_2 {
    public AutoCompleteTextView h;
    public boolean m;

    public void s(boolean showing) {
    }
}
