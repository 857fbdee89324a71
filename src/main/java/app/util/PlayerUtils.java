/*
 * Static helpers for a media player UI. They build multipart form bodies, send them over HTTP with
 * a GET fallback, describe the current ExoPlayer audio and video formats as text, pick battery,
 * network and star drawables, and format durations and greetings. The login, action and
 * credentials builders all feed buildMultipartBody. postMultipart falls back to
 * fetchMultipartAsGet, which reads those same parts back out as query parameters. The network
 * helpers return an empty string on I/O failure instead of throwing.
 */
package app.util;

import af.p1_2;

import android.content.Context;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Rational;
import android.widget.ImageView;
import android.widget.Toast;

import c2.ExoPlayerImpl;

import hi.HttpUrl;
import hi.MediaType;
import hi.MultipartBody;
import hi.OkHttpClient;
import hi.Part;
import hi.RequestBody;
import hi.Response;
import hi.q_2;
import hi.w_2;
import hi.z_2;

import app.ui.callbacks.AllHostsVerifier;

import d2.e_2;
import d4.h_2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.FormatUtils;
import cyrorio.player.bypass.utils.NetworkUtils;

import li.p_2;

import v1.Format;

import xi.HttpLoggingInterceptor;
import xi.Level;

import y9.d_2;

import zi.Buffer;
import zi.ByteString;

public abstract class PlayerUtils {

    /**
     * A null or empty value gives ".mp4", and "mkv" gives ".mkv". A value with a dot anywhere,
     * such as "a.b", is returned unchanged.
     */
    public static String normalizeExtension(String extension) {
        if (extension == null || extension.isEmpty()) return ".mp4";
        return extension.contains(".") ? extension : "." + extension;
    }

    /**
     * Entries with null values are skipped, so a map holding only nulls reaches the empty-parts
     * check and throws IllegalStateException. Part order follows HashMap iteration, not insertion
     * order.
     */
    public static MultipartBody buildMultipartBody(HashMap<String, String> data) {
        d_2 multipartBuilder = new d_2(27);
        multipartBuilder.F(MultipartBody.FORM);

        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (entry.getValue() != null) multipartBuilder.g(entry.getKey(), entry.getValue());
        }

