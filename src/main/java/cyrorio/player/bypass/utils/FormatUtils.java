/*
 * Turns raw values into short display strings: relative "ago" times, dates and clock times from
 * epoch seconds, abbreviated counts, file sizes, durations, resolution labels and MIME types
 * guessed from URL suffixes. For relative time, calculateTimeSpan parses a date, measures the
 * elapsed seconds and passes them to formatTimeSpan. That method's ladder of thresholds then picks
 * one of the per-unit helpers. The parsing methods return a fixed placeholder on missing or
 * malformed input instead of throwing.
 */
package cyrorio.player.bypass.utils;

import androidx.annotation.Keep;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Keep
public class FormatUtils {
    private static final int DAY = 86400;
    private static final int HOUR = 3600;
    private static final int MINUTE = 60;
    /**
     * Unit lengths are in seconds. MONTH and YEAR are averages, about 30.44 and 365.24 days.
     */
    private static final int MONTH = 2629743;
    private static final int WEEK = 604800;
    private static final int YEAR = 31556926;

    private FormatUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static String calculateTimeSpan(String displayDateTime) {
        if (displayDateTime == null || displayDateTime.trim().isEmpty()) {
            return " not available";
        }
        try {
            String dateFormat = "dd-MM-yyyy HH:mm:ss";
            // The date is parsed in the default time zone with the pattern above. Text that does
            // not match throws and is reported as not available.
            Date startedDate = new SimpleDateFormat(dateFormat).parse(displayDateTime);
            if (startedDate == null) {
                return " not available";
            }
            Date currTime = new Date();
            // Gives whole seconds since the date, so 90 minutes ago is 5400 s and is shown as "1
            // hour ago". A future date gives a negative value, which formatTimeSpan shows as just
            // now.
            long timeDifference = (currTime.getTime() - startedDate.getTime()) / 1000;
            return formatTimeSpan(timeDifference);
        } catch (Exception e) {
            return " not available";
        }
    }

    public static String convertIntToDate(String dateInSecond, String dateFormat) {
        String datePart = " none";
        if (dateInSecond == null || dateInSecond.isEmpty()) {
            return datePart;
        }
        // The literal text "null" is handled apart from a real null or empty input, both of which
        // give " none".
        if ("null".equals(dateInSecond)) {
            return " Unlimited";
        }
        try {
            // The input is epoch seconds, scaled here to milliseconds. Only NumberFormatException
            // is caught, so dateFormat must be a valid pattern.
            return " " + new SimpleDateFormat(dateFormat, Locale.getDefault()).format(new Date(Long.parseLong(dateInSecond) * 1000));
        } catch (NumberFormatException e) {
            return datePart;
        }
    }

    public static String format(Number value) {
        if (value == null) {
            return "0";
        }

        final char[] SUFFIXES = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long num = value.longValue();
        if (num == 0) {
            return "0";
        }

        // This is the digit count minus one. For 1,234,567 it is 6, so thousandGroups is 2, the
        // divider is 1,000,000 and the result is "1.2M". Values under 1,000 keep their full digits
        // with grouping, so the blank suffix is never used.
        int unitIndex = (int) Math.floor(Math.log10(Math.abs(num)));
        int thousandGroups = unitIndex / 3;

        if (unitIndex < 3 || thousandGroups >= SUFFIXES.length) {
            return new DecimalFormat("#,##0").format(num);
        }

        double divider = Math.pow(10, thousandGroups * 3);
        // The division happens in double, so the fraction survives, and DecimalFormat rounds
        // half-even by default.
        double shortValue = num / divider;

        DecimalFormat df = new DecimalFormat("#0.0");
        String formatted = df.format(shortValue);
        // A value that rounds up to 1000 of its unit reads as the next unit: 999,960 gives "1.0M".
        if (formatted.startsWith("1000") && thousandGroups + 1 < SUFFIXES.length) {
            thousandGroups++;
            formatted = df.format(shortValue / 1000);
        }

        return formatted + SUFFIXES[thousandGroups];
    }

    private static String formatDays(long elapsed) {
        int days = (int) (elapsed / DAY);
        return days + (days == 1 ? " day ago" : " days ago");
    }

    public static String formatFileSize(long size) {
        // Shows bytes as binary megabytes with up to two decimals, so 1,572,864 gives "1.5 MB".
        return new DecimalFormat("#.##").format(size / (1024.0d * 1024.0d)) + " MB";
    }

    public static String formatFrameRate(float frameRate) {
        // Rounds to one decimal and drops a trailing zero, so 29.97 gives "30".
        return new DecimalFormat("#.#").format(frameRate);
    }

    private static String formatHours(long elapsed) {
        int hours = (int) (elapsed / HOUR);
        return hours + (hours == 1 ? " hour ago" : " hours ago");
    }

    private static String formatMinutes(long elapsed) {
        int minutes = (int) (elapsed / MINUTE);
        return minutes + (minutes == 1 ? " min ago" : " mins ago");
    }

    private static String formatMonths(long elapsed) {
        int months = (int) (elapsed / MONTH);
        return months + (months == 1 ? " month ago" : " months ago");
    }

    private static String formatSeconds(long elapsed) {
        return elapsed + (elapsed == 1 ? " sec ago" : " secs ago");
    }

    public static String formatTime(String s) {
        if (s != null) {
            if (!s.isEmpty()) {
                try {
                    // The input is a whole number of minutes. "125" gives "2h 5m", and "0" or a
                    // negative count gives "0".
                    int t_minute = Integer.parseInt(s);
                    int hours = t_minute / 60;
                    int minutes = t_minute % 60;
                    return formatTimeHm(hours, minutes);
                } catch (NumberFormatException e) {
                    return "0";
                }
            }
        }
        return "0";
    }

