/*
 * Click handler for the series details screen. Mode 0 closes it. Mode 1 toggles the series in the
 * fav_series table, then updates the heart icon and shows a toast. Other modes open
 * YouTubePlayerActivity once the pb_trailer view is gone and adapterTag holds a non-empty id.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import java.util.Random;

import cyrorio.player.R;
import cyrorio.player.activity.DetailsSeriesActivity;
import cyrorio.player.activity.YouTubePlayerActivity;
import cyrorio.player.bypass.material.Toasty;

import app.model.SeriesItem;
import app.util.PlayerUtils;

public final class SeriesDetailsClickListener
        implements View.OnClickListener {

    public final DetailsSeriesActivity activity;
    public final int mode;

    public SeriesDetailsClickListener(DetailsSeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int mode = this.mode;

        DetailsSeriesActivity activity = this.activity;

        switch (mode) {

            case 0:

                if (DetailsSeriesActivity.NO_FLAGS == 0) {
                }

                activity.finish();
                return;

            case 1:

                // A favorite series is removed and the method returns; otherwise control falls
                // through to the add path below.
                if (activity.repository.isFavorite(
                        "fav_series",
                        activity.seriesId)) {

                    String seriesId = activity.seriesId;

                    // A null seriesId skips the delete but still switches the icon and shows the
                    // removal toast.
                    if (seriesId != null) {
                        try {
                            if (activity.repository.isFavorite(
                                    "fav_series",
                                    seriesId)) {

                                // Rows match on both the session's user id and the series id, so
                                // only the current user's entry is deleted.
                                activity.repository.database.delete(
                                        "fav_series",
                                        "user_id=? AND series_id=?",
                                        new String[]{
                                                String.valueOf(
                                                        activity.repository.sessionManager.getUserId()),
                                                seriesId});
                            }
                        } catch (Exception e) {
                        }
                    }

                    activity.favIcon.setImageResource(
                            R.drawable.ic_favorite_border);

                    Toasty.makeText(
                            activity,
                            activity.getResources()
                                    .getString(R.string.fav_remove_success),
                            1);

                    return;
                }

                // The series is saved with an empty fifth field and a limit argument of 0, unlike
                // the recent list, which passes movie_limit.
                activity.repository.addFavorite(
                        "fav_series",
                        new SeriesItem(
                                activity.seriesName,
                                activity.seriesId,
                                activity.seriesCover,
                                activity.seriesRating,
                                ""),
                        0);

                // The filled icon and success toast follow the add call without checking its
                // outcome.
                activity.favIcon.setImageResource(
                        R.drawable.ic_favorite);

                Toasty.makeText(
                        activity,
                        activity.getResources()
                                .getString(R.string.fav_success),
                        1);

                return;

            default:

                if (DetailsSeriesActivity.NO_FLAGS == 0) {
                }

                // The click is ignored while pb_trailer is visible or invisible; only GONE lets it
                // through.
                if (activity.findViewById(
                        R.id.pb_trailer)
                        .getVisibility()
                        == View.GONE) {

                    // A null or empty adapterTag also ignores the click, so no player opens
                    // without an id.
                    if (activity.adapterTag != null &&
                            !activity.adapterTag.isEmpty()) {

                        activity.startActivity(
                                new Intent(
                                        activity,
                                        YouTubePlayerActivity.class)
                                        .putExtra(
                                                "stream_id",
                                                activity.adapterTag));
                    }
                }

        }
    }
}
