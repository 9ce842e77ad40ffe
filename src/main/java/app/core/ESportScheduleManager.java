/*
 * Fetches e-sport match schedules from the API, turns the per-day JSON arrays into
 * ESportScheduleItem lists, and narrows them to the matches the logged-in user has scheduled.
 * Instance caches allSchedules, userSchedules and userScheduleIds are reused by getUserSchedules,
 * which fetches the user's id list first, then the schedules, then filters them. Reserved match
 * ids live in one static list loaded from preferences at class load and written back by
 * saveReservation. setMatchId should run before the fetches, since both requests send matchId.
 */
package app.core;

import android.text.TextUtils;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.Bean.ESportScheduleItem;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import com.teltaria.framework.account.LoginStateUtil;
import app.paging.ClassNameHolder;
import app.util.DateUtils;
import app.prefs.PrefsFactory;
import app.net.mapper.GsonHelper;
import app.esport.api.EsportApiProvider;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ESportScheduleManager extends ClassNameHolder {
    /**
     * Unchecked cast of the stored object, which may be null on first run and is replaced by the
     * static block; the key must stay identical to the one written in saveReservation.
     */
    private static ArrayList<Integer> reservedMatchIds = (ArrayList) PrefsFactory.getDefault().getObject("reversedMatchIds");
    private List<ESportScheduleItem> allSchedules = new ArrayList<>();
    private int matchId;
    /**
     * Returned directly while non-empty and no reload is forced; filterUserSchedules clears and
     * refills this same instance, so a caller holding it sees it change.
     */
    private List<ESportScheduleItem> userSchedules = new ArrayList<>();
    private List<Integer> userScheduleIds = new ArrayList<>();

    static {
        if (reservedMatchIds == null) {
            reservedMatchIds = new ArrayList<>();
        }
    }

    // Inserts a type-2 item before the first schedule after today, or at the end, unless one already falls on today
    public static void insertTodayPlaceholder(List<ESportScheduleItem> schedules) {
        // An empty list gets a single placeholder stamped with the current time.
        if (schedules.size() == 0) {
            ESportScheduleItem empty = new ESportScheduleItem();
            empty.setType(2);
            empty.setTime(System.currentTimeMillis());
            schedules.add(empty);
            return;
        }
        long startOfToday = DateUtils.startOfToday();
        // The list is modified only just before a break, so the for-each iterator is never
        // advanced after an insert and no ConcurrentModificationException occurs.
        for (ESportScheduleItem schedule : schedules) {
            long interval = schedule.getTime() - startOfToday;
            // 86400000 ms is one day, so an interval in [0, 86400000) means the item is today.
            // Example: item at startOfToday-3600000 gives a negative interval, and if it is not
            // last the loop continues; a later item at startOfToday+90000000 triggers the insert
            // before it.
            if (interval >= 0 && interval < 86400000L) {
                break;
            }
            if (interval >= 86400000L) {
                ESportScheduleItem empty = new ESportScheduleItem();
                empty.setType(2);
                empty.setTime(System.currentTimeMillis());
                // Position comes from indexOf, which returns the first element equal to this item.
                schedules.add(schedules.indexOf(schedule), empty);
                break;
            } else if (schedules.indexOf(schedule) == schedules.size() - 1) {
                ESportScheduleItem empty = new ESportScheduleItem();
                empty.setType(2);
                empty.setTime(System.currentTimeMillis());
                schedules.add(empty);
                break;
            } else {
                continue;
            }

        }

    }

    public static boolean isReserved(int matchId) {
        return reservedMatchIds.contains(matchId);
    }

    /**
     * The response is a list of day arrays whose entries are arrays of match objects; the first
     * loop flattens one level. A group with more than one object is split, one item per object, so
     * a group of 3 gives 3 items; groups of length 0 or 1 become one item unchanged.
     */
    public static Observable<List<ESportScheduleItem>> fetchSchedulePage(int page, int pageSize) {
        return EsportApiProvider.getApi().getMatchFlow(page, pageSize)
                       .map(scheduleArrByDay -> {
                           List<JSONArray> scheduleArr = new ArrayList<>();
                           for (JSONArray arr : scheduleArrByDay) {
                               for (int i = 0; i < arr.length(); i++) {
                                   scheduleArr.add(arr.optJSONArray(i));
                               }
                           }
                           List<ESportScheduleItem> esportResponseItems = new ArrayList<>();
                           for (JSONArray arr : scheduleArr) {
                               if (arr.length() > 1) {
                                   for (int i = 0; i < arr.length(); i++) {
                                       JSONArray tmp = new JSONArray();
                                       tmp.put(arr.optJSONObject(i));
                                       esportResponseItems.add(new ESportScheduleItem(tmp));
                                   }
                               } else {
                                   esportResponseItems.add(new ESportScheduleItem(arr));
                               }
                           }
                           return esportResponseItems;
                       });
    }

    /**
     * A logged-out user gets an error without any request; after a successful request
     * saveReservation updates the local list and passes the response through unchanged.
     */
    public static Observable<Object> reserveMatch(int matchId, boolean reserve) {
        if (LoginStateUtil.isLoggedOut()) {
            return Observable.error(new ApiException("用户未登录"));
        }
        final String operation = reserve ? "add" : "cancel";
        String cid = ZhanqiApplication.getGetTuiCid();
        return EsportApiProvider.getApi().getMatchReserve(matchId, operation, cid)
                       .map(result -> saveReservation(reserve, matchId, result));
    }

    public Observable<List<ESportScheduleItem>> getUserSchedules(boolean forceReload) {
        if (LoginStateUtil.isLoggedOut()) {
            return Observable.error(new ApiException(100, "用户未登录"));
        }
        // The cache is used only when no reload is forced and it is non-empty, so an empty result
        // is always fetched again.
        if (!forceReload && !userSchedules.isEmpty()) {
            return Observable.just(userSchedules);
        }
        Observable<List<ESportScheduleItem>> loadSchedulesOb;
        if (allSchedules.isEmpty() || forceReload) {
            loadSchedulesOb = fetchSchedules();
        } else {
            loadSchedulesOb = Observable.just(allSchedules);
        }
        // flatMap subscribes to the schedule source only after loadUserScheduleIds has stored the
        // ids that filterUserSchedules then reads.
        return EsportApiProvider.getApi().getUserScheduleList(matchId)
                       .flatMap(responseList -> loadUserScheduleIds(loadSchedulesOb, responseList))
                       .map(this::filterUserSchedules);
    }

    // Picks the current user's scheduled match ids, then continues with the given source
    ObservableSource<List<ESportScheduleItem>> loadUserScheduleIds(Observable<List<ESportScheduleItem>> observable, List<JSONObject> responseList) throws Exception {
        // Reset first so ids from an earlier call or user do not survive when no entry matches.
        userScheduleIds = new ArrayList<>();
        for (JSONObject jsonObject : responseList) {
            // Only the entry for the current uid counts. If none matches, userScheduleIds stays
            // empty.
            if (!TextUtils.equals(LoginStateUtil.getUid(), jsonObject.optString("uid"))) {
                continue;
            }
            userScheduleIds = GsonHelper.parseList(jsonObject.optJSONArray("scheduleIdList"), Integer.class);
            if (userScheduleIds == null) {
                userScheduleIds = new ArrayList<>();
            }
            break;
        }
        return observable;
    }

    /**
     * Example: a day with match ids 5, 7, 9 and userScheduleIds [7] becomes a new item holding
     * only match 7, with name and time copied; days with no matching match are dropped.
     */
    private List<ESportScheduleItem> filterUserSchedules(List<ESportScheduleItem> allSchedules) throws Exception {
        userSchedules.clear();
        for (ESportScheduleItem item : allSchedules) {
            ArrayList<JSONObject> matchItems = new ArrayList<>();
            for (JSONObject object : item.getMatchList()) {
                if (userScheduleIds.contains(object.optInt("id"))) {
                    matchItems.add(object);
                }
            }
            if (!matchItems.isEmpty()) {
                ESportScheduleItem schedule = new ESportScheduleItem();
                schedule.setName(item.getName());
                schedule.setTime(item.getTime());
                schedule.setMatchList(matchItems);
                userSchedules.add(schedule);
            }
        }
        return userSchedules;
    }

    public Observable<List<ESportScheduleItem>> fetchSchedules() {
        return EsportApiProvider.getApi().getMatchSchedule(matchId).map(this::parseScheduleItems);
    }

    /**
     * Unlike fetchSchedulePage, inner arrays are not split, so each one becomes a single item;
     * allSchedules is cleared and refilled in place and returned as the same instance.
     */
    private List<ESportScheduleItem> parseScheduleItems(List<JSONArray> scheduleArrByDay) throws Exception {
        List<JSONArray> scheduleArr = new ArrayList<>();
        for (JSONArray arr : scheduleArrByDay) {
            for (int i = 0; i < arr.length(); i++) {
                scheduleArr.add(arr.optJSONArray(i));
            }
        }
        allSchedules.clear();
        for (JSONArray arr : scheduleArr) {
            allSchedules.add(new ESportScheduleItem(arr));
        }
        return allSchedules;
    }

    public static Object saveReservation(boolean reserve, int matchId, Object obj) throws Exception {
        if (reserve) {
            // Skipping ids already present keeps the list free of duplicates.
            if (!reservedMatchIds.contains(matchId)) {
                reservedMatchIds.add(matchId);
            }
        } else {
            // The Integer cast selects remove(Object), removing by value; an int would remove by
            // index.
            reservedMatchIds.remove((Integer) matchId);
        }
        // The whole list is stored after every change, so memory and preferences stay in step.
        PrefsFactory.getDefault().putObject("reversedMatchIds", reservedMatchIds);
        return obj;
    }

    /**
     * Changing the id does not clear the cached lists, so getUserSchedules without forceReload can
     * still return data for the previous id.
     */
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }


}
