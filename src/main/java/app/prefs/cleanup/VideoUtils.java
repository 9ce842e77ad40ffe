/*
 * Static helpers for the video screens. Two static caches, authed video keys and not-interested
 * ids, load lazily from the private "video" SharedPreferences file and are written back as
 * comma-joined strings. The clear methods remove both the stored key and the cache, so the next
 * get reloads. The file also stores category JSON arrays, formats counts, durations and relative
 * times, parses time fields from JSON, shows and hides the soft keyboard, and checks whether a
 * locked video may be watched. The shared SimpleDateFormat fields are only used inside
 * synchronized methods.
 */
package app.prefs.cleanup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.AppPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoUtils {
    /**
     * Null until first loaded, and reset to null by clearNotInterested.
     */
    private static List<Integer> notInterestedIds;
    /**
     * Entries take the form "type#id", so type 1 with id 42 is stored as "1#42".
     */
    private static List<String> authedVideoIds;
    /**
     * SimpleDateFormat holds mutable parse state, which is why parseTimeField, parseDateField and
     * formatRelativeTime, the methods that use these formatters, are synchronized.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public VideoUtils() {
    }

    /**
     * The cache is loaded first so the new key is appended to the persisted ones, then the whole
     * list is rewritten. With a null context the key lives only in memory. Adding the same pair
     * twice stores it twice.
     */
    public static void addAuthedVideo(Context context, int type, int id) {
        if (authedVideoIds == null) {
            authedVideoIds = getAuthedVideoIds(context);
        }

        authedVideoIds.add(type + "#" + id);
        if (context != null) {
            context.getSharedPreferences("video", Context.MODE_PRIVATE)
                    .edit()
                    .putString("authed_video_ids", TextUtils.join(",", authedVideoIds))
                    .apply();
        }
    }

    /**
     * Works like addAuthedVideo, but stores integer ids.
     */
    public static void addNotInterested(Context context, int vodid) {
        if (notInterestedIds == null) {
            notInterestedIds = getNotInterestedIds(context);
        }

        notInterestedIds.add(vodid);
        if (context != null) {
            context.getSharedPreferences("video", Context.MODE_PRIVATE)
                    .edit()
                    .putString("not_interested_video_ids", TextUtils.join(",", notInterestedIds))
                    .apply();
        }
    }

    /**
     * The query separator depends on whether the URL already has one: "/list" becomes "/list?u="
     * and "/list?p=1" becomes "/list?p=1&u=". The user's uid follows, or "0" when the token is
     * invalid.
     */
    public static String appendUserParam(String url) {
        String res;
        if (url.indexOf("?") == -1) {
            res = url + "?u=";
        } else {
            res = url + "&u=";
        }

        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            res = res + "0";
        } else {
            res = res + AppPrefs.getInstance().getUserUid();
        }

        return res;
    }

    /**
     * Uses the application context, so no caller context is needed. Nulling the cache makes the
     * next get reload from the now-empty preference.
     */
    public static void clearAuthedVideos() {
        ZhanqiApplication.getAppContext().getSharedPreferences("video", Context.MODE_PRIVATE)
                .edit()
                .remove("authed_video_ids")
                .apply();
        authedVideoIds = null;
    }

    public static void clearNotInterested() {
        ZhanqiApplication.getAppContext().getSharedPreferences("video", Context.MODE_PRIVATE)
                .edit()
                .remove("not_interested_video_ids")
                .apply();
        notInterestedIds = null;
    }

    /**
     * Counts above 10000 are shown in units of 10000 with one decimal, so 12345 becomes "1.2万".
     * Exactly 10000 stays "10000".
     */
    public static String formatCount(int count) {
        return count > 10000 ?
                String.format(Locale.getDefault(), "%.1f万", (float) count / 10000.0F) :
                String.valueOf(count);
    }

    /**
     * Milliseconds are truncated to whole seconds. 3725000 gives "01:02:05", and 125000 gives
     * "02:05". Hours do not wrap.
     */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000L;
        long sec = seconds % 60L;
        long min = seconds / 60L % 60L;
        long hour = seconds / 3600L;
        return hour > 0L ?
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec) :
                String.format(Locale.getDefault(), "%02d:%02d", min, sec);
    }

    public static synchronized String formatRelativeTime(long time) {
        long now = System.currentTimeMillis();
        // Both times are floored to whole minutes before subtracting, so 10:00:59 and 10:01:00
        // count as one minute apart. Any time in the future yields "刚刚".
        long timePeriod = now / 1000L / 60L - time / 1000L / 60L;
        if (timePeriod <= 0L) {
            return "刚刚";
        } else if (timePeriod < 60L) {
            return String.format(Locale.getDefault(), "%d 分钟前", timePeriod);
        } else {
            timePeriod /= 60L;
            if (timePeriod < 24L) {
                return String.format(Locale.getDefault(), "%d 小时前", timePeriod);
            } else {
                // Differences of 1 to 7 days read "N 天前". From 8 days on, the absolute date is
                // shown as yyyy-MM-dd.
                timePeriod /= 24L;
                return timePeriod < 8L ?
                        String.format(Locale.getDefault(), "%d 天前", timePeriod) :
                        dateFormat.format(time);
            }
        }
    }

    /**
     * Returns the live cached list, so a caller's changes to it alter the shared cache without
     * persisting.
     */
    public static List<String> getAuthedVideoIds(Context context) {
        if (authedVideoIds == null) {
            String raw;
            authedVideoIds = new ArrayList<>();
            if (context != null) {
                raw = context.getSharedPreferences("video", Context.MODE_PRIVATE).getString("authed_video_ids", "");
                if (!TextUtils.isEmpty(raw)) {
                    String[] ids = raw.split(",");
                    authedVideoIds.addAll(Arrays.asList(ids));
                }
            }
        }
        return authedVideoIds;
    }

    public static int daysBetween(long date1, long date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(date2);
        return daysBetweenCalendars(cal1, cal2);
    }

    /**
     * Both calendars are cloned so the callers' objects stay untouched, then each is truncated to
     * local midnight. Rounding absorbs 23- or 25-hour days at DST changes. The result is positive
     * when date1 is later, and Tuesday 01:00 against Monday 23:00 gives 1.
     */
    public static int daysBetweenCalendars(Calendar date1, Calendar date2) {
        Calendar cal1 = (Calendar) date1.clone();
        cal1.set(Calendar.MILLISECOND, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.HOUR_OF_DAY, 0);

        Calendar cal2 = (Calendar) date2.clone();
        cal2.set(Calendar.MILLISECOND, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.HOUR_OF_DAY, 0);

        return (int) Math.round((cal1.getTimeInMillis() - cal2.getTimeInMillis()) / 86400000.0);
    }

    public static List<Integer> getNotInterestedIds(Context context) {
        if (notInterestedIds == null) {
            String raw;
            notInterestedIds = new ArrayList<>();
            if (context != null) {
                raw = context.getSharedPreferences("video", Context.MODE_PRIVATE).getString("not_interested_video_ids", "");
                if (!TextUtils.isEmpty(raw)) {
                    // Every token must be a decimal integer, because Integer.valueOf throws
                    // NumberFormatException otherwise.
                    String[] ids = raw.split(",");
                    int count = ids.length;

                    for (int i = 0; i < count; ++i) {
                        String id = ids[i];
                        notInterestedIds.add(Integer.valueOf(id));
                    }
                }
            }
        }
        return notInterestedIds;
    }

    /**
     * A missing key defaults to "[]", and stored text that is not valid JSON yields an empty
     * array. context must be non-null.
     */
    public static JSONArray getUploadCategories(Context context) {
        String raw = context.getSharedPreferences("video", Context.MODE_PRIVATE).getString("upload_categories", "[]");
        try {
            return new JSONArray(raw);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static JSONArray getCategories(Context context) {
        String raw = context.getSharedPreferences("video", Context.MODE_PRIVATE).getString("categories", "[]");
        try {
            return new JSONArray(raw);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /**
     * Focus is cleared first, then the input method manager hides the keyboard for the view's
     * window token.
     */
    public static void hideKeyboard(View input) {
        if (input != null) {
            input.clearFocus();
            InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    /**
     * An unlocked video (lock status 0) is open to anyone. Otherwise the signed-in user's uid must
     * equal the video's uid compared as a string, and an invalid token always denies.
     */
    public static boolean canWatchVideo(Context context, Video video) {
        return video.getLockStatus() == 0 ? true : (AppPrefs.getInstance().isUserTokenInvalid() ?
                false :
                TextUtils.equals(AppPrefs.getInstance().getUserUid(), String.valueOf(video.getUid())));
    }

    public static boolean isKeyboardActive(View input) {
        if (input == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive(input);
    }

    // Reads either seconds or an "mm:ss" / "HH:mm:ss" string, returned as milliseconds
    public static synchronized long parseTimeField(JSONObject data, String key) {
        // A numeric value is read as seconds, so 90 becomes 90000. A zero or non-numeric value
        // leaves 0 and falls through to string parsing.
        long time = data.optLong(key, 0L) * 1000L;
        if (time == 0L) {
            String ts = data.optString(key);
            try {
                // "05:30" is parsed as local time on 1970-01-01. Adding the raw offset turns that
                // instant back into a plain duration of 330000 ms. The 8-character "01:05:30"
                // gives 3930000. Any other length, or text that fails to parse, returns 0.
                if (ts.length() == 5) {
                    time = dateTimeFormat.parse("1970-01-01 00:" + ts).getTime();
                    return time + (long) TimeZone.getDefault().getRawOffset();
                } else if (ts.length() == 8) {
                    time = dateTimeFormat.parse("1970-01-01 " + ts).getTime();
                    return time + (long) TimeZone.getDefault().getRawOffset();
                }
            } catch (ParseException ignored) {
            }
        }
        return time;
    }

    public static synchronized long parseDateField(JSONObject data, String key) {
        // Unlike parseTimeField, a number here is taken as epoch milliseconds unchanged. Otherwise
        // the text is parsed as local "yyyy-MM-dd HH:mm:ss", and a failure leaves 0.
        long time = data.optLong(key, 0L);
        if (time == 0L) {
            String ts = data.optString(key);

            try {
                time = dateTimeFormat.parse(ts).getTime();
            } catch (ParseException ignored) {
            }
        }
        return time;
    }

    /**
     * Replaces the stored array that getUploadCategories reads back.
     */
    public static void saveUploadCategories(Context context, JSONArray cats) {
        context.getSharedPreferences("video", Context.MODE_PRIVATE)
                .edit()
                .putString("upload_categories", cats.toString())
                .apply();
    }

    /**
     * Replaces the stored array that getCategories reads back.
     */
    public static void saveCategories(Context context, JSONArray cats) {
        context.getSharedPreferences("video", Context.MODE_PRIVATE)
                .edit()
                .putString("categories", cats.toString())
                .apply();
    }

    // Keeps retrying until the view has focus and the keyboard is shown
    public static void showKeyboardWithRetry(final View input, final int interval) {
        if (input != null) {
            // The runnable runs once right away on the calling thread. After each failed attempt
            // it re-posts itself on the view's queue after interval ms, and it stops only when
            // every step succeeds.
            final InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            (new Runnable() {
                @Override
                public void run() {
                    // The short-circuit order means showSoftInput is tried only once the view
                    // holds focus and the input method manager reports it active.
                    if (!input.requestFocus()
                            || !imm.isActive(input)
                            || !imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)) {
                        input.postDelayed(this, interval);
                    }

                }
            }).run();
        }
    }
}
