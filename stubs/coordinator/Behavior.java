// Stand-in for CoordinatorLayout.Behavior as the copied CoordinatorLayout internals (coordinator.CoordinatorLayoutParams) use it: built from layout attributes, told when attached; nothing more is reached.
package coordinator;

import android.content.Context;
import android.util.AttributeSet;

public abstract class Behavior {

    public Behavior() {
    }

    public Behavior(Context context, AttributeSet attrs) {
    }

    public void onAttachedToLayoutParams(CoordinatorLayoutParams params) {
    }
}
