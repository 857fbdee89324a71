/*
 * Reacts to playback events for one of four screens in MultipleScreenActivity, chosen by
 * playerIndex, and writes the outcome straight into that activity's per-screen fields and views.
 * Among the callbacks, j and r carry the logic. On failure, j raises the screen's retry counter,
 * shows a counter toast and schedules an ActionRunnable on the main looper; once the counter is
 * spent, it releases that screen's player and swaps its views for the error view. On ready, r
 * shows the player views and resets the counter, and it shows the loading view while buffering.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import cyrorio.player.R;
import cyrorio.player.activity.MultipleScreenActivity;

/**
 * Each instance serves one screen for its whole life, since both fields are final. Indexes 0, 1
 * and 2 pick their own branch, and every other value, not only 3, falls to the fourth screen's
 * branch.
 */
public final class MultiPlayerListener implements v1.s0_2 {
    // Which of the four screens (0-3) this listener serves
    public final int playerIndex;
    /**
     * The listener owns none of the state it touches: retry counters, players and views all live
     * on this activity, so the listener and the activity see the same values.
     */
    public final MultipleScreenActivity activity;

    /**
     * The binding is fixed here; watching another screen needs a new listener.
     */
    public MultiPlayerListener(MultipleScreenActivity activity, int playerIndex) {
        this.playerIndex = playerIndex;
        this.activity = activity;
    }

    private final void ignoreForPlayerThree(v1.j0_2 event) {}

    private final void ignoreForPlayerThree(int first, int second) {}

    private final void ignoreForPlayerFour(v1.j0_2 event) {}

    private final void ignoreForPlayerFour(int first, int second) {}

    private final void ignoreForPlayerOne(int value, boolean flag) {}

    private final void ignoreForPlayerOne(v1.d1 event, int value) {}

    private final void ignoreForPlayerTwo(int value, boolean flag) {}

    private final void ignoreForPlayerTwo(v1.d1 event, int value) {}

    private final void ignoreForPlayerOne(int value) {}

    private final void ignoreForPlayerThree(int value, boolean flag) {}

    private final void ignoreForPlayerThree(v1.d1 event, int value) {}

    private final void ignoreForPlayerFour(int value, boolean flag) {}

    private final void ignoreForPlayerFour(v1.d1 event, int value) {}

    private final void ignoreForPlayerOne(v1.o0_2 event) {}

    private final void ignoreForPlayerOne(v1.j1_2 event) {}

    private final void ignoreForPlayerTwo(v1.o0_2 event) {}

    private final void ignoreForPlayerTwo(v1.j1_2 event) {}

    private final void ignoreForPlayerOne(v1.q0_2 event) {}

    private final void ignoreForPlayerThree(v1.o0_2 event) {}

    private final void ignoreForPlayerThree(v1.j1_2 event) {}

    private final void ignoreForPlayerFour(v1.o0_2 event) {}

    private final void ignoreForPlayerFour(v1.j1_2 event) {}

    private final void ignoreChangeForPlayerOne(int value) {}

    private final void ignoreForPlayerOne(v1.l1_2 event) {}

    private final void ignoreChangeForPlayerTwo(int value) {}

    private final void ignoreForPlayerTwo(v1.l1_2 event) {}

    private final void ignoreChangeForPlayerThree(int value) {}

    private final void ignoreForPlayerThree(v1.l1_2 event) {}

    private final void ignoreChangeForPlayerFour(int value) {}

    private final void ignoreForPlayerFour(v1.l1_2 event) {}

    private final void ignoreForPlayerTwo(v1.q0_2 event) {}

    private final void ignoreForPlayerOne(v1.n0 event) {}

    private final void ignoreForPlayerOne(v1.p1_2 event) {}

    private final void ignoreForPlayerThree(v1.q0_2 event) {}

    private final void ignoreForPlayerTwo(v1.n0 event) {}

    private final void ignoreForPlayerTwo(v1.p1_2 event) {}

    private final void ignoreForPlayerThree(v1.n0 event) {}

    private final void ignoreForPlayerThree(v1.p1_2 event) {}

    private final void ignoreForPlayerFour(v1.q0_2 event) {}

    private final void ignoreForPlayerFour(v1.n0 event) {}

    private final void ignoreForPlayerFour(v1.p1_2 event) {}

    private final void ignoreForPlayerOne(List list) {}

    private final void ignoreChangeForPlayerOne(int value, boolean flag) {}

