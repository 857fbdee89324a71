/*
 * Opens the item picked from search results; the list given to the constructor must be the
 * adapter's list so positions match rows. Mode 0 treats rows as ChannelItem: it copies the whole
 * list into AppConfig.channels and opens the live player, through the adult unlock dialog when the
 * name is flagged. Mode 1 treats rows as SeriesItem and opens series details. Other modes treat
 * rows as StreamItem: login_type "playlist" plays directly in ExoPlayerActivity, and any other
 * value opens movie details.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;

import cyrorio.player.activity.DetailsMovieActivity;
import cyrorio.player.activity.DetailsSeriesActivity;
import cyrorio.player.activity.ExoPlayerActivity;
import cyrorio.player.activity.ExoPlayerLiveActivity;
import cyrorio.player.activity.SearchActivity;

import app.callback.AdultUnlockCallback;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import app.media.InstallerHelper;
import app.model.ChannelItem;
import app.model.SeriesItem;
import app.model.StreamItem;
import app.ui.SeriesCallback;
import app.ui.OnItemSelectedListener;
import app.ui.PositionCallback;
import app.util.PlayerUtils;

public final class SearchResultItemListener
        implements PositionCallback,
        SeriesCallback,
        OnItemSelectedListener {

    public final SearchActivity activity;
    /**
     * Stored as given, so changes the owner makes to the list show up here.
     */
    public final ArrayList items;
    public final int mode;

    public SearchResultItemListener(
            SearchActivity activity,
            ArrayList items,
            int mode) {

        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onSelected(int position) {

        int mode = this.mode;

        ArrayList items = this.items;

        Context context = this.activity;

        switch (mode) {

            case 0:

                if (SearchActivity.ZERO == 0) {
                }

                Intent intent =
                        new Intent(
                                context,
                                ExoPlayerLiveActivity.class);

                // Index and list are set before either launch path, so they are in place whether
                // the player starts here or from the unlock callback.
                AppConfig.channelIndex =
                        position;

                if (!AppConfig.channels
                        .isEmpty()) {

                    // Clearing first leaves AppConfig.channels holding exactly these results in
                    // the same order, so channelIndex points at the tapped row.
                    AppConfig.channels.clear();
                }

                AppConfig.channels
                        .addAll(items);

                // The adult check here uses the channel name; the filter screen checks category
                // ids instead.
                if (PlayerUtils.isAdultContent(
                        ((ChannelItem)
                                items.get(position))
                                .name)) {

                    // The intent is not started on this path; it is handed, with the context, to
                    // AdultUnlockCallback.
                    DialogHelper
                            .showAdultUnlockDialog(
                                    context,
                                    position,
                                    new AdultUnlockCallback(
                                            15,
                                            context,
                                            intent));

                } else {

                    context.startActivity(intent);
                }

                return;

            case 1:

                if (SearchActivity.ZERO == 0) {
                }

                Intent seriesIntent =
                        new Intent(
                                context,
                                DetailsSeriesActivity.class);

                // Each extra reads items.get(position) again; an out-of-range position throws
                // before any screen starts.
                seriesIntent.putExtra(
                        "series_id",
                        ((SeriesItem) items.get(position)).id);

                seriesIntent.putExtra(
                        "series_name",
                        ((SeriesItem) items.get(position)).name);

                seriesIntent.putExtra(
                        "series_rating",
                        ((SeriesItem) items.get(position)).rating);

                seriesIntent.putExtra(
                        "series_cover",
                        ((SeriesItem) items.get(position)).cover);

                context.startActivity(seriesIntent);

                return;

            default:

                if (SearchActivity.ZERO == 0) {
                }

                new InstallerHelper(
                        context);

                // Mode 0 is MODE_PRIVATE; SingleStreamMenuListener writes login_type into this
                // same file on logout.
                SharedPreferences prefs =
                        context.getSharedPreferences(
                                "APPLICATION_ID_sp_streambox5",
                                0);

                prefs.edit();

                // A missing login_type reads as "none", which takes the details branch.
                String loginType =
                        prefs.getString(
                                "login_type",
                                "none");

                if (loginType.equals("playlist")) {

                    Intent loginIntent =
                            new Intent(
                                    context,
                                    ExoPlayerActivity.class);

                    loginIntent.putExtra(
                            "player_type",
                            "single");

                    loginIntent.putExtra(
                            "video_name",
                            ((StreamItem) items.get(position)).name);

                    // The stream's id value is passed under video_url, not a separate address
                    // field.
                    loginIntent.putExtra(
                            "video_url",
                            ((StreamItem) items.get(position)).id);

                    context.startActivity(loginIntent);

                } else {

                    // Every non-playlist login type opens details with the stream's id, name, icon
                    // and rating.
                    Intent detailsIntent =
                            new Intent(
                                    context,
                                    DetailsMovieActivity.class);

                    detailsIntent.putExtra(
                            "stream_id",
                            ((StreamItem)
                                    items.get(position))
                                    .id);

                    detailsIntent.putExtra(
                            "stream_name",
                            ((StreamItem)
                                    items.get(position))
                                    .name);

                    detailsIntent.putExtra(
                            "stream_icon",
                            ((StreamItem)
                                    items.get(position))
                                    .icon);

                    detailsIntent.putExtra(
                            "stream_rating",
                            ((StreamItem)
                                    items.get(position))
                                    .rating);

                    context.startActivity(detailsIntent);
                }
        }
    }
}
