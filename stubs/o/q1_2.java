// Stand-in for appcompat's DropDownListView under an odd name, reached only by a library branch of app.events.ProgressRunnable.
package o;

import android.content.Context;
import android.widget.ListView;

public class q1_2 extends ListView {
    public Object F;

    public q1_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
