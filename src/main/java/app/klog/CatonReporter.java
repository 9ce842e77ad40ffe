/*
 * Builds playback-quality reports as JSON objects, each tagged with a "cmdid" naming its kind, and
 * hands them to the ChatClient singleton. Each field is read at call time from shared state: the
 * LiveRoomInfo singleton for room, line, CDN and bitrate details, SettingsStore for the definition
 * id, and ZhanqiApplication statics for version, channel and server-time offset. Report methods
 * other than sendPlayData check ChatClient.getSocket() and, when it is null, append the message to
 * the static pendingReports list; flushPending later sends play data and then replays that list.
 * Any exception while building or sending is caught and that report is silently dropped.
 */
package app.klog;

import android.os.Build;
import android.text.TextUtils;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import live.chat.ChatClient;
import app.util3.Logger;
import app.util3.SettingsStore;
import app.util3.StutterMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CatonReporter {
    public static final String TAG = "KLOG_REPORT";
    public static final short PLATFORM_ID = 4;

    /**
     * Messages built while no chat socket existed, kept in the order they were produced;
     * flushPending resends them and clearPending empties the list, and no other shown code removes
     * entries.
     */
    public static List<JSONObject> pendingReports = new ArrayList<>();

    public static List<Short> pendingIds = new ArrayList<>();


    /**
     * Unlike the load and first-screen reports, the heartbeat carries p2pFlag and the raw CDN IP
     * string but no videoType; if any getter throws, for example on a non-numeric room or game id,
     * the whole heartbeat is skipped.
     */
    public static void sendHeartBeat(){
        try {
            JSONObject mJsonobject = new JSONObject();
            mJsonobject.put("playNum", getPlayNum());
            mJsonobject.put("gId", getGId());
            mJsonobject.put("cdnKey", getCdnKey());
            mJsonobject.put("cdnIpStr", getDlIp());
            mJsonobject.put("roomId", getRoomId());
            mJsonobject.put("lineIndex", getDefaultLine());
            mJsonobject.put("videoId", getVideoId());
            mJsonobject.put("gameId", getGameId());
            mJsonobject.put("occorTime", getOccurTime());
            mJsonobject.put("platform", PLATFORM_ID);
            mJsonobject.put("p2pFlag", isP2pFlag());
            mJsonobject.put("fhost", getChannelId());
            mJsonobject.put("rateSuffix", getRateSuffix());
            mJsonobject.put("appVer", ZhanqiApplication.APPVERLAG);
            mJsonobject.put("cmdid", "CatonHeartBeat");

            // With no socket yet, the message is kept so flushPending can send it once the
            // connection exists.
            if (null == ChatClient.getSocket()) {
                pendingReports.add(mJsonobject);
            }else {
                ChatClient.getInstance().sendMessage(mJsonobject);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Describes the current viewing session (viewer type, network type from getNetEnv, OS release
     * as deviceInfo); it goes straight to ChatClient without the socket check, and flushPending
     * calls it before replaying queued reports.
     */
    public static void sendPlayData(){
        try {
            JSONObject mJsonobject = new JSONObject();
            mJsonobject.put("playNum", getPlayNum());
            mJsonobject.put("gId", getGId());//
            mJsonobject.put("videoType", getVideoType());
            mJsonobject.put("roomId", getRoomId());// 房间ID
            mJsonobject.put("cdnKey", getCdnKey());// 线路号
            mJsonobject.put("gameId", getGameId());// 游戏ID
            mJsonobject.put("uId", getAnchorId());// 主播ID
            mJsonobject.put("videoId", getVideoId());// 视频ID
            mJsonobject.put("viewerType", getViewerType());
            mJsonobject.put("appVer", ZhanqiApplication.APPVERLAG);// 客户端包版本标识
            mJsonobject.put("lineIndex", getDefaultLine());
            mJsonobject.put("occorTime", getOccurTime());
            mJsonobject.put("netEnv", getNetEnv());
            mJsonobject.put("deviceInfo", Build.VERSION.RELEASE);
            mJsonobject.put("platform", PLATFORM_ID);
            mJsonobject.put("fhost", getChannelId());
            mJsonobject.put("rateSuffix", getRateSuffix());
            mJsonobject.put("cmdid", "CatonPlayData");
            ChatClient.getInstance().sendMessage(mJsonobject);
        } catch (Exception e) {
        }
    }

    public static String getDlIp() {
        final String dlIP = LiveRoomInfo.getInstance().dlIP;
        Logger.verbose("dlIP == " + dlIP);
        return dlIP;
    }


    public static long ipToLong() {

        long[] dlIPs = new long[]{0, 0, 0, 0}; //ip



        final String dlIP = LiveRoomInfo.getInstance().dlIP;
        Logger.verbose("dlIP == " + dlIP);

        // Null, empty, or any letter (a host name rather than a numeric address) yields 0 instead
        // of being parsed.
        if (dlIP == null || dlIP.equals("") || Pattern.compile("[a-zA-Z]").matcher(dlIP).find()) {
            return 0;
        }

        // The string must have exactly three dots with decimal digits between them; with fewer
        // dots an index becomes -1, and substring or parseLong throws to the caller.
        int first = dlIP.indexOf(".");
        int second = dlIP.indexOf(".", first + 1);
        int third = dlIP.indexOf(".", second + 1);

        dlIPs[0] = Long.parseLong(dlIP.substring(0, first));
        dlIPs[1] = Long.parseLong(dlIP.substring(first + 1, second));
        dlIPs[2] = Long.parseLong(dlIP.substring(second + 1, third));
        dlIPs[3] = Long.parseLong(dlIP.substring(third + 1));

        return (dlIPs[0] << 24) + (dlIPs[1] << 16) + (dlIPs[2] << 8) + dlIPs[3];

    }

    public static String intToIpBe(int ip) {
        return ((ip >> 24) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 8) & 0xff) + "." + (ip & 0xff);
    }


    public static String intToIpLe(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + (ip >> 24 & 0xff);
    }


    public static int getCdnIpFrom2() {
        return LiveRoomInfo.getInstance().getCdnIpFrom();
    }


    public static JSONArray getClientIp2() {
        return LiveRoomInfo.getInstance().getClientIp();
    }

    /**
     * Joins LineNum1 and LineNum2 as decimal text and parses the result, so 7 and 12 give "712"
     * and then 712; text that is not a number or exceeds the short range, such as "40000", gives
     * 0.
     */
    public static short getCdnKey() {
        LiveRoomInfo liveRoom = LiveRoomInfo.getInstance();
        String cdnKey = liveRoom.LineNum1 + "" + liveRoom.LineNum2;
        try {
            return Short.parseShort(cdnKey);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The byte cast keeps only the low 8 bits of the stored default line.
     */
    public static byte getDefaultLine() {
        return (byte) LiveRoomInfo.getInstance().defualtLine;
    }

    public static String getChannelId() {
        return ZhanqiApplication.ChannelID;
    }

    public static int getGId() {
        return SettingsStore.getInstance().getVideoDefinitionGid();
    }

    /**
     * An empty or null gameID maps to 0; any other text goes through Integer.parseInt, whose
     * NumberFormatException on non-numeric text aborts the calling report.
     */
    public static int getGameId() {
        final LiveRoomInfo liveRoom = LiveRoomInfo.getInstance();
        return TextUtils.isEmpty(liveRoom.gameID) ? 0 : Integer.parseInt(liveRoom.gameID);
    }

    /**
     * Network environment code: 2 on Wi-Fi, 1 for anything else.
     */
    public static int getNetEnv() {

        return ZhanqiApplication.isWifi() ? 2 : 1;
    }

    /**
     * Returns the suffix one position past DefinReference, or "" when the list is missing or the
     * current entry is the last; with three suffixes, DefinReference 1 yields index 2, while
     * DefinReference 2 yields "".
     */
    public static String getNextRateSuffix() {

        final LiveRoomInfo liveRoom = LiveRoomInfo.getInstance();
        int next = liveRoom.DefinReference + 1;
        if (liveRoom.suffixList != null && liveRoom.suffixList.size() > next) {
            return liveRoom.suffixList.get(next);
        }
        return "";
    }

    /**
     * Server-aligned seconds: local epoch seconds plus the stored offset, so 1000 s locally with
     * an offset of -5 gives 995; it stays 0 until ZhanqiApplication has obtained the server time.
     */
    public static long getOccurTime() {
        if (ZhanqiApplication.isGetCatonServerTime) {
            return System.currentTimeMillis() / 1000 + ZhanqiApplication.CatonServerTimeDifference;
        }
        return 0;
    }

    /**
     * playNum is taken directly from the room's systemTime field.
     */
    public static int getPlayNum() {
        return LiveRoomInfo.getInstance().systemTime;
    }


    public static int getLineNum2() {
        return LiveRoomInfo.getInstance().LineNum2;
    }

    /**
     * True only when LineNum1 is 7 or 24.
     */
    public static boolean isP2pFlag() {
        return LiveRoomInfo.getInstance().LineNum1 == 7 || LiveRoomInfo.getInstance().LineNum1 == 24;
    }

    public static byte getDefinReference() {
        return (byte) LiveRoomInfo.getInstance().DefinReference;
    }

    /**
     * Uses DefinReference as the index into suffixList, so it must lie within the list; only a
     * null or empty list falls back to "".
     */
    public static String getRateSuffix() {

        final LiveRoomInfo liveRoom = LiveRoomInfo.getInstance();
        if (liveRoom.suffixList != null && liveRoom.suffixList.size() > 0) {
            return liveRoom.suffixList.get(liveRoom.DefinReference);
        }
        return "";
    }

    public static int getRoomId() {
        final LiveRoomInfo liveRoom = LiveRoomInfo.getInstance();
        return TextUtils.isEmpty(liveRoom.roomID) ? 0 : Integer.parseInt(liveRoom.roomID);
    }

    public static long getAnchorId() {
        final LiveRoomInfo liveRoom = LiveRoomInfo.getInstance();
        return TextUtils.isEmpty(liveRoom.AnchorID) ? 0 : Long.parseLong(liveRoom.AnchorID);

    }

    /**
     * Only two of those codes come out: 4 while QupaiLiveActivity.isLive is set, 2 otherwise.
     */
    public static byte getVideoType() {
        // 1回放，2录播，3延时，4直播；
        return (byte) (QupaiLiveActivity.isLive ? 4 : 2);
    }


    public static short getViewerType() {

        return LiveRoomInfo.getInstance().getUserType();
    }


    /**
     * Appends the current rate suffix unless the stream name already contains it, so "abc" with
     * "_hd" becomes "abc_hd" while "abc_hd" stays as it is; an empty suffix is always contained,
     * and a null stream name gives "0".
     */
    public static String getVideoId() {

        final String videoId = LiveRoomInfo.getInstance().cdsnStreamName;
        if (videoId != null) {
            return videoId.contains(getRateSuffix()) ? videoId : videoId + getRateSuffix();
        }
        return "0";
    }


    public void clearPending() {
        if (null != pendingReports) {
            pendingReports.clear();
        }
    }

    /**
     * Sends fresh play data, then every queued report in list order; the entries remain in
     * pendingReports, so a later call sends them again unless clearPending runs in between.
     */
    public void flushPending() {
        CatonReporter.sendPlayData();
        if (pendingReports.size() > 0) {
            for (int i = 0; i < pendingReports.size(); i++) {
                ChatClient.getInstance().sendMessage(pendingReports.get(i));
            }
        }
    }

    /**
     * The load time is added to the monitor first, so loadCnt and loadSpan already include this
     * sample; the payload combines room fields with the monitor's averages for CPU, memory, pings,
     * cache and frame rate.
     */
    public static void reportLoadData(int loadTaketime, int interval, boolean bFirst, StutterMonitor monitor) {

        // Must run before countLoads and sumLoadSpans; moving it after them would leave the
        // current load out of both totals.
        monitor.addLoadSample(loadTaketime);
        short tLoadSampleTime = monitor.getSampleSeconds();
        int mDwLoadCount = monitor.countLoads();
        int mDwTotalLoadSpan = monitor.sumLoadSpans();

        try {
            JSONObject mJsonobject = new JSONObject();
            mJsonobject.put("playNum", getPlayNum());
            mJsonobject.put("gId", getGId());
            mJsonobject.put("videoType", getVideoType());
            mJsonobject.put("roomId", getRoomId());// 房间ID
            mJsonobject.put("cdnKey", getCdnKey());// 线路号
            mJsonobject.put("cdnIpStr", getDlIp());// CDN地址
            mJsonobject.put("useTime", loadTaketime);
            mJsonobject.put("lastInterval", interval);
            mJsonobject.put("bFirst", bFirst);
            mJsonobject.put("videoId", getVideoId());// 视频ID
            mJsonobject.put("viewerStatus", getViewerStatus());// 占位符
            mJsonobject.put("appVer", ZhanqiApplication.APPVERLAG);// 客户端包版本标识
            mJsonobject.put("lineIndex", getDefaultLine());
            mJsonobject.put("gameId", getGameId());// 游戏ID
            mJsonobject.put("occorTime", getOccurTime());
            mJsonobject.put("chatType", 0);
            mJsonobject.put("chatContent", 0);
            mJsonobject.put("platform", PLATFORM_ID);
            mJsonobject.put("p2pFlag", isP2pFlag());
            mJsonobject.put("fhost", getChannelId());
            mJsonobject.put("rateSuffix", getRateSuffix());

            mJsonobject.put("bGpu", monitor.computeBGpuState());
            mJsonobject.put("cpuUsage", monitor.computeCpuUsageAvg());
            mJsonobject.put("memLeft", monitor.computeMemLeftAvg());
            mJsonobject.put("pingRouteLoss", monitor.computeRouteLossAvg());
            mJsonobject.put("pingRouteDev", monitor.computeRouteDevAvg());
            mJsonobject.put("pingPublicLoss", monitor.computePublicLossAvg());
            mJsonobject.put("pingPublicDev", monitor.computePublicDevAvg());
            mJsonobject.put("pingCDNLoss", monitor.computeCdnLossAvg());
            mJsonobject.put("pingCDNDev", monitor.computeCdnDevAvg());
            mJsonobject.put("cacheAvg", monitor.computeCacheAvg());
            mJsonobject.put("frameLoss", monitor.computeFrameLoss());
            mJsonobject.put("fpsAvg", monitor.computeFpsRealAvg());
            mJsonobject.put("fps", monitor.getFps());
            // askId carries the monitor's sample seconds, the same value reportBlackData offsets
            // by 15001.
            mJsonobject.put("askId", tLoadSampleTime);

            // Network type here comes from the monitor, not from getNetEnv as in sendPlayData.
            mJsonobject.put("netEnv", monitor.getNetEnv());
            mJsonobject.put("nextRateSuffix", getNextRateSuffix());
            mJsonobject.put("loadCnt", mDwLoadCount);
            mJsonobject.put("loadSpan", mDwTotalLoadSpan);

            mJsonobject.put("cdnIpFrom", getCdnIpFrom2());
            mJsonobject.put("clientIp", getClientIp2());

            mJsonobject.put("cmdid", "CatonLoadData");
            if (null != ChatClient.getSocket()) {
                ChatClient.getInstance().sendMessage(mJsonobject);
            } else {
                pendingReports.add(mJsonobject);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Reports only first-screen times strictly between 0 and 60000 ms, so 0, negatives and
     * anything a minute or longer are dropped; within that range the int cast cannot overflow.
     */
    public static void reportFirstScreen(long useTime) {
        if (0 < useTime && useTime < ((60 * 1000))) {
            try {
                JSONObject mJsonobject = new JSONObject();
                mJsonobject.put("playNum", getPlayNum());
                mJsonobject.put("gId", getGId());
                mJsonobject.put("videoType", getVideoType());
                mJsonobject.put("roomId", getRoomId());// 房间ID
                mJsonobject.put("cdnKey", getCdnKey());// 线路号
                mJsonobject.put("cdnIpStr", getDlIp());// CDN地址
                mJsonobject.put("useTime", (int) useTime);
                mJsonobject.put("gameId", getGameId());// 游戏ID
                mJsonobject.put("uId", getAnchorId());// 主播ID
                mJsonobject.put("videoId", getVideoId());// 视频ID
                mJsonobject.put("viewerType", getViewerType());
                mJsonobject.put("viewerStatus", getViewerStatus());// 占位符
                mJsonobject.put("appVer", ZhanqiApplication.APPVERLAG);// 客户端包版本标识
                mJsonobject.put("lineIndex", getDefaultLine());
                mJsonobject.put("occorTime", getOccurTime());
                mJsonobject.put("useTimeCombine", getUseTimeCombine());
                mJsonobject.put("cdnIpFrom", getCdnIpFrom2());
                mJsonobject.put("platform", PLATFORM_ID);
                mJsonobject.put("p2pFlag", isP2pFlag());
                mJsonobject.put("fhost", getChannelId());
                mJsonobject.put("rateSuffix", getRateSuffix());
                mJsonobject.put("cmdid", "CatonFirstScreenData");

                if (null != ChatClient.getSocket()) {
                    ChatClient.getInstance().sendMessage(mJsonobject);
                } else {
                    pendingReports.add(mJsonobject);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fixed 0 for every report that includes useTimeCombine.
     */
    public static int getUseTimeCombine() {
        return 0;
    }

    public static short getViewerStatus() {
        return 0;
    }

    /**
     * askId is 15001 plus the monitor's sample seconds, so 30 gives 15031; unlike reportLoadData,
     * no load sample is added first.
     */
    public static void reportBlackData(StutterMonitor monitor) {

        short tLoadSampleTime = monitor.getSampleSeconds();
        int BLDataAskID = 15001 + tLoadSampleTime;

        try {
            JSONObject mJsonobject = new JSONObject();
            mJsonobject.put("playNum", getPlayNum());
            mJsonobject.put("gId", getGId());
            mJsonobject.put("videoType", getVideoType());
            mJsonobject.put("roomId", getRoomId());// 房间ID
            mJsonobject.put("cdnKey", getCdnKey());// 线路号
            mJsonobject.put("cdnIpStr", getDlIp());// CDN地址
            mJsonobject.put("videoId", getVideoId());// 视频ID
            mJsonobject.put("viewerStatus", getViewerStatus());// 占位符
            mJsonobject.put("appVer", ZhanqiApplication.APPVERLAG);// 客户端包版本标识
            mJsonobject.put("lineIndex", getDefaultLine());
            mJsonobject.put("gameId", getGameId());// 游戏ID
            mJsonobject.put("occorTime", getOccurTime());
            mJsonobject.put("platform", PLATFORM_ID);
            mJsonobject.put("p2pFlag", isP2pFlag());
            mJsonobject.put("fhost", getChannelId());
            mJsonobject.put("rateSuffix", getRateSuffix());
            mJsonobject.put("clientIp", getClientIp2());
            mJsonobject.put("askId", BLDataAskID);

            mJsonobject.put("cmdid", "CatonBlackData");
            if (null != ChatClient.getSocket()) {
                ChatClient.getInstance().sendMessage(mJsonobject);
            } else {
                pendingReports.add(mJsonobject);
            }
        } catch (Exception e) {
        }
    }


    /**
     * lastCdn must be decimal text within the short range, since an exception from
     * Short.parseShort drops the report; lastCdnIpStr is whatever dlIP holds at call time.
     */
    public static void reportCdnChange(String lastCdn) {
        try {
            JSONObject mJsonobject = new JSONObject();

            mJsonobject.put("playNum", getPlayNum());
            mJsonobject.put("gId", getGId());
            mJsonobject.put("videoType", getVideoType());
            mJsonobject.put("roomId", getRoomId());// 房间ID
            mJsonobject.put("cdnKey", getCdnKey());// 线路号
            mJsonobject.put("lastCdnIpStr", getDlIp());// CDN地址
            mJsonobject.put("lastCdn", Short.parseShort(lastCdn));// 上一tCDN
            mJsonobject.put("appVer", ZhanqiApplication.APPVERLAG);// 客户端包版本标识
            mJsonobject.put("occorTime", getOccurTime());

            mJsonobject.put("platform", PLATFORM_ID);
            mJsonobject.put("rateSuffix", getRateSuffix());
            mJsonobject.put("cmdid", "CatonCdnChangeData");
            if (null != ChatClient.getSocket()) {
                ChatClient.getInstance().sendMessage(mJsonobject);
            } else {
                pendingReports.add(mJsonobject);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Both suffixes come from the caller, so this report does not read DefinReference or
     * suffixList.
     */
    public static void reportRateChange(String lastSuffix, String rSuffix) {
        try {
            JSONObject mJsonobject = new JSONObject();
            mJsonobject.put("playNum", getPlayNum());
            mJsonobject.put("gId", getGId());
            mJsonobject.put("videoType", getVideoType());
            mJsonobject.put("roomId", getRoomId());// 房间ID
            mJsonobject.put("cdnKey", getCdnKey());// 线路号
            mJsonobject.put("lastCdnIpStr", getDlIp());// CDN地址
            mJsonobject.put("appVer", ZhanqiApplication.APPVERLAG);// 客户端包版本标识
            mJsonobject.put("occorTime", getOccurTime());

            mJsonobject.put("platform", PLATFORM_ID);
            mJsonobject.put("rateSuffix", rSuffix);
            mJsonobject.put("lastRateSuffix", lastSuffix);
            mJsonobject.put("cmdid", "CatonRateChangeData");
            if (null != ChatClient.getSocket()) {
                ChatClient.getInstance().sendMessage(mJsonobject);
            } else {
                pendingReports.add(mJsonobject);
            }
        } catch (Exception e) {
        }
    }


    /**
     * time is a silence length in seconds; SilenceDetector divides its millisecond gap by 1000
     * before calling.
     */
    public static void reportBreakSilence(long time) {
        try {
            JSONObject mJsonobject = new JSONObject();
            mJsonobject.put("playNum", getPlayNum());
            mJsonobject.put("gId", getGId());
            mJsonobject.put("videoType", getVideoType());
            mJsonobject.put("roomId", getRoomId());// 房间ID
            mJsonobject.put("cdnKey", getCdnKey());// 线路号
            mJsonobject.put("silenceTime", time);// 沉默时间，秒
            mJsonobject.put("appVer", ZhanqiApplication.APPVERLAG);// 客户端包版本标识
            mJsonobject.put("lineIndex", getDefaultLine());
            mJsonobject.put("occorTime", getOccurTime());
            mJsonobject.put("platform", PLATFORM_ID);
            mJsonobject.put("cmdid", "CatonBreakSilenceData");
            if (null != ChatClient.getSocket()) {
                ChatClient.getInstance().sendMessage(mJsonobject);
            } else {
                pendingReports.add(mJsonobject);
            }
        } catch (Exception e) {
        }
    }
}
