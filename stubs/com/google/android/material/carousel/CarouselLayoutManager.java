// Stand-in for material's CarouselLayoutManager (not in material 1.2.1): a plain horizontal LinearLayoutManager; o0() (refresh the keylines) lays the list out again.
package com.google.android.material.carousel;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {

    public CarouselLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    /** refreshKeylineState. */
    public void o0() {
        requestLayout();
    }
}
