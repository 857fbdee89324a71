// Stand-in for media3 PlayerControlView's settings popup as its playback-speed list (RowClickListener2's library branch) uses it: the popup window and the choice of an entry, which is only recorded.
package selection;

import android.widget.PopupWindow;

public class SelectionDialog {
    public PopupWindow dialog;
    /** The entry chosen last. */
    public Object selected;

    public static void selectItem(SelectionDialog selectionDialog, Object item) {
        selectionDialog.selected = item;
    }
}
