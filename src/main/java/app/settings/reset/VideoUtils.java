/*
 * Static helpers for the video screens. They read time values from JSON and format relative times,
 * durations and counts. They keep category arrays and two id lists in the private "video" shared
 * preferences, decide whether a locked video may be viewed from the stored login state, and show
 * or hide the soft keyboard. Each id list is cached in a static field that loads from preferences
 * on first use; each add rewrites the whole comma-joined string, and each clear removes the key
 * and nulls the cache. The time parsers and formatRelativeTime are static synchronized, so they
 * share the class lock while using the shared SimpleDateFormat fields.
 */
package app.settings.reset;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.util3.SettingsStore;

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
     * Both formats work in the device's default time zone and locale. The methods below that use
     * them are synchronized.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale
        .getDefault());
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * 解析时间
     */
    public synchronized static long parseTime(JSONObject json, String key) {
        // A numeric value is taken as seconds, e.g. 90 becomes 90000 ms. Zero or a missing key
        // falls through to the string forms.
        long millis = json.optLong(key, 0) * 1000;
        if (millis == 0) {
            String timeString = json.optString(key);
            try {
                // A 5-character value is read as mm:ss and an 8-character one as HH:mm:ss, both
                // placed on 1970-01-01 in the local zone. Adding the zone's raw offset turns the
                // parsed instant back into a plain duration, e.g. "01:30" gives 90000. Any other
                // length, or a parse failure, returns 0.
                if (timeString.length() == "00:00".length()) {
                    return dateTimeFormat.parse("1970-01-01 00:" + timeString).getTime() + TimeZone.getDefault()
                        .getRawOffset();
                } else if (timeString.length() == "00:00:00".length()) {
                    return dateTimeFormat.parse("1970-01-01 " + timeString).getTime() + TimeZone.getDefault()
                        .getRawOffset();
                }
            } catch (ParseException ignore) {
            }
        }
        return millis;
    }

    public synchronized static long parseDateTime(JSONObject json, String key) {
        // Unlike parseTime, a numeric value is used as milliseconds unchanged. Otherwise the
        // string is parsed as a full date-time in the local zone, and an unparsable value yields
        // 0.
        long millis = json.optLong(key, 0);
        if (millis == 0) {
            String timeString = json.optString(key);
            try {
                millis = dateTimeFormat.parse(timeString).getTime();
            } catch (ParseException ignore) {
            }
        }
        return millis;
    }

    public static JSONArray getUploadCategories(Context context) {
        // The array is stored as its JSON text. An absent key gives "[]", and malformed text gives
        // an empty array, so the result is never null.
        String categoryInfo = context.getSharedPreferences("video", Context.MODE_PRIVATE).getString(
                "upload_categories", "[]");
        try {
            return new JSONArray(categoryInfo);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static JSONArray getCategories(Context context) {
        String categoryInfo = context.getSharedPreferences("video", Context.MODE_PRIVATE).getString(
                "categories", "[]");
        try {
            return new JSONArray(categoryInfo);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
    /**
     * 格式化为相对时间，至少一分钟单位
     *
     * @param millis 绝对时间
     * @return 相对时间
     */
    public static synchronized String formatRelativeTime(long millis) {
        long now = System.currentTimeMillis();
        // Both times are cut to whole minutes before subtracting, so a future time gives zero or
        // less and is reported as just now.
        long minute = now / 1000 / 60 - millis / 1000 / 60;
        if (minute <= 0) {
            return "刚刚";
        } else if (minute < 60) {
            return String.format(Locale.getDefault(), "%d 分钟前", minute);
        } else {
            // Under 60 minutes shows minutes, under 24 hours shows hours, under 8 days shows days,
            // and anything older shows the date. E.g. 3000 minutes is 50 hours, which shows as 2
            // days.
            long next = minute / 60;
            if (next < 24) {
                return String.format(Locale.getDefault(), "%d 小时前", next);
            } else {
                next = next / 24;
                if (next < 8) {
                    return String.format(Locale.getDefault(), "%d 天前", next);
                } else {
                    return dateFormat.format(millis);
                }
            }
        }
    }

    /**
     * 格式化为m:s或h:m:s格式
     *
     * @param millis 跨度
     * @return 时间
     */
    public static String formatDuration(long millis) {
        // Hours are not wrapped at 24, and the hour field appears only when nonzero. E.g. 3725000
        // ms gives 01:02:05, while 65000 ms gives 01:05.
        long seconds = millis / 1000 % 60;
        long minutes = millis / 1000 / 60 % 60;
        long hours = millis / 1000 / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    public static void saveCategories(Context context, JSONArray categories) {
        context.getSharedPreferences("video", Context.MODE_PRIVATE).edit().putString("categories", categories.toString
            ()).apply();
    }

    /**
     * 格式化数量，如果超过1万会以1.x万显示
     *
     * @param count 表达数量的数字
     * @return 格式化后的数量
     */
    public static String formatCount(int count) {
        // Exactly 10000 stays as digits. Above it, the count is divided by 10000 with one decimal,
        // e.g. 12345 becomes 1.2万, and the decimal separator follows the default locale.
        if (count > 10000) {
            return String.format(Locale.getDefault(), "%.1f万", count / 10000F);
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Lazy cache of the stored ids; null means not yet loaded.
     */
    public static List<Integer> notInterestedIds;

    public static List<Integer> loadNotInterestedIds(Context context) {
        // Loads only while the cache is null. With a null context, the cache starts empty and is
        // not reread until clearNotInterestedIds resets it. Each comma-separated piece goes
        // through Integer.valueOf, which throws NumberFormatException on a non-integer piece.
        if (notInterestedIds == null) {
            notInterestedIds = new ArrayList<>();
            if (context != null) {
                String idString = context.getSharedPreferences("video", Context
                    .MODE_PRIVATE).getString("not_interested_video_ids", "");
                if (!TextUtils.isEmpty(idString)) {
                    for (String id : idString.split(",")) {
                        notInterestedIds.add(Integer.valueOf(id));
                    }
                }
            }
        }
        return notInterestedIds;
    }

    /**
     * 判断两个时间戳跨越几个日历的零点
     *
     * @param millis1 时间戳1
     * @param millis2 时间戳2
     * @return 两个自然日历之间的天数
     */
    public static int daysBetweenMillis(long millis1, long millis2) {
        // Each timestamp is placed in a Calendar in the default zone before calendar dates are
        // compared.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(millis1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(millis2);
        return daysBetweenCalendars(startCalendar, endCalendar);
    }

    /**
     * 计算两个日历之间的天数差
     */
    public static int daysBetweenCalendars(Calendar calendar1, Calendar calendar2) {
        // The clones leave the callers' calendars unchanged, and both copies are moved to local
        // midnight of their day.
        Calendar startCalendar = (Calendar) calendar1.clone();
        startCalendar.set(Calendar.MILLISECOND, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);

        Calendar endCalendar = (Calendar) calendar2.clone();
        endCalendar.set(Calendar.MILLISECOND, 0);
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        // The result is the first date minus the second, so it is negative when calendar1 is the
        // earlier day. Rounding absorbs 23- or 25-hour days around a daylight-saving change, e.g.
        // 47 / 24 = 1.96 rounds to 2.
        return (int) Math.round((startCalendar.getTimeInMillis() - endCalendar.getTimeInMillis()) / (1000.0 * 60 * 60 * 24));
    }

    public static void clearNotInterestedIds() {
        // Uses the application context, so no caller context is needed. Nulling the cache makes
        // the next load reread preferences, which now hold no ids.
        ZhanqiApplication.getAppContext().getSharedPreferences("video", Context.MODE_PRIVATE).edit()
            .remove("not_interested_video_ids").apply();
        notInterestedIds = null;
    }

    /**
     * 判断当前输入法是否可用
     */
    public static boolean isInputMethodActive(View relativeView) {
        if (relativeView == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) relativeView.getContext().getSystemService(Context
            .INPUT_METHOD_SERVICE);
        return imm.isActive(relativeView);
    }

    public static void saveUploadCategories(Context context, JSONArray categories) {
        context.getSharedPreferences("video", Context.MODE_PRIVATE).edit().putString("upload_categories",
            categories.toString()).apply();
    }

    public static void addNotInterestedId(Context context, int id) {
        // The cache is loaded first so the new id is appended to the stored ones. Duplicates are
        // not checked, so the same id can be stored twice. With a null context, only the in-memory
        // list changes.
        if (notInterestedIds == null) {
            notInterestedIds = loadNotInterestedIds(context);
        }
        notInterestedIds.add(id);
        if (context != null) {
            context.getSharedPreferences("video", Context.MODE_PRIVATE).edit().putString
                ("not_interested_video_ids", TextUtils.join(",", notInterestedIds)).apply();
        }
    }

    /**
     * Lazy cache of entries in the form videoId#owner, e.g. 15#42; null means not yet loaded.
     */
    public static List<String> authedVideoIds;

    public static void addAuthedVideo(Context context, int videoId, int owner) {
        if (authedVideoIds == null) {
            authedVideoIds = loadAuthedVideoIds(context);
        }
        authedVideoIds.add(videoId + "#" + owner);
        if (context != null) {
            context.getSharedPreferences("video", Context.MODE_PRIVATE).edit().putString("authed_video_ids",
                TextUtils.join(",", authedVideoIds)).apply();
        }
    }

    public static List<String> loadAuthedVideoIds(Context context) {
        if (authedVideoIds == null) {
            authedVideoIds = new ArrayList<>();
            if (context != null) {
                String videoIdString = context.getSharedPreferences("video", Context.MODE_PRIVATE).getString
                    ("authed_video_ids", "");
                // Entries stay as the stored strings, without splitting the two parts.
                if (!TextUtils.isEmpty(videoIdString)) {
                    String[] videoIds = videoIdString.split(",");
                    authedVideoIds.addAll(Arrays.asList(videoIds));
                }
            }
        }
        return authedVideoIds;
    }

    public static void clearAuthedVideoIds() {
        ZhanqiApplication.getAppContext().getSharedPreferences("video", Context.MODE_PRIVATE).edit()
            .remove("authed_video_ids").apply();
        authedVideoIds = null;
    }

    public static boolean canViewVideo(Context context, Video video) {
        // Status 0 lets anyone view. Any other status needs a stored token and a user uid equal to
        // the video's uid as text.
        if (video.getLockStatus() == 0) {
            return true;
        }
        if (SettingsStore.getInstance().isTokenMissing()) {
            return false;
        }
        if (TextUtils.equals(SettingsStore.getInstance().getUserUid(), String.valueOf(video.getUid()))) {
            return true;
        }
        return false;
    }

    public static void showKeyboard(final View view, final int delay) {
        if (view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // The runnable runs at once on the calling thread. Until focus is granted, the manager is
        // active for the view and showSoftInput succeeds, it reposts itself on the view every
        // delay milliseconds.
        new Runnable() {

            @Override
            public void run() {
                if (!view.requestFocus() || !imm.isActive(view) || !imm.showSoftInput(view, InputMethodManager
                        .SHOW_IMPLICIT)) {
                    view.postDelayed(this, delay);
                }
            }
        }.run();
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus is cleared first, then the keyboard for the view's window token is hidden.
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 追加用户参数u
     *
     * @param url 要设置的原始地址
     * @return 设置后的地址
     */
    public static String addUserParam(String url) {
        // Picks ? or & depending on whether the URL already has a query, then appends the uid, or
        // 0 without a token. E.g. "/v/1" becomes "/v/1?u=0".
        if (url.indexOf("?") == -1) {
            url += "?u=";
        } else {
            url += "&u=";
        }
        if (SettingsStore.getInstance().isTokenMissing()) {
            url += "0";
        } else {
            url += SettingsStore.getInstance().getUserUid();
        }
        return url;
    }
}
