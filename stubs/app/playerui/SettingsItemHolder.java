// Stand-in for media3's PlayerControlView settings row holder under the name the code uses, reached only by the settings-list branch of app.ui.ContentAdapter: the row's title, subtitle and icon views.
package app.playerui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SettingsItemHolder extends RecyclerView.ViewHolder {
    public final StyledControlsView controlsView;
    public final TextView mainText;
    public final TextView subText;
    public final ImageView icon;

    public SettingsItemHolder(StyledControlsView controlsView, View itemView) {
        // No click listener is set here; media3's holder opens the tapped setting.
        super(itemView);
        this.controlsView = controlsView;
        this.mainText = itemView.findViewById(androidx.media3.ui.R.id.exo_main_text);
        this.subText = itemView.findViewById(androidx.media3.ui.R.id.exo_sub_text);
        this.icon = itemView.findViewById(androidx.media3.ui.R.id.exo_icon);
    }
}
