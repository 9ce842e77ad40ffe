/*
 * Manages two kinds of bookings and mirrors each one as an event with a reminder in a device
 * calendar, which it finds, or creates, by account name. Program bookings are loaded from the
 * server into a shared list, and each one's state comes from its start time and the saved booked
 * ids. Booking a program posts to the server before writing the calendar event, while unbooking
 * deletes the event and drops the saved id. Match bookings live in a JSON list that the private
 * constructor loads and that is rewritten to preferences after every change. The formatted event
 * title is the key that deletions search for, so booking and unbooking must format it the same
 * way.
 */
package com.teltaria.zhanqiAndroid.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.Booking;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.esport.api.EsportApiProvider;
import app.core.ApiUrls;
import app.core.AppPrefs;
import app.net.mapper.ApiDataMapper;
import app.net.mapper.ApiClient;
import app.net.mapper.ApiResponse;
import app.net.mapper.ApiSubscriber;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that keeps two kinds of booking. Programs are booked through the server, and their ids
 * are stored in AppPrefs. Matches are kept only locally, as a JSON list saved under
 * "bookedMatches". Both kinds are mirrored as events in a local device calendar.
 */
public class BookingManager {

    /**
     * Created lazily by getInstance with a check, a lock and then a second check, so concurrent
     * first callers share one instance; the lock object guards only that creation.
     */
    private static BookingManager instance;
    private static final Object lock = new Object();

    /**
     * Calendar provider content URIs for calendars, events and reminders; every calendar read and
     * write in this class goes through these three.
     */
    private static final Uri calendarsUri = Uri.parse("content://com.android.calendar/calendars");
    private static final Uri eventsUri = Uri.parse("content://com.android.calendar/events");
    private static final Uri remindersUri = Uri.parse("content://com.android.calendar/reminders");

    /**
     * Last program list from the server. Each load replaces its contents in place, so every caller
     * holding it sees the new contents; it starts empty and is never reassigned.
     */
    private List<Booking> bookings = new ArrayList<>();
    /**
     * Booked matches, each holding matchId, the formatted event title and startTimestamp; the
     * title is what unbookMatch later searches the calendar for.
     */
    private List<JSONObject> bookedMatchJsons = new ArrayList<>();

