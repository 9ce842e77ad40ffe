/*
 * Builds a task list from a JSON response. When "ret" is success, each "data" element becomes a
 * TaskFoctory task filled by load.
 */
package com.renvanex.bfts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskListFactory {

	public static List<Task> creator(String content, int taskType) {
		List<Task> list = new ArrayList<Task>();
		try {
			System.out.println("content is " + content);
			final JSONObject object = new JSONObject(content);
			// A missing "ret" gives an empty string, so neither branch runs and the list stays
			// empty.
			String ret = object.optString("ret").toLowerCase();
			if ("fail".equals(ret)) {
				System.out.println("结构体中无列表" + object.optString("errorCode"));
			} else if ("success".equals(ret)) {
				JSONArray array = object.optJSONArray("data");
				for (int i = 0; array != null && i < array.length(); i++) {
					Task item = TaskFoctory.getTask(taskType);
					list.add(item.load(array.getJSONObject(i)));
				}

			}

		} catch (JSONException e) {
			// On a parse error, tasks already added stay in the returned list.
			e.printStackTrace();
		}

		return list;
	}
}
