/*
 * Loads a home page of streamer rooms and keeps the results in fields that screens read once a
 * load's Boolean result arrives. loadBanner combines the banner request with loadChannels.
 * loadChannels refills channelRooms with the channels plus one fixed entry, then chains to the
 * first page of rooms. loadRooms pages with PageTracker and appends to channelRooms, and passing
 * refresh as true resets paging. The lists are replaced or mutated inside stream callbacks.
 */
package app.core;

import com.teltaria.zhanqiAndroid.Bean.AmazingGamerGetData;
import com.teltaria.zhanqiAndroid.Bean.ChannelRoomsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;

import app.paging.ClassNameHolder;
import app.paging.PageTracker;

import app.esport.api.EsportApiProvider;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageLoader extends ClassNameHolder {

    private JSONObject hotRoomJson;
    /**
     * Sent as the first argument of every rooms request, separately from the page size of 20 that
     * the pager supplies.
     */
    private int pageSize = 65;
    private PageTracker pager;
    private List<ChannelRoomsInfo> channelRooms;
    private AmazingGamerGetData amazingGamerData;
    public List<RoomListInfo> bannerRooms;

    public HomePageLoader() {
        bannerRooms = new ArrayList<>();
        pager = new PageTracker(20);
        channelRooms = new ArrayList<>();
        amazingGamerData = new AmazingGamerGetData();
    }

    /**
     * Clears and refills channelRooms from the channel reply and appends a fixed entry with
     * showType 4. The function then returns loadRooms(true), whose rooms are added after that
     * entry.
     */
    private Observable<Boolean> loadChannels() {
        return EsportApiProvider.getApi().fetchAmazingGamerChannels()
                .J0(new Function<JSONArray, io.reactivex.ObservableSource<Boolean>>() {
                    @Override
                    public io.reactivex.ObservableSource<Boolean> apply(JSONArray object) throws Exception {
                        channelRooms.clear();
                        channelRooms.addAll(amazingGamerData.getAmazingGamerChannels(object));
                        ChannelRoomsInfo info = new ChannelRoomsInfo();
                        info.showType = 4;
                        info.roomTitle = "百变主播";
                        channelRooms.add(info);
                        return loadRooms(true);
                    }
                });
    }

    /**
     * With refresh true, the pager resets before the page index is read and amazingGamerData's ids
     * are cleared in the reply handler. channelRooms itself is cleared only in loadChannels.
     */
    public Observable<Boolean> loadRooms(final boolean refresh) {
        if (refresh) {
            pager.reset();
        }
        return EsportApiProvider.getApi().fetchAmazingGamerRooms(pageSize, pager.nextPageIndex(), pager.getPageSize())
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(JSONObject object) throws Exception {
                        if (refresh) {
                            amazingGamerData.ids.clear();
                        }
                        List<ChannelRoomsInfo> roomsInfoList = amazingGamerData.getAllAmazingGamerData(object);
                        pager.recordLoad(roomsInfoList.size());
                        channelRooms.addAll(roomsInfoList);
                        // The banner JSON is handled after the channel chain emits, so on a full
                        // load this list is replaced again. On later pages this list wins.
                        bannerRooms = amazingGamerData.getMeipaiRoomListInfoList();
                        return Boolean.TRUE;
                    }
                });
    }

    public PageTracker getPager() {
        return pager;
    }

    public List<ChannelRoomsInfo> getChannelRooms() {
        return channelRooms;
    }

    public JSONObject getHotRoomJson() {
        return hotRoomJson;
    }

    public List<RoomListInfo> getBannerRooms() {
        return bannerRooms;
    }

    public Observable<Boolean> loadBanner() {
        return EsportApiProvider.getApi().fetchAmazingGamerBanner()
                .b8(loadChannels(), new BiFunction<JSONObject, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(JSONObject object, Boolean aBoolean) throws Exception {
                        JSONArray array = object.optJSONArray("banner");
                        // Stays null when the reply has no hotRoom object.
                        hotRoomJson = object.optJSONObject("hotRoom");
                        // Replaced with a fresh list before filling, so repeated loads do not stack banners.
                        bannerRooms = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            RoomListInfo roomListInfo = new RoomListInfo();
                            roomListInfo.setRoomListInfo(array.optJSONObject(i));
                            bannerRooms.add(roomListInfo);
                        }
                        // Passes through the Boolean from the channel and room chain.
                        return aBoolean;
                    }
                });
    }
}
