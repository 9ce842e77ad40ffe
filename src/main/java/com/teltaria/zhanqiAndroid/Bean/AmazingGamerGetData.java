/*
 * Turns room JSON into RoomListInfo objects, either paired two per ChannelRoomsInfo row (showType
 * 1, with group headers of showType 4) or as a flat list. Every parsed room is also copied into a
 * second RoomListInfo in meipaiRoomListInfoList. The two channel parsers clear that list first,
 * but getAllAmazingGamerData only appends to it. Each parser catches its own exceptions and
 * returns the rows built before the failure.
 */
package com.teltaria.zhanqiAndroid.Bean;

import app.core.AppConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AmazingGamerGetData implements Serializable {

    private List<ChannelRoomsInfo> mAllAmazingGamerLastData = new ArrayList<>();
    private List<RoomListInfo> meipaiRoomListInfoList = new ArrayList<>();
    /**
     * Every id accepted so far. It is never cleared here, so a room repeated in a later
     * getAllAmazingGamerData call on the same instance is dropped as well.
     */
    public List<Integer> ids = new ArrayList<>();

    /**
     * 去掉重复的数据
     */
    private JSONArray getNoRepeatJSONArray(JSONArray mJSONArray) {
        // Does a linear scan of ids for each item. With ids [5] and input ids 5, 7, 7, only one 7
        // is kept and ids becomes [5, 7]. A missing "id" reads as 0 and is deduplicated like any
        // other value.
        JSONArray noRepeatJSONArray = new JSONArray();
        //主要找出重复的id号
        for (int i = 0; i < mJSONArray.length(); i++) {
            JSONObject object = mJSONArray.optJSONObject(i);
            int id = object.optInt("id");
            boolean status = false;
            //判断是否有重复的id
            for (int j = 0; j < ids.size(); j++) {
                int idr = ids.get(j);
                if (id == idr) {
                    status = true;
                    break;
                }
            }
            if (!status) {
                ids.add(id);
                noRepeatJSONArray.put(object);
            }
        }


        return noRepeatJSONArray;
    }


    public List<ChannelRoomsInfo> getAllAmazingGamerData(JSONObject mJSONObject) {
        List<ChannelRoomsInfo> list = new ArrayList<>();
        this.mAllAmazingGamerLastData.clear();
        try {
            // If "rooms" is missing, the null array makes getNoRepeatJSONArray throw, so the
            // result is empty and mAllAmazingGamerLastData stays cleared.
            JSONArray array = mJSONObject.optJSONArray("rooms");
            JSONArray noRepeatJSONArray = getNoRepeatJSONArray(array);
            // Builds rows of two. For example, 5 unique rooms give ceil(5 / 2.0) = 3 rows, and the
            // last row holds index 4 on the left with a null right.
            int Count = (int) Math.ceil(noRepeatJSONArray.length() / 2.0);
            for (int i = 0; i < Count; i++) {
                ChannelRoomsInfo mChannelRoomsInfo = new ChannelRoomsInfo();
                if (i * 2 < noRepeatJSONArray.length()) {
                    RoomListInfo mRoomListInfo1 = new RoomListInfo();
                    JSONObject object1 = noRepeatJSONArray.optJSONObject(i * 2);
                    mRoomListInfo1.setRoomListInfo(object1);
                    mRoomListInfo1.setRoomShowType(1);
                    mChannelRoomsInfo.roomListInfo_Left = mRoomListInfo1;
                    //保存所有美拍的数据
                    RoomListInfo mRoomListInfo2 = new RoomListInfo();
                    // This copy for meipaiRoomListInfoList is not given setRoomShowType(1), unlike
                    // the grid copy.
                    mRoomListInfo2.setRoomListInfo(object1);
                    meipaiRoomListInfoList.add(mRoomListInfo2);

                }
                if (i * 2 + 1 < noRepeatJSONArray.length()) {
                    JSONObject object2 = noRepeatJSONArray.optJSONObject(i * 2 + 1);
                    RoomListInfo mRoomListInfo1 = new RoomListInfo();
                    mRoomListInfo1.setRoomListInfo(object2);
                    mRoomListInfo1.setRoomShowType(1);
                    mChannelRoomsInfo.roomListInfo_Right = mRoomListInfo1;
                    //保存所有美拍的数据
                    RoomListInfo mRoomListInfo2 = new RoomListInfo();
                    mRoomListInfo2.setRoomListInfo(object2);
                    meipaiRoomListInfoList.add(mRoomListInfo2);
                }
                mChannelRoomsInfo.showType = 1;
                list.add(mChannelRoomsInfo);
            }

            // Assigned only once the loop completes, so an exception mid-loop leaves this field
            // empty even though the returned list keeps the rows built so far.
            mAllAmazingGamerLastData = list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * For each group it adds a header row (showType 4, with the group title) followed by up to two
     * rows of pairs. Groups with fewer than two items add nothing, not even the header. A missing
     * "lists" throws at that group and keeps the groups built before it.
     */
    public List<ChannelRoomsInfo> getAmazingGamerChannels(JSONArray mJSONArray) {
        List<ChannelRoomsInfo> list = new ArrayList<>();
        this.meipaiRoomListInfoList.clear();
        try {
            for (int i = 0; i < mJSONArray.length(); i++) {
                String channelIds = mJSONArray.optJSONObject(i).optString("channelIds");
                ChannelRoomsInfo channelRoomsInfo = new ChannelRoomsInfo();
                channelRoomsInfo.showType = 4;
                channelRoomsInfo.roomTitle = mJSONArray.optJSONObject(i).optString("title");
                JSONArray lists = mJSONArray.optJSONObject(i).optJSONArray("lists");

                if (getLength(lists.length()) > 0) {
                    list.add(channelRoomsInfo);

                    // getLength caps the items used. A group of 3 gives 2, so one row holds items
                    // 0 and 1 and item 2 is left out. A group of 5 or more gives 4, which makes
                    // two rows.
                    int Count = (int) Math.ceil(getLength(lists.length()) / 2.0);
                    for (int j = 0; j < Count; j++) {
                        ChannelRoomsInfo mChannelRoomsInfo = new ChannelRoomsInfo();
                        if (j * 2 < lists.length()) {
                            RoomListInfo mRoomListInfo1 = new RoomListInfo();
                            JSONObject object1 = lists.optJSONObject(j * 2);
                            mRoomListInfo1.setRoomListInfo(object1);
                            mRoomListInfo1.setRoomShowType(1);
                            mChannelRoomsInfo.roomListInfo_Left = mRoomListInfo1;
                            //保存所有美拍的数据
                            RoomListInfo mRoomListInfo2 = new RoomListInfo();
                            mRoomListInfo2.setRoomListInfo(object1);
                            meipaiRoomListInfoList.add(mRoomListInfo2);
                        }
                        if (j * 2 + 1 < lists.length()) {
                            JSONObject object2 = lists.optJSONObject(j * 2 + 1);
                            RoomListInfo mRoomListInfo1 = new RoomListInfo();
                            mRoomListInfo1.setRoomListInfo(object2);
                            mRoomListInfo1.setRoomShowType(1);
                            mChannelRoomsInfo.roomListInfo_Right = mRoomListInfo1;
                            //保存所有美拍的数据
                            RoomListInfo mRoomListInfo2 = new RoomListInfo();
                            mRoomListInfo2.setRoomListInfo(object2);
                            meipaiRoomListInfoList.add(mRoomListInfo2);
                        }
                        mChannelRoomsInfo.showType = 1;
                        list.add(mChannelRoomsInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Reads only groups whose channelIds text contains AppConstants.VARIANT_CODE as a substring.
     * It returns up to getLength items from each such group as one flat list, in group order.
     */
    public List<RoomListInfo> getMeipaiChannels(JSONArray mJSONArray) {
        List<RoomListInfo> list = new ArrayList<>();
        this.meipaiRoomListInfoList.clear();
        try {
            for (int i = 0; i < mJSONArray.length(); i++) {
                String channelIds = mJSONArray.optJSONObject(i).optString("channelIds");
                if (channelIds.contains(String.valueOf(AppConstants.VARIANT_CODE))) {

                    JSONArray lists = mJSONArray.optJSONObject(i).optJSONArray("lists");

                    if (getLength(lists.length()) > 0) {
                        for (int j = 0; j < getLength(lists.length()); j++) {
                            // getJSONObject throws on a non-object element, and the catch then
                            // ends parsing.
                            JSONObject object2 = lists.getJSONObject(j);
                            RoomListInfo mRoomListInfo1 = new RoomListInfo();
                            mRoomListInfo1.setRoomListInfo(object2);
                            list.add(mRoomListInfo1);
                            //保存所有美拍的数据
                            RoomListInfo mRoomListInfo2 = new RoomListInfo();
                            mRoomListInfo2.setRoomListInfo(object2);
                            meipaiRoomListInfoList.add(mRoomListInfo2);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns the field itself, so its contents change whenever either channel parser clears and
     * refills it.
     */
    public List<RoomListInfo> getMeipaiRoomListInfoList() {
        return this.meipaiRoomListInfoList;
    }


    /**
     * Rounds a count down to 0, 2 or 4: 5 becomes 4, 4 stays 4, 3 becomes 2, 2 stays 2, and 1 or 0
     * become 0.
     */
    private int getLength(int xLength) {
        if (xLength > 4) {
            xLength = 4;
        }
        if (xLength < 4 && xLength > 2) {
            xLength = 2;
        }
        if (xLength < 2) {
            xLength = 0;
        }
        return xLength;
    }


}