    private final void ignoreForPlayerOne(float value) {}

    private final void ignoreForPlayerOne(x1.c_2 event) {}

    private final void ignoreChangeForPlayerTwo(int value, boolean flag) {}

    private final void ignoreForPlayerTwo(float value) {}

    private final void ignoreForPlayerTwo(List list) {}

    private final void ignoreChangeForPlayerThree(int value, boolean flag) {}

    private final void ignoreForPlayerThree(float value) {}

    private final void ignoreForPlayerTwo(x1.c_2 event) {}

    private final void ignoreChangeForPlayerFour(int value, boolean flag) {}

    private final void ignoreForPlayerFour(float value) {}

    private final void ignoreForPlayerThree(List list) {}

    private final void ignoreForPlayerOne(v1.h0_2 event) {}

    private final void ignoreForPlayerThree(x1.c_2 event) {}

    private final void ignoreForPlayerTwo(v1.h0_2 event) {}

    private final void ignoreForPlayerFour(List list) {}

    private final void ignoreForPlayerThree(v1.h0_2 event) {}

    private final void ignoreForPlayerFour(x1.c_2 event) {}

    private final void ignoreForPlayerFour(v1.h0_2 event) {}

    private final void ignoreForPlayerOne(v1.r0_2 event) {}

    private final void ignoreUpdateForPlayerOne(int value) {}

    private final void ignoreForPlayerTwo(v1.r0_2 event) {}

    private final void ignoreForPlayerOne(int value, v1.t0_2 previous, v1.t0_2 current) {}

    private final void ignoreForPlayerThree(v1.r0_2 event) {}

    private final void ignoreUpdateForPlayerTwo(int value) {}

    private final void ignoreForPlayerFour(v1.r0_2 event) {}

    private final void ignoreForPlayerTwo(int value, v1.t0_2 previous, v1.t0_2 current) {}

    private final void ignoreForPlayerOne(boolean flag) {}

    private final void ignoreUpdateForPlayerThree(int value) {}

    private final void ignoreForPlayerTwo(boolean flag) {}

    private final void ignoreForPlayerThree(int value, v1.t0_2 previous, v1.t0_2 current) {}

    private final void ignoreForPlayerThree(boolean flag) {}

    private final void ignoreUpdateForPlayerFour(int value) {}

    private final void ignoreForPlayerFour(boolean flag) {}

    private final void ignoreForPlayerFour(int value, v1.t0_2 previous, v1.t0_2 current) {}

    private final void ignoreChangeForPlayerOne(boolean flag) {}

    private final void ignoreForPlayerOne() {}

    private final void ignoreChangeForPlayerTwo(boolean flag) {}

    private final void ignoreForPlayerTwo() {}

    private final void ignoreChangeForPlayerThree(boolean flag) {}

    private final void ignoreForPlayerThree() {}

    private final void ignoreForPlayerOne(v1.c_2 event) {}

    private final void ignoreChangeForPlayerFour(boolean flag) {}

    private final void ignoreForPlayerFour() {}

    private final void ignoreForPlayerTwo(v1.c_2 event) {}

    private final void ignoreUpdateForPlayerOne(boolean flag) {}

    private final void ignoreStateForPlayerOne(int value) {}

    private final void ignoreUpdateForPlayerTwo(boolean flag) {}

    private final void ignoreStateForPlayerTwo(int value) {}

    private final void ignoreUpdateForPlayerThree(boolean flag) {}

    private final void ignoreStateForPlayerThree(int value) {}

    private final void ignoreUpdateForPlayerFour(boolean flag) {}

    private final void ignoreStateForPlayerFour(int value) {}

    private final void ignoreForPlayerOne(int value, v1.e0_2 event) {}

    private final void ignoreStateForPlayerOne(boolean flag) {}

    private final void ignoreForPlayerTwo(int value, v1.e0_2 event) {}

    private final void ignoreStateForPlayerTwo(boolean flag) {}

    private final void ignoreForPlayerThree(int value, v1.e0_2 event) {}

    private final void ignoreStateForPlayerThree(boolean flag) {}

    private final void ignoreForPlayerThree(v1.c_2 event) {}

    private final void ignoreForPlayerFour(int value, v1.e0_2 event) {}

    private final void ignoreStateForPlayerFour(boolean flag) {}

    private final void ignoreChangeForPlayerOne(v1.h0_2 event) {}