        ArrayList parts = (ArrayList) multipartBuilder.w;
        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        // The builder's u, v and w fields are read directly to assemble the body, with the part
        // list passed through ii.e_2.j.
        return new MultipartBody((ByteString) multipartBuilder.u, (MediaType) multipartBuilder.v, ii.e_2.j(parts));
    }

    public static String fetchMultipartAsGet(String url, RequestBody multipartBody, OkHttpClient httpClient) {
        HttpUrl httpUrl;
        try {
            q_2 httpUrlBuilder = new q_2(0);
            httpUrlBuilder.h(null, url);
            httpUrl = httpUrlBuilder.c();
        } catch (IllegalArgumentException e) {
            httpUrl = null;
        }
        q_2 urlBuilder = httpUrl.newBuilder();

        // Form fields are sent again as query parameters
        if (multipartBody instanceof MultipartBody) {
            // Only MultipartBody parts are copied into the URL; any other RequestBody leads to a
            // plain GET on the given url.
            for (Part part : (List<Part>) ((MultipartBody) multipartBody).parts) {
                z_2 partBody = part.body;
                String contentDisposition = part.headers.get("Content-Disposition");
                if (contentDisposition != null) {
                    // Takes the first name="..." value, so the header form-data; name="action"
                    // yields action. A part with no Content-Disposition header, or no name in it,
                    // is skipped.
                    Matcher matcher = Pattern.compile("name=\"([^\"]*)\"").matcher(contentDisposition);
                    if (matcher.find()) {
                        String name = matcher.group(1);
                        Buffer buffer = new Buffer();
                        // Copies the part body's c and d into a Buffer and reads them back as a
                        // string to use as the query value.
                        buffer.r(partBody.c, partBody.d);
                        String value = buffer.L();
                        urlBuilder.a(name, value);
                    }
                }
            }
        }

        h_2 requestBuilder = new h_2(3);
        requestBuilder.v = urlBuilder.c();
        requestBuilder.o("GET", null);
        e_2 getRequest = new e_2(requestBuilder);
        // Try-with-resources closes the response. An IOException gives an empty string, while an
        // error status still returns its body text.
        try (Response response = new p_2(httpClient, getRequest).c()) {
            return response.body.string();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The three body builders share the username and password keys.
     */
    public static MultipartBody buildLoginBody(String action, String username, String password) {
        HashMap<String, String> data = new HashMap<>();
        data.put("username", username);
        data.put("password", password);
        data.put("action", action);
        return buildMultipartBody(data);
    }

    public static MultipartBody buildActionBody(String action, String key, String value, String username, String password) {
        HashMap<String, String> data = new HashMap<>();
        data.put("username", username);
        data.put("password", password);
        data.put("action", action);
        // Because this is a HashMap, a key equal to "username", "password" or "action" overwrites
        // that entry instead of adding a second field.
        data.put(key, value);
        return buildMultipartBody(data);
    }

    public static MultipartBody buildCredentialsBody(String username, String password) {
        HashMap<String, String> data = new HashMap<>();
        data.put("username", username);
        data.put("password", password);
        return buildMultipartBody(data);
    }

    /**
     * Builds a new client on every call. The token must not be null, because String.concat throws
     * NullPointerException outside the try.
     */
    public static String fetchJsonWithBearer(String url, String token) {
        OkHttpClient httpClient = new OkHttpClient();
        h_2 requestBuilder = new h_2(3);
        requestBuilder.v(url);
        requestBuilder.o("GET", null);
        ((p1_2) requestBuilder.x).f("accept", "application/json");
        ((p1_2) requestBuilder.x).f("Authorization", "Bearer ".concat(token));
        e_2 getRequest = new e_2(requestBuilder);
        try {
            p_2 call = new p_2(httpClient, getRequest);
            // Any exception from the call gives an empty string. The status code is not checked,
            // so an error body is returned as is.
            return call.c().body.string();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Charging overrides the level. At level 45 and scale 100 the percent is 45, which gives
     * ic_battery_two. With scale 0 the float division gives Infinity, or NaN when level is also 0,
     * and both fall through to ic_battery_full.
     */
    public static int getBatteryIcon(int status, int level, int scale) {
        float percent = (level / (float) scale) * 100.0f;

        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            return R.drawable.ic_battery_charging;
        } else if (percent < 10) {
            return R.drawable.ic_battery_disable;
        } else if (percent < 20) {
            return R.drawable.ic_battery_empty;
        } else if (percent < 30) {
            return R.drawable.ic_battery_one;
        } else if (percent < 50) {
            return R.drawable.ic_battery_two;
        } else {
            return R.drawable.ic_battery_full;
        }
    }

    public static String describeAudioFormat(ExoPlayerImpl player) {
        int audioSampleRate;
        int channelCount;
        String type;
        String audioType;

        if (player != null) {
            // Each read is preceded by verifyApplicationThread, so this must be called on the
            // player's application thread.
            player.verifyApplicationThread();
            if (player.audioFormat != null) {
                player.verifyApplicationThread();
                audioSampleRate = player.audioFormat.sampleRate;
                player.verifyApplicationThread();
                channelCount = player.audioFormat.channelCount;
                player.verifyApplicationThread();
                type = player.audioFormat.sampleMimeType;
                if (type == null || type.isEmpty()) {
                    audioType = "N/A";
                } else {
                    // Known MIME types map to short names, including several subtitle types, and
                    // both MPEG-H variants map to one label. An unknown type is shown as the raw
                    // MIME string.
                    switch (type) {
                        case "audio/ac3": audioType = "AC-3"; break;
                        case "audio/eac3": audioType = "E-AC-3"; break;
                        case "audio/eac3-joc": audioType = "E-AC-3-JOC"; break;
                        case "audio/ac4": audioType = "AC-4"; break;
                        case "audio/true-hd": audioType = "TrueHD"; break;
                        case "audio/vnd.dts": audioType = "DTS"; break;
                        case "audio/vnd.dts.hd;profile=lbr": audioType = "DTS Express"; break;
                        case "audio/vnd.dts.hd": audioType = "DTS-HD"; break;
                        case "audio/vorbis": audioType = "Vorbis"; break;
                        case "audio/opus": audioType = "Opus"; break;
                        case "audio/3gpp": audioType = "AMR-NB"; break;
                        case "audio/amr-wb": audioType = "AMR-WB"; break;
                        case "audio/flac": audioType = "FLAC"; break;
                        case "audio/mp4a-latm": audioType = "AAC"; break;
                        case "audio/alac": audioType = "ALAC"; break;
                        case "audio/mpeg": audioType = "MP3"; break;
                        case "audio/mpeg-L2": audioType = "MP2"; break;
                        case "audio/mha1":
                        case "audio/mhm1": audioType = "MPEG-H"; break;
                        case "audio/iamf": audioType = "IAMF"; break;
                        case "audio/amr": audioType = "AMR"; break;
                        case "audio/wav": audioType = "WAV"; break;
                        case "application/x-subrip": audioType = "SRT"; break;
                        case "text/vtt": audioType = "VTT"; break;
                        case "text/x-ssa": audioType = "SSA"; break;
                        case "application/ttml+xml": audioType = "TTML"; break;
                        case "application/x-quicktime-tx3g": audioType = "TX3G"; break;
                        case "application/dvbsubs": audioType = "DVB"; break;
                        case "application/pgs": audioType = "PGS"; break;
                        default: audioType = type; break;
                    }
                }
                return "Audio Sample Rate: " + audioSampleRate +
                    "\n\nAudio Channels: " + channelCount +
                    "\n\nAudio Type: " + audioType +
                    "\n\nAudio MIME Type: " + type +
                    "\n";
            }
        }
        // A null player, or one with no current audio format, gives the all-N/A block.
        return "Audio Sample Rate: N/A\n\nAudio Channels: N/A\n\nAudio Type: N/A\n\nAudio MIME Type: N/A\n";
    }

    public static String describeVideoFormat(ExoPlayerImpl player, boolean enableAiQuality) {
        if (player != null) {
            player.verifyApplicationThread();
            if (player.videoFormat != null) {
                player.verifyApplicationThread();
                int videoWidth = player.videoFormat.width;
                player.verifyApplicationThread();
                int videoHeight = player.videoFormat.height;
                player.verifyApplicationThread();
                int videoBitrate = player.videoFormat.bitrate;
                player.verifyApplicationThread();
                String videoFrameRate = FormatUtils.formatFrameRate(player.videoFormat.frameRate);
                // With enableAiQuality the bitrate and frame rate are left out, although the frame
                // rate string is still computed above.
                if (enableAiQuality) {
                    return "Video Quality: " + FormatUtils.formatVideoResolution(videoHeight) +
                        "\n\nVideo Width: " + videoWidth +
                        "\n\nVideo Height: " + videoHeight +
                        "\n";
                } else {
                    return "Video Quality: " + FormatUtils.formatVideoResolution(videoHeight) +
                        "\n\nVideo Width: " + videoWidth +
                        "\n\nVideo Height: " + videoHeight +
                        "\n\nVideo Bitrate: " + videoBitrate +
                        "\n\nVideo Frame Rate: " + videoFrameRate +
                        "\n";
                }
            }
        }
        // The fallback has three lines, without the bitrate and frame-rate lines of the full form.
        return "Video Quality : Unknown resolution\n\nVideo Width: N/A\n\nVideo Height: N/A\n";
    }

    /**
     * A null path does nothing, and the toast appears only after a successful delete.
     */
    public static void deleteFile(Context context, String path) {
        if (path != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Files.delete throws NoSuchFileException, an IOException, for a missing file;
                    // it is swallowed below, so no toast is shown.
                    Files.delete(Paths.get(path));
                    Toast.makeText(context, context.getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
                } else {
                    File file = new File(path);
                    if (file.exists()) {
                        if (file.delete()) Toast.makeText(context, context.getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * A rotation of 90 or 270 swaps the sides, so 1920x1080 rotated 90 gives 1080/1920. A null
     * format or a zero or negative side gives 16:9.
     */
    public static Rational getAspectRatio(Format metaData) {
        if (metaData != null) {
            int videoHeight = metaData.height;
            int videoWidth = metaData.width;
            if (videoWidth > 0 && videoHeight > 0) {
                int rotation = metaData.rotationDegrees;
                if (rotation == 90 || rotation == 270) return new Rational(videoHeight, videoWidth);
                else return new Rational(videoWidth, videoHeight);
            }
        }
        return new Rational(16, 9);
    }

    public static String getGreeting(ThemedActivity activity) {
        // Uses the device's default time zone. Hours 0–5 and 20–23 give night, 6–11 morning, 12–15
        // afternoon and 16–19 evening.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 6) return activity.getString(R.string.title_good_night);
        else if (hour < 12) return activity.getString(R.string.title_good_morning);
        else if (hour < 16) return activity.getString(R.string.title_good_afternoon);
        else if (hour < 20) return activity.getString(R.string.title_good_evening);
        else return activity.getString(R.string.title_good_night);
    }

    /**
     * Matches substrings of the lowercased title, so "Essex" contains "sex" and returns TRUE. A
     * null title throws NullPointerException.
     */
    public static Boolean isAdultContent(String title) {
        String adultTitle = title.toLowerCase();
        String[] adultKeywords = {"18+", "+18", "[18+]", "adults", "adult", "xxx", "pron", "sex"};
        for (String s : adultKeywords) {
            if (adultTitle.contains(s)) return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * StringBuilder.isEmpty is only called on API levels that have it; older levels check the
     * built string instead. A null builder throws inside the try and yields the default.
     */
    public static String stringOrDefault(StringBuilder text, String defaultString) {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
                ? (!text.isEmpty() ? text.toString() : defaultString)
                : (!text.toString().isEmpty() ? text.toString() : defaultString);
        } catch (Exception e) {
            return defaultString;
        }
    }

    /**
     * For example, 3,725,000 ms splits into 1 hour, 2 minutes and 5 seconds and gives "1:2:05",
     * and 65,000 ms gives "1:05". Only the seconds are zero-padded, and the hour part appears only
     * when it is non-zero.
     */
    public static String formatDuration(long durationInMillis) {
        int hours = (int) (durationInMillis / (1000 * 60 * 60));
        int minutes = (int) ((durationInMillis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((durationInMillis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        String format;
        if (hours > 0) format = hours + ":";
        else format = "";
        format += minutes + ":";
        if (seconds < 10) format += "0" + seconds;
        else format += seconds;

        return format;
    }

    public static String postMultipart(String url, RequestBody multipartBody) {
        // BASIC logging records each request and response line with the status.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.level = Level.BASIC;
        w_2 builder = new w_2();
        builder.w = ii.e_2.b(15L);
        builder.y = ii.e_2.b(20L);
        builder.x = ii.e_2.b(60L);
        builder.c.add(logging);
        // Installs the socket factory and trust manager from PlatformTrustManager on this client.
        builder.a(PlatformTrustManager.createSocketFactory(), new PlatformTrustManager());
        builder.l = null;
        OkHttpClient httpClient = new OkHttpClient(builder);

        h_2 requestBuilder  = new h_2(3);
        requestBuilder.v(url);
        requestBuilder.o("POST", multipartBody);
        e_2 postRequest = new e_2(requestBuilder);

        // Retries as a GET request when the POST fails
        try (Response response = new p_2(httpClient, postRequest).c()) {
            // When J is false, or the call throws IOException, the same fields are re-sent as a
            // GET through the same client. Failures of that fallback return an empty string.
            if (response.J) {
                return response.body.string();
            } else {
                return fetchMultipartAsGet(url, multipartBody, httpClient);
            }
        } catch (IOException e) {
            return fetchMultipartAsGet(url, multipartBody, httpClient);
        }
    }

    public static CharSequence highlightText(String text) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Colours characters 12 to 27 red. A text shorter than 28 characters makes setSpan
            // throw, and the plain text is returned instead.
            builder.setSpan(new ForegroundColorSpan(Color.RED), 12, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * A null rating leaves the stars untouched. The value is floored and clamped to 0–5, so "3.7"
     * fills three stars, "-2" fills none, and unparsable text such as "abc" stays at "0". Null
     * ImageViews are skipped.
     */
    public static void setStarRating(String ratingValue, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        if (ratingValue != null) {
            try {
                String ratingStr = "0";
                if (!ratingValue.isEmpty()) {
                    try {
                        float val = Float.parseFloat(ratingValue);
                        int num = (int) Math.floor(val);
                        num = Math.max(0, Math.min(5, num));
                        ratingStr = String.valueOf(num);
                    } catch (NumberFormatException ignored) {
                    }
                }
                int rating = Integer.parseInt(ratingStr);
                ImageView[] stars = {star1, star2, star3, star4, star5};
                for (int i = 0; i < stars.length; i++) {
                    if (stars[i] != null) {
                        stars[i].setImageResource(i < rating ? R.drawable.ic_star : R.drawable.ic_star_border);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static void setNetworkIcon(ImageView networkIcon, ThemedActivity activity) {
        if (networkIcon != null) {
            // The checks run in order, so mobile is matched before Wi-Fi. A connection of none of
            // the listed kinds leaves the current icon unchanged.
            if (!NetworkUtils.isConnected(activity)) {
                networkIcon.setImageResource(R.drawable.ic_wifi_off);
            } else if (NetworkUtils.isConnectedMobile(activity)) {
                networkIcon.setImageResource(R.drawable.selector_none);
            } else if (NetworkUtils.isConnectedWifi(activity)) {
                networkIcon.setImageResource(R.drawable.ic_wifi);
            } else if (NetworkUtils.isConnectedEthernet(activity)) {
                networkIcon.setImageResource(R.drawable.ic_ethernet);
            }
        }
    }

    /**
     * A single shared Random instance for callers.
     */
    public static final Random random = new Random();

}
