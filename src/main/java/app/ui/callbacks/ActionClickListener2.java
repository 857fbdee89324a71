/*
 * Handles clicks for many screens and list adapters through one View.OnClickListener, with the
 * behaviour chosen by an integer action id. Each instance holds the id plus two untyped
 * references, a target and a payload. onClick casts these to the exact types the chosen case
 * expects, so an id paired with the wrong objects fails with a ClassCastException only when the
 * view is clicked. Cases save settings behind a short progress delay, toggle password visibility,
 * forward row clicks to adapter listeners, launch player or sign-in screens with intent extras,
 * and write shared AppConfig indices or lists before refreshing a screen. Any id without its own
 * case, including the fixed 29 set by the track constructor, runs the track-selection branch.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cyrorio.player.R;
import cyrorio.player.activity.AddPlaylistActivity;
import cyrorio.player.activity.AddSingleURLActivity;
import cyrorio.player.activity.CatchUpEpgActivity;
import cyrorio.player.activity.DetailsMovieActivity;
import cyrorio.player.activity.DetailsSeriesActivity;
import cyrorio.player.activity.DownloadActivity;
import cyrorio.player.activity.EPGOneActivity;
import cyrorio.player.activity.EPGTwoActivity;
import cyrorio.player.activity.ExoPlayerActivity;
import cyrorio.player.activity.ExoPlayerLiveActivity;
import cyrorio.player.activity.LocalStorageActivity;
import cyrorio.player.activity.NotificationsActivity;
import cyrorio.player.activity.NotificationsWebActivity;
import cyrorio.player.activity.RadioActivity;
import cyrorio.player.activity.SelectPlayerActivity;
import cyrorio.player.activity.SettingClearDataActivity;
import cyrorio.player.activity.SettingFormatActivity;
import cyrorio.player.activity.SettingMultiScreenActivity;
import cyrorio.player.activity.SettingPlayerActivity;
import cyrorio.player.activity.SettingTimeFormatActivity;
import cyrorio.player.activity.SignInActivity;
import cyrorio.player.activity.SignInCodeActivity;
import cyrorio.player.activity.SignInDeviceActivity;
import cyrorio.player.activity.UsersListActivity;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.EncrypterUtils;

import org.videolan.libvlc.MediaPlayer;

import app.media.InstallerHelper;
import app.ui.ListAdapter;
import app.ui.MixedListAdapter;
import app.ui.MovieCardHolder;
import app.ui.MovieBannerHolder;
import app.ui.RadioCardHolder;
import app.ui.MovieAdapter;
import app.ui.RadioAdapter;
import app.ui.EpgHolder;
import app.ui.RadioButtonHolder;
import app.ui.VodCategoryAdapter;
import app.ui.SeasonHolder;
import app.ui.CategorySelectListener;
import app.ui.CategoryAdapter;
import app.ui.DnsViewHolder;
import app.ui.EpisodeViewHolder;
import app.ui.SeasonViewHolder;
import app.ui.EpisodeAdapter;
import app.ui.EpisodeRowHolder;
import app.ui.AdapterTargetPair;
import app.ui.TrackAdapter;
import app.ui.MovieViewHolder;
import app.ui.PositionCallback;
import app.ui.AdapterPosition;
import app.ui.ChannelListAdapter;
import app.ui.StreamCardHolder;
import app.ui.MovieAdapter2;
import app.ui.MovieCardViewHolder;
import app.ui.LiveChannelViewHolder;
import app.ui.MultiTypeAdapter;
import app.ui.SizedCardHolder;
import app.ui.ChannelHolder;
import app.ui.OnItemSelectedListener;
import app.ui.ClearItemHolder;
import app.ui.StreamBannerHolder;
import app.ui.SeriesCardHolder;
import app.ui.NotificationHolder;
import app.ui.SelectOptionHolder;
import app.ui.SeriesCallback;

import app.model.SeriesHeader;
import app.model.CategoryItem;
import app.model.ChannelItem;
import app.model.DnsEntry;
import app.model.CatchUpItem;
import app.model.Category;
import app.model.DownloadItem;
import app.model.CastMember;
import app.model.RadioItem;
import app.model.SettingItem;
import app.model.PlayerOption;

import listeners.ActionListener;
import callbacks.CatchUpClickListener;
import callbacks.PlayerCallbacks;
import app.dialog.ReportDialog;
import callbacks.ScreenCallback;
import androidx.recyclerview.widget.RecyclerView;
import app.config.AppConfig;

/**
 * Fields are final and set only in the constructors, so an instance always runs the same action.
 * To add a behaviour, pick an id with no case and pass a target and payload of exactly the types
 * that case casts to.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Ids 0 through 28 have their own cases. Every other value falls to the default branch, which
     * expects a TrackAdapter and a MediaPlayer.TrackDescription.
     */
    public final int actionId;
    /**
     * The object the action works on, usually an activity or an adapter. Its required type depends
     * entirely on actionId.
     */
    public final Object target;
    /**
     * The second object for the action. Depending on the case it is a settings store, a CheckBox,
     * an ImageView, a model item, a view holder or a track description.
     */
    public final Object payload;

    /**
     * The clicked view argument is never read; everything comes from the fields. Clicks arrive on
     * the main thread, so each no-argument Handler created below posts back to the main looper.
     */
    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                final DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) target;
                final SeriesHeader info = (SeriesHeader) payload;
                // Opens the problem-report dialog, titled with the series name.
                new ReportDialog(detailsSeriesActivity).open("Series - " + info.name);
                break;
            case 1:
                final SettingFormatActivity settingFormatActivity = (SettingFormatActivity) target;
                final PlayerApiClient settingsStore = (PlayerApiClient) payload;
                // The live stream format comes from the activity's liveFormat field, so that field
                // must already hold the user's choice when Save is tapped.
                settingsStore.setStreamFormat(settingFormatActivity.liveFormat);
                // The Save label is swapped for a progress bar, so the user sees the save in
                // progress during the 500 ms pause before the follow-up runnable.
                settingFormatActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                settingFormatActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // The ActionRunnable code picks its behaviour for this activity. Each settings
                // screen here uses its own code: 15 for format, 17 for multi-screen, 19 for player
                // and 20 for time format.
                new Handler().postDelayed(new ActionRunnable(settingFormatActivity, 15), 500L);
                break;
            case 2:
                final SettingMultiScreenActivity settingMultiScreenActivity = (SettingMultiScreenActivity) target;
                // The payload is the CheckBox itself, so the saved value is its checked state at
                // the moment of the click.
                final boolean checked = ((CheckBox) payload).isChecked();
                final PlayerApiClient prefs = settingMultiScreenActivity.prefs;
                // The store's editor field is cast to SharedPreferences.Editor. apply() updates
                // the in-memory preferences at once and writes to disk in the background, so a
                // read right after sees the new value.
                final SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                editor.putBoolean("is_screen", checked);
                editor.apply();
                settingMultiScreenActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                settingMultiScreenActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActionRunnable(settingMultiScreenActivity, 17), 500L);
                break;
            case 3:
                final SettingPlayerActivity settingPlayerActivity = (SettingPlayerActivity) target;
                final PlayerApiClient settingsStore2 = (PlayerApiClient) payload;
                // The value comes from the activity field rather than from a view, so the activity
                // must keep hardwareDecoding current as the user toggles the option.
                final boolean hardwareDecoding = settingPlayerActivity.hardwareDecoding;
                final SharedPreferences.Editor editor2 = (SharedPreferences.Editor) settingsStore2.editor;
                editor2.putBoolean("hardware_decoding", hardwareDecoding);
                editor2.apply();
                settingPlayerActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                settingPlayerActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActionRunnable(settingPlayerActivity, 19), 500L);
                break;
            case 4:
                final SettingTimeFormatActivity settingTimeFormatActivity = (SettingTimeFormatActivity) target;
                final PlayerApiClient settingsStore3 = (PlayerApiClient) payload;
                // As with the player setting, the boolean is read from the activity's field and
                // saved under the "time_format" key.
                final boolean twentyFourHour = settingTimeFormatActivity.twentyFourHour;
                final SharedPreferences.Editor editor3 = (SharedPreferences.Editor) settingsStore3.editor;
                editor3.putBoolean("time_format", twentyFourHour);
                editor3.apply();
                settingTimeFormatActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                settingTimeFormatActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActionRunnable(settingTimeFormatActivity, 20), 500L);
                break;
            case 5:
                final SignInActivity signInActivity = (SignInActivity) target;
                // The old value is kept so the icon can be chosen from it, while the
                // transformation uses the flipped field. For example, old true means the password
                // was shown: the field becomes false, the off icon is set and the text is masked
                // again.
                final boolean passwordVisible = signInActivity.passwordVisible;
                signInActivity.passwordVisible = !passwordVisible;
                ((ImageView) payload).setImageResource(passwordVisible ? R.drawable.ic_login_visibility_off : R.drawable.ic_login_visibility);
                // HideReturnsTransformationMethod shows the typed characters as plain text;
                // PasswordTransformationMethod masks each one.
                signInActivity.passwordField.setTransformationMethod(signInActivity.passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
            case 6:
                final MixedListAdapter mixedListAdapter = (MixedListAdapter) target;
                final StreamBannerHolder listItemHolder = (StreamBannerHolder) payload;
                // The adapter's listener is an AdapterPosition that pairs an outer adapter with
                // this list's row in it. The click passes both that outer row and the tapped
                // item's position, so a nested list can tell which row and which item were tapped.
                final AdapterPosition adapterPosition = (AdapterPosition) mixedListAdapter.listener;
                mixedListAdapter.items.get(listItemHolder.getPosition());
                adapterPosition.adapter.onItemClick(adapterPosition.position, listItemHolder.getPosition());
                break;
            case 7:
                final MixedListAdapter mixedListAdapter2 = (MixedListAdapter) target;
                final MovieBannerHolder movieBannerHolder = (MovieBannerHolder) payload;
                final AdapterPosition adapterPosition2 = (AdapterPosition) mixedListAdapter2.listener;
                mixedListAdapter2.items.get(movieBannerHolder.getPosition());
                // Same routing as the previous case, but it reports through onItemLongClick with
                // the outer row and inner position.
                adapterPosition2.adapter.onItemLongClick(adapterPosition2.position, movieBannerHolder.getPosition());
                break;
            case 8:
                final VodCategoryAdapter vodCategoryAdapter = (VodCategoryAdapter) target;
                final EpgHolder epgHolder = (EpgHolder) payload;
                // The host holds the CatchUpEpgActivity. The holder position indexes the
                // activity's filteredItems, not the adapter's list, so the two lists must stay in
                // the same order.
                final CatchUpClickListener catchUpHost = (CatchUpClickListener) vodCategoryAdapter.host;
                vodCategoryAdapter.items.get(epgHolder.getPosition());
                final int position = epgHolder.getPosition();
                final CatchUpEpgActivity catchUpEpgActivity = catchUpHost.activity;
                // Only entries whose available flag is exactly 1 can be played. Any other value
                // makes the tap do nothing.
                if (((CatchUpItem) catchUpEpgActivity.filteredItems.get(position)).available == 1) {
                    final CatchUpItem catchUpItem = (CatchUpItem) catchUpEpgActivity.filteredItems.get(position);
                    try {
                        // Three patterns are used. The first parses the server times, which have a
                        // space between date and time. The second builds the start parameter with
                        // a colon in place of that space. The third keeps only the time of day.
                        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault());
                        final SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                        // A start or end string that does not match the pattern throws
                        // ParseException, which the catch below turns into an error toast.
                        final Date parse = simpleDateFormat.parse(catchUpItem.startTime);
                        final Date parse2 = simpleDateFormat.parse(catchUpItem.endTime);
                        if (parse != null && parse2 != null) {
                            final String format = simpleDateFormat3.format(parse);
                            final String format2 = simpleDateFormat3.format(parse2);
                            // The start parameter is the parsed start re-rendered with a colon
                            // between date and time; a start at 23:30:00 ends in ":23:30:00" after
                            // the date.
                            final String format3 = simpleDateFormat2.format(parse);
                            final Date parse3 = simpleDateFormat3.parse(format);
                            final Date parse4 = simpleDateFormat3.parse(format2);
                            if (parse3 != null) {
                                if (parse4 != null) {
                                    // The full start and end times are compared, so a programme
                                    // that runs past midnight keeps its length. The difference in
                                    // milliseconds is divided by 60000 to give whole minutes. For
                                    // example, 23:30:00 to 01:00:00 the next day is 5400000 ms,
                                    // which gives a duration of 90.
                                    final String value = String.valueOf((parse2.getTime() - parse.getTime()) / 60000L);
                                    // The user name and password are URL-encoded; the other parts
                                    // are joined as-is. The path is appended straight after the
                                    // server URL, so that URL must already end with a slash.
                                    final String string = catchUpEpgActivity.settings.getApiUrl("") + "streaming/timeshift.php?username=" + Uri.encode(catchUpEpgActivity.settings.getUsername()) + "&password=" + Uri.encode(catchUpEpgActivity.settings.getPassword()) + "&stream=" + catchUpEpgActivity.streamId + "&start=" + format3 + "&duration=" + value;
                                    // The catch-up stream opens in ExoPlayerActivity as a "single"
                                    // player, with the built URL and a display name.
                                    final Intent intent = new Intent(catchUpEpgActivity, ExoPlayerActivity.class);
                                    intent.putExtra("player_type", "single");
                                    // The stored title is Base64-encoded and is decoded before it
                                    // goes into the intent as the display name.
                                    intent.putExtra("video_name", EncrypterUtils.decodeBase64(catchUpItem.title));
                                    intent.putExtra("video_url", string);
                                    catchUpEpgActivity.startActivity(intent);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception in parsing, URL building or the activity launch shows one
                        // generic error toast, and nothing is played.
                        Toasty.makeText(catchUpEpgActivity, "Unexpected error", Toasty.ERROR);
                    }
                }
                break;
            case 9:
                final CategoryAdapter categoryAdapter = (CategoryAdapter) target;
                final CategoryItem categoryItem = (CategoryItem) payload;
                final CategorySelectListener listener = categoryAdapter.listener;
                final String categoryId = categoryItem.id;
                final List items = categoryAdapter.items;
                // The selected index starts at -1. If no item in the list has the clicked id, -1
                // is what the listener receives.
                final int index = -1;
                int index2;
                int i = 0;
                while (true) {
                    index2 = index;
                    if (i >= items.size()) {
                        break;
                    }
                    // This is a linear scan that stops at the first matching id, so with duplicate
                    // ids the earliest wins. For ids a, b, c and a click on b, the listener gets
                    // 1. A null clicked id throws NullPointerException here.
                    if (categoryId.equals(((CategoryItem) items.get(i)).id)) {
                        index2 = i;
                        break;
                    }
                    ++i;
                }
                // The listener gets the index found by id rather than the holder position, so the
                // result holds even when the clicked item object is not the row's own.
                listener.onSelected(index2);
                break;
            case 10:
                final ChannelListAdapter channelListAdapter = (ChannelListAdapter) target;
                final MovieViewHolder movieViewHolder = (MovieViewHolder) payload;
                // The adapter field named selectedItemPos holds the click callback, which is given
                // the tapped row's position.
                final PositionCallback positionCallback = (PositionCallback) channelListAdapter.selectedItemPos;
                final ChannelItem channelItem = (ChannelItem) channelListAdapter.items.get(movieViewHolder.getPosition());
                positionCallback.onSelected(movieViewHolder.getPosition());
                break;
            case 11:
                final MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                final LiveChannelViewHolder liveChannelViewHolder = (LiveChannelViewHolder) payload;
                final ScreenCallback activityRef = (ScreenCallback) multiTypeAdapter.listener;
                final ChannelItem channelItem2 = (ChannelItem) ((List) multiTypeAdapter.items).get(liveChannelViewHolder.getPosition());
                final int position2 = liveChannelViewHolder.getPosition();
                // The callback's kind picks the EPG screen: 22 means EPGOneActivity, and any other
                // value is treated as EPGTwoActivity, so a wrong kind fails at the cast.
                switch (activityRef.kind) {
                    default:
                        final EPGTwoActivity epgTwoActivity = (EPGTwoActivity) activityRef.target;
                        // The selection is stored on both the activity and its adapter, so they
                        // agree. notifyDataSetChanged then redraws every row so the highlight
                        // moves before the screen shows the new channel.
                        epgTwoActivity.selected = position2;
                        epgTwoActivity.adapter.selected = position2;
                        epgTwoActivity.adapter.notifyDataSetChanged();
                        epgTwoActivity.showChannel(position2);
                        break;
                    case 22:
                        final EPGOneActivity epgOneActivity = (EPGOneActivity) activityRef.target;
                        epgOneActivity.selected = position2;
                        epgOneActivity.adapter.selected = position2;
                        epgOneActivity.adapter.notifyDataSetChanged();
                        epgOneActivity.refreshView();
                        break;
                }
                break;
            case 12:
                final MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) target;
                final ChannelHolder channelHolder = (ChannelHolder) payload;
                try {
                    final PlayerCallbacks exoLiveRef = (PlayerCallbacks) multiTypeAdapter2.listener;
                    final int position3 = channelHolder.getPosition();
                    final ExoPlayerLiveActivity activity = exoLiveRef.activity;
                    // AppConfig.channelIndex is global state. The tapped row is written there
                    // before playback is started for the current channel.
                    AppConfig.channelIndex = position3;
                    activity.playCurrentChannel();
                    // The highlight moves only after playCurrentChannel returns. If it throws, the
                    // catch skips the highlight change and the old row stays marked.
                    multiTypeAdapter2.selected = channelHolder.getPosition();
                    multiTypeAdapter2.notifyDataSetChanged();
                } catch (Exception ex2) {
                    // A failed channel switch is ignored.
                }
                break;
            case 13:
                final ListAdapter listAdapter = (ListAdapter) target;
                final ClearItemHolder clearItemHolder = (ClearItemHolder) payload;
                // The adapter's host is a MultiTaskRunner whose target is the clear-data screen;
                // the tapped row indexes that screen's menuItems.
                final MultiTaskRunner multiTaskRunner = (MultiTaskRunner) listAdapter.host;
                final int position4 = clearItemHolder.getPosition();
                final SettingClearDataActivity settingClearDataActivity = (SettingClearDataActivity) multiTaskRunner.target;
                // Rows are told apart by comparing their title with localized string resources, so
                // menu titles must be built from those same resources or no branch matches.
                final String itemTitle = ((SettingItem) settingClearDataActivity.menuItems.get(position4)).title;
                // A row with a null title does nothing.
                if (itemTitle == null) {
                    break;
                }
                if (itemTitle.equals(settingClearDataActivity.getResources().getString(R.string.clear_channels))) {
                    // Each kind of data has its own Boolean flag on the activity: cancelled,
                    // loading, dirty, changed and running. Boolean.TRUE.equals treats a null flag
                    // as not yet cleared, and the flag is set before clearing starts, so a second
                    // tap shows the already-cleared toast.
                    if (Boolean.TRUE.equals(settingClearDataActivity.cancelled)) {
                        Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), Toasty.INFO);
                    } else {
                        settingClearDataActivity.cancelled = Boolean.TRUE;
                        // The preference key and the row label are passed together: recent_live,
                        // recent_movie and recent_series for history, movie_seek and epi_seek for
                        // saved playback positions.
                        settingClearDataActivity.clearAfterDelay("recent_live", settingClearDataActivity.getResources().getString(R.string.clear_channels));
                    }
                } else if (itemTitle.equals(settingClearDataActivity.getResources().getString(R.string.clear_movies))) {
                    if (Boolean.TRUE.equals(settingClearDataActivity.loading)) {
                        Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), Toasty.INFO);
                    } else {
                        settingClearDataActivity.loading = Boolean.TRUE;
                        settingClearDataActivity.clearAfterDelay("recent_movie", settingClearDataActivity.getResources().getString(R.string.clear_movies));
                    }
                } else if (itemTitle.equals(settingClearDataActivity.getResources().getString(R.string.clear_series))) {
                    if (Boolean.TRUE.equals(settingClearDataActivity.dirty)) {
                        Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), Toasty.INFO);
                    } else {
                        settingClearDataActivity.dirty = Boolean.TRUE;
                        settingClearDataActivity.clearAfterDelay("recent_series", settingClearDataActivity.getResources().getString(R.string.clear_series));
                    }
                } else if (itemTitle.equals(settingClearDataActivity.getResources().getString(R.string.clear_playback_movies))) {
                    if (Boolean.TRUE.equals(settingClearDataActivity.changed)) {
                        Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), Toasty.INFO);
                    } else {
                        settingClearDataActivity.changed = Boolean.TRUE;
                        settingClearDataActivity.clearAfterDelay("movie_seek", settingClearDataActivity.getResources().getString(R.string.clear_playback_movies));
                    }
                } else if (itemTitle.equals(settingClearDataActivity.getResources().getString(R.string.clear_playback_episodes))) {
                    if (Boolean.TRUE.equals(settingClearDataActivity.running)) {
                        Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), Toasty.INFO);
                    } else {
                        settingClearDataActivity.running = Boolean.TRUE;
                        settingClearDataActivity.clearAfterDelay("epi_seek", settingClearDataActivity.getResources().getString(R.string.clear_playback_episodes));
                    }
                } else if (settingClearDataActivity.cacheSize.equals("0 MB")) {
                    Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), Toasty.INFO);
                } else {
                    // Otherwise a ResultRenderer with code 7 is started for the activity. No flag
                    // guards it, so repeated taps start it again.
                    new ResultRenderer(settingClearDataActivity, 7).start();
                }
                break;
            case 14:
                final MovieAdapter movieAdapter = (MovieAdapter) target;
                final MovieCardHolder movieCardHolder = (MovieCardHolder) payload;
                movieAdapter.items.get(movieCardHolder.getPosition());
                final int position5 = movieCardHolder.getPosition();
                // The request manager's target is the DownloadActivity. The name and URL come from
                // its downloads list at the tapped position, and the player is opened in
                // "download" mode.
                final DownloadActivity downloadActivity = (DownloadActivity) movieAdapter.requestManager.target;
                final Intent intent2 = new Intent(downloadActivity, ExoPlayerActivity.class);
                intent2.putExtra("player_type", "download");
                intent2.putExtra("video_name", ((DownloadItem) downloadActivity.downloads.get(position5)).name);
                intent2.putExtra("video_url", ((DownloadItem) downloadActivity.downloads.get(position5)).url);
                downloadActivity.startActivity(intent2);
                break;
            case 15:
                final EpisodeAdapter episodeAdapter = (EpisodeAdapter) target;
                final EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) payload;
                episodeAdapter.items.get(episodeViewHolder.getPosition());
                final int position6 = episodeViewHolder.getPosition();
                // An episode tap goes through the activity's ad manager with the episode position,
                // rather than opening the player directly here.
                episodeAdapter.callback.activity.adManager.showInterstitialAd(position6);
                break;
            case 16:
                final MultiTypeAdapter multiTypeAdapter3 = (MultiTypeAdapter) target;
                final EpisodeRowHolder episodeRowHolder = (EpisodeRowHolder) payload;
                try {
                    final PlayerVisibilityListener playerVisibilityListener = (PlayerVisibilityListener) multiTypeAdapter3.listener;
                    final int position7 = episodeRowHolder.getPosition();
                    final ExoPlayerActivity activity2 = playerVisibilityListener.activity;
                    // AppConfig.selectedEpisode is set to the tapped row before loadMedia runs;
                    // the highlight is updated afterwards and is skipped if either call throws.
                    AppConfig.selectedEpisode = position7;
                    activity2.loadMedia();
                    multiTypeAdapter3.selected = episodeRowHolder.getPosition();
                    multiTypeAdapter3.notifyDataSetChanged();
                } catch (Exception ex3) {
                    // A failed media switch is ignored.
                }
                break;
            case 17:
                final MovieAdapter2 movieAdapter2 = (MovieAdapter2) target;
                final StreamCardHolder streamCardHolder = (StreamCardHolder) payload;
                // AdapterTargetPair holds the outer adapter and the outer view holder. The outer
                // position is read from that holder at click time, so it stays correct after the
                // outer list shifts.
                final AdapterTargetPair adapterTargetPair = (AdapterTargetPair) movieAdapter2.listener;
                movieAdapter2.items.get(streamCardHolder.getPosition());
                adapterTargetPair.adapter.onItemClick(adapterTargetPair.target.getPosition(), streamCardHolder.getPosition());
                break;
            case 18:
                final MovieAdapter2 movieAdapter3 = (MovieAdapter2) target;
                final MovieCardViewHolder movieCardViewHolder = (MovieCardViewHolder) payload;
                final AdapterTargetPair adapterTargetPair2 = (AdapterTargetPair) movieAdapter3.listener;
                movieAdapter3.items.get(movieCardViewHolder.getPosition());
                // Same pair routing as the previous case, but reported through onItemLongClick.
                adapterTargetPair2.adapter.onItemLongClick(adapterTargetPair2.target.getPosition(), movieCardViewHolder.getPosition());
                break;
            case 19:
                final MovieAdapter2 movieAdapter4 = (MovieAdapter2) target;
                final SizedCardHolder sizedCardHolder = (SizedCardHolder) payload;
                movieAdapter4.items.get(sizedCardHolder.getPosition());
                ((OnItemSelectedListener) movieAdapter4.listener).onSelected(sizedCardHolder.getPosition());
                break;
            case 20:
                final ListAdapter listAdapter2 = (ListAdapter) target;
                final SeriesCardHolder seriesCardHolder = (SeriesCardHolder) payload;
                final ActionListener activityHost = (ActionListener) listAdapter2.host;
                listAdapter2.items.get(seriesCardHolder.getPosition());
                final int position8 = seriesCardHolder.getPosition();
                // The ActionListener host carries the cast list as its payload and the
                // DetailsMovieActivity as its target.
                final ArrayList elements = (ArrayList) activityHost.payload;
                final DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) activityHost.target;
                final CastMember castMember = (CastMember) elements.get(position8);
                // Tapping a cast member only shows the name, read from the host's list at the
                // clicked position.
                Toast.makeText(detailsMovieActivity, castMember.name, Toast.LENGTH_SHORT).show();
                break;
            case 21:
                final ListAdapter listAdapter3 = (ListAdapter) target;
                final NotificationHolder notificationHolder = (NotificationHolder) payload;
                final ScreenCallback activityRef2 = (ScreenCallback) listAdapter3.host;
                final int position9 = notificationHolder.getPosition();
                final NotificationsActivity notificationsActivity = (NotificationsActivity) activityRef2.target;
                // The tapped index is handed to NotificationsWebActivity through the shared
                // AppConfig field, not through an intent extra.
                AppConfig.notificationIndex = position9;
                notificationsActivity.startActivity(new Intent(notificationsActivity, NotificationsWebActivity.class));
                break;
            case 22:
                final RadioAdapter radioAdapter = (RadioAdapter) target;
                final RadioCardHolder radioCardHolder = (RadioCardHolder) payload;
                final ScreenCallback imageRequester = radioAdapter.imageRequester;
                radioAdapter.items.get(radioCardHolder.getPosition());
                final int position10 = radioCardHolder.getPosition();
                final RadioActivity radioActivity = (RadioActivity) imageRequester.target;
                // The shared radio index and list are both replaced: the list is cleared and
                // refilled with the activity's radios, so the index matches entries in the same
                // order.
                AppConfig.radioIndex = position10;
                final ArrayList radioList = AppConfig.radioList;
                if (!radioList.isEmpty()) {
                    radioList.clear();
                }
                // addAll copies element references into the shared list. Later changes to the
                // activity's radios list itself do not change AppConfig.radioList.
                radioList.addAll(radioActivity.radios);
                radioActivity.refreshList();
                break;
            case 23:
                final ChannelListAdapter channelListAdapter2 = (ChannelListAdapter) target;
                final RadioButtonHolder radioButtonHolder = (RadioButtonHolder) payload;
                // The tapped RadioItem's value is stored in tvBox, and the full redraw lets every
                // row's checked state follow the new value.
                channelListAdapter2.tvBox = ((RadioItem) channelListAdapter2.items.get(radioButtonHolder.getPosition())).value;
                channelListAdapter2.notifyDataSetChanged();
                break;
            case 24:
                final MultiTypeAdapter multiTypeAdapter4 = (MultiTypeAdapter) target;
                final SeasonHolder seasonHolder = (SeasonHolder) payload;
                // A season whose id is "0" is ignored, so tapping it changes neither the filter
                // nor the highlight.
                if (!((Category) ((List) multiTypeAdapter4.items).get(seasonHolder.getPosition())).id.equals("0")) {
                    final EpisodeSelectCallback episodeSelectCallback = (EpisodeSelectCallback) multiTypeAdapter4.listener;
                    final Category category = (Category) ((List) multiTypeAdapter4.items).get(seasonHolder.getPosition());
                    final int position11 = seasonHolder.getPosition();
                    final DetailsSeriesActivity activity3 = episodeSelectCallback.activity;
                    // The filter id is read from the activity's own items list at the tapped
                    // position, so that list must match the adapter's order.
                    activity3.seasonFilter = ((Category) activity3.items.get(position11)).id;
                    activity3.refreshEpisodes();
                    multiTypeAdapter4.selected = seasonHolder.getPosition();
                    multiTypeAdapter4.notifyDataSetChanged();
                }
                break;
            case 25:
                final ListAdapter listAdapter4 = (ListAdapter) target;
                final SelectOptionHolder selectOptionHolder = (SelectOptionHolder) payload;
                final ActionListener activityHost2 = (ActionListener) listAdapter4.host;
                listAdapter4.items.get(selectOptionHolder.getPosition());
                final int position12 = selectOptionHolder.getPosition();
                final ArrayList elements2 = (ArrayList) activityHost2.payload;
                final SelectPlayerActivity selectPlayerActivity = (SelectPlayerActivity) activityHost2.target;
                final PlayerOption selectOption = (PlayerOption) elements2.get(position12);
                final String optionTitle = selectOption.title;
                // An option with a null title does nothing.
                if (optionTitle == null) {
                    break;
                }
                // Options are matched by title against localized strings. Each sign-in route
                // starts its screen with FLAG_ACTIVITY_CLEAR_TOP and a "from" extra, then finishes
                // the selector so back does not return to it.
                if (optionTitle.equals(selectPlayerActivity.getString(R.string.login_with_xtream_codes))) {
                    final Intent intent3 = new Intent(selectPlayerActivity, SignInActivity.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The "from" extra is "xtream" here and "stream" in the next branch, so both
                    // routes share SignInActivity but can be told apart; the other screens get an
                    // empty string.
                    intent3.putExtra("from", "xtream");
                    selectPlayerActivity.startActivity(intent3);
                    selectPlayerActivity.finish();
                } else if (selectOption.title.equals(selectPlayerActivity.getString(R.string._1_stream))) {
                    final Intent intent4 = new Intent(selectPlayerActivity, SignInActivity.class);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent4.putExtra("from", "stream");
                    selectPlayerActivity.startActivity(intent4);
                    selectPlayerActivity.finish();
                } else if (selectOption.title.equals(selectPlayerActivity.getString(R.string.m3u_playlist))) {
                    final Intent intent5 = new Intent(selectPlayerActivity, AddPlaylistActivity.class);
                    intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent5.putExtra("from", "");
                    selectPlayerActivity.startActivity(intent5);
                    selectPlayerActivity.finish();
                } else if (selectOption.title.equals(selectPlayerActivity.getString(R.string.login_with_device_id))) {
                    final Intent intent6 = new Intent(selectPlayerActivity, SignInDeviceActivity.class);
                    intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent6.putExtra("from", "");
                    selectPlayerActivity.startActivity(intent6);
                    selectPlayerActivity.finish();
                } else if (selectOption.title.equals(selectPlayerActivity.getString(R.string.play_single_stream))) {
                    final Intent intent7 = new Intent(selectPlayerActivity, AddSingleURLActivity.class);
                    intent7.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent7.putExtra("from", "");
                    selectPlayerActivity.startActivity(intent7);
                    selectPlayerActivity.finish();
                } else if (selectOption.title.equals(selectPlayerActivity.getString(R.string.list_users))) {
                    final Intent intent8 = new Intent(selectPlayerActivity, UsersListActivity.class);
                    intent8.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent8.putExtra("from", "");
                    selectPlayerActivity.startActivity(intent8);
                    selectPlayerActivity.finish();
                } else if (selectOption.title.equals(selectPlayerActivity.getString(R.string._downloads))) {
                    // Downloads is the only route that keeps the selector open, so back returns to
                    // it.
                    selectPlayerActivity.startActivity(new Intent(selectPlayerActivity, DownloadActivity.class));
                } else if (selectOption.title.equals(selectPlayerActivity.getString(R.string._local_storage))) {
                    new InstallerHelper(selectPlayerActivity);
                    // Before local storage opens, login_type is set to "videos" in this private
                    // preferences file with apply().
                    final SharedPreferences.Editor edit = selectPlayerActivity.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE).edit();
                    edit.putString("login_type", "videos");
                    edit.apply();
                    final Intent intent9 = new Intent(selectPlayerActivity, LocalStorageActivity.class);
                    intent9.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent9.putExtra("from", "");
                    selectPlayerActivity.startActivity(intent9);
                    selectPlayerActivity.finish();
                } else if (selectOption.title.equals(selectPlayerActivity.getString(R.string.login_with_activation_code))) {
                    final Intent intent10 = new Intent(selectPlayerActivity, SignInCodeActivity.class);
                    intent10.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent10.putExtra("from", "");
                    selectPlayerActivity.startActivity(intent10);
                    selectPlayerActivity.finish();
                }
                break;
            case 26:
                final MovieAdapter2 movieAdapter5 = (MovieAdapter2) target;
                final SizedCardHolder seriesHolder = (SizedCardHolder) payload;
                // The adapter's listener is a SeriesCallback, given the tapped position.
                final SeriesCallback seriesCallback = (SeriesCallback) movieAdapter5.listener;
                movieAdapter5.items.get(seriesHolder.getPosition());
                seriesCallback.onSelected(seriesHolder.getPosition());
                break;
            case 27:
                final MultiTypeAdapter multiTypeAdapter5 = (MultiTypeAdapter) target;
                final DnsViewHolder dnsViewHolder = (DnsViewHolder) payload;
                // In this adapter the items field holds the MultiTaskRunner and the host field
                // holds the list of DnsEntry values, the reverse of how other cases here use those
                // fields.
                final MultiTaskRunner multiTaskRunner2 = (MultiTaskRunner) multiTypeAdapter5.items;
                final DnsEntry dnsEntry = (DnsEntry) ((ArrayList) multiTypeAdapter5.host).get(dnsViewHolder.getPosition());
                final int position13 = dnsViewHolder.getPosition();
                final SignInActivity signInActivity2 = (SignInActivity) multiTaskRunner2.target;
                // The first entry stands for a custom server URL, which needs the URL field.
                if (signInActivity2.urlLayout.getVisibility() == View.GONE && position13 == 0) {
                    // The URL field is cleared only when entry 0 is picked while the field is
                    // hidden. Picking entry 0 again while it is already shown keeps the typed
                    // text.
                    signInActivity2.urlField.setText("");
                }
                final View urlLayout = signInActivity2.urlLayout;
                int visibility;
                // Entry 0 shows the URL input; any other entry hides it.
                if (position13 == 0) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                urlLayout.setVisibility(visibility);
                final MultiTypeAdapter dnsAdapter = signInActivity2.dnsAdapter;
                // The sign-in screen's own DNS adapter gets isTv set to TRUE and the tapped
                // position as its selection, then redraws so the highlight moves.
                dnsAdapter.isTv = Boolean.TRUE;
                dnsAdapter.selected = position13;
                dnsAdapter.notifyDataSetChanged();
                break;
            case 28:
                final MultiTypeAdapter multiTypeAdapter6 = (MultiTypeAdapter) target;
                final SeasonViewHolder seasonViewHolder = (SeasonViewHolder) payload;
                // As with seasons, a category with id "0" is ignored.
                if (!((Category) ((List) multiTypeAdapter6.items).get(seasonViewHolder.getPosition())).id.equals("0")) {
                    final CatchUpClickListener catchUpHost2 = (CatchUpClickListener) multiTypeAdapter6.listener;
                    final Category category2 = (Category) ((List) multiTypeAdapter6.items).get(seasonViewHolder.getPosition());
                    final int position14 = seasonViewHolder.getPosition();
                    final CatchUpEpgActivity activity4 = catchUpHost2.activity;
                    // Programmes load for the category at the same position in the activity's
                    // categories list, so that list must match the adapter's order.
                    new ContentLoadTask(activity4, (Category) activity4.categories.get(position14)).start();
                    multiTypeAdapter6.selected = seasonViewHolder.getPosition();
                    multiTypeAdapter6.notifyDataSetChanged();
                }
                break;
            default:
                final TrackAdapter trackAdapter = (TrackAdapter) target;
                final MediaPlayer.TrackDescription trackDescription = (MediaPlayer.TrackDescription) payload;
                // The listener is told first, then the adapter records the track id and redraws,
                // so the selected mark follows the chosen track.
                trackAdapter.listener.onTrackSelected(trackDescription);
                trackAdapter.selectedId = trackDescription.id;
                trackAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * This is the general form: any id, with the target and payload that id's case will cast.
     */
    public ActionClickListener2(final int actionId, final Object target, final Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The adapter becomes the target and the view holder the payload, with the id given last. The
     * Serializable argument is not stored.
     */
    public ActionClickListener2(RecyclerView.Adapter<RecyclerView.ViewHolder> holderBase, Serializable challengeType, RecyclerView.ViewHolder displayProfile, int actionId) {
        this.actionId = actionId;
        this.target = holderBase;
        this.payload = displayProfile;
    }

    /**
     * Always sets id 29, which has no case of its own and so runs the default track-selection
     * branch. The variant argument is not stored.
     */
    public ActionClickListener2(TrackAdapter trackAdapter, MediaPlayer.TrackDescription track, int variant) {
        this.actionId = 29;
        this.target = trackAdapter;
        this.payload = track;
    }
}