    private final void ignoreToggleForPlayerOne(boolean flag) {}

    private final void ignoreForPlayerFour(v1.c_2 event) {}

    private final void ignoreChangeForPlayerTwo(v1.h0_2 event) {}

    private final void ignoreToggleForPlayerTwo(boolean flag) {}

    private final void ignoreForPlayerTwo(int value) {}

    private final void ignoreChangeForPlayerThree(v1.h0_2 event) {}

    private final void ignoreToggleForPlayerThree(boolean flag) {}

    private final void ignoreChangeForPlayerFour(v1.h0_2 event) {}

    private final void ignoreToggleForPlayerFour(boolean flag) {}

    private final void ignoreForPlayerThree(int value) {}

    private final void ignoreForPlayerOne(v1.j0_2 event) {}

    private final void ignoreForPlayerOne(int first, int second) {}

    private final void ignoreForPlayerFour(int value) {}

    private final void ignoreForPlayerTwo(v1.j0_2 event) {}

    private final void ignoreForPlayerTwo(int first, int second) {}

    @Override
    public final void A(v1.q0_2 event) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void B(v1.r0_2 event) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void C(v1.j1_2 event) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void D(int value, v1.e0_2 event) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void F(v1.c_2 event) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void G(v1.j0_2 event) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void H() {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void J(boolean flag) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void K(List list) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void L(int value, boolean flag) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void M(x1.c_2 event) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void N(int first, int second) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void Q(boolean flag) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void a(v1.p1_2 event) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void b(v1.d1 event, int value) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void c(int value) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void d(v1.h0_2 event) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void e(int value) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void f(boolean flag) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void g(int value) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void h(v1.h0_2 event) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void i(boolean flag) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void j(v1.n0 error) {
        // The switch picks which screen's counter, player and views to use. Cases differ only in
        // those fields and in the code passed to ActionRunnable: 6, 7, 8 and 9 for screens 0 to 3.
        switch (this.playerIndex) {
            case 0:
                {
                    MultipleScreenActivity multipleScreenActivity = this.activity;
                    // Once the activity is finishing, there is no retry, toast or view change, so
                    // nothing is posted for a closing screen.
                    if (multipleScreenActivity.isFinishing()) {
                        return;
                    }
                    // Retry up to five times, then release the player and show its error view
                    int retries = multipleScreenActivity.one_retry;
                    // Worked trace from a counter of 1, the value both j and r reset it to.
                    // Successive errors move it to 2, 3, 4 and 5, each toasting and scheduling a
                    // retry. The next error finds 5, fails the test and gives up, so four retries
                    // follow each reset.
                    if (retries < 5) {
                        // The counter is raised before the toast, so the message shows the new
                        // count.
                        multipleScreenActivity.one_retry = retries + 1;
                        // The second error after a reset reads "Playback error - 3/5 ", trailing
                        // space included.
                        Toast.makeText(multipleScreenActivity, "Playback error - " + multipleScreenActivity.one_retry + "/5 ", Toast.LENGTH_SHORT).show();
                        // The Handler is created per call and not stored. The runnable runs on the
                        // main thread about 600 ms later, after this method has returned.
                        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 6), 600L);
                        // Returns without touching any view, so the screen keeps its current look
                        // until the retry runs.
                        return;
                    }
                    // Reset to 1, the same value r sets on ready, so the next run of errors starts
                    // the four-retry cycle traced above.
                    multipleScreenActivity.one_retry = 1;
                    // Only this screen's player is passed; this branch leaves the other screens'
                    // players and counters as they are.
                    MultipleScreenActivity.releasePlayer(multipleScreenActivity.one_player);
                    // The loading view is hidden first, so only the error view remains visible in
                    // this slot.
                    multipleScreenActivity.one_error_loading.setVisibility(View.GONE);
                    multipleScreenActivity.one_error.setVisibility(View.VISIBLE);
                    // vw_player_one becomes INVISIBLE and keeps its layout space, while player_one
                    // becomes GONE and frees it; r makes both VISIBLE again on ready.
                    multipleScreenActivity.findViewById(R.id.vw_player_one).setVisibility(View.INVISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_one).setVisibility(View.GONE);
                    // Unlike the retry toasts, this one carries the error's own message rather
                    // than a counter.
                    Toast.makeText(multipleScreenActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                {
                    // Same sequence as screen 0, using the tow_ fields, the _tow view ids and code
                    // 7.
                    MultipleScreenActivity multipleScreenActivity = this.activity;
                    if (multipleScreenActivity.isFinishing()) {
                        return;
                    }
                    int retries = multipleScreenActivity.tow_retry;
                    // Same bound of 5, checked against tow_retry. The four counters are
                    // independent, so one screen failing never uses up another's retries.
                    if (retries < 5) {
                        multipleScreenActivity.tow_retry = retries + 1;
                        Toast.makeText(multipleScreenActivity, "Playback error - " + multipleScreenActivity.tow_retry + "/5 ", Toast.LENGTH_SHORT).show();
                        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 7), 600L);
                        return;
                    }
                    // Give-up path for screen two; the reset, release and view swap mirror screen
                    // 0.
                    multipleScreenActivity.tow_retry = 1;
                    // Releases tow_player only.
                    MultipleScreenActivity.releasePlayer(multipleScreenActivity.tow_player);
                    multipleScreenActivity.tow_error_loading.setVisibility(View.GONE);
                    multipleScreenActivity.tow_error.setVisibility(View.VISIBLE);
                    multipleScreenActivity.findViewById(R.id.vw_player_tow).setVisibility(View.INVISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_tow).setVisibility(View.GONE);
                    Toast.makeText(multipleScreenActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                {
                    // Same sequence with the three_ fields, the _three view ids and code 8.
                    MultipleScreenActivity multipleScreenActivity = this.activity;
                    if (multipleScreenActivity.isFinishing()) {
                        return;
                    }
                    int retries = multipleScreenActivity.three_retry;
                    if (retries < 5) {
                        multipleScreenActivity.three_retry = retries + 1;
                        Toast.makeText(multipleScreenActivity, "Playback error - " + multipleScreenActivity.three_retry + "/5 ", Toast.LENGTH_SHORT).show();
                        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 8), 600L);
                        return;
                    }
                    // Give-up path for screen three, mirroring screen 0 with the three_ fields and
                    // view ids.
                    multipleScreenActivity.three_retry = 1;
                    MultipleScreenActivity.releasePlayer(multipleScreenActivity.three_player);
                    multipleScreenActivity.three_error_loading.setVisibility(View.GONE);
                    multipleScreenActivity.three_error.setVisibility(View.VISIBLE);
                    multipleScreenActivity.findViewById(R.id.vw_player_three).setVisibility(View.INVISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_three).setVisibility(View.GONE);
                    Toast.makeText(multipleScreenActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                {
                    // Reached for playerIndex 3 and for any value outside 0 to 2; uses the four_
                    // fields and code 9.
                    MultipleScreenActivity multipleScreenActivity = this.activity;
                    if (multipleScreenActivity.isFinishing()) {
                        return;
                    }
                    int retries = multipleScreenActivity.four_retry;
                    // The bound and counter work as traced for screen 0.
                    if (retries < 5) {
                        multipleScreenActivity.four_retry = retries + 1;
                        Toast.makeText(multipleScreenActivity, "Playback error - " + multipleScreenActivity.four_retry + "/5 ", Toast.LENGTH_SHORT).show();
                        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 9), 600L);
                        return;
                    }
                    // Even with an out-of-range playerIndex, this releases four_player and changes
                    // screen four's views.
                    multipleScreenActivity.four_retry = 1;
                    MultipleScreenActivity.releasePlayer(multipleScreenActivity.four_player);
                    multipleScreenActivity.four_error_loading.setVisibility(View.GONE);
                    multipleScreenActivity.four_error.setVisibility(View.VISIBLE);
                    multipleScreenActivity.findViewById(R.id.vw_player_four).setVisibility(View.INVISIBLE);
                    multipleScreenActivity.findViewById(R.id.player_four).setVisibility(View.GONE);
                    Toast.makeText(multipleScreenActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }

    @Override
    public final void k(v1.n0 error) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void n(int value, boolean flag) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void o(float value) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void p(int value, v1.t0_2 previous, v1.t0_2 current) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void q(int value) {
        int playerIndex = this.playerIndex;
    }

    // State 3 shows the player, state 2 shows the loading view
    @Override
    public final void r(int state) {
        // As in j, the switch selects the screen, and any index other than 0, 1 or 2 lands in
        // screen four's branch. For a state other than 2 or 3, no branch touches a view or a
        // counter.
        switch (this.playerIndex) {
            case 0:
                {
                    // Unlike j, r does not check isFinishing, so ready and loading updates still
                    // apply while the activity closes.
                    MultipleScreenActivity multipleScreenActivity = this.activity;
                    // Making these views VISIBLE undoes the INVISIBLE and GONE that j sets when it
                    // gives up.
                    if (state == 3) {
                        multipleScreenActivity.findViewById(R.id.vw_player_one).setVisibility(View.VISIBLE);
                        multipleScreenActivity.findViewById(R.id.player_one).setVisibility(View.VISIBLE);
                        multipleScreenActivity.one_ready_view.setVisibility(View.VISIBLE);
                        // Only the screen 0 branch clears the activity's shared loading flag; the
                        // other three branches leave it alone.
                        multipleScreenActivity.loading = false;
                    }
                    // Reaching state 3 resets this screen's counter to 1, so a stream that
                    // recovers and later fails again gets the full four retries traced in j.
                    if (state == 3) {
                        // Hides the loading view that state 2 turned on; if state 2 never arrived,
                        // the view simply stays GONE.
                        multipleScreenActivity.one_error_loading.setVisibility(View.GONE);
                        multipleScreenActivity.one_retry = 1;
                    } else if (state == 2) {
                        // State 2 leaves the player views and the retry counter as they are.
                        multipleScreenActivity.one_error_loading.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 1:
                {
                    // Same as screen 0 but with the tow_ fields and view ids, and without clearing
                    // loading.
                    MultipleScreenActivity multipleScreenActivity = this.activity;
                    if (state == 3) {
                        multipleScreenActivity.findViewById(R.id.vw_player_tow).setVisibility(View.VISIBLE);
                        multipleScreenActivity.findViewById(R.id.player_tow).setVisibility(View.VISIBLE);
                        multipleScreenActivity.tow_ready_view.setVisibility(View.VISIBLE);
                    }
                    // Screen two resets tow_retry on ready and shows tow_error_loading on state 2,
                    // just as screen 0 does.
                    if (state == 3) {
                        multipleScreenActivity.tow_error_loading.setVisibility(View.GONE);
                        multipleScreenActivity.tow_retry = 1;
                    } else if (state == 2) {
                        multipleScreenActivity.tow_error_loading.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 2:
                {
                    // Here the ready view is set between the two findViewById calls. All three
                    // views just become VISIBLE, so their order has no effect.
                    MultipleScreenActivity multipleScreenActivity = this.activity;
                    if (state == 3) {
                        multipleScreenActivity.findViewById(R.id.vw_player_three).setVisibility(View.VISIBLE);
                        multipleScreenActivity.three_ready_view.setVisibility(View.VISIBLE);
                        multipleScreenActivity.findViewById(R.id.player_three).setVisibility(View.VISIBLE);
                    }
                    // Ready resets three_retry to 1, restoring the four-retry cycle for screen
                    // three.
                    if (state == 3) {
                        multipleScreenActivity.three_error_loading.setVisibility(View.GONE);
                        multipleScreenActivity.three_retry = 1;
                    } else if (state == 2) {
                        // On screen three, state 2 only shows three_error_loading; its player
                        // views keep their visibility.
                        multipleScreenActivity.three_error_loading.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            default:
                {
                    // Default branch for playerIndex 3 or any other value, using the four_ fields
                    // and view ids.
                    MultipleScreenActivity multipleScreenActivity = this.activity;
                    if (state == 3) {
                        multipleScreenActivity.findViewById(R.id.vw_player_four).setVisibility(View.VISIBLE);
                        multipleScreenActivity.four_ready_view.setVisibility(View.VISIBLE);
                        multipleScreenActivity.findViewById(R.id.player_four).setVisibility(View.VISIBLE);
                    }
                    // With an out-of-range index, this still resets four_retry and changes screen
                    // four's views.
                    if (state == 3) {
                        multipleScreenActivity.four_error_loading.setVisibility(View.GONE);
                        multipleScreenActivity.four_retry = 1;
                    } else if (state == 2) {
                        multipleScreenActivity.four_error_loading.setVisibility(View.VISIBLE);
                    }
                    return;
                }
        }
    }

    @Override
    public final void s(v1.o0_2 event) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void u(boolean flag) {
        int playerIndex = this.playerIndex;
    }

    @Override
    public final void x(v1.l1_2 event) {
        int playerIndex = this.playerIndex;
    }
}
