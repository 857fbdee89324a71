// Stand-in for AppCompat's SearchView under the name the code uses: only the library branch of ProgressRunnable (kind 28) reaches its text field's pending-keyboard flag, which the real class keeps private.
package app.events;

import android.content.Context;
import android.widget.AutoCompleteTextView;

public class SearchView {

    /** The search text field; z is set while the soft keyboard is still to be shown. */
    public static class SearchAutoComplete extends AutoCompleteTextView {
        public boolean z;

        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}
