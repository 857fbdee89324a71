/*
 * Holds the five views of one EPG row, found by id once when the holder is built, so binding code
 * can set title, date and the two status texts and reach the row layout without searching again.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyrorio.player.R;
import androidx.recyclerview.widget.RecyclerView;

public final class EpgHolder extends RecyclerView.ViewHolder
{
    public final TextView epgTitle;
    public final TextView epgDate;
    public final TextView activeText;
    public final TextView noneText;
    public final RelativeLayout epgLayout;
    
    public EpgHolder(final View view) {
        super(view);
        // Each cast assumes the row layout has a view of that type under that id. An absent id
        // leaves the field null.
        epgTitle = (TextView)view.findViewById(R.id.tv_epg_title);
        epgDate = (TextView)view.findViewById(R.id.tv_epg_date);
        activeText = (TextView)view.findViewById(R.id.tv_active);
        noneText = (TextView)view.findViewById(R.id.tv_none);
        epgLayout = (RelativeLayout)view.findViewById(R.id.rl_tab_epg_full);
    }
}
