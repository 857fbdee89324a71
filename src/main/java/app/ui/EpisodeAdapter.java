/*
 * Binds a list of Episode objects to row_list_episodes rows for the series details screen. For
 * each row it loads the episode image with Picasso, or runs the fallback task straight away when
 * there is no image, and shows a watch-progress bar from the seek position DataSession keeps under
 * "epi_seek" for the episode's id and title. It then converts the text rating to a star value,
 * formats the duration and fills the plot. The image, progress, rating and duration steps each
 * have their own catch, so one bad value only blanks that part of the row.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import cyrorio.player.R;
import cyrorio.player.activity.DetailsSeriesActivity;
import cyrorio.player.bypass.utils.FormatUtils;
import app.common.PathUtils;
import app.ui.callbacks.ActionClickListener2;
import app.ui.callbacks.EpisodeSelectCallback;
import app.model.Episode;
import ads.DataSession;
import app.util.PlayerUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public final EpisodeSelectCallback callback;
    public final String categoryId;
    public final String defaultTitle;
    /**
     * Used here only to read saved playback positions; built from the activity passed to the
     * constructor.
     */
    public final DataSession seekStore;

    public EpisodeAdapter(DetailsSeriesActivity context, ArrayList episodes, String category, String defaultTitle, EpisodeSelectCallback callback) {
        this.items = episodes;
        this.callback = callback;
        this.categoryId = category;
        this.defaultTitle = defaultTitle;
        this.seekStore = new DataSession(context);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // The row index is used as the item id, so ids identify positions rather than episodes.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EpisodeViewHolder episodeHolder = (EpisodeViewHolder) viewHolder;
        Episode episode = (Episode) items.get(position);
        try {
            String imagePath = episode.image;
            // Task of kind 0 bound to this adapter and holder; it is either run at once when there
            // is no image or handed to Picasso's callback.
            TaskRunnable imageLoadCallback = new TaskRunnable(0, this, episodeHolder);
            if (TextUtils.isEmpty(imagePath)) {
                imageLoadCallback.run();
            } else {
                RequestCreator requestBuilder = Picasso.get().load(imagePath);
                // The image is scaled and center-cropped to 450 by 300 pixels; the same horizontal
                // placeholder is shown while loading and on error.
                requestBuilder.resize(450, 300);
                requestBuilder.centerCrop();
                requestBuilder.placeholder(R.drawable.placeholder_horizontal);
                requestBuilder.error(R.drawable.placeholder_horizontal);
                requestBuilder.into(episodeHolder.thumbnail, new j8.a0_2(imageLoadCallback));
            }
        } catch (Exception unused) {
        }
        TextView tvTitle = episodeHolder.title;
        TextView tvDuration = episodeHolder.duration;
        ProgressBar progressBar = episodeHolder.progressBar;

        String title = episode.title;
        String description = episode.plot;
        String rating = episode.rating;

        tvTitle.setText(title);
        try {
            DataSession streamDataSession2 = this.seekStore;
            String seriesId = episode.id;
            String episodeTitle = episode.title;
            // Saved position for this episode, looked up by its id and title; a value of 0 or less
            // hides the bar.
            long playbackPosition = streamDataSession2.getSeekPosition("epi_seek", seriesId, episodeTitle);
            if (playbackPosition > 0) {
                progressBar.setVisibility(View.VISIBLE);
                int i2 = (int) playbackPosition;
                // Narrowing check: if the long does not fit in an int the cast changes its value
                // and the exception sends control to the catch, which hides the bar. For example
                // 5000 passes unchanged, while 3000000000 becomes -1294967296 and is rejected.
                if (playbackPosition != i2) {
                    throw new ArithmeticException();
                }
                progressBar.setProgress(i2);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
        RatingBar ratingBar = episodeHolder.ratingBar;

        float ratingValue2 = 0.0f;
        try {
            // An empty rating becomes "0", which the formula maps to about 0.56 stars; for
            // comparison 10 gives 5 and 5.5 gives 3. Unparsable text or a null rating throws and
            // leaves the value at 0.
            if (rating.isEmpty()) {
                rating = "0";
            }
            // Maps a 1-10 score onto the 1-5 star scale.
            ratingValue2 = (float) (!rating.isEmpty() ? 1.0d + (((Double.parseDouble(rating) - 1.0d) * 4.0d) / 9.0d) : 0);
        } catch (Exception unused3) {
        }
        ratingBar.setRating(ratingValue2);

        try {
            // Duration text comes from FormatUtils; if formatting throws, "0" is shown instead.
            tvDuration.setText(FormatUtils.formatTimeDuration(episode.duration));
        } catch (Exception unused4) {
            tvDuration.setText("0");
        }
        // An empty plot shows defaultTitle in its place; this line is outside any try, so a null
        // plot would throw.
        episodeHolder.plot.setText(description.isEmpty() ? this.defaultTitle : description);
        episodeHolder.container.setOnClickListener(new ActionClickListener2(15, this, episodeHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = PathUtils.inflate(viewGroup, R.layout.row_list_episodes, viewGroup, false);
        return new EpisodeViewHolder(inflate);
    }
}
