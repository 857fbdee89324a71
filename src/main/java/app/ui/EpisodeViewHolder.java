/*
 * Holds the views of one row_list_episodes row for EpisodeAdapter: thumbnail, title, star rating,
 * duration, plot, the tappable container and the watch-progress bar, each found once when the
 * holder is created.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyrorio.player.R;
import androidx.recyclerview.widget.RecyclerView;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Hidden by EpisodeAdapter when there is no positive saved position; otherwise its progress is
     * set to that saved position.
     */
    public final ProgressBar progressBar;
    public final ImageView thumbnail;
    public final TextView title;
    public final RatingBar ratingBar;
    public final TextView duration;
    public final TextView plot;
    public final RelativeLayout container;

    public EpisodeViewHolder(View view) {
        super(view);
        this.thumbnail = view.findViewById(R.id.iv_episodes);
        this.title = view.findViewById(R.id.tv_episodes);
        this.ratingBar = view.findViewById(R.id.rb_episodes_list);
        this.duration = view.findViewById(R.id.tv_duration);
        this.plot = view.findViewById(R.id.tv_plot);
        this.container = view.findViewById(R.id.rl_episodes);
        this.progressBar = view.findViewById(R.id.pr_episodes);
    }
}