    /**
     * Expects at least three colon-separated fields: "1:05:30" → "1h 5m 30s", "0:00:30" → "30s".
     * Fewer fields or non-numeric parts give "0".
     */
    public static String formatTimeDuration(String runningTime) {
        if (runningTime == null || runningTime.trim().isEmpty()) {
            return "0";
        }
        try {
            String[] timeData = runningTime.split(":");
            int hours = Integer.parseInt(timeData[0]);
            int minutes = Integer.parseInt(timeData[1]);
            int seconds = Integer.parseInt(timeData[2]);

            // With zero hours and nonzero minutes the hour part is dropped, so "0:05:30" gives "5m
            // 30s". "0:00:00" gives "0s", not "0".
            return (hours > 0 || minutes > 0 ? formatTimeHm(hours, minutes) + " " : "") + seconds + "s";
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Returns "0" when neither hour nor minute is positive. A positive hour always prints the
     * minutes too, as in "1h 0m".
     */
    private static String formatTimeHm(int hour, int minute) {
        try {
            if (hour > 0) {
                return hour + "h " + minute + "m";
            } else if (minute > 0) {
                return minute + "m";
            }
        } catch (Exception ignored) {

        }
        return "0";
    }

    /**
     * Picks the largest unit the elapsed seconds reach. For example, 8 days (691,200 s) is at
     * least WEEK and gives "1 week ago". One second or less, including negative values, reads as
     * just now.
     */
    private static String formatTimeSpan(long elapsed) {
        if (elapsed <= 1) {
            return " just now";
        } else if (elapsed < MINUTE) {
            return formatSeconds(elapsed);
        } else if (elapsed < HOUR) {
            return formatMinutes(elapsed);
        } else if (elapsed < DAY) {
            return formatHours(elapsed);
        } else if (elapsed < WEEK) {
            return formatDays(elapsed);
        } else if (elapsed < MONTH) {
            return formatWeeks(elapsed);
        } else if (elapsed < YEAR) {
            return formatMonths(elapsed);
        } else {
            return formatYears(elapsed);
        }
    }

    /**
     * Labels by height alone, with inclusive lower bounds, so 1000 gives "720p" and anything under
     * 140 is unknown.
     */
    public static String formatVideoResolution(int height) {
        if (height >= 4320) {
            return "8K";
        } else if (height >= 2160) {
            return "4K";
        } else if (height >= 1440) {
            return "2K";
        } else if (height >= 1080) {
            return "1080p";
        } else if (height >= 720) {
            return "720p";
        } else if (height >= 480) {
            return "480p";
        } else if (height >= 360) {
            return "360p";
        } else if (height >= 240) {
            return "240p";
        } else if (height >= 140) {
            return "140p";
        } else {
            return "Unknown resolution";
        }
    }

    private static String formatWeeks(long elapsed) {
        int weeks = (int) (elapsed / WEEK);
        return weeks + (weeks == 1 ? " week ago" : " weeks ago");
    }

    private static String formatYears(long elapsed) {
        int years = (int) (elapsed / YEAR);
        return years + (years == 1 ? " year ago" : " years ago");
    }

    public static String getMimeType(String url) {
        if (url == null || url.trim().isEmpty()) {
            return "video/mp4";
        }

        try {
            // Direct formats
            if (url.endsWith(".mp4") || url.endsWith(".m4v") || url.endsWith(".mov")) {
                return "video/mp4";
            } else if (url.endsWith(".webm")) {
                return "video/webm";
            } else if (url.endsWith(".mkv")) {
                return "video/x-matroska";
            } else if (url.endsWith(".ogg") || url.endsWith(".ogv")) {
                return "video/ogg";
            } else if (url.endsWith(".ts")) {
                return "video/mp2t";
            } else if (url.endsWith(".ps")) {
                return "video/mp2p";
            } else if (url.endsWith(".flv")) {
                return "video/x-flv";
            } else if (url.endsWith(".avi")) {
                return "video/x-msvideo";
            } else if (url.endsWith(".3gp") || url.endsWith(".3gpp")) {
                return "video/3gpp";
            } else if (url.endsWith(".3g2") || url.endsWith(".3gpp2")) {
                return "video/3gpp2";
            } else if (url.endsWith(".f4v")) {
                return "video/x-f4v";
            } else if (url.endsWith(".f4p")) {
                return "video/x-f4p";
            } else if (url.endsWith(".f4a")) {
                return "audio/x-f4a";
            } else if (url.endsWith(".f4b")) {
                return "audio/x-f4b";
            }

            // Streaming formats
            else if (url.endsWith(".m3u8")) {
                return "application/x-mpegURL";
            } else if (url.endsWith(".mpd")) {
                return "application/dash+xml";
            } else if (url.contains(".ism/manifest")) {
                return "application/vnd.ms-sstr+xml";
            }

        } catch (Exception ignored) {
        }

        return "video/mp4";  // Default fallback
    }

    public static String getTimestamp(String dateInSecond, boolean is12H) {
        try {
            // Converts epoch seconds to local clock time, either 12-hour with an AM/PM marker or
            // 24-hour. Null or non-numeric input throws inside the try and gives an empty string.
            Date date = new Date(Long.parseLong(dateInSecond) * 1000L);
            SimpleDateFormat sdf;
            if (is12H)
                sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            else
                sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return sdf.format(date);
        } catch (Exception e) {
            return "";
        }
    }

}
