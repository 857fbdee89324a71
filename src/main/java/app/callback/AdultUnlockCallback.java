/*
 * Holds a ready-made intent and starts it once the unlock dialog reports success through onReload.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;

import app.dialog.DialogCallback;

/**
 * Unlock callback that starts a screen prepared before the unlock dialog opened. kind 15 is the
 * search results' adult channel: its prepared intent opens the live player.
 */
public final class AdultUnlockCallback implements DialogCallback {
    public final int kind;
    public final Context context;
    public final Intent intent;

    public AdultUnlockCallback(int kind, Context context, Intent intent) {
        this.kind = kind;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onReload() {
        // Starts the intent as it was built; the same intent runs again if onReload is called more
        // than once.
        context.startActivity(intent);
    }
}
