/*
 * Models one item (道具) and the decisions the item UI makes about it, filled from JSON by
 * parseProps in one of two layouts chosen by the isVersion flag. The versioned layout carries an
 * owned-item record (pid, total, aging, bundle ids and counts, validity times), while the other
 * layout carries the item definition (name, type, images, level limits, where it may be used).
 * After parsing, the helper methods read type, count and combNum to choose the action label, the
 * default and maximum use amount, and whether the list reloads or the use dialog closes. useCount
 * is the one piece of mutable state they share, cached by getUseCount and overwritten by
 * setUseCount.
 */
package com.teltaria.zhanqiAndroid.Bean;

import org.json.JSONArray;
import org.json.JSONObject;

/*
* 道具
* */
public class Props {
    /**
     * Type codes compared against type; in the helpers below only gift, package, currency,
     * fragment and exchange (1, 2, 7, 9, 10) change the outcome.
     */
    public static final int PROPS_GUARD_EXTEND = 17;
    public static final int PROPS_GUARD_DISCOUNT = 16;
    public static final int PROPS_MASK_ANIM = 15;
    /**
     * 烟花类ID
     */
    public static final int PROPS_FIREWORKS = 14;
    public static final int PROPS_INTERACTIVE = 13;
    /**
     * 抽奖道具
     */
    public static final int PROPS_RAFFLE_TICKET = 12;
    public static final int PROPS_SALVO = 11;
    /**
     * Not a type code despite sharing the value 10 with PROPS_EXCHANGE; canBeHandled uses it as
     * the highest version it accepts.
     */
    public static final int PROPS_VERSION = 10;
    /**
     * 兑换券 类型ID
     */
    public static final int PROPS_EXCHANGE = 10;
    /**
     * 碎片类 类型ID， 按合成所需数量使用
     */
    public static final int PROPS_FRAGMENT = 9;
    public static final int PROPS_EXP = 8;
    /**
     * 钱包类道具 ID， 全部使用
     */
    public static final int PROPS_CURRENCY = 7;
    /**
     * 喇叭类道具ID
     */
    public static final int PROPS_HORN = 6;
    /**
     * 座驾ID
     */
    public static final int PROPS_CAR = 5;
    /**
     * 彩色弹幕类型
     */
    public static final int PROPS_COLORFULCOMMENT = 4;
    /**
     * 改名类型
     */
    public static final int PROPS_CHANGENAME = 3;
    /**
     * 礼包类型
     */
    public static final int PROPS_PACKAGE = 2;
    /**
     * 礼物
     */
    public static final int PROPS_GIFT = 1;


    /**
     * Values for agingType; parseProps stores the raw "agingType" integer without checking it
     * against these.
     */
    public static final int AGING_PERMANENT = 0;
    public static final int AGING_DURATION = 1;
    public static final int AGING_RANGE = 2;

    public static final String CATEGORY_INTERACTIVE = "interact";
    public static final String CATEGORY_PROP = "prop";
    public static final String CATEGORY_GIFT = "gift";

    /**
     * Values for interactiveType, which parseProps reads from "templateType" without range checks.
     */
    public static final int INTERACTIVE_NORMAL = 1;
    public static final int INTERACTIVE_ANCHOR = 2;

    public String desc;
    public String priceTxt;
    public String largeImg;
    public String smallImg;
    public String[] topicUrls;
    public int coin;
    public int gold;
    public int exCharge;
    public int useCharge;
    // 合成一次所需的数量
    public int combNum;

    public int type;
    public int count;
    public int id;
    public long endTime;
    public long beginTime;
    public String name;
    public int vipLevel;

    public int[] gameIds;
    public int[] roomIds;
    // 是否在所有直播间可用
    public boolean isAllRoomAvailable;
    // 是否在用户中心可用
    public boolean isUserCenterAvailable;
    public boolean isMultiUse;
    public int commonLevel;
    public int agingType;
    public int interactiveType;

    /**
     * Set only by the versioned layout, from "propType"; objects from the definition layout keep
     * 0.
     */
    public int version;
    /**
     * Parallel arrays read from the JSON "id" and "count" arrays; each stays null when its array
     * is absent or empty.
     */
    public int[] pIds;
    public int[] pCounts;

