// Stand-in for media3 PlayerControlView's playback-speed list adapter as RowClickListener2's library branch reads it: its popup, its entries and the selected index; no list is built here.
package selection;

public abstract class SelectionState extends z4.z_2 {
    public SelectionDialog dialog;
    public Object[] items;
    public int selectedIndex;
}
