/*
 * Converts a JSON ad object into an AdInfo2. Scalar fields are copied with opt getters, so missing
 * keys become "", 0 or false. Side bars, options and monitor lists are handed to the other parsers
 * in this package, and each array becomes a list with one model per index, in array order. A null
 * input or an exception part-way through still returns an AdInfo2, and any field not yet reached
 * keeps its initial value. The DSP entries in "videoList" copy PiP geometry from the parent ad, so
 * pip, x, y, width and height must be set before that list is parsed.
 */
package app.ads.parser;

import app.live.wedge.WedgeInfo;
import ad.model.ActionButton;
import app.ads.model.AdInfo2;
import app.ads.model.LevelTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdParser {
    /**
     * A null object returns a button with ActionButton's initial values. Any key that is missing
     * reads as "".
     */
    private static ActionButton parseButton(JSONObject object) {
        ActionButton button = new ActionButton();
        if (object != null) {
            try {
                button.id = object.optString("_id");
                button.label = object.optString("label");
                button.pic = object.optString("pic");
                button.url = object.optString("url");
            } catch (Exception ignored) {
            }
        }
        return button;
    }

    /**
     * Every index adds a button, including null or non-object elements, which become empty buttons
     * through parseButton(null). So the list length matches the array length. A null or empty
     * array gives an empty list, never null.
     */
    private static List<ActionButton> parseButtons(JSONArray buttons) {
        List<ActionButton> result = new ArrayList<>();
        if (buttons != null && buttons.length() > 0) {
            int length = buttons.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = buttons.optJSONObject(i);
                result.add(parseButton(object));
            }
        }
        return result;
    }

    /**
     * Always returns a non-null AdInfo2, even for null input. All reads share one try block, so an
     * exception in a nested parser leaves every later field at its initial value.
     */
    public static AdInfo2 parseAd(JSONObject ob) {
        AdInfo2 ad = new AdInfo2();
        if (ob != null) {
            try {
                ad.id = ob.optString("_id");
                ad.title = ob.optString("title");
                ad.titlePic = ob.optString("titlePic");
                ad.user = ob.optString("user");
                ad.platformId = ob.optString("platformId");
                ad.version = ob.optString("__v");
                ad.type = ob.optString("__t");
                ad.displayCountDown = ob.optBoolean("displayCountDown");
                ad.countDownText = ob.optString("countDownText");
                ad.banned = ob.optBoolean("isBanned");
                ad.deleted = ob.optBoolean("isDeleted");
                ad.votePic = ob.optString("votePic");
                ad.created = ob.optString("created");
                ad.specifyIdx = ob.optInt("specifyIdx");
                ad.totalEx = ob.optInt("totalEx");
                /** 是否可以关闭 */
                ad.allowClose = ob.optBoolean("allowClose");
                ad.screenType = ob.optInt("screenType");
                ad.closeTime = ob.optInt("closeTime");
                ad.validPeriod = ob.optLong("validPeriod");
                ad.usePlayerVolume = ob.optBoolean("usePlayerVolume");
                /** 广告音量 */
                ad.volume = (float) ob.optDouble("volume", 0);
                ad.mobileUrl = ob.optString("mobileUrl");
                ad.modified = ob.optString("modified");
                ad.operator = ob.optString("operator");
                /** 广告下线时间 */
                ad.bannedTime = ob.optString("bannedTime");
                ad.bannedMsg = ob.optString("bannedMsg");
                ad.showSideButton = ob.optBoolean("showSideButton");
                ad.sideContent = ob.optString("sideContent");
                ad.sideTitle = ob.optString("sideTitle");
                ad.sidePic = ob.optString("sidePic");
                ad.url = ob.optString("url");
                ad.pic = ob.optString("pic");
                ad.style = ob.optInt("style");
                ad.display = ob.optInt("display");
                ad.x = ob.optInt("x");
                ad.y = ob.optInt("y");
                ad.mobileLinkOption = ob.optInt("mobileLinkOption");
                // A missing "mobileSideBar" passes null to SideBarParser. That parser catches the
                // resulting exception and returns an empty SideBar2, so this field is never null.
                ad.mobileSideBar = SideBarParser.parseSideBar(ob.optJSONObject("mobileSideBar"));
                ad.width = ob.optInt("width");
                ad.height = ob.optInt("height");
                /** PIP相关内容 */
                ad.pip = ob.optBoolean("isPiP");
                ad.platformGoodsId = ob.optString("platformGoodsId");
                ad.voteRepeat = ob.optBoolean("voteRepeat");
                ad.upPlace = ob.optInt("upPlace");
                ad.multiple = ob.optInt("multiple");
                ad.qoptionsType = ob.optInt("qoptionsType");
                // Each "textList" entry becomes a LevelTag through parseSideBarLink. That method
                // stores keys under fields with unrelated names.
                ad.textList = parseSideBarLinks(ob.optJSONArray("textList"));

                ad.buttons = parseButtons(ob.optJSONArray("btn"));
                // "pic" is also read above with optString. Here only an array value produces
                // entries; any other value gives an empty list.
                ad.pics = parseStrings(ob.optJSONArray("pic"));
                ad.qoptions = OptionParser.parseQOptions(ob.optJSONArray("qoptions"));

                // This call must stay after pip, x, y, width and height are assigned, because
                // parseDspAd reads them from ad for every entry.
                ad.videoList = parseDspAds(ob.optJSONArray("videoList"), ad);
                ad.monitorUrls = MonitorParser.parseMonitorUrls(ob.optJSONArray("monitorUrl"));
                ad.votePicMonitorUrls = MonitorParser.parseMonitorUrls(ob.optJSONArray("votePicMonitorUrl"));
                // A present "links" entry replaces mobileUrl with its second element. optString(1)
                // gives "" when the array has only one element. If "links" is not an array, it is
                // ignored.
                if (ob.has("links")) {
                    JSONArray links = ob.optJSONArray("links");
                    if (links != null && links.length() > 0) {
                        ad.mobileUrl = links.optString(1);
                    }
                }
                // "svgas" follows the same rule as "pic": a null or empty array gives an empty
                // list, never null.
                ad.svgas = parseStrings(ob.optJSONArray("svgas"));
                ad.showFrameCount = ob.optInt("showFrameCount");
                ad.hideFrameCount = ob.optInt("hideFrameCount");

            } catch (Exception ignored) {
            }
        }
        return ad;
    }

    /**
     * Adds optString(i) for each index, so the list keeps one entry per array element in order. A
     * null or empty array gives an empty list.
     */
    private static List<String> parseStrings(JSONArray jsonArray) {
        List<String> res = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            int le = jsonArray.length();
            for (int i = 0; i < le; i++) {
                res.add(jsonArray.optString(i));
            }
        }
        return res;
    }

    /**
     * Keys map to fields with different names: name from "url", icon from "content", description
     * from "_id", level from "style", order from "linkOption" and tip from "icon". Keep each pair
     * together when editing. A null object returns a LevelTag with its initial values.
     */
    private static LevelTag parseSideBarLink(JSONObject object) {
        LevelTag tag = new LevelTag();
        if (object != null) {
            try {
                tag.name = object.optString("url");
                tag.icon = object.optString("content");
                tag.description = object.optString("_id");
                tag.level = object.optInt("style");
                tag.order = object.optInt("linkOption");
                tag.tip = object.optString("icon");
                tag.style = SideBarParser.parseSideBar(object.optJSONObject("sideBar"));
                tag.badges = MonitorParser.parseMonitorUrls(object.optJSONArray("monitorUrl"));
                tag.setColor(object.optString("color"));
            } catch (Exception ignored) {
            }
        }
        return tag;
    }

    /**
     * Follows the same per-index rule as parseButtons: each element, even a null one, adds one
     * LevelTag.
     */
    private static List<LevelTag> parseSideBarLinks(JSONArray links) {
        List<LevelTag> tags = new ArrayList<>();
        if (links != null && links.length() > 0) {
            int length = links.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = links.optJSONObject(i);
                tags.add(parseSideBarLink(object));
            }
        }
        return tags;
    }

    /**
     * ad must be non-null, since ad.pip is read for every entry. Only PiP ads copy the parent
     * geometry; other entries keep WedgeInfo's defaults.
     */
    private static WedgeInfo parseDspAd(JSONObject object, AdInfo2 ad) {
        WedgeInfo dspAd = new WedgeInfo();
        if (object != null) {
            try {
                dspAd.setWedgeId(object.optString("_id"));
                dspAd.setDspFlag(object.optBoolean("isDsp"));
                dspAd.setDspName(object.optString("dsp"));
                dspAd.setSource(object.optString("source"));
                dspAd.setLink(object.optString("link"));
                dspAd.setExSeconds(object.optInt("ex"));
                if (ad.pip) {
                    // 以下是PIP相关内容
                    // PIP调整参数
                    dspAd.setPositioned(true);
                    dspAd.setX(ad.x);
                    dspAd.setY(ad.y);
                    dspAd.setWidth(ad.width);
                    dspAd.setHeight(ad.height);
                }

                // Monitors come from this entry's own "monitorUrl" array, not from the parent ad's
                // monitorUrls.
                dspAd.setMonitors(MonitorParser.parseMonitorUrlsOf(object));
            } catch (Exception ignored) {
            }
        }
        return dspAd;
    }

    /**
     * Every entry receives the same parent ad, so all PiP entries share one position and size. A
     * null or empty array gives an empty list.
     */
    private static List<WedgeInfo> parseDspAds(JSONArray jsonArray, AdInfo2 ad) {
        List<WedgeInfo> dspAds = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                dspAds.add(parseDspAd(object, ad));
            }
        }

        return dspAds;
    }
}
