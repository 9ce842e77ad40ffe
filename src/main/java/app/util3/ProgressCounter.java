/*
 * Counts completed tasks across the two task lists fetched by getTask(1) and getTask(2). The zip
 * emits one Integer only after both requests have produced a result, and it pairs their emissions
 * in order.
 */
package app.util3;

import app.api2.ApiClient;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgressCounter {
    /**
     * 统计完成的任务
     */
    public static Observable<Integer> countCompletedTasks() {
        // Counts finished tasks across the lists from getTask(1) and getTask(2),
        // once both results are available.
        return Observable.zip(ApiClient.getService().getTask(1), ApiClient.getService().getTask(2), new BiFunction<JSONArray, JSONArray, Integer>() {
            @Override
            public Integer apply(JSONArray monthWeekly, JSONArray week) throws Exception {
                int progress = 0;
                for (int i = 0; i < monthWeekly.length(); i++) {
                    JSONObject curTask = monthWeekly.optJSONObject(i);
                    JSONObject obj = curTask.optJSONObject("progress");
                    // Entries without a progress object are skipped and add nothing.
                    if (obj == null) continue;
                    int total = obj.optInt("total");
                    int current = obj.optInt("current");
                    //任务达成
                    if (current > 0 && current >= total) progress += 1;
                }
                for (int i = 0; i < week.length(); i++) {
                    JSONObject curTask = week.optJSONObject(i);
                    JSONObject obj = curTask.optJSONObject("progress");
                    if (obj == null) continue;
                    int total = obj.optInt("total");
                    int current = obj.optInt("current");
                    //任务达成
                    if (current > 0 && current >= total) progress += 1;
                }
                return progress;
            }
        });
    }
}
