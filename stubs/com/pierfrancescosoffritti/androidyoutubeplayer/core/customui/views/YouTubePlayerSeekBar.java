// Stand-in for the YouTube player library's YouTubePlayerSeekBar: no YouTube player here; it only holds its current-time text view z.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class YouTubePlayerSeekBar extends LinearLayout {
    public final TextView z;

    public YouTubePlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        z = new TextView(context);
        addView(z);
    }
}
