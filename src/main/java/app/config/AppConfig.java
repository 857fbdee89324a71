/*
 * Process-wide static fields with no synchronisation or persistence: every value returns to its
 * default when the process restarts, and any screen may read or overwrite them. The lists and
 * indexes act as hand-offs, set by one screen just before it starts another that reads them.
 */
package app.config;

import java.util.ArrayList;

/**
 * Static state the screens share: the app settings from the maker's panel (ads, update), the lists
 * and positions handed to the players, and the flags one screen raises for another to act on in
 * onResume.
 */
public final class AppConfig {

    // Ads. Off until the maker's panel settings turn them on.
    public static Boolean adsEnabled = false;
    public static String adNetwork = "";
    public static String bannerAdUnitId = "";
    public static Boolean interstitialEnabled = false;
    public static String interstitialAdUnitId = "";
    /**
     * Starts at 1; both this and the counter return to their defaults only with a new process.
     */
    public static int interstitialInterval = 1;
    public static int interstitialCounter = 0;
    public static String rewardedAdUnitId = "";
    // A rewarded ad before opening live, movies, series, EPG or catch-up.
    public static boolean rewardLive = false;
    public static boolean rewardMovies = false;
    public static boolean rewardSeries = false;
    public static boolean rewardEpg = false;
    public static boolean rewardCatchUp = false;
    // A rewarded ad when the player's countdown ends.
    public static Boolean rewardPlayer = false;
    // The banner on the movie and series details screens.
    public static Boolean BANNER_MOVIE = false;
    public static Boolean BANNER_SERIES = false;

    // Update.
    public static Boolean forceUpdate = false;
    public static int minVersion = 0;

    // Maker's panel lists.
    public static ArrayList notifications = new ArrayList();
    public static int notificationIndex = 0;
    public static ArrayList dnsBlacklist = new ArrayList();

    // Minutes before the live player hides its overlay.
    public static int timeoutMinutes = 0;

    // The live player's channel list and the position played in it.
    public static ArrayList channels = new ArrayList();
    /**
     * Index into channels; nothing here keeps it within the list's bounds.
     */
    public static int channelIndex = 0;

    // The episode player's list and the position played in it.
    public static ArrayList episodeList = new ArrayList();
    /**
     * Like channelIndex, not checked against the list size here.
     */
    public static int selectedEpisode = 0;

    // Radio.
    public static ArrayList radioList = new ArrayList();
    public static int radioIndex = 0;
    public static String selectedRadioUrl = "";
    /**
     * A Boolean object, not a boolean, so a null assignment is possible and would throw on
     * unboxing.
     */
    public static Boolean isRadioPlaying = false;

    // "1" when the launch refresh stored a new live, movie or series list.
    public static String liveRefreshFlag = "0";
    public static String movieRefreshFlag = "0";
    public static String seriesRefreshFlag = "0";

    // Set by the UI settings; the settings screen recreates itself on resume.
    public static Boolean settingsChanged = false;
    // Set when the settings screen was recreated; the home screens recreate on resume.
    public static Boolean recreatePending = false;
    // The home screens refresh their download state on resume.
    public static Boolean refreshDatesOnResume = false;
}
