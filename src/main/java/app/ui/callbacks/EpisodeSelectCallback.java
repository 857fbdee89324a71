/*
 * Plays an episode once the ad listener asks for one at a position. It copies the screen's
 * filtered episodes into the shared AppConfig list and builds the stream URL from the session's
 * API url and credentials. It then reads a saved seek position, records the series in
 * recent_series and starts the VLC player with the position to resume from.
 */
package app.ui.callbacks;

import android.content.Intent;

import cyrorio.player.activity.DetailsSeriesActivity;
import cyrorio.player.activity.VlcPlayerActivity;
import cyrorio.player.bypass.utils.PlayerAPI;

import app.config.AppConfig;
import events.AdListener;
import app.model.Episode;
import app.model.SeriesItem;

public final class EpisodeSelectCallback implements AdListener {

    public final DetailsSeriesActivity activity;

    public EpisodeSelectCallback(DetailsSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialRequested(int position) {
        DetailsSeriesActivity a = activity;

        // An empty filtered list makes the call a no-op; a position outside the list still throws
        // from get below.
        if (!a.filteredEpisodes.isEmpty()) {

            // Index and list stay aligned: the same position indexes both filteredEpisodes and the
            // copy in episodeList.
            AppConfig.selectedEpisode = position;

            // Clearing before addAll leaves episodeList holding only this screen's episodes, with
            // none left from an earlier series.
            if (!AppConfig.episodeList.isEmpty()) {
                AppConfig.episodeList.clear();
            }

            AppConfig.episodeList.addAll(a.filteredEpisodes);

            Episode episode = (Episode) a.filteredEpisodes.get(position);

            String streamURL = PlayerAPI.getEpisodeURL(
                    a.sessionManager.getApiUrl(""),
                    a.sessionManager.getUsername(),
                    a.sessionManager.getPassword(),
                    episode.id,
                    episode.extension);

            // Starts at 0, so a failed lookup plays from the beginning instead of aborting the
            // launch.
            long resumePosition = 0;
            try {
                resumePosition = a.repository.getSeekPosition("epi_seek", episode.id, episode.title);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // As the live player keeps its recent channels, a played series goes to "recent_series".
            a.repository.addFavorite("recent_series", new SeriesItem(a.seriesName, a.seriesId, a.seriesCover, a.seriesRating, ""),
                    a.sessionManager.preferences.getInt("movie_limit", 20));
            Intent intent = new Intent(a, VlcPlayerActivity.class);
            intent.putExtra("url", streamURL);
            intent.putExtra("position", resumePosition);
            // The player gets the same epi_seek table name and episode id used for the seek lookup
            // above, plus the title.
            intent.putExtra("seek_table", "epi_seek").putExtra("stream_id", episode.id).putExtra("stream_name", episode.title);
            a.startActivity(intent);
        }
    }
}
