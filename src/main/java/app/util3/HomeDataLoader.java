/*
 * Loads the home screen data into public fields that the getters expose. getHomeBanners supplies a
 * banner room list and the hot-room JSON. channelRooms is built from the amazing-gamer channels
 * followed by pages of amazing-gamer rooms. loadHomeData combines the banner request with
 * loadAmazingGamerChannels, which itself chains loadRooms(true), and later pages come from calling
 * loadRooms(false). paginator holds the page state those requests share, and amazingGamerData
 * keeps parsing state across pages.
 */
package app.util3;

import com.teltaria.zhanqiAndroid.Bean.AmazingGamerGetData;
import com.teltaria.zhanqiAndroid.Bean.ChannelRoomsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;

import app.api2.ApiClient;
import app.util.ClassNameHolder;
import app.util.RetryCounter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页数据请求
 */
public class HomeDataLoader extends ClassNameHolder {
    /**
     * Shared parser. Its ids are cleared on each refresh, and its room list is copied into
     * roomList after each page.
     */
    public AmazingGamerGetData amazingGamerData = new AmazingGamerGetData();
    public JSONObject hotRoom;

    public List<RoomListInfo> roomList = new ArrayList<>();
    public List<ChannelRoomsInfo> channelRooms = new ArrayList<>();
    /**
     * Page state passed into each room request; loadRooms(true) resets it first.
     */
    public RetryCounter paginator = new RetryCounter(20);
    /**
     * Passed as the first argument of getAmazingGamerRooms on every page.
     */
    public int pageSize = 65;

    public List<RoomListInfo> getRoomList() {
        return roomList;
    }

    public JSONObject getHotRoom() {
        return hotRoom;
    }

    public List<ChannelRoomsInfo> getChannelRooms() {
        return channelRooms;
    }

    /**
     * The function replaces channelRooms with the parsed channels plus one extra entry of showType
     * 4 titled 百变主播, then chains the first room page. Rooms from loadRooms(true) are therefore
     * appended after that entry.
     */
    private Observable<Boolean> loadAmazingGamerChannels() {
        return ApiClient.getService()
                .getAmazingGamerChannels()
                .a(new Function<JSONArray, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(JSONArray jsonArray) throws Exception {
                        channelRooms.clear();
                        channelRooms.addAll(amazingGamerData.getAmazingGamerChannels(jsonArray));
                        ChannelRoomsInfo amazingInfo = new ChannelRoomsInfo();
                        amazingInfo.showType = 4;
                        amazingInfo.roomTitle = "百变主播";
                        channelRooms.add(amazingInfo);
                        return loadRooms(true);
                    }
                });
    }

    public Observable<Boolean> loadHomeData() {
        return ApiClient.getService()
                .getHomeBanners()
                .b(
                        loadAmazingGamerChannels(),
                        new BiFunction<JSONObject, Boolean, Boolean>() {
                            // aBoolean is the value produced by loadRooms' map, so that page has
                            // already been parsed and roomList set from amazingGamerData before
                            // this runs. roomList is then rebuilt from the banner array, so after
                            // loadHomeData it holds the banner rooms.
                            @Override
                            public Boolean apply(JSONObject jsonObject, Boolean aBoolean) throws Exception {
                                JSONArray banner = jsonObject.optJSONArray("banner");
                                hotRoom = jsonObject.optJSONObject("hotRoom");
                                roomList = new ArrayList<>();
                                for (int i = 0; i < banner.length(); i++) {
                                    RoomListInfo room = new RoomListInfo();
                                    room.setRoomListInfo(banner.optJSONObject(i));
                                    roomList.add(room);
                                }
                                // Passes on the room page's flag, which the map in loadRooms
                                // always sets to true.
                                return aBoolean;
                            }
                        }
                );
    }

    public RetryCounter getPaginator() {
        return paginator;
    }

    /**
     * reset and increment run when loadRooms is called, not when the result is subscribed, because
     * the request arguments are evaluated here. The paginator therefore advances on each call,
     * whether or not the returned Observable is used.
     */
    public Observable<Boolean> loadRooms(final boolean refresh) {
        if (refresh) {
            paginator.reset();
        }

        return ApiClient.getService()
                .getAmazingGamerRooms(pageSize, paginator.increment(), paginator.getLimit())
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(JSONObject jsonObject) throws Exception {
                        // Clearing on refresh drops the ids gathered from earlier pages before the
                        // first page is parsed.
                        if (refresh) {
                            amazingGamerData.ids.clear();
                        }
                        List<ChannelRoomsInfo> channels = amazingGamerData.getAllAmazingGamerData(jsonObject);
                        // The parsed count is reported to the paginator. The channels are then
                        // appended to channelRooms, and roomList is replaced with the parser's
                        // current room list.
                        paginator.addAndCheck(channels.size());
                        channelRooms.addAll(channels);
                        roomList = amazingGamerData.getMeipaiRoomListInfoList();
                        return true;
                    }
                });
    }
}
