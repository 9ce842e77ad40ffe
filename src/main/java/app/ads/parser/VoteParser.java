/*
 * Parses lottery and vote payloads. Pushed channel messages and lottery lists become VoteInfo
 * objects with nested Prize, VoteAd, winner and option data, and two entry points extract just an
 * id and its question options. Each level builds its model first and catches its own exceptions,
 * so missing nested objects leave initial values without stopping the parent. Option lists go
 * through OptionParser and monitor lists through MonitorParser, so their index and per-element
 * rules apply here too.
 */
package app.ads.parser;

import app.ads.model.LotteryMessage;
import app.ads.model.LotteryResult;
import app.ads.model.ListItemData;
import app.ads.model.Prize;
import app.ads.model.VoteAd;
import app.ads.model.VoteInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteParser {
    /**
     * The top-level "type" is stored in content. A missing "msg" passes null to parseLottery,
     * which returns an empty VoteInfo. Invalid JSON leaves both content and info unset.
     */
    public static LotteryMessage parseChannelMessage(String message) {
        LotteryMessage lottery = new LotteryMessage();
        try {
            JSONObject msg = new JSONObject(message);
            lottery.content = msg.optString("type");
            JSONObject msgObj = msg.optJSONObject("msg");
            lottery.info = parseLottery(msgObj);
        } catch (JSONException ignored) {
        }
        return lottery;
    }

    /**
     * A missing "dg" passes null, so the first read throws and returns a Prize with initial
     * values.
     */
    private static Prize parsePrize(JSONObject prizeObj) {
        Prize prize = new Prize();
        try {
            prize.title = prizeObj.optString("title");
            prize.description = prizeObj.optString("description");
            prize.amount = prizeObj.optInt("amount");
            prize.style = prizeObj.optInt("style");
            // The "prize" array becomes a String[] that is null, not empty, when the key is
            // missing.
            prize.prizes = parseStringArray(prizeObj.optJSONArray("prize"));
            prize.voteAd = parseVoteAd(prizeObj.optJSONObject("voteAds"));
        } catch (Exception ignored) {
        }
        return prize;
    }

    /**
     * Fields take keys with unrelated names, such as title from "_id", rate from "x" and text
     * from "type". Keep each pair together when editing. A null msgObj returns an empty VoteInfo.
     */
    private static VoteInfo parseLottery(JSONObject msgObj) {
        VoteInfo info = new VoteInfo();
        try {
            info.title = msgObj.optString("_id");
            info.setRate(msgObj.optString("x"));
            info.setScale(msgObj.optString("y"));
            info.setScore(msgObj.optString("width"));
            info.setValue(msgObj.optString("height"));
            // "dg" holds the prize data. parsePrize returns an empty Prize when it is missing, so
            // category is set whenever this line is reached.
            info.category = parsePrize(msgObj.optJSONObject("dg"));
            info.text = msgObj.optString("type");
            info.enabled = msgObj.optBoolean("isComplete");
            info.items = parseWinners(msgObj.optJSONArray("winner"));
            // started comes from the "android" flag and count from "action". Both default to false
            // or 0 when missing.
            info.started = msgObj.optBoolean("android");
            info.count = msgObj.optInt("action");
            info.endTime = msgObj.optLong("release");

            info.setLevel(msgObj.optInt("screenType"));
            info.label = msgObj.optString("rooms");
            // offset comes from "lotteryTime" and endTime from "release". Both are longs and
            // default to 0.
            info.offset = msgObj.optLong("lotteryTime");
        } catch (Exception ignored) {
        }
        return info;
    }

    /**
     * A non-object element ends the loop through getJSONObject, and the lotteries parsed so far
     * are returned. An unparsable string gives an empty list.
     */
    public static List<VoteInfo> parseLotteries(String lotteries) {
        List<VoteInfo> infos = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(lotteries);
            if (array.length() > 0) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = array.getJSONObject(i);
                    infos.add(parseLottery(object));
                }
            }
        } catch (Exception ignored) {
        }
        return infos;
    }

    /**
     * Uses the same keys as AdParser for the fields the two share, for example "__t" into type. A
     * null object returns a VoteAd with initial values.
     */
    private static VoteAd parseVoteAd(JSONObject adObj) {
        VoteAd ad = new VoteAd();
        try {
            ad.id = adObj.optString("_id");
            ad.type = adObj.optString("__t");
            ad.distributionMode = adObj.optString("distributionMode");
            ad.monitorUrl = MonitorParser.parseMonitorUrls(adObj.optJSONArray("monitorUrl"));
            ad.votePicMonitorUrl = MonitorParser.parseMonitorUrls(adObj.optJSONArray("votePicMonitorUrl"));
            ad.multiple = adObj.optInt("multiple");
            ad.qoptions = OptionParser.parseQOptions(adObj.optJSONArray("qoptions"));
            ad.qoptionsType = adObj.optInt("qoptionsType");
            ad.specifyIdx = adObj.optInt("specifyIdx");
            ad.style = adObj.optInt("style");
            ad.title = adObj.optString("title");
            ad.titlePic = adObj.optString("titlePic");
            ad.upPlace = adObj.optInt("upPlace");
            ad.url = adObj.optString("url");
            ad.votePic = adObj.optString("votePic");
            ad.voteRepeat = adObj.optBoolean("voteRepeat");
        } catch (Exception ignored) {
        }
        return ad;
    }

    private static ListItemData parseWinner(JSONObject object) {
        ListItemData winner = new ListItemData();
        try {
            winner.participantId = object.optString("participantId");
            winner.participantName = object.optString("participantName");
        } catch (Exception ignored) {
        }
        return winner;
    }

    /**
     * A non-object winner ends the loop through getJSONObject, and earlier winners are kept. A
     * null array returns an empty list.
     */
    private static List<ListItemData> parseWinners(JSONArray winners) {
        List<ListItemData> items = new ArrayList<>();
        try {
            int length = winners.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = winners.getJSONObject(i);
                items.add(parseWinner(object));
            }
        } catch (Exception ignored) {
        }
        return items;
    }

    /**
     * Returns null, not an empty array, when strings is null or any read fails, and partial
     * results are discarded. An empty JSON array gives a zero-length array.
     */
    private static String[] parseStringArray(JSONArray strings) {
        String[] items = null;
        try {
            int l = strings.length();
            items = new String[l];
            for (int i = 0; i < l; i++) {
                items[i] = strings.getString(i);
            }
        } catch (Exception ignored) {
            items = null;
        }
        return items;
    }

    /**
     * The id and options sit inside "msg". When "msg" is missing, the read throws and is caught,
     * leaving the result with initial values.
     */
    public static LotteryResult parseQuestionOptions(String message) {
        LotteryResult result = new LotteryResult();
        try {
            JSONObject object = new JSONObject(message);
            JSONObject msg = object.optJSONObject("msg");
            result.id = msg.optString("_id");
            result.options = OptionParser.parseQOptions(msg.optJSONArray("qoptions"));
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Reads the same fields as parseQuestionOptions, but from the top level of the body rather
     * than from "msg". Invalid JSON leaves them unset.
     */
    public static LotteryResult parseOptionsResponse(String body) {
        LotteryResult result = new LotteryResult();
        try {
            JSONObject object = new JSONObject(body);
            result.id = object.optString("_id");
            result.options = OptionParser.parseQOptions(object.optJSONArray("qoptions"));
        } catch (JSONException ignored) {
        }
        return result;
    }
}
