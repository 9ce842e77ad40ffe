/*
 * Keeps a fixed set of five mission items keyed by type, each carrying resource ids for its icon,
 * its name and per-state text arrays. updateMissions walks that map and lets each item whose
 * type's JSON key appears in the reply read its status. It returns the updated items that are not
 * yet RECEIVED. The same MissionItem instances live as long as the factory, so a status persists
 * between calls until a later reply overwrites it. Text getters resolve resources through the
 * factory's Context and pick an array entry by the item's current status.
 */
package com.teltaria.zhanqiAndroid.common;

import android.content.Context;

import com.teltaria.zhanqiAndroid.Bean.MissionData;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MissionFactory {

	/**
	 * Being a HashMap, its iteration order, and so the order of the returned list, does not follow
	 * the insertion order in initMissions.
	 */
	private Map<MissionType, MissionItem> missions;

	private Context context;

	public MissionFactory(Context context) {
		super();
		this.context = context;
		missions = new HashMap<MissionType, MissionItem>();

		initMissions();
	}

	public List<MissionData> updateMissions(JSONObject json) {
		if (json == null) {
			// A null reply yields an immutable empty list and leaves every item's previous status
			// untouched.
			return Collections.emptyList();
		}
		Iterator<Map.Entry<MissionType, MissionItem>> iterator = missions.entrySet()
				.iterator();
		List<MissionData> ms = new ArrayList<MissionData>();
		// One try wraps the whole loop, so a JSONException, such as a key mapping to a non-object,
		// stops the loop; items already added before it are still returned.
		try {
			while (iterator.hasNext()) {
				Map.Entry<MissionType, MissionItem> entry = iterator.next();
				MissionType type = entry.getKey();
				if (json.has(type.getJsonKey())) {
					MissionItem mission = entry.getValue();
					mission.updateFromJson(json.getJSONObject(type
							.getJsonKey()));
					// Items are updated even when filtered out here. A FINISHED item is returned,
					// while a RECEIVED one keeps its new status but is left out.
					if (mission.getStatus() != TaskState.RECEIVED) {
						ms.add(entry.getValue());
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ms;
	}

	private void initMissions() {
		addMission(new MissionItem(MissionType.REGIST,
				R.drawable.zq_mission_register, R.string.mission_item_register_name,
				R.array.mission_item_register_info, R.array.mission_item_register_action));

		addMission(new MissionItem(MissionType.PHONE,
				R.drawable.zq_mission_bind,	R.string.mission_item_bind_name,
				R.array.mission_item_bind_info, R.array.mission_item_bind_action));

		addMission(new MissionItem(MissionType.AVATAR,
				R.drawable.zq_mission_avatar, R.string.mission_item_avatar_name,
				R.array.mission_item_avatar_info, R.array.mission_item_avatar_action));

		addMission(new MissionItem(MissionType.SHARE,
				R.drawable.zq_mission_share, R.string.mission_item_share_name,
				R.array.mission_item_share_info, R.array.mission_item_share_action));

		addMission(new MissionItem(MissionType.SIGN,
				R.drawable.zq_mission_sign, R.string.mission_item_sign_name,
				R.array.mission_item_sign_info, R.array.mission_item_sign_action));
	}

	private void addMission(MissionItem missionItem) {
		MissionType type = missionItem.getType();
		// Keyed by type, so a second item with the same type would replace the first.
		missions.put(type, missionItem);
	}

	/**
	 * Non-static so it can reach the enclosing factory's Context through getString and
	 * getStringArray.
	 */
	private class MissionItem implements MissionData {

		private MissionType type;
		private JSONObject json;

		private int iconRes;
		private int nameRes;
		private int infoRes;
		private int actionRes;

		private TaskState status;

		public MissionItem(MissionType type, int iconRes, int nameRes,
				int infoRes, int actionRes) {
			super();
			this.type = type;
			this.iconRes = iconRes;
			this.nameRes = nameRes;
			this.infoRes = infoRes;
			this.actionRes = actionRes;
			this.json = new JSONObject();
			this.status = TaskState.NONE;
		}

		public void updateFromJson(JSONObject json) {
			this.json = json;
			if (this.json == null) {
				new JSONObject();
				status = TaskState.NONE;
			} else {
				// optInt gives 0 when "status" is missing or not numeric, and TaskState.fromCode
				// maps the code to a state.
				int statusCode = json.optInt("status");

				status = TaskState.fromCode(statusCode);
			}
		}

		@Override
		public int getIconRes() {
			return iconRes;
		}

		@Override
		public String getName() {
			return getString(nameRes);
		}

		@Override
		public String getInfo() {
			return getStateText(infoRes);
		}

		@Override
		public String getAction() {
			return getStateText(actionRes);
		}

		// The string array holds one text per state: default, finished, received.
		private String getStateText(int res) {
			// The array needs at least three entries, or a FINISHED or RECEIVED item throws
			// ArrayIndexOutOfBoundsException.
			String[] infos = getStringArray(res);
			String text;
			switch (status) {
			case FINISHED:
				text = infos[1];
				break;
			case RECEIVED:
				text = infos[2];
				break;
			case NONE:
			// NONE and any state not listed share the first entry.
			default:
				text = infos[0];
				break;
			}
			return text;
		}

		@Override
		public TaskState getStatus() {
			return status;
		}

		@Override
		public MissionType getType() {
			return type;
		}
	}

	private String getString(int res) {
		return context.getString(res);
	}

	private String[] getStringArray(int res) {
		return context.getResources().getStringArray(res);
	}

}
