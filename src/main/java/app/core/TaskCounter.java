/*
 * Requests task types 1 and 2 together and, once both arrays arrive, counts the tasks whose
 * progress shows completion, emitting that single total. zip waits for both requests, so if either
 * one fails the whole result fails.
 */
package app.core;

import app.esport.api.EsportApiProvider;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskCounter {
	public static Observable<Integer> countCompletedTasks() {
		// 1: newbie tasks, 2: common tasks
		return Observable.zip(
				EsportApiProvider.getApi().getTasks(1),
				EsportApiProvider.getApi().getTasks(2),
				new BiFunction<JSONArray, JSONArray, Integer>() {
					@Override
					public Integer apply(JSONArray newbieTasks, JSONArray commonTasks) throws Exception {
						int completeNum = 0;

						for (int i = 0; i < newbieTasks.length(); i++) {
							// Entries without a "progress" object are skipped and do not count.
							JSONObject taskInfo = newbieTasks.optJSONObject(i).optJSONObject("progress");
							if (taskInfo != null) {
								int total = taskInfo.optInt("total");
								int progress = taskInfo.optInt("current");

								// A task counts when current is positive and at least total; e.g.
								// 3 of 3 counts, 0 of 0 does not, and a missing "total" reads as
								// 0, so any positive current counts.
								if (progress > 0 && progress >= total) {
									completeNum++;
								}
							}
						}

						for (int i = 0; i < commonTasks.length(); i++) {
							// Common tasks follow the same completion rule as newbie tasks, adding
							// to the same total.
							JSONObject taskInfo = commonTasks.optJSONObject(i).optJSONObject("progress");
							if (taskInfo != null) {
								int total = taskInfo.optInt("total");
								int progress = taskInfo.optInt("current");

								if (progress > 0 && progress >= total) {
									completeNum++;
								}
							}
						}

						return completeNum;
					}
				});

	}

}
