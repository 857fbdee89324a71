/*
 * Caches the two views of a RadioAdapter card: the clickable card container and the logo image,
 * both sized square during binding.
 */
package app.ui;

import android.view.View;

import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

public final class RadioCardHolder extends RecyclerView.ViewHolder
{
    public final View cardView;
    public final ImageHelperView posterImage;
    
    public RadioCardHolder(final View view) {
        super(view);
        posterImage = (ImageHelperView)view.findViewById(R.id.iv_radio_list);
        cardView = view.findViewById(R.id.fd_radio_card);
    }
}
