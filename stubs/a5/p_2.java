// Stand-in for a Kotlin lambda class under an odd name: the YouTube player's "exit full screen" action, built by app.ui.callbacks.VideoChromeClient.
package a5;

import android.webkit.WebChromeClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class p_2 implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public p_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        if (kind == 5) {
            ((WebChromeClient.CustomViewCallback) target).onCustomViewHidden();
        }
        return Unit.INSTANCE;
    }
}
