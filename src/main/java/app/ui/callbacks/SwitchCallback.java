/*
 * Implements five unrelated callback interfaces, and one mode integer chooses the behaviour inside
 * each. The insets listener pads the view by the system insets whatever the mode. The result
 * handler maps modes 5 to 8 onto the sink's value, error, cancel and done calls. The resolver
 * loads from the item source except in modes 23 and 24, the remote listener forwards the index
 * except in modes 20 and 21, and the player consumer pauses, plays, stops or releases the player.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import common.PlayerConsumer;
import androidx.core.graphics.Insets;
import cyrorio.player.activity.TrialAccountActivity;
import cyrorio.player.activity.UsersListActivity;
import cyrorio.player.activity.WebActivity;
import cyrorio.player.activity.ui.BlackPantherActivity;
import cyrorio.player.activity.ui.ChristmasActivity;
import cyrorio.player.activity.ui.GlossyActivity;
import cyrorio.player.activity.ui.HalloweenActivity;
import cyrorio.player.activity.ui.MovieUiActivity;
import cyrorio.player.activity.ui.OneUIActivity;
import cyrorio.player.activity.ui.RamadanActivity;
import cyrorio.player.activity.ui.SportsActivity;
import cyrorio.player.activity.ui.VUIActivity;
import cyrorio.player.activity.ui.VibeUIActivity;
import results.ResultHandler;
import results.ResultSink;
import results.ResultValue;
import session.ItemOptions;
import session.ItemQuery;
import session.ItemResolver;
import session.ItemSource;
import session.PlayerArgs;
import session.PlayerControl;
import session.RemoteCallback;
import session.RemoteEventListener;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class SwitchCallback implements OnApplyWindowInsetsListener, ResultHandler, ItemResolver, RemoteEventListener, PlayerConsumer {

    /**
     * Set at construction and never changed. All five interfaces share one numbering, so a single
     * instance acts in each interface according to this value.
     */
    public final int mode;

    public SwitchCallback(int i) {
        this.mode = i;
    }

    public SwitchCallback(Object obj, int i) {
        this.mode = i;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.mode) {
            case 18: {
                // 7 combines WindowInsetsCompat.Type statusBars, navigationBars and captionBar (1
                // | 2 | 4), so the view is padded clear of all three, and every case does the
                // same. The insets are returned unconsumed, so child views still receive them.
                Insets insets = windowInsetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 17: {
                Insets insets = windowInsetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 16: {
                Insets insets = windowInsetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 15: {
                Insets insets = windowInsetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 14: {
                Insets insets = windowInsetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 13: {
                Insets insets = windowInsetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 12: {
                Insets insets = windowInsetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 11: {
                Insets insets = windowInsetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 10: {
                Insets insets = windowInsetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 2: {
                Insets insets = windowInsetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 1: {
                Insets insets = windowInsetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 0: {
                Insets insets = windowInsetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            default: {
                Insets insets = windowInsetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
        }
    }

    @Override
    public void handle(ResultSink sink, ResultValue result) {
        // Modes 5 to 8 select a sink call. Any other mode, including those used for insets or the
        // player, ends in onEmpty.
        switch (this.mode) {
            case 5:
                sink.onValue(result);
                return;
            case 6:
                sink.onError(result);
                return;
            case 7:
                sink.onCancel(result);
                return;
            case 8:
                sink.onDone();
                return;
            default:
                sink.onEmpty();
                return;
        }
    }

    @Override
    public Object resolve(ItemSource itemSource, ItemQuery itemQuery, int i) {
        switch (this.mode) {
            case 23:
                // Modes 23 and 24 only null-check the source through getClass and then always
                // throw ClassCastException, so callers in those modes never get a value.
                itemSource.getClass();
                throw new ClassCastException();
            case 24:
                itemSource.getClass();
                throw new ClassCastException();
            default:
                return itemSource.load(itemQuery);
        }
    }

    @Override
    public void onEvent(RemoteCallback callback, int i) throws RemoteException {
        // Modes 20 and 21 only null-check the callback and send nothing. Every other mode passes
        // the index to notifyResult, whose RemoteException propagates to the caller.
        switch (this.mode) {
            case 20:
                callback.getClass();
                return;
            case 21:
                callback.getClass();
                return;
            default:
                callback.notifyResult(i);
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        // obj must be a PlayerControl in every mode, or the cast throws ClassCastException. Modes
        // outside 25 to 27 release it.
        switch (this.mode) {
            case 25:
                ((PlayerControl) obj).pause();
                return;
            case 26:
                ((PlayerControl) obj).play();
                return;
            case 27:
                ((PlayerControl) obj).stop();
                return;
            default:
                ((PlayerControl) obj).release();
                return;
        }
    }

    /**
     * Always builds a mode-24 instance, whose resolve call throws ClassCastException.
     */
    public SwitchCallback(String str, int i2, int i3, ItemOptions itemOptions) {
        this.mode = 24;
    }

    /**
     * Mode 29 reaches the default branch of every method: padding by the insets, onEmpty, load,
     * notifyResult and release.
     */
    public SwitchCallback(PlayerArgs playerArgs, Bundle bundle) {
        this.mode = 29;
    }
}
