/*
 * Routes a long press on one of four multi-screen slots back to the owning activity, which does
 * the swapping itself through swapScreen. Each listener is bound to one slot by caseId. It reads
 * that slot's screen, state, player and stream fields from the activity at press time, so it uses
 * the values current at the press rather than those at construction.
 */
package app.ui.callbacks;

import android.view.View;

import cyrorio.player.R;
import cyrorio.player.activity.MultipleScreenActivity;

/* Shared long-click listener for the four multi-screen slots; caseId selects the slot. */
public final class MultiScreenLongClickListener implements View.OnLongClickListener {
    public final int caseId;
    /**
     * Held as a reference, so the slot fields below are read from the live activity on every
     * press.
     */
    public final MultipleScreenActivity target;

    public MultiScreenLongClickListener(MultipleScreenActivity multipleScreenActivity, int caseId) {
        this.caseId = caseId;
        this.target = multipleScreenActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Values 0 to 2 pick slots one to three. Any other value, including a negative one, falls
        // through to slot four.
        switch (this.caseId) {
            case 0:
                MultipleScreenActivity multipleScreenActivity = this.target;
                multipleScreenActivity.swapScreen(multipleScreenActivity.screenOne, multipleScreenActivity.playerOneState, multipleScreenActivity.one_player, R.id.vw_player_one, R.id.player_one, multipleScreenActivity.streamOne);
                // Returning true consumes the long press, so the view does not also deliver an
                // ordinary click for it.
                return true;
            case 1:
                MultipleScreenActivity multipleScreenActivity2 = this.target;
                multipleScreenActivity2.swapScreen(multipleScreenActivity2.screenTwo, multipleScreenActivity2.playerTwoState, multipleScreenActivity2.tow_player, R.id.vw_player_tow, R.id.player_tow, multipleScreenActivity2.streamTwo);
                return true;
            case 2:
                MultipleScreenActivity multipleScreenActivity3 = this.target;
                multipleScreenActivity3.swapScreen(multipleScreenActivity3.screenThree, multipleScreenActivity3.playerThreeState, multipleScreenActivity3.three_player, R.id.vw_player_three, R.id.player_three, multipleScreenActivity3.streamThree);
                return true;
            default:
                MultipleScreenActivity multipleScreenActivity4 = this.target;
                multipleScreenActivity4.swapScreen(multipleScreenActivity4.screenFour, multipleScreenActivity4.playerFourState, multipleScreenActivity4.four_player, R.id.vw_player_four, R.id.player_four, multipleScreenActivity4.streamFour);
                return true;
        }
    }
}
