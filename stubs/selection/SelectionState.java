// Stand-in for media3 PlayerControlView's playback-speed list adapter as RowClickListener2's library branch reads it: its popup, its entries and the selected index; no list is built here.
package selection;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectionState extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SelectionDialog dialog;
    public Object[] items;
    public int selectedIndex;
}
