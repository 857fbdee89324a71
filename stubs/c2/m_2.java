// Bridge: c2.m_2 is media3's DefaultRenderersFactory under the name the code uses.
package c2;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

public class m_2 extends DefaultRenderersFactory {
    public m_2(Context context) {
        super(context);
    }
}