    /**
     * 0 means no amount has been picked yet, which makes getUseCount derive a default.
     */
    public int useCount;

    /**
     * True for any version up to 10, including the 0 left by the definition layout.
     */
    public boolean canBeHandled() {
        return version <= Props.PROPS_VERSION;
    }

    /**
     * Covers package, fragment and exchange types.
     */
    public boolean shouldReload() {
        return type == PROPS_PACKAGE || type == PROPS_FRAGMENT || type == Props.PROPS_EXCHANGE;
    }

    /**
     * For a gift, shouldReload is false (type 1 is none of its three codes), so this returns false
     * only for gifts and true for every other type.
     */
    public boolean shouldCloseUseDialog() {
        return type != Props.PROPS_GIFT || shouldReload();
    }

    /**
     * Fragments are counted in whole combinations by integer division, e.g. count 10 and combNum 3
     * give 3; other types, or a combNum of 0 or less, give count itself.
     */
    public int getTotalUseCount() {
        int totalCount = count;
        if (type == Props.PROPS_FRAGMENT && combNum > 0) {
            totalCount = count / combNum;
        }
        return totalCount;
    }

    public String getUseText() {
        if (type == Props.PROPS_FRAGMENT) {
            return "合成";
        } else {
            return "使用";
        }
    }

    /**
     * Fills an unset amount with a default: all whole combinations for fragments (count 7, combNum
     * 3 gives 2), the whole count for currency, otherwise 1. If the derived default is 0, useCount
     * stays 0 and is derived again on the next call.
     */
    public int getUseCount() {
        if (useCount == 0) {
            if (type == Props.PROPS_FRAGMENT && combNum > 0) {
                useCount = count / combNum;
            } else if (type == Props.PROPS_CURRENCY) {
                useCount = count;
            } else {
                useCount = 1;
            }
        } else if (useCount > getTotalUseCount()) {
            useCount = getTotalUseCount();
        }
        return useCount;
    }

