/*
 * A lazily created singleton fetches a list of game id strings when it is constructed and keeps
 * them in gameIds, with loading marking the time the request is in flight. refreshAliveAdapter and
 * refreshAliveRecycler send the ids of a room list to an alive-count endpoint. On the response,
 * applyAliveInfo writes each room's count into its ext info under "newest_alive", and then the
 * adapter is notified. Requests go out only for a type id found in gameIds, or while that list is
 * still empty, in which case a reload is also started.
 */
package app.util3;

import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;

import app.api2.ApiClient;
import app.net.ApiObserver;
import app.net.GsonHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveGameIdStore {
    public static LiveGameIdStore instance;
    public ArrayList<String> gameIds = new ArrayList<>();
    /**
     * Set to true and back to false by the two callbacks passed to g and b around the game id
     * request; requestAlive chooses its scheduler from it.
     */
    public boolean loading = false;

  
    /**
     * Obtain the instance of this class
     */

    public static LiveGameIdStore getInstance() {
        // The instance is created on first use, and construction starts the game id request, so
        // the list may still be empty right after this returns.
        if (instance == null){
            instance = new LiveGameIdStore();

        }
        return instance;
    }

    public LiveGameIdStore() {
        loadGameIds();
    }

    /**
     * Loads the game id list
     */
    private void loadGameIds() {
        ApiClient.getInstance().fetchGameIds()
                .c(io.reactivex.schedulers.Schedulers.e())
                .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .g(new Consumer<Disposable>() {
                       @Override
                       public void accept(Disposable disposable) throws Exception {
                           loading = true;
                       }
                   }
                ).b(new Action() {
            @Override
            public void run() throws Exception {
                loading = false;
            }
        }).subscribe(new ApiObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {

                // gameIds is accepted either as a JSON array or as a string holding one. If
                // neither yields an array, the method returns and the previous list is kept.
                JSONArray gameIdsArr = jsonObject.optJSONArray("gameIds");
                if (gameIdsArr == null) {
                    String gameIdsString = jsonObject.optString("gameIds");
                    try {
                        gameIdsArr = new JSONArray(gameIdsString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (gameIdsArr == null) {
                    return;
                }
                // Entries are stored through optString, so numeric ids become strings: [3, 7]
                // gives "3" and "7". containsGameId therefore expects the string form of a type
                // id.
                gameIds.clear();
                for (int i = 0; i < gameIdsArr.length(); i++) {
                    gameIds.add(gameIdsArr.optString(i));
                }
            }
        });
    }


    public void refreshAliveAdapter(int typeId, final List<RoomListInfo> roomList, final BaseAdapter adapter) {

        requestAlive(String.valueOf(typeId), roomList, new ApiObserver<List<JSONObject>>() {
            @Override
            public void onNext(List<JSONObject> jsonObjects) {

                applyAliveInfo(jsonObjects, roomList);
                adapter.notifyDataSetChanged();
            }


        });
    }


    public void refreshAliveRecycler(int typeId, final List<RoomListInfo> roomList, final RecyclerView.Adapter adapter) {
        requestAlive(String.valueOf(typeId), roomList, new ApiObserver<List<JSONObject>>() {
            @Override
            public void onNext(List<JSONObject> jsonObjects) {

                applyAliveInfo(jsonObjects, roomList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void applyAliveInfo(List<JSONObject> jsonObjects, List<RoomListInfo> roomList) {
        // Each response object updates only the first room with the same roomId, writing its alive
        // value under newest_alive. Absent fields read as 0 through optInt.
        for (JSONObject jsonObject : jsonObjects) {
            for (RoomListInfo roomListInfo : roomList) {
                if (jsonObject.optInt("roomId") == roomListInfo.roomId) {
                    int alive = jsonObject.optInt("alive");
                    try {
                        JSONObject extInfo = roomListInfo.getExtInfo();
                        extInfo.put("newest_alive", alive);
                        roomListInfo.updateExtInfo(extInfo);
                        break;
                    } catch (JSONException e) {
                        break;
                    }
                }
            }
        }

    }

    private void requestAlive(String typeId, final List<RoomListInfo> roomList, io.reactivex.Observer<List<JSONObject>> subscriber) {

        // A null or empty list returns without subscribing, so the adapter is never notified.
        if (roomList == null || roomList.isEmpty()) {
            return;
        }

        // Once ids are loaded, unknown type ids are skipped. While the list is empty, a reload is
        // started and the request still goes out.
        if (!containsGameId(typeId)) {

            if (gameIds.size() == 0) {
                // Game ids not loaded yet
                loadGameIds();
            } else {

                return;
            }
        }

        String roomids = buildRoomIdsParam(roomList);


        io.reactivex.Scheduler scheduler;
        if (loading) {
            scheduler = io.reactivex.schedulers.Schedulers.e();
        } else {
            scheduler = io.reactivex.schedulers.Schedulers.io();
        }

        ApiClient.getInstance().fetchRoomAlive(roomids)
                .c(scheduler)
                .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * Collects roomIds in list order, so rooms 12 and 34 give [12, 34], and passes them to
     * GsonHelper.toJsonArray.
     */
    public static String buildRoomIdsParam(List<RoomListInfo> roomList) {

        List<Integer> roomIds = new ArrayList<>();
        for (int i = 0; i < roomList.size(); i++) {
            roomIds.add(roomList.get(i).roomId);
        }

        return String.valueOf(GsonHelper.toJsonArray(roomIds));
    }

    public boolean containsGameId(String gameId) {
        return gameIds.contains(gameId);
    }

    /**
     * Returns the store's own list, which loadGameIds clears and refills.
     */
    public ArrayList<String> getGameIds() {
        return gameIds;
    }
}
