package cyrorio.player.bypass.utils;

import androidx.annotation.Keep;

/**
 * Endpoints of the TMDB v3 API. The requests carry the key as a bearer token, so no key goes into
 * the URL. baseUrl is the one setting for the API host.
 */
@Keep
public class ThemoviedbAPI {

    public static String baseUrl = "https://api.themoviedb.org/3/";

    private ThemoviedbAPI() {
        throw new IllegalStateException("Utility class");
    }

    public static String getMovieCredits(String movieId) {
        return HostSettings.url(baseUrl) + "movie/" + movieId + "/credits";
    }

    public static String getMovieImages(String movieId) {
        return HostSettings.url(baseUrl) + "movie/" + movieId + "/images";
    }
}