    /**
     * Stores the value unchecked; getUseCount lowers it later only when it exceeds
     * getTotalUseCount.
     */
    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    /**
     * Returns null for a null object, otherwise a new instance with only the fields of the chosen
     * layout set; missing keys read as 0 or false through optInt and optLong.
     */
    public static Props parseProps(JSONObject object, boolean isVersion) {
        if (object == null) return null;
        Props props = new Props();
        // Owned-item layout: the JSON "pid" becomes id, "total" becomes count and "propType"
        // becomes version.
        if (isVersion) {
            props.setVersion(object.optInt("propType"));
            props.setId(object.optInt("pid"));
            props.setPriceTxt(object.optString("price"));
            props.setCount(object.optInt("total"));
            props.setAgingType(object.optInt("agingType"));
            JSONArray array = object.optJSONArray("id");
            // Arrays are copied element by element and assigned only when non-empty, so empty JSON
            // arrays leave the field null.
            if (array != null && array.length() > 0) {
                int[] ids = new int[array.length()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = array.optInt(i);
                }
                props.setpIds(ids);
            }
            array = object.optJSONArray("count");
            if (array != null && array.length() > 0) {
                int[] ids = new int[array.length()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = array.optInt(i);
                }
                props.setpCounts(ids);
            }
            // Only the exact value 1 counts as true; any other number or a missing key gives
            // false.
            props.setMultiUse(object.optInt("multiUse") == 1);
            props.setBeginTime(object.optLong("beginTime"));
            props.setEndTime(object.optLong("endTime"));
        } else {
            // Definition layout: "txt" becomes desc, and version, count and the bundle arrays are
            // left untouched.
            props.setId(object.optInt("id"));
            props.setName(object.optString("name"));
            props.setType(object.optInt("type"));
            props.setVipLevel(object.optInt("vipLevel"));
            props.setCommonLevel(object.optInt("commonLevel"));
            props.setSmallImg(object.optString("smallImg"));
            props.setLargeImg(object.optString("largeImg"));
            props.setDesc(object.optString("txt"));
            props.setUseCharge(object.optInt("useCharge"));
            props.setCombNum(object.optInt("combNum"));

            // Without "availableRange" both availability flags stay false and topicUrls, roomIds
            // and gameIds stay null; a missing "room" object does the same for the room flag and
            // arrays.
            JSONObject availableRange = object.optJSONObject("availableRange");
            if (availableRange != null) {
                props.setUserCenterAvailable(availableRange.optInt("userCenter") == 1);
                JSONArray topicArray = availableRange.optJSONArray("topicUrl");
                if (topicArray != null && topicArray.length() > 0) {
                    String[] topicUrls = new String[topicArray.length()];
                    for (int i = 0; i < topicArray.length(); i++) {
                        topicUrls[i] = topicArray.optString(i);
                    }
                    props.setTopicUrls(topicUrls);
                }
                JSONObject room = availableRange.optJSONObject("room");
                if (room != null) {
                    props.setAllRoomAvailable(room.optInt("all") == 1);
                    JSONArray idsArray = room.optJSONArray("roomIds");
                    if (idsArray != null && idsArray.length() > 0) {
                        int[] ids = new int[idsArray.length()];
                        for (int i = 0; i < idsArray.length(); i++) {
                            ids[i] = idsArray.optInt(i);
                        }
                        props.setRoomIds(ids);
                    }
                    idsArray = room.optJSONArray("gameIds");
                    if (idsArray != null && idsArray.length() > 0) {
                        int[] ids = new int[idsArray.length()];
                        for (int i = 0; i < idsArray.length(); i++) {
                            ids[i] = idsArray.optInt(i);
                        }
                        props.setGameIds(ids);
                    }
                }
            }
            // Read even when "availableRange" is missing, since it sits outside that block.
            props.setInteractiveType(object.optInt("templateType"));
        }
        return props;
    }
    /**
     * True only when both bundle arrays hold more than one entry, so a one-entry bundle or an
     * object from the definition layout returns false; the two lengths are not compared.
     */
    public boolean isStackedProps() {
        return pIds != null && pIds.length > 1 && pCounts != null && pCounts.length > 1;
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLargeImg() {
        return largeImg;
    }

    public void setLargeImg(String largeImg) {
        this.largeImg = largeImg;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getExCharge() {
        return exCharge;
    }

    public void setExCharge(int exCharge) {
        this.exCharge = exCharge;
    }

    public int getUseCharge() {
        return useCharge;
    }

    public void setUseCharge(int useCharge) {
        this.useCharge = useCharge;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String[] getTopicUrls() {
        return topicUrls;
    }

    public void setTopicUrls(String[] topicUrls) {
        this.topicUrls = topicUrls;
    }

    public int[] getGameIds() {
        return gameIds;
    }

    public void setGameIds(int[] gameIds) {
        this.gameIds = gameIds;
    }

    public int[] getRoomIds() {
        return roomIds;
    }

    public void setRoomIds(int[] roomIds) {
        this.roomIds = roomIds;
    }

    public boolean isAllRoomAvailable() {
        return isAllRoomAvailable;
    }

    public void setAllRoomAvailable(boolean allRoomAvailable) {
        isAllRoomAvailable = allRoomAvailable;
    }

    public boolean isUserCenterAvailable() {
        return isUserCenterAvailable;
    }

    public void setUserCenterAvailable(boolean userCenterAvailable) {
        isUserCenterAvailable = userCenterAvailable;
    }

    public String getPriceTxt() {
        return priceTxt;
    }

    public void setPriceTxt(String priceTxt) {
        this.priceTxt = priceTxt;
    }

    public boolean isMultiUse() {
        return isMultiUse;
    }

    public void setMultiUse(boolean multiUse) {
        isMultiUse = multiUse;
    }

    public int getCommonLevel() {
        return commonLevel;
    }

    public void setCommonLevel(int commonLevel) {
        this.commonLevel = commonLevel;
    }

    public int getInteractiveType() {
        return interactiveType;
    }

    public void setInteractiveType(int interactiveType) {
        this.interactiveType = interactiveType;
    }

    public int getAgingType() {
        return agingType;
    }

    public void setAgingType(int agingType) {
        this.agingType = agingType;
    }

    public int getCombNum() {
        return combNum;
    }

    public void setCombNum(int combNum) {
        this.combNum = combNum;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int[] getpIds() {
        return pIds;
    }

    public void setpIds(int[] pIds) {
        this.pIds = pIds;
    }

    public int[] getpCounts() {
        return pCounts;
    }

    public void setpCounts(int[] pCounts) {
        this.pCounts = pCounts;
    }
}
