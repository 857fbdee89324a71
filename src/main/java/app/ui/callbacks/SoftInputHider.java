/*
 * Hides the on-screen keyboard when an editor action fires in a text field on one of several
 * screens. caseId names the screen that owns the field, and target holds that screen. Each branch
 * gets the input method service, takes the window token of the focused view and hides the keyboard
 * with flag 2 (HIDE_NOT_ALWAYS); some then move focus to a list or run a search. Every branch
 * returns true, so the editor action is always consumed and the field's default handling does not
 * follow.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.Objects;

import cyrorio.player.activity.CatchUpActivity;
import cyrorio.player.activity.CatchUpLiveActivity;
import cyrorio.player.activity.CategoriesActivity;
import cyrorio.player.activity.FilterActivity;
import cyrorio.player.activity.FilterPlaylistActivity;
import cyrorio.player.activity.LiveTvActivity;
import cyrorio.player.activity.LocalStorageActivity;
import cyrorio.player.activity.MovieActivity;
import cyrorio.player.activity.SearchActivity;
import cyrorio.player.activity.SeriesActivity;
import live.player.LiveTvFragment;

/* Shared editor-action listener that hides the soft keyboard; caseId selects the owning screen. */
public final class SoftInputHider implements TextView.OnEditorActionListener {
    public final int caseId;
    /**
     * Kept as a plain Object because the owners have different classes. Each case casts it to its
     * own class, so pairing a caseId with the wrong owner throws ClassCastException on the first
     * action.
     */
    public final Object target;

    public SoftInputHider(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int caseId = this.caseId;
        Object obj = this.target;

        switch (caseId) {
            case 0:
                CatchUpActivity catchUpActivity = (CatchUpActivity) obj;
                InputMethodManager inputMethodManager = (InputMethodManager) catchUpActivity.getSystemService("input_method");
                View currentFocus = catchUpActivity.getCurrentFocus();
                // With no focused view there is no window token to pass, so nothing is hidden and
                // the action is still consumed.
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                }
                return true;
            case 1:
                CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) obj;
                InputMethodManager inputMethodManager2 = (InputMethodManager) catchUpLiveActivity.getSystemService("input_method");
                View currentFocus2 = catchUpLiveActivity.getCurrentFocus();
                if (currentFocus2 != null) {
                    inputMethodManager2.hideSoftInputFromWindow(currentFocus2.getWindowToken(), 2);
                }
                return true;
            case 2:
                CategoriesActivity categoriesActivity = (CategoriesActivity) obj;
                InputMethodManager inputMethodManager3 = (InputMethodManager) categoriesActivity.getSystemService("input_method");
                View currentFocus3 = categoriesActivity.getCurrentFocus();
                if (currentFocus3 != null) {
                    inputMethodManager3.hideSoftInputFromWindow(currentFocus3.getWindowToken(), 2);
                    // The category list takes focus only after a hide, so when nothing had focus
                    // the list is not focused either.
                    categoriesActivity.recyclerView.requestFocus();
                }
                return true;
            case 3:
                FilterActivity filterActivity = (FilterActivity) obj;
                // Only actionId 3, IME_ACTION_SEARCH, hides the keyboard; any other action does
                // nothing but is still consumed by the true return. In this branch requireNonNull
                // throws NullPointerException when no view has focus, where the other cases check
                // for null instead.
                if (actionId != 3) {
                    filterActivity.getClass();
                } else {
                    ((InputMethodManager) filterActivity.getSystemService("input_method")).hideSoftInputFromWindow(((View) Objects.requireNonNull(filterActivity.getCurrentFocus())).getWindowToken(), 2);
                }
                return true;
            case 4:
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) obj;
                if (actionId != 3) {
                    filterPlaylistActivity.getClass();
                } else {
                    ((InputMethodManager) filterPlaylistActivity.getSystemService("input_method")).hideSoftInputFromWindow(((View) Objects.requireNonNull(filterPlaylistActivity.getCurrentFocus())).getWindowToken(), 2);
                }
                return true;
            case 5:
                LiveTvActivity liveTvActivity = (LiveTvActivity) obj;
                InputMethodManager inputMethodManager4 = (InputMethodManager) liveTvActivity.getSystemService("input_method");
                View currentFocus4 = liveTvActivity.getCurrentFocus();
                if (currentFocus4 != null) {
                    inputMethodManager4.hideSoftInputFromWindow(currentFocus4.getWindowToken(), 2);
                }
                return true;
            case 6:
                LocalStorageActivity localStorageActivity = (LocalStorageActivity) obj;
                InputMethodManager inputMethodManager5 = (InputMethodManager) localStorageActivity.getSystemService("input_method");
                View currentFocus5 = localStorageActivity.getCurrentFocus();
                if (currentFocus5 != null) {
                    inputMethodManager5.hideSoftInputFromWindow(currentFocus5.getWindowToken(), 2);
                    // As in the categories case, the video list takes focus only once the keyboard
                    // has been hidden.
                    localStorageActivity.videoList.requestFocus();
                }
                return true;
            case 7:
                MovieActivity movieActivity = (MovieActivity) obj;
                InputMethodManager inputMethodManager6 = (InputMethodManager) movieActivity.getSystemService("input_method");
                View currentFocus6 = movieActivity.getCurrentFocus();
                if (currentFocus6 != null) {
                    inputMethodManager6.hideSoftInputFromWindow(currentFocus6.getWindowToken(), 2);
                }
                return true;
            case 8:
                SearchActivity searchActivity = (SearchActivity) obj;
                // Uses the same IME_ACTION_SEARCH gate as cases 3 and 4. The search starts only
                // after the keyboard is hidden, and any other action neither hides the keyboard
                // nor searches.
                if (actionId != 3) {
                    searchActivity.getClass();
                } else {
                    ((InputMethodManager) searchActivity.getSystemService("input_method")).hideSoftInputFromWindow(((View) Objects.requireNonNull(searchActivity.getCurrentFocus())).getWindowToken(), 2);
                    searchActivity.search();
                }
                return true;
            case 9:
                SeriesActivity seriesActivity = (SeriesActivity) obj;
                InputMethodManager inputMethodManager7 = (InputMethodManager) seriesActivity.getSystemService("input_method");
                View currentFocus7 = seriesActivity.getCurrentFocus();
                if (currentFocus7 != null) {
                    inputMethodManager7.hideSoftInputFromWindow(currentFocus7.getWindowToken(), 2);
                }
                return true;
            default:
                // Any caseId outside 0 to 9 is treated as the live TV fragment. This case goes
                // through requireActivity, which throws IllegalStateException when the fragment is
                // not attached to an activity.
                LiveTvFragment liveTvFragment = (LiveTvFragment) obj;
                InputMethodManager inputMethodManager8 = (InputMethodManager) liveTvFragment.requireActivity().getSystemService("input_method");
                View currentFocus8 = liveTvFragment.requireActivity().getCurrentFocus();
                if (currentFocus8 != null) {
                    inputMethodManager8.hideSoftInputFromWindow(currentFocus8.getWindowToken(), 2);
                }
                return true;
        }
    }
}
