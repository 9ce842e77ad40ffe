/*
 * Loads e-sport schedules from the API and derives a per-user view holding only subscribed
 * matches, plus a locally saved list of match ids. scheduleType selects which schedules and
 * subscriptions are requested, so set it before loading. loadScheduleList refills the shared
 * schedules list, and getSubscribedSchedules filters that list by the user's subscribed match ids
 * into subscribedSchedules. updateMatchSubscription sends an add or cancel request, then mirrors
 * the change into the static reversedMatchIds list kept in app prefs.
 */
package app.util3;

import android.text.TextUtils;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.Bean.ESportScheduleItem;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.account.UserManager;
import app.api2.ApiClient;
import app.core.system.DateUtils;
import app.net.GsonHelper;
import app.prefs.PrefsFactory;
import app.util.ClassNameHolder;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ESportScheduleManager extends ClassNameHolder {

    public int scheduleType;
    public List<ESportScheduleItem> schedules = new ArrayList<ESportScheduleItem>();
    public List<ESportScheduleItem> subscribedSchedules = new ArrayList<ESportScheduleItem>();
    public List<Integer> subscribedMatchIds = new ArrayList<Integer>();
    public static ArrayList<Integer> reversedMatchIds;

    static {
        // Read once when the class is initialised, and an absent value starts as an empty list;
        // updateMatchSubscription writes the whole list back under the same key after each change.
        reversedMatchIds = (ArrayList<Integer>) PrefsFactory.getAppPrefs().getValue("reversedMatchIds");
        if (reversedMatchIds == null) {
            reversedMatchIds = new ArrayList<Integer>();
        }
    }

    // Inserts a current-time marker item (type 2) before the first item that lies after today,
    // or at the end when no such item exists; nothing is inserted if an item falls on today.
    public static void insertCurrentTimeItem(List<ESportScheduleItem> list) {
        // With an empty list the marker becomes the only item.
        if (list.size() == 0) {
            ESportScheduleItem scheduleItem = new ESportScheduleItem();
            scheduleItem.setType(2);
            scheduleItem.setTime(System.currentTimeMillis());
            list.add(scheduleItem);
        } else {
            // Each item's time is measured from DateUtils.startOfDay(), and a difference from 0 up
            // to 86,399,999 ms counts as today. An item 9 hours after that start gives 32,400,000
            // and ends the loop with no marker.
            long todayStartTime = DateUtils.startOfDay();
            for (ESportScheduleItem item : list) {
                long deltaTime = item.getTime() - todayStartTime;
                if (deltaTime >= 0 && deltaTime < (24 * 60 * 60 * 1000)) {
                    break;
                } else if (deltaTime >= (24 * 60 * 60 * 1000)) {
                    ESportScheduleItem scheduleItem = new ESportScheduleItem();
                    scheduleItem.setType(2);
                    scheduleItem.setTime(System.currentTimeMillis());
                    list.add(list.indexOf(item), scheduleItem);
                    break;
                } else if ((list.indexOf(item)) == (list.size() - 1)) {
                    ESportScheduleItem scheduleItem = new ESportScheduleItem();
                    scheduleItem.setType(2);
                    scheduleItem.setTime(System.currentTimeMillis());
                    list.add(scheduleItem);
                    break;
                }
            }
        }
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    /**
     * Static, so it neither reads nor fills the instance lists. The arrays in the response are
     * flattened into one list of groups first, and a group with three matches becomes three items,
     * each built from a one-element array.
     */
    public static Observable<List<ESportScheduleItem>> fetchSchedules(final int startIndex, final int dataSize) {
        return ApiClient.getService().getSchedulePage(startIndex, dataSize).v(data -> {
            List<JSONArray> needSplit = new ArrayList<>();
            for (JSONArray m : data) {
                for (int i = 0; i < m.length(); i++) {
                    needSplit.add(m.optJSONArray(i));
                }
            }
            // Groups with several matches are split into one item per match
            List<ESportScheduleItem> newSchedules = new ArrayList<>();
            for (JSONArray needSplitObj : needSplit) {
                if(needSplitObj.length() > 1) {
                    for(int i = 0; i < needSplitObj.length(); i++) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(needSplitObj.optJSONObject(i));
                        newSchedules.add(new ESportScheduleItem(jsonArray));
                    }
                } else {
                    newSchedules.add(new ESportScheduleItem(needSplitObj));
                }
            }

            return newSchedules;
        });

    }

    /**
     * Unlike fetchSchedules, groups are not split, so each group becomes one item. The field list
     * is cleared and refilled in place, and that same instance is returned, so callers holding it
     * see later reloads.
     */
    public Observable<List<ESportScheduleItem>> loadScheduleList() {
        return ApiClient.getService().getSchedules(scheduleType).v(data -> {
            List<JSONArray> needSplit = new ArrayList<>();
            for (JSONArray m : data) {
                for (int i = 0; i < m.length(); i++) {
                    needSplit.add(m.optJSONArray(i));
                }
            }

            schedules.clear();
            for (JSONArray needSplitObj : needSplit) {
                schedules.add(new ESportScheduleItem(needSplitObj));
            }

            return schedules;
        });
    }

    public Observable<List<ESportScheduleItem>> getSubscribedSchedules(boolean isRefresh) {
        // Logged-out callers get an ApiException with code 100 instead of a request.
        if (UserManager.isLoggedOut()) {
            Throwable error = new ApiException(100, "用户未登录");
            return Observable.a(error);
        }

        // Without refresh, a non-empty earlier result is reused as is, with no network call.
        if (!isRefresh && !subscribedSchedules.isEmpty()) {
            return Observable.l(subscribedSchedules);
        }

        final Observable<List<ESportScheduleItem>> shouldLoadSchedules;
        // Schedules are reloaded when none are held yet or on refresh; otherwise the held list is
        // reused.
        if (schedules.isEmpty()) {
            shouldLoadSchedules = loadScheduleList();
        } else if (isRefresh) {
            shouldLoadSchedules = loadScheduleList();
        } else {
            shouldLoadSchedules = Observable.l(schedules);
        }

        return ApiClient.getService().getUserSubscriptions(scheduleType).p(jsonObjects -> {
            // Only the entry whose uid equals the current user's uid is used. When no entry
            // matches, subscribedMatchIds keeps its earlier contents, and a null conversion result
            // becomes an empty list.
            for (JSONObject jsonObject : jsonObjects) {
                if (!TextUtils.equals(UserManager.getUid(), jsonObject.optString("uid"))) {
                    continue;
                }

                subscribedMatchIds = GsonHelper.fromJsonArrayToList(jsonObject.optJSONArray("scheduleIdList"), Integer.class);
                if (subscribedMatchIds == null) {
                    subscribedMatchIds = new ArrayList<>();
                }
                break;
            }
            return shouldLoadSchedules;
        }).v(schedules -> {

            // Here schedules names the emitted list, not the field. Each schedule keeps only its
            // subscribed matches, copied into a new item with the same name and time. For matches
            // 5 and 7 with only 7 subscribed, the item holds just match 7, and a schedule with
            // none is dropped.
            subscribedSchedules.clear();
            for (ESportScheduleItem schedule : schedules) {
                ArrayList<JSONObject> matchList = new ArrayList<>();
                for (JSONObject jsonObject : schedule.getMatchList()) {
                    if (subscribedMatchIds.contains(jsonObject.optInt("id"))) {
                        matchList.add(jsonObject);
                    }
                }

                if (!matchList.isEmpty()) {
                    ESportScheduleItem item = new ESportScheduleItem();
                    item.setName(schedule.getName());
                    item.setTime(schedule.getTime());
                    item.setMatchList(matchList);
                    subscribedSchedules.add(item);
                }
            }

            return subscribedSchedules;
        });
    }

    public static boolean isMatchReversed(int id) {
        return reversedMatchIds.contains(id);
    }

    public static Observable<Object> updateMatchSubscription(final int id, final boolean shouldSubscribe) {
        if (UserManager.isLoggedOut()) {
            Throwable error = new ApiException("用户未登录");
            return Observable.a(error);
        }

        // The request carries the operation name and the client id returned by
        // ZhanqiApplication.getGetTuiCid().
        String op = shouldSubscribe ? "add" : "cancel";
        String getuiCID = ZhanqiApplication.getGetTuiCid();

        return ApiClient.getService().subscribeMatch(id, op, getuiCID).v(o -> {
            // Local state changes only when the response arrives, and subscribing never adds an id
            // twice.
            if (shouldSubscribe) {
                if (!reversedMatchIds.contains(id)) {
                    reversedMatchIds.add(id);
                }
            } else {
                // Boxing to Integer makes remove drop the matching value; remove(int) would treat
                // id as an index.
                Integer removeItem = id;
                reversedMatchIds.remove(removeItem);
            }

            PrefsFactory.getAppPrefs().putValue("reversedMatchIds", reversedMatchIds);
            return o;
        });
    }
}
