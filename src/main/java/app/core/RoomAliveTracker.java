/*
 * Keeps one shared tracker that loads the set of game ids eligible for live-status lookups, then
 * refreshes each room's alive value for lists of those games. Construction starts the game-id
 * request at once, and a loading flag is true while that request runs. fetchAliveForList and
 * fetchAliveForRecycler send the room ids to the API, write each returned alive value into the
 * matching room's ext info under newest_alive, and notify the adapter on the main thread.
 */
package app.core;

import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;

import app.net.mapper.GsonHelper;
import app.net.mapper.ApiSubscriber;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.esport.api.EsportApiProvider;

public class RoomAliveTracker {
	private static RoomAliveTracker instance;
	/**
	 * Ids are kept as strings, so callers with int game ids convert them with String.valueOf
	 * before checking membership.
	 */
	private ArrayList<String> gameIds;
	/**
	 * Set by doOnSubscribe and cleared in doFinally, so it is true only while a game-id request is
	 * in flight; fetchAliveStatus reads it to choose a scheduler.
	 */
	private boolean loading;

	private RoomAliveTracker() {
		gameIds = new ArrayList<>();
		loading = false;
		loadGameIds();
	}

	public static RoomAliveTracker getInstance() {
		if (instance == null)
			instance = new RoomAliveTracker();
		return instance;
	}

	private void loadGameIds() {
		EsportApiProvider.getApi().getAliveGameIds().subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
			@Override
            public void accept(Disposable disposable) throws Exception {
				loading = true;
			}
		}).doFinally(new Action() {
			@Override
            public void run() throws Exception {
				loading = false;
			}
		}).subscribe(new ApiSubscriber<JSONObject>() {
			@Override
			public void onNext(JSONObject data) {
				// The ids may arrive either as a JSON array or as a string holding one. The string
				// form is parsed with JSONArray. If neither yields an array, the method returns
				// and the previous list is kept.
				JSONArray array = data.optJSONArray("gameIds");
				if (array == null) {
					String gameIds = data.optString("gameIds");
					try {
						array = new JSONArray(gameIds);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (array == null) {
					return;
				}
				RoomAliveTracker.this.gameIds.clear();
				for (int i = 0; i < array.length(); i++) {
					RoomAliveTracker.this.gameIds.add(array.optString(i));
				}
			}
		});
	}

	/**
	 * For each result, only the first room with the same roomId is updated; the break stops the
	 * inner loop even when put throws. A missing alive field is written as 0 because optInt
	 * defaults to 0.
	 */
	private void updateRoomAlive(List<JSONObject> retList, List<RoomListInfo> roomListInfoList) {
		for (JSONObject jsonObject : retList) {
			for (RoomListInfo info : roomListInfoList) {
				if (jsonObject.optInt("roomId") == info.roomId) {
					int alive = jsonObject.optInt("alive");
					try {
						JSONObject extInfo = info.getExtInfo();
						extInfo.put("newest_alive", alive);
						info.updateExtInfo(extInfo);
					} catch (JSONException e) {
						break;
					}
					break;
				}
			}
		}
	}

	public ArrayList<String> getGameIdList() {
		return gameIds;
	}

	/**
	 * Empty or null rooms send no request, so the subscriber never fires. An unknown game id is
	 * skipped while a game-id list exists; with an empty list, a reload starts and the room
	 * request is still sent.
	 */
	private void fetchAliveStatus(String gameId, final List<RoomListInfo> rooms, Observer<List<JSONObject>> subscriber) {
		if (rooms == null || rooms.isEmpty()) {
			return;
		}
		if (!containsGameId(gameId)) {
			if (gameIds.size() != 0) {
				return;
			}
			loadGameIds();
		}

		String roomIds = buildRoomIdsParam(rooms);

		// While the game-id load runs, the request uses the same single-thread scheduler as
		// loadGameIds; otherwise it uses the io pool.
		Scheduler threadIO = loading? Schedulers.single(): Schedulers.io();
		EsportApiProvider.getApi().fetchLiveRooms(roomIds).subscribeOn(threadIO).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
	}

	private static String buildRoomIdsParam(List<RoomListInfo> rooms) {
		List<Integer> list = new ArrayList<>();
		for (int i = 0; i < rooms.size(); i++) {
			list.add(rooms.get(i).roomId);
		}
		return String.valueOf(GsonHelper.toJsonArray(list));
	}

	public boolean containsGameId(String gameId) {
		return gameIds.contains(gameId);
	}

	/**
	 * Same flow as fetchAliveForRecycler, but for a BaseAdapter; the notify call runs on the main
	 * thread because of observeOn.
	 */
	public void fetchAliveForList(int gameId, final List<RoomListInfo> rooms, final BaseAdapter adapter) {
		fetchAliveStatus(String.valueOf(gameId), rooms, new ApiSubscriber<List<JSONObject>>() {
			@Override
            public void onNext(List<JSONObject> retList) {
				updateRoomAlive(retList, rooms);
				adapter.notifyDataSetChanged();
			}
		});
	}

	public void fetchAliveForRecycler(int gameId, final List<RoomListInfo> rooms, final RecyclerView.Adapter adapter) {
		fetchAliveStatus(String.valueOf(gameId), rooms, new ApiSubscriber<List<JSONObject>>() {
			@Override
			public void onNext(List<JSONObject> retList) {
				updateRoomAlive(retList, rooms);
				adapter.notifyDataSetChanged();
			}
		});
	}
}