    public static BookingManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new BookingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Without calendar permission it asks for it and calls itself again on grant, so the work
     * below runs only once permission is held; a denial shows the failure toast.
     */
    public void unbook(@NonNull Activity mActivity, @NonNull Booking booking, OnBookingChangeListener listener) {
        if (!PermissionUtils.hasCalendarPermission()) {
            PermissionUtils.newRequest().addCalendarPermissions()
                    .request(mActivity, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            unbook(mActivity, booking, listener);
                        }

                        @Override
                        public void onDenied() {
                            Toast.makeText(mActivity, R.string.booking_unBooking_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
            return;
        }
        // The title is formatted exactly as in book, because deleteCalendarEvent finds the event
        // by calendar id plus title text.
        boolean subscribed = BookingManager.getInstance()
                .deleteCalendarEvent(mActivity.getContentResolver(),
                        mActivity.getString(R.string.booking_account_name),
                        String.format(mActivity.getString(R.string.booking_booking_title), booking.getTitle()));
        // The saved id is removed and the state reset to 0, the not-yet-booked value parseBookings
        // also uses, only after the calendar delete reports success.
        if (subscribed) {
            updateBookedIds(booking.getId(), false);
            booking.setState(0);
            if (listener != null) listener.onUnbooked();
            Toast.makeText(mActivity, R.string.booking_unBooking_succeed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mActivity, R.string.booking_unBooking_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The chain asks for permission on the activity, then sends the subscribe POST with the
     * booking id as its form field on the io scheduler, then returns to the main thread to write
     * the calendar event. A failed request ends in onError with a toast, and nothing local
     * changes.
     */
    public void book(@NonNull Activity mActivity, @NonNull Booking booking, OnBookingChangeListener listener) {
        PermissionUtils.newRequest()
                .addCalendarPermissions()
                .setRationale(mActivity.getString(R.string.permission_request_booking))
                .observe(mActivity)
                .observeOn(Schedulers.io())
                .flatMap(ignore -> {
                    String url = ApiUrls.programSubscribePageUrl();
                    Map<String, Object> params = new ArrayMap<>();
                    params.put("id", booking.getId());
                    return ApiClient.getApiService().postForm(url, params);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        // The event spans the booking's start and end times, with a reminder 5
                        // minutes before; the saved id and state 1 are set only if both the event
                        // row and the reminder row were inserted.
                        boolean subscribed =
                                BookingManager.getInstance().insertCalendarEvent(
                                        mActivity.getContentResolver(),
                                        mActivity.getString(R.string.booking_account_name),
                                        mActivity.getString(R.string.booking_account_display_name),
                                        String.format(mActivity.getString(R.string.booking_booking_title), booking.getTitle()),
                                        booking.getStartTime(),
                                        booking.getEndTime(),
                                        5);
                        if (subscribed) {
                            updateBookedIds(booking.getId(), true);
                            booking.setState(1);
                            if (listener != null) listener.onBooked();
                            Toast.makeText(mActivity, R.string.booking_booking_succeed, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mActivity, R.string.booking_booking_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mActivity, getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Extras keys "gameId" and "roomId" must match what QupaiLiveActivity reads. An analytics event
     * tagged with its source is sent after the activity starts.
     */
    public void openLiveRoom(@NonNull Context activity, @NonNull Booking booking) {
        Intent intent = new Intent(activity, QupaiLiveActivity.class);
        intent.putExtra("gameId", booking.getGameId());
        intent.putExtra("roomId", booking.getRoomId());
        activity.startActivity(intent);
        ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {
            {
                put("from", "节目预订");
                put("type", 1);
            }
        });
    }

    public interface OnBookingChangeListener {
        void onBooked();

        void onUnbooked();
    }

    public interface OnBookingLoadListener {
        void onLoaded(List<Booking> bookings);

        void onNetError(int code);

        void onFailed(int code, String message);
    }

    /**
     * Builds Booking objects from a JSON array and sorts them by start time, then by end time.
     * Null or empty input returns an empty list.
     */
    private List<Booking> parseBookings(JSONArray response) {
        List<Booking> bookings = new ArrayList<>();
        if (response == null || response.length() <= 0) {
            return bookings;
        }
        long now = System.currentTimeMillis();
        // Saved ids are strings, so each numeric id is turned into a string before the contains
        // check.
        List<String> bookingIds = Arrays.asList(AppPrefs.getInstance().getBookingIds());
        for (int i = 0; i < response.length(); i++) {
            JSONObject bookingJson = response.optJSONObject(i);
            int id = bookingJson.optInt("id");
            String title = bookingJson.optString("title");
            // JSON times are multiplied by 1000, so they are read as seconds and stored as
            // milliseconds; 90 becomes 90000. A missing field gives 0.
            long startTime = bookingJson.optLong("startTime") * 1000;
            long endTime = bookingJson.optLong("endTime") * 1000;
            int subscription = bookingJson.optInt("subscription");
            String pic = bookingJson.optString("pic");
            String desc = bookingJson.optString("desc");
            int roomId = bookingJson.optInt("roomId");
            int gameId = bookingJson.optInt("gameId");
            String mpic = bookingJson.optString("mpic");

            // Start time wins over booking: once now reaches startTime the state is 2 even if the
            // id is saved; otherwise it is 1 if the id is saved, else 0.
            int status;
            if (now >= startTime) {
                //直播已经开始
                status = 2;
            } else if (bookingIds.contains(String.valueOf(id))) {
                //已经订阅
                status = 1;
            } else {
                //节目预约未开播
                status = 0;
            }
            Booking booking = new Booking();
            booking.setId(id);
            booking.setTitle(title);
            booking.setStartTime(startTime);
            booking.setEndTime(endTime);
            booking.setSubscription(subscription);
            booking.setPic(pic);
            booking.setDesc(desc);
            booking.setRoomId(roomId);
            booking.setGameId(gameId);
            booking.setState(status);
            booking.setBgPic(mpic);
            bookings.add(booking);
        }
        Collections.sort(bookings, new Comparator<Booking>() {
            @Override
            public int compare(Booking o1, Booking o2) {
                // The long difference is reduced to its sign instead of being cast to int, so gaps
                // beyond the int range still order correctly; a gap of 3,000,000,000 ms returns 1
                // rather than a wrapped negative number.
                long result = o1.getStartTime() - o2.getStartTime();
                if (result == 0) {
                    result = o1.getEndTime() - o2.getEndTime();
                }
                return result < 0 ? -1 : result == 0 ? 0 : 1;
            }
        });
        return bookings;
    }

    @SuppressLint("MissingPermission")
    private boolean deleteCalendarEvent(@NonNull ContentResolver contentResolver,
                                        String accountName, String eventTitle) {
        if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(eventTitle)) {
            return false;
        }

        String calendarId = queryCalendarId(contentResolver, accountName);
        if (TextUtils.isEmpty(calendarId)) {
            //日历账号不存在
            return false;
        }

        Cursor cursor = contentResolver.query(eventsUri,
                new String[]{CalendarContract.Events._ID},
                CalendarContract.Events.CALENDAR_ID + "=? AND " + CalendarContract.Events.TITLE + "=?",
                new String[]{calendarId, eventTitle}, null);
        try {
            // moveToNext on a fresh cursor lands on the first row, so only one matching event is
            // removed even when several share the title.
            if (cursor != null && cursor.moveToNext()) {
                String eventId = cursor.getString(cursor.getColumnIndex(CalendarContract.Events._ID));
                if (!TextUtils.isEmpty(eventId)) {
                    //删除event和对应的事项提醒
                    contentResolver.delete(eventsUri, CalendarContract.Events._ID + "=" + eventId, null);
                    // Reminder rows carry the event id, so they are removed using the same id as
                    // the event.
                    contentResolver.delete(remindersUri, CalendarContract.Reminders.EVENT_ID + "=" + eventId, null);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    /**
     * Writes a calendar event running from startTimestamp to 10 minutes later (600,000 ms) with a
     * 5-minute reminder. Only when that succeeds is the match recorded and the list saved; a JSON
     * error skips the in-memory record but the list is still saved.
     */
    private Boolean bookMatch(final Activity context, final String title,
                              final long startTimestamp, final int matchId, Object response) throws Exception {
        Boolean bookResult;
        String eventTitle = String.format(context.getString(R.string.booking_booking_title), title);
        bookResult = insertCalendarEvent(context.getContentResolver(),
                context.getString(R.string.booking_account_name),
                context.getString(R.string.booking_account_display_name),
                eventTitle,
                startTimestamp,
                startTimestamp + 10 * 60 * 1000,
                5);
        if (bookResult) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("matchId", matchId);
                jsonObject.put("title", eventTitle);
                jsonObject.put("startTimestamp", startTimestamp);
                bookedMatchJsons.add(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            saveBookedMatches();
        }
        return bookResult;
    }

    /**
     * Serializes the whole match list and overwrites the stored string each time, so after a save
     * the preferences mirror bookedMatchJsons.
     */
    private void saveBookedMatches() {
        JSONArray array = new JSONArray();
        for (JSONObject object : bookedMatchJsons) {
            array.put(object);
        }
        AppPrefs.getInstance().setString("bookedMatches", array.toString());
    }

    /**
     * Finds the first stored match with this id; if there is none, it returns false without
     * touching the calendar. The event is looked up by the title saved at booking time, and the
     * record is dropped and saved only if the delete succeeds.
     */
    private Boolean unbookMatch(final int matchId, final Activity context, Object response) throws Exception {
        JSONObject match = null;
        for (JSONObject object : bookedMatchJsons) {
            if (object.optInt("matchId") == matchId) {
                match = object;
                break;
            }
        }
        if (match == null) {
            return false;
        }
        boolean unbookResult = BookingManager.getInstance()
                .deleteCalendarEvent(context.getContentResolver(),
                        context.getString(R.string.booking_account_name), match.optString("title"));
        if (unbookResult) {
            bookedMatchJsons.remove(match);
            saveBookedMatches();
        }
        return unbookResult;
    }

    /**
     * Rewrites the saved id array. Booking appends the id as a new last element without checking
     * for an existing copy. Unbooking copies the array around the first matching id, and with no
     * match the array is stored unchanged. For example, removing 7 from [3,7,9] copies [3] and
     * then [9] into [3,9].
     */
    private void updateBookedIds(int id, boolean isBook) {
        String[] targetIds;
        String[] sourceIds = AppPrefs.getInstance().getBookingIds();
        String bookingId = String.valueOf(id);
        if (!isBook) {
            targetIds = sourceIds;
            for (int i = 0; i < sourceIds.length; i++) {
                if (bookingId.equalsIgnoreCase(sourceIds[i])) {
                    targetIds = new String[sourceIds.length - 1];
                    System.arraycopy(sourceIds, 0, targetIds, 0, i);
                    System.arraycopy(sourceIds, i + 1, targetIds, i, sourceIds.length - i - 1);
                    break;
                }
            }
        } else {
            targetIds = new String[sourceIds.length + 1];
            System.arraycopy(sourceIds, 0, targetIds, 0, sourceIds.length);
            targetIds[targetIds.length - 1] = bookingId;
        }
        AppPrefs.getInstance().setBookingIds(targetIds);
    }

    /**
     * Used by fetchBookings: parses the data, refills the shared list, clears the saved ids when
     * the server returns no programs, and emits that same list instance.
     */
    private ObservableSource onBookingsResponse(ApiResponse apiResponse) throws Exception {
        JSONArray response = apiResponse.parseData(JSONArray.class);
        bookings.clear();
        bookings.addAll(parseBookings(response));
        if (response == null || response.length() == 0) {
            AppPrefs.getInstance().setBookingIds(new String[0]);
        }
        return Observable.just(bookings);
    }

    /**
     * Finds the calendar for the account name or creates a local one, then inserts the event and
     * an alert reminder preAlertMins before the start. Returns true only when both inserts return
     * a Uri. An empty account name or title, or a calendar that cannot be created, gives false.
     */
    @SuppressLint("MissingPermission")
    private boolean insertCalendarEvent(
            @NonNull ContentResolver contentResolver, String accountName,
            String displayName, String eventTitle, long startTime, long endTime, int preAlertMins) {

        boolean isSuccess = false;
        if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(eventTitle)) {
            return isSuccess;
        }

        String calendarId = queryCalendarId(contentResolver, accountName);
        long eventId;

        if (TextUtils.isEmpty(calendarId)) {
            //不存在该日历账号，则创建本地日历
            calendarId = createLocalCalendar(contentResolver, accountName, displayName);
            if (TextUtils.isEmpty(calendarId) || "0".equalsIgnoreCase(calendarId)) {
                return isSuccess;
            }
        }

        ContentValues eventValues = new ContentValues();
        eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        eventValues.put(CalendarContract.Events.TITLE, eventTitle);
        // The event zone is fixed to Asia/Shanghai, while DTSTART and DTEND are absolute
        // millisecond instants.
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        eventValues.put(CalendarContract.Events.DTSTART, startTime);
        eventValues.put(CalendarContract.Events.DTEND, endTime);
        eventValues.put(CalendarContract.Events.HAS_ALARM, 1);

        Uri uri = contentResolver.insert(eventsUri, eventValues);
        if (uri != null) {
            // The new event id is the last path segment of the returned Uri, and the reminder row
            // links to it.
            eventId = Long.parseLong(uri.getLastPathSegment());
            ContentValues reminderValues = new ContentValues();
            reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId);
            reminderValues.put(CalendarContract.Reminders.MINUTES, preAlertMins);
            reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            uri = contentResolver.insert(remindersUri, reminderValues);
            if (uri != null) {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * Returns the _ID of the first calendar whose account name matches, or null when the name is
     * empty or nothing matches.
     */
    private String queryCalendarId(@NonNull ContentResolver contentResolver, String accountName) {
        if (TextUtils.isEmpty(accountName)) {
            return null;
        }
        String calendarId = null;
        Cursor cursor = null;
        try {
            cursor = contentResolver
                    .query(calendarsUri,
                            new String[]{CalendarContract.Calendars._ID},
                            CalendarContract.Calendars.ACCOUNT_NAME + "=?",
                            new String[]{accountName}, null);
            if (cursor != null && cursor.moveToFirst()) {
                calendarId = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return calendarId;
    }

    /**
     * Inserts a visible local calendar owned by the account name, using the account name as
     * display name when displayName is empty. The insert carries the account name, the local
     * account type and the caller-is-sync-adapter flag as query parameters, as the calendar
     * provider requires for creating calendars. Returns the new row id taken from the Uri, or
     * null.
     */
    private String createLocalCalendar(@NonNull ContentResolver resolver,
                                       String accountName, String displayName) {
        if (TextUtils.isEmpty(accountName)) {
            return null;
        }
        String calendarDisplayName = TextUtils.isEmpty(displayName) ? accountName : displayName;
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, accountName);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xff738359);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        Uri uri = resolver.insert(calendarsUri.buildUpon()
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .build(), values);
        return uri != null ? uri.getLastPathSegment() : null;
    }

    /**
     * Compares year, month and day of month in each Calendar's own zone and ignores the time of
     * day.
     */
    private boolean isSameDay(Calendar calendar, Calendar today) {
        return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns a formatter chosen by the start day rather than formatted text: a same-day pattern,
     * a next-day pattern, or month and day, each with hours and minutes. The next-day check adds
     * one day to now, so on the last day of a month an event on the 1st of the next month still
     * gets the next-day pattern.
     */
    public SimpleDateFormat formatBookingTime(long startTime) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTime);
        Calendar nowCalendar = Calendar.getInstance();
        if (isSameDay(startCalendar, nowCalendar)) {
            return new SimpleDateFormat("今天 HH:mm", Locale.getDefault());
        }
        nowCalendar.add(Calendar.DAY_OF_MONTH, 1);
        if (isSameDay(startCalendar, nowCalendar)) {
            return new SimpleDateFormat("明天 HH:mm", Locale.getDefault());
        }
        return new SimpleDateFormat("M月d日 HH:mm", Locale.getDefault());
    }

    /**
     * Always goes to the network, through loadBookingsWithCache with the cache off.
     */
    public void loadBookings(@NonNull Context context, OnBookingLoadListener listener) {
        loadBookingsWithCache(context, listener, false);
    }

    public void loadBookingsWithCache(@NonNull Context context,
                                      final OnBookingLoadListener listener, boolean useCache) {
        if (useCache) {
            if (bookings != null) {
                if (listener != null) listener.onLoaded(bookings);
                return;
            }
        }
        String url = ApiUrls.programAppPageUrl();
        // The fetch runs on the io scheduler, but ApiDataMapper and the callbacks run on the main
        // thread because observeOn comes before flatMap.
        ApiClient.getApiService()
                .fetchUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ApiDataMapper<>(JSONArray.class))
                .subscribe(new ApiSubscriber<JSONArray>() {
                    @Override
                    public void onNext(JSONArray response) {
                        bookings.clear();
                        bookings.addAll(parseBookings(response));
                        // The listener receives the shared list itself. Only after it returns are
                        // the saved ids cleared, and only when the server sent no programs.
                        if (listener != null) listener.onLoaded(bookings);
                        if (response == null || response.length() == 0) {
                            AppPrefs.getInstance().setBookingIds(new String[0]);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener == null) {
                            return;
                        }
                        // Network failures report code -1; any other error reports 1001 with a
                        // message from getErrorMessage.
                        if (isNetError(e)) {
                            listener.onNetError(-1);
                        } else {
                            listener.onFailed(1001, getErrorMessage(e));
                        }
                    }
                });
    }

    /**
     * Returns an Observable with no scheduler set, so the caller picks the threads. With useCache,
     * concat first emits the current list when it is non-empty and then the network result. Both
     * emissions are the same list instance, which the network step clears and refills.
     */
    public Observable<List<Booking>> fetchBookings(boolean useCache) {
        String url = ApiUrls.programAppPageUrl();
        Observable<List<Booking>> apiResponse = ApiClient.getApiService()
                .fetchUrl(url)
                .flatMap(this::onBookingsResponse);
        if (useCache) {
            Observable<List<Booking>> cacheResponse =
                    Observable.create(new ObservableOnSubscribe<List<Booking>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<Booking>> e) throws Exception {
                            if (bookings.size() == 0) {
                                e.onComplete();
                            } else {
                                e.onNext(bookings);
                                e.onComplete();
                            }
                        }
                    });
            return Observable.concat(cacheResponse, apiResponse);
        } else {
            return apiResponse;
        }
    }

    /**
     * An already booked match gives true at once without asking for permission. Otherwise each
     * permission emission runs bookMatch, and its result is emitted.
     */
    public Observable<Boolean> requestBooking(Activity activity, int matchId,
                                              String title, long startTimestamp) {
        if (isBooked(matchId)) {
            return Observable.just(true);
        }
        return PermissionUtils
                .newRequest()
                .addCalendarPermissions()
                .setRationale(activity.getString(R.string.permission_request_booking))
                .observe(activity)
                .map(response -> bookMatch(activity, title, startTimestamp, matchId, response));
    }

    /**
     * A match that is not booked gives true at once; otherwise unbookMatch runs after permission
     * and its result is emitted.
     */
    public Observable<Boolean> requestUnbooking(Activity activity, int matchId) {
        if (!isBooked(matchId)) {
            return Observable.just(true);
        }
        return PermissionUtils
                .newRequest()
                .addCalendarPermissions()
                .observe(activity)
                .map(response -> unbookMatch(matchId, activity, response));
    }

    /**
     * Linear scan of the stored matches by matchId.
     */
    public boolean isBooked(final int matchId) {
        for (JSONObject jsonObject : bookedMatchJsons) {
            if (jsonObject.optInt("matchId") == matchId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the internal list itself, so changes made through it affect isBooked and are written
     * out by the next save.
     */
    public List<JSONObject> getBookedMatches() {
        return bookedMatchJsons;
    }

    /**
     * Runs once, through getInstance, so the stored matches are loaded before any match method is
     * used.
     */
    private BookingManager() {
        loadBookedMatches();
    }

    /**
     * Clears the list, then reads the stored JSON array and skips entries that are not objects; an
     * empty string or malformed JSON leaves the list empty.
     */
    private void loadBookedMatches() {
        try {
            bookedMatchJsons.clear();
            String json = AppPrefs.getInstance().getString("bookedMatches");
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                if (jsonObject != null) {
                    bookedMatchJsons.add(jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
