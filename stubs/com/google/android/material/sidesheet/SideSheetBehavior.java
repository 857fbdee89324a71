// Stand-in for material's SideSheetBehavior (not in material 1.2.1): just the drag helper (i), state (h) and setStateInternal (r) that a library branch of app.events.DeferredTask reads.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /** The view drag helper; none here. */
    public b1.e_2 i;

    /** The sheet state (2 is settling). */
    public int h;

    /** setStateInternal. */
    public void r(int state) {
        this.h = state;
    }
}
