/*
 * Packs many unrelated deferred actions into one Runnable: the constructor stores a target and an
 * int kind, and run() casts the target to the type that kind expects and performs one step on it.
 * The cast is unchecked, so a target of the wrong type fails with ClassCastException only when the
 * task runs. Most kinds make a single call. Kind 25 hands off to notifyNetworkTypeChanged(), and
 * every value without its own case, negative ones included, takes the surface-release branch at
 * the end.
 */
package app.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import androidx.media3.ui.PlayerView;

import app.dialog.DialogHelper;
import app.ui.callbacks.MultiTaskRunner;
import app.ui.callbacks.PagingScrollListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import k4.k1_2;

import cyrorio.player.activity.ui.VUIActivity;
import cyrorio.player.bypass.material.ToggleView;
import cyrorio.player.utils.player.CustomPlayerView;

import live.player.LiveTvFragment;

// Runs one of several posted actions on its target, selected by kind.
public final class DeferredTask implements Runnable {
    /**
     * Branch selector for run(): values 0 to 28 have their own case, and any other value reaches
     * the default branch.
     */
    public final int kind;
    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VUIActivity activity = (VUIActivity) this.target;
                // The dialog is skipped once the activity is finishing, since its window may
                // already be going away.
                if(!activity.isFinishing()) DialogHelper.showPopupAdsDialog(activity);
                return;
            case 1:
                w5.n_2 owner = (w5.n_2) this.target;
                ((l7.h_2) owner.x).A(new MultiTaskRunner(owner, 18));
                return;
            case 2:
                k1_2 settlingTracker = (k1_2) this.target;
                settlingTracker.c = false;
                SideSheetBehavior<?> sideSheetBehavior = (SideSheetBehavior<?>) settlingTracker.e;
                b1.e_2 dragHelper = sideSheetBehavior.i;
                // While the drag helper's f() returns true, the tracker's a(b) is called again.
                // Only when f() is false, or there is no helper, is h checked, and r(b) is applied
                // only when h equals 2; any other h does nothing.
                if (dragHelper != null && dragHelper.f()) {
                    settlingTracker.a(settlingTracker.b);
                    return;
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.r(settlingTracker.b);
                    return;
                }
                return;
            case 3:
                ToggleView toggleView = (ToggleView) this.target;
                ToggleView.setInternalToggleCheckedChangeListenerIfNeeded(toggleView);
                return;
            case 4:
                l2.f_2 flushCallback = (l2.f_2) this.target;
                // The m check, the decrement and the choice of outcome all happen under the lock
                // on field a, so two runs can't act on the same count. Example: l of 1 drops to 0
                // and method a() is called; a later run, if m is still false, takes l to -1 and
                // b() gets an IllegalStateException.
                synchronized (flushCallback.a) {
                    if (!flushCallback.m) {
                        long remaining = flushCallback.l -= 1L;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                flushCallback.b(new IllegalStateException());
                            } else {
                                flushCallback.a();
                            }
                        }
                    }
                }
                return;
            case 5:
                le.b_2 controller = (le.b_2) this.target;
                controller.k(0.0f);
                return;
            case 6:
                ((m4.d_2) this.target).d(false);
                return;
            case 7:
                ((m4.q_2) this.target).s();
                return;
            case 8:
                ((PlayerView) this.target).invalidate();
                return;
            case 9:
                ((m5.f_2) this.target).onSuccess(new p9.d_2());
                return;
            case 10:
                ((m8.d_2) this.target).s(true);
                return;
            case 11:
                m8.k_2 dropdownDelegate = (m8.k_2) this.target;
                // s() runs before m is overwritten, so it still sees the previous value of m; m
                // then records the popup state read here.
                boolean isPopupShowing = dropdownDelegate.h.isPopupShowing();
                dropdownDelegate.s(isPopupShowing);
                dropdownDelegate.m = isPopupShowing;
                return;
            case 12:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            case 13:
                d4.h_2 queue = (d4.h_2) this.target;
                // The deque's lock is held while iterating because ArrayDeque's iterator fails
                // fast if another thread changes the deque mid-loop.
                synchronized ((ArrayDeque)queue.y) {
                    // Each item is stored followed by the separator.
                    StringBuilder joined = new StringBuilder();
                    for (Object item : (ArrayDeque)queue.y) {
                        joined.append((String)item);
                        // Example: items "a" and "b" with separator "," are stored as "a,b,",
                        // trailing separator included.
                        joined.append((String)queue.x);
                    }
                    ((SharedPreferences)queue.v).edit()
                    .putString((String)queue.w, joined.toString())
                    .commit();
                }
                return;
            case 14:
                ma.f0_2 request = (ma.f0_2) this.target;
                String action = request.a.getAction();
                StringBuilder sb = new StringBuilder(61);
                sb.append("Service took too long to process intent: ");
                sb.append(action);
                sb.append(" finishing.");
                Log.w("FirebaseMessaging", sb.toString());
                // trySetResult() does nothing if the task is already complete, so this timeout and
                // a normal result don't collide.
                request.b.trySetResult(null);
                return;
            case 15:
                ((YouTubePlayerSeekBar) this.target).z.setText("");
                return;
            case 16:
                ((HandlerThread) this.target).quit();
                return;
            case 17:
                ((o4.e_2) this.target).m();
                return;
            case 18:
                ((o4.h_2) this.target).n = -1;
                return;
            case 19:
                ((o4.a0_2) this.target).b();
                return;
            case 20:
                ((q2.c_2) this.target).z();
                return;
            case 21:
                PagingScrollListener onScrollListener = (PagingScrollListener) this.target;
                LiveTvFragment liveTvFragment = (LiveTvFragment) onScrollListener.target;
                liveTvFragment.isLoadingMore = true;
                liveTvFragment.loadChannels();
                return;
            case 22:
                MaterialButton materialButton = (MaterialButton) this.target;
                // The button's icon layout is redone by a new layout pass.
                materialButton.requestLayout();
                return;
            case 23:
                vb.c_2.a((vb.c_2) this.target);
                return;
            case 24:
                ((CarouselLayoutManager) this.target).o0();
                return;
            case 25:
                notifyNetworkTypeChanged();
                return;
            case 26:
                ((y2.c_2) this.target).g.i();
                return;
            case 27:
                ((y2.q_2) this.target).k--;
                return;
            case 28:
                CustomPlayerView customPlayerView = (CustomPlayerView) this.target;
                customPlayerView.setCustomErrorMessage(null);
                customPlayerView.errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                customPlayerView.setHighlight(false);
                return;
            default:
                // Releases the owner's surface pair; reached by kinds above 28 and by negative
                // kinds.
                z2.k_2 surfaceOwner = (z2.k_2) this.target;
                Surface surface = surfaceOwner.B;
                // Each player in u gets setVideoSurface(null) before the surface is released, so
                // none is left pointing at a released surface.
                if (surface != null) {
                    Iterator<c2.f0_2> it = ((CopyOnWriteArrayList<c2.f0_2>) surfaceOwner.u).iterator();
                    while (it.hasNext()) {
                        it.next().u.setVideoSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceOwner.A;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are nulled so a repeated run finds nothing to detach or release.
                surfaceOwner.A = null;
                surfaceOwner.B = null;
                return;
        }
    }

    // Applies a new network type to the bandwidth estimate and resets its samples.
    private void notifyNetworkTypeChanged() {
        y1.q_2 observer = (y1.q_2) this.target;
        // When a.get() gives null, the change is dropped without touching any meter.
        w2.f_2 listener = (w2.f_2) observer.a.get();
        if (listener != null) {
            int networkType = observer.c.b();
            w2.g_2 bandwidthMeter = listener.a;
            synchronized (bandwidthMeter) {
                int currentType = bandwidthMeter.n;
                // Runs only while the stored type n is 0 or flag e is set. A type equal to n
                // returns early unless o is still null, so o can be filled even without a change.
                if (currentType == 0 || bandwidthMeter.e) {
                    if (currentType == networkType && bandwidthMeter.o != null) {
                        return;
                    }
                    bandwidthMeter.n = networkType;
                    // Types 1, 0 and 8 only replace n; any other type also fills o once,
                    // recomputes l and restarts the sampling window.
                    if (networkType != 1 && networkType != 0 && networkType != 8) {
                        if (bandwidthMeter.o == null) {
                            Context context = bandwidthMeter.a;
                            String countryCode;
                            TelephonyManager telephonyManager;
                            String networkCountryIso;
                            // The country comes from the network's country ISO when context,
                            // service and a non-empty ISO all exist, else from the default locale;
                            // W() converts it and o caches it.
                            if (context != null && (telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)) != null
                                    && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                countryCode = w1.c_2.W(networkCountryIso);
                            } else {
                                countryCode = w1.c_2.W(Locale.getDefault().getCountry());
                            }
                            bandwidthMeter.o = countryCode;
                        }
                        // l is recomputed for the new type before b() is called. The elapsed part
                        // is 0 when g is 0 or less, otherwise milliseconds since h cast to int;
                        // for example, h of 10000 and a clock of 12500 give 2500.
                        bandwidthMeter.l = bandwidthMeter.a(networkType);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        bandwidthMeter.b(bandwidthMeter.g > 0 ? (int) (elapsedRealtime - bandwidthMeter.h) : 0, bandwidthMeter.i, bandwidthMeter.l);
                        // The window restarts at the current time with i, k and j zeroed, and the
                        // sample list is cleared with c back to -1 and d and e to 0, so old
                        // samples are not carried over.
                        bandwidthMeter.h = elapsedRealtime;
                        bandwidthMeter.i = 0L;
                        bandwidthMeter.k = 0L;
                        bandwidthMeter.j = 0L;
                        w2.s_2 samples = bandwidthMeter.f;
                        samples.a.clear();
                        samples.c = -1;
                        samples.d = 0;
                        samples.e = 0;
                    }
                }
            }
        }
    }
}
