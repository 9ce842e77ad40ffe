/*
 * Parses JSON praise and mission messages made of a "type" and a "msg" object into models whose
 * field names often differ from their keys. Parsing nests as parseMessage or parseDrawInfos, then
 * parseDrawInfo, then parsePraiseSet on "dg", which calls parseBurstLight on "burstLightSet" and
 * parsePraiseOptions on "praiseSet". Each method catches its own exceptions, so a missing nested
 * object leaves a default model at that level without failing its parent. parseMessageBody takes a
 * separate path, where each "praiseOption" element becomes a pair of blame and praise counts read
 * by PraiseTask.
 */
package app.ads.parser;

import app.ads.model.BurstLight;
import app.ads.model.ChatExtras;
import app.ads.model.LotteryItem;
import app.ads.model.MissionInfo;
import app.ads.model.MissionStatus;
import app.ads.model.MissionTagMessage;
import app.ads.model.PraiseBody;
import app.ads.model.PraiseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PraiseParser {
    /**
     * "msg" is read with getJSONObject, so a missing or non-object "msg" leaves mission unset while
     * name (the type) is still filled. Invalid JSON leaves both unset.
     */
    public static MissionTagMessage parseMessage(String message) {
        MissionTagMessage data = new MissionTagMessage();
        try {
            JSONObject object = new JSONObject(message);
            data.name = object.optString("type");
            JSONObject content = object.getJSONObject("msg");
            data.mission = parseDrawInfo(content);
        } catch (Exception ignored) {
        }
        return data;
    }

    /**
     * A null object, meaning "burstLightSet" is missing, throws on the first read and returns a
     * BurstLight with initial values.
     */
    private static BurstLight parseBurstLight(JSONObject object) {
        BurstLight burstLight = new BurstLight();
        try {
            burstLight.processBarStyle = object.optInt("processBarStyle");
            burstLight.burstNum = object.optInt("burstNum");
            burstLight.completePic = object.optString("completePic");
            burstLight.picDisplayTime = object.optInt("picDisplayTime");
            burstLight.monitorUrls = MonitorParser.parseMonitorUrlsOf(object);
        } catch (Exception ignored) {
        }
        return burstLight;
    }

    /**
     * Keys map to fields with different names: description from "type", name from "title", type
     * from "multiple", countdown from "burstLightSet" and extras from "praiseSet".
     */
    private static MissionInfo parsePraiseSet(JSONObject object) {
        MissionInfo info = new MissionInfo();
        try {
            info.description = object.optString("type");
            info.name = object.optString("title");
            info.type = object.optInt("multiple");
            info.countdown = parseBurstLight(object.optJSONObject("burstLightSet"));
            info.extras = parsePraiseOptions(object.optJSONObject("praiseSet"));
        } catch (Exception ignored) {
        }
        return info;
    }

    /**
     * Keys map to fields with unrelated names: title from "_id", subtitle from "type", score from
     * "ex", rank from "animation", active from "android" and pace from "screenType". "processX",
     * "processY", "processWidth" and "processHeight" go to gold, silver, coins and sortOrder in
     * that order. "picX", "picY", "picWidth" and "picHeight" go to the nickname, avatar, burst and
     * praise setters. Keep each pair together when editing.
     */
    private static MissionStatus parseDrawInfo(JSONObject object) {
        MissionStatus data = new MissionStatus();
        try {
            data.title = object.optString("_id");
            data.subtitle = object.optString("type");
            data.score = object.optInt("ex");
            /** close button appear */
            data.flag = object.optInt("closeBtnAppear");
            data.rank = object.optInt("animation");
            data.active = object.optBoolean("android");
            data.setPace(object.optInt("screenType"));
            /** progress x */
            data.gold = object.optInt("processX");
            data.silver = object.optInt("processY");
            data.coins = object.optInt("processWidth");
            data.sortOrder = object.optInt("processHeight");
            data.setNickname(object.optString("picX"));
            data.setAvatar(object.optString("picY"));
            data.setBurst(object.optInt("picWidth"));
            data.setPraise(object.optInt("picHeight"));
            // When "dg" is missing, parsePraiseSet still returns a MissionInfo with initial
            // values, so mission is set whenever this line is reached.
            data.mission = parsePraiseSet(object.optJSONObject("dg"));
        } catch (Exception ignored) {
        }
        return data;
    }

    /**
     * Elements are read with getJSONObject, so a non-object element ends the loop and the statuses
     * parsed so far are returned. Input that cannot be parsed as a JSON array returns an empty
     * list.
     */
    public static List<MissionStatus> parseDrawInfos(String drawInfos) {
        List<MissionStatus> missionStatuses = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(drawInfos);
            if (array.length() > 0) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = array.getJSONObject(i);
                    missionStatuses.add(parseDrawInfo(object));
                }
            }
        } catch (Exception ignored) {
        }
        return missionStatuses;
    }

    /**
     * Badges come from the object's "monitorUrl" array. A null object throws inside
     * parseMonitorUrlsOf, and both lists are left unset.
     */
    private static ChatExtras parsePraiseOptions(JSONObject object) {
        ChatExtras praiseOptions = new ChatExtras();
        try {
            praiseOptions.badges = MonitorParser.parseMonitorUrlsOf(object);
            praiseOptions.items = parsePraiseOptionList(object.optJSONArray("praiseOption"));
        } catch (Exception ignored) {
        }
        return praiseOptions;
    }

    /**
     * Each item's index is its array position; for example, the second option gets 1. A null array
     * throws on length() and returns an empty list. An exception part-way through keeps the items
     * already added.
     */
    private static List<LotteryItem> parsePraiseOptionList(JSONArray praiseOptions) {
        List<LotteryItem> options = new ArrayList<>();
        try {
            int length = praiseOptions.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = praiseOptions.optJSONObject(i);
                LotteryItem option = parsePraiseOption(jsonObject);
                option.index = i;
                options.add(option);
            }
        } catch (Exception ignored) {
        }
        return options;
    }

    /**
     * Only the "msg" object is parsed, and the top-level "type" is not read. Invalid JSON leaves
     * body unset, while a missing "msg" gives a PraiseBody with initial values.
     */
    public static PraiseResponse parseMessageBody(String dMessage) {
        PraiseResponse response = new PraiseResponse();
        try {
            JSONObject object = new JSONObject(dMessage).optJSONObject("msg");
            response.body = parseMessageBodyContent(object);
        } catch (Exception ignored) {
        }
        return response;
    }

    /**
     * Reads the same "praiseOption" key as parsePraiseOptionList. Here each element yields blame
     * and praise counts instead of a pic and a flag.
     */
    private static PraiseBody parseMessageBodyContent(JSONObject object) {
        PraiseBody praiseBody = new PraiseBody();
        try {
            praiseBody.id = object.optString("_id");
            praiseBody.blames = PraiseTask.parsePraiseBlames(object.optJSONArray("praiseOption"));

        } catch (Exception ignored) {
        }
        return praiseBody;
    }

    /**
     * A null element returns an item with initial values, and its index is still set by the
     * caller.
     */
    private static LotteryItem parsePraiseOption(JSONObject praiseOption) {
        LotteryItem item = new LotteryItem();
        try {
            item.pic = praiseOption.optString("pic");
            /** doBlame*/
            item.doBlame = praiseOption.optBoolean("doBlame");
        } catch (Exception ignored) {
        }
        return item;
    }
}
