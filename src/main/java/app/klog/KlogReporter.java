/*
 * Builds JSON playback and stall reports from the shared LiveRoomInfo, app preferences and a
 * StallMonitor, each tagged with a cmdid, and sends them through ChatClient. When ChatClient has
 * no socket, every report except the play report is appended to pendingReports instead.
 * flushPending sends a play report and then resends the pending entries; clearPending empties the
 * list. Small private getters read room state and turn missing or empty values into 0 or an empty
 * string. Exceptions raised while building or sending a report are caught and ignored, so one bad
 * field silently drops the whole report.
 */
package app.klog;

import android.os.Build;
import android.text.TextUtils;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import live.chat.ChatClient;
import app.core.AppLog;
import app.core.AppPrefs;
import app.core.StallMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KlogReporter {

    private static final String TAG = "KLOG_REPORT";
    // reports kept here while the chat socket is not available yet
    private static List<JSONObject> pendingReports = new ArrayList<>();
    private static List<Short> pendingShorts = new ArrayList<>();
    /**
     * Sent as the platform field of every report.
     */
    private static final short PLATFORM_ID = 4;

    /**
     * Appends the current rate suffix unless the stream name already contains it. For example,
     * stream "abc" with suffix "_hd" gives "abc_hd", and an empty suffix leaves the name unchanged
     * because contains("") is true. A null stream name gives "0".
     */
    private static String getVideoId() {
        String cdnName = LiveRoomInfo.getInstance().cdsnStreamName;
        if (cdnName != null) {
            if (!cdnName.contains(getRateSuffix())) {
                cdnName += getRateSuffix();
            }
        } else {
            return "0";
        }
        return cdnName;
    }

    public static void reportFirstScreen(long firstScreenTime) {
        // Only times strictly between 0 and 60000 ms are reported; zero, negative and
        // minute-or-longer values are dropped silently. In this range the int cast below loses
        // nothing.
        if (0 < firstScreenTime && firstScreenTime < 60 * 1000) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("playNum", getPlayNum());
                jsonObject.put("gId", getGroupId());
                jsonObject.put("videoType", getVideoType());
                jsonObject.put("roomId", getRoomId());
                jsonObject.put("cdnKey", getCdnKey());
                jsonObject.put("cdnIpStr", getDlIp());
                jsonObject.put("useTime", (int) (firstScreenTime));//ms
                jsonObject.put("gameId", getGameId());
                jsonObject.put("uId", getAnchorId());
                jsonObject.put("videoId", getVideoId());
                jsonObject.put("viewerType", getUserType2());
                jsonObject.put("viewerStatus", getViewerStatus());
                jsonObject.put("appVer", ZhanqiApplication.APPVERLAG);
                jsonObject.put("lineIndex", getLineIndex());
                jsonObject.put("occorTime", getOccurTime());
                jsonObject.put("useTimeCombine", getUseTimeCombine());
                jsonObject.put("cdnIpFrom", getCdnIpFrom2());
                jsonObject.put("platform", PLATFORM_ID);
                jsonObject.put("p2pFlag", isP2p());
                jsonObject.put("fhost", getChannelId());
                jsonObject.put("rateSuffix", getRateSuffix());
                jsonObject.put("cmdid", "CatonFirstScreenData");
                // With no socket the report is parked, and it is sent only when flushPending runs.
                if (ChatClient.getSocket() == null) {
                    pendingReports.add(jsonObject);
                } else {
                    ChatClient.getInstance().sendMessage(jsonObject);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs from KlogManager's heartbeat timer while the connector is connected. It carries a
     * smaller field set than the load or first-screen reports and is parked the same way when
     * there is no socket.
     */
    public static void reportHeartBeat() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("playNum", getPlayNum());
            jsonObject.put("gId", getGroupId());
            jsonObject.put("cdnKey", getCdnKey());
            jsonObject.put("cdnIpStr", getDlIp());
            jsonObject.put("roomId", getRoomId());
            jsonObject.put("lineIndex", getLineIndex());
            jsonObject.put("videoId", getVideoId());
            jsonObject.put("gameId", getGameId());
            jsonObject.put("occorTime", getOccurTime());
            jsonObject.put("platform", PLATFORM_ID);
            jsonObject.put("p2pFlag", isP2p());
            jsonObject.put("fhost", getChannelId());
            jsonObject.put("rateSuffix", getRateSuffix());
            jsonObject.put("appVer", ZhanqiApplication.APPVERLAG);
            jsonObject.put("cmdid", "CatonHeartBeat");
            if (ChatClient.getSocket() == null) {
                pendingReports.add(jsonObject);
            } else {
                ChatClient.getInstance().sendMessage(jsonObject);
            }
        } catch (Exception e) {
        }
    }

    public static String intToIp(int i) {
        return (i >> 24 & 0xFF) + "." + (i >> 16 & 0xFF) + "." + (i >> 8 & 0xFF) + "." + (i & 0xFF);
    }

    public static String intToIpReversed(int i) {
        return (i & 0xFF) + "." + (i >> 8 & 0xFF) + "." + (i >> 16 & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    public static void reportLoad(int loadSpan, int catonSpacetime, boolean isFirst, StallMonitor mZQCartonUtil) {
        // The load is recorded before stallCount, countLoads and sumLoadSpan are read. These four
        // monitor calls sit outside the try, so their exceptions reach the caller instead of being
        // swallowed.
        mZQCartonUtil.recordLoad(loadSpan);
        short stallCount = mZQCartonUtil.stallCount();
        int loadCount = mZQCartonUtil.countLoads();
        int sumLoadSpan = mZQCartonUtil.sumLoadSpan();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("playNum", getPlayNum());
            jsonObject.put("gId", getGroupId());
            jsonObject.put("videoType", getVideoType());
            jsonObject.put("roomId", getRoomId());
            jsonObject.put("cdnKey", getCdnKey());
            jsonObject.put("cdnIpStr", getDlIp());
            jsonObject.put("useTime", loadSpan);
            jsonObject.put("lastInterval", catonSpacetime);
            jsonObject.put("bFirst", isFirst);
            jsonObject.put("videoId", getVideoId());
            jsonObject.put("viewerStatus", getViewerStatus());
            jsonObject.put("appVer", ZhanqiApplication.APPVERLAG);
            jsonObject.put("lineIndex", getLineIndex());
            jsonObject.put("gameId", getGameId());
            jsonObject.put("occorTime", getOccurTime());
            jsonObject.put("chatType", 0);
            jsonObject.put("chatContent", 0);
            jsonObject.put("platform", PLATFORM_ID);
            jsonObject.put("p2pFlag", isP2p());
            jsonObject.put("fhost", getChannelId());
            jsonObject.put("rateSuffix", getRateSuffix());

            // From here on, the fields come from the StallMonitor passed in, not from room state.
            jsonObject.put("bGpu", mZQCartonUtil.getGpuStatus());

            jsonObject.put("cpuUsage", mZQCartonUtil.calcCpuAvg());
            jsonObject.put("memLeft", mZQCartonUtil.calcMemAvg());
            jsonObject.put("pingRouteLoss", mZQCartonUtil.calcRouteLoss());
            jsonObject.put("pingRouteDev", mZQCartonUtil.calcRouteDev());
            jsonObject.put("pingPublicLoss", mZQCartonUtil.calcPublicLoss());
            jsonObject.put("pingPublicDev", mZQCartonUtil.calcPublicDev());
            jsonObject.put("pingCDNLoss", mZQCartonUtil.calcCdnLoss());
            jsonObject.put("pingCDNDev", mZQCartonUtil.calcCdnDev());
            jsonObject.put("cacheAvg", mZQCartonUtil.calcCacheAvg());
            jsonObject.put("frameLoss", mZQCartonUtil.calcFrameLossAvg());
            jsonObject.put("fpsAvg", mZQCartonUtil.calcFpsAvg());
            jsonObject.put("fps", mZQCartonUtil.getFps());

            // askId carries the stall count read before the JSON was built.
            jsonObject.put("askId", stallCount);
            // netEnv comes from the monitor here, while reportPlay uses the local getNetEnv.
            jsonObject.put("netEnv", mZQCartonUtil.getNetEnv());
            jsonObject.put("nextRateSuffix", getNextRateSuffix());
            jsonObject.put("loadCnt", loadCount);
            jsonObject.put("loadSpan", sumLoadSpan);
            jsonObject.put("cdnIpFrom", getCdnIpFrom2());
            jsonObject.put("clientIp", getClientIp2());
            jsonObject.put("cmdid", "CatonLoadData");
            if (ChatClient.getSocket() == null) {
                pendingReports.add(jsonObject);
            } else {
                ChatClient.getInstance().sendMessage(jsonObject);
            }
        } catch (Exception e) {
        }
    }

    public static void reportPlay() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("playNum", getPlayNum());
            jsonObject.put("gId", getGroupId());
            jsonObject.put("videoType", getVideoType());
            jsonObject.put("roomId", getRoomId());
            jsonObject.put("cdnKey", getCdnKey());
            jsonObject.put("gameId", getGameId());
            jsonObject.put("uId", getAnchorId());
            jsonObject.put("videoId", getVideoId());
            jsonObject.put("viewerType", getUserType2());
            jsonObject.put("appVer", ZhanqiApplication.APPVERLAG);
            jsonObject.put("lineIndex", getLineIndex());
            jsonObject.put("occorTime", getOccurTime());
            jsonObject.put("netEnv", getNetEnv());
            jsonObject.put("deviceInfo", Build.VERSION.RELEASE);
            jsonObject.put("platform", PLATFORM_ID);
            jsonObject.put("fhost", getChannelId());
            jsonObject.put("rateSuffix", getRateSuffix());
            jsonObject.put("cmdid", "CatonPlayData");
            // Unlike the other reports, this one is never parked; it goes straight to ChatClient
            // whatever the socket state.
            ChatClient.getInstance().sendMessage(jsonObject);
        } catch (Exception e) {
        }
    }

    public static void reportCdnChange(String LastCdn) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("playNum", getPlayNum());
            jsonObject.put("gId", getGroupId());
            jsonObject.put("videoType", getVideoType());
            jsonObject.put("roomId", getRoomId());
            jsonObject.put("cdnKey", getCdnKey());
            // lastCdnIpStr is the room's dlIP at the time of the call.
            jsonObject.put("lastCdnIpStr", getDlIp());
            // A non-numeric, null or out-of-range LastCdn makes parseShort throw, and the catch
            // then drops the whole report.
            jsonObject.put("lastCdn", Short.parseShort(LastCdn));
            jsonObject.put("appVer", ZhanqiApplication.APPVERLAG);
            jsonObject.put("occorTime", getOccurTime());
            jsonObject.put("platform", PLATFORM_ID);
            jsonObject.put("rateSuffix", getRateSuffix());
            jsonObject.put("cmdid", "CatonCdnChangeData");
            if (ChatClient.getSocket() == null) {
                pendingReports.add(jsonObject);
            } else {
                ChatClient.getInstance().sendMessage(jsonObject);
            }
        } catch (Exception e) {
        }
    }

    public static void reportRateChange(String lastRate, String currentRate) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("playNum", getPlayNum());
            jsonObject.put("gId", getGroupId());
            jsonObject.put("videoType", getVideoType());
            jsonObject.put("roomId", getRoomId());
            jsonObject.put("cdnKey", getCdnKey());
            jsonObject.put("lastCdnIpStr", getDlIp());
            jsonObject.put("appVer", ZhanqiApplication.APPVERLAG);
            jsonObject.put("occorTime", getOccurTime());
            jsonObject.put("platform", PLATFORM_ID);
            // rateSuffix takes the caller's currentRate rather than getRateSuffix.
            jsonObject.put("rateSuffix", currentRate);
            jsonObject.put("lastRateSuffix", lastRate);
            jsonObject.put("cmdid", "CatonRateChangeData");
            if (ChatClient.getSocket() == null) {
                pendingReports.add(jsonObject);
            } else {
                ChatClient.getInstance().sendMessage(jsonObject);
            }
        } catch (Exception e) {
        }
    }

    public static void reportBlack(StallMonitor mZQCartonUtil) {
        // Offsets the stall count by 15001, so 3 stalls give askId 15004. This call is outside the
        // try, so a monitor exception reaches the caller.
        int ask = mZQCartonUtil.stallCount() + 15001;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("playNum", getPlayNum());
            jsonObject.put("gId", getGroupId());
            jsonObject.put("videoType", getVideoType());
            jsonObject.put("roomId", getRoomId());
            jsonObject.put("cdnKey", getCdnKey());
            jsonObject.put("cdnIpStr", getDlIp());
            jsonObject.put("videoId", getVideoId());
            jsonObject.put("viewerStatus", getViewerStatus());
            jsonObject.put("appVer", ZhanqiApplication.APPVERLAG);
            jsonObject.put("lineIndex", getLineIndex());
            jsonObject.put("gameId", getGameId());
            jsonObject.put("occorTime", getOccurTime());
            jsonObject.put("platform", PLATFORM_ID);
            jsonObject.put("p2pFlag", isP2p());
            jsonObject.put("fhost", getChannelId());
            jsonObject.put("rateSuffix", getRateSuffix());
            jsonObject.put("clientIp", getClientIp2());
            jsonObject.put("askId", ask);
            jsonObject.put("cmdid", "CatonBlackData");
            if (ChatClient.getSocket() == null) {
                pendingReports.add(jsonObject);
            } else {
                ChatClient.getInstance().sendMessage(jsonObject);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the reporters, this is an instance method. It sends a play report first, then each
     * pending entry in insertion order. The list is not emptied here, so without clearPending the
     * same entries go out again on the next flush.
     */
    public void flushPending() {
        KlogReporter.reportPlay();

        if (pendingReports.size() > 0) {
            for (int i = 0; i < pendingReports.size(); i++) {
                ChatClient.getInstance().sendMessage(pendingReports.get(i));
            }
        }
    }

    public void clearPending() {
        if (pendingReports != null) {
            pendingReports.clear();
        }
    }

    public static void reportBreakSilence(long silenceSpan) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("playNum", getPlayNum());
            jsonObject.put("gId", getGroupId());
            jsonObject.put("videoType", getVideoType());
            jsonObject.put("roomId", getRoomId());
            jsonObject.put("cdnKey", getCdnKey());
            // silenceTime is sent in whatever unit the caller passes; SilenceJudge passes seconds.
            jsonObject.put("silenceTime", silenceSpan);
            jsonObject.put("appVer", ZhanqiApplication.APPVERLAG);
            jsonObject.put("lineIndex", getLineIndex());
            jsonObject.put("occorTime", getOccurTime());
            jsonObject.put("platform", PLATFORM_ID);
            jsonObject.put("cmdid", "CatonBreakSilenceData");
            if (ChatClient.getSocket() == null) {
                pendingReports.add(jsonObject);
            } else {
                ChatClient.getInstance().sendMessage(jsonObject);
            }
        } catch (Exception e) {
        }
    }

    public static String getDlIp() {
        String dlip = LiveRoomInfo.getInstance().dlIP;
        // Logs the value and returns it unchanged, so a null dlIP is returned as null.
        AppLog.verbose("dlIP == " + dlip);
        return dlip;
    }

    // dotted IPv4 string to its numeric form; 0 when empty or a host name
    public static long getDlIpNumber() {
        String dlip = LiveRoomInfo.getInstance().dlIP;
        AppLog.verbose("dlIP == " + dlip);
        long[] ipstr = new long[4];
        // dlIP must be non-null here, since equals is called on it.
        if (dlip.equals("")) {
            return 0;
        }
        // Any ASCII letter marks the value as a host name.
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(dlip);
        if (matcher.find()) {
            return 0;
        }
        // Exactly three dots are expected. With fewer, indexOf returns -1 and substring throws; a
        // non-numeric octet makes parseLong throw.
        int pos1 = dlip.indexOf(".");
        int pos2 = dlip.indexOf(".", pos1 + 1);
        int pos3 = dlip.indexOf(".", pos2 + 1);
        ipstr[0] = Long.parseLong(dlip.substring(0, pos1));
        ipstr[1] = Long.parseLong(dlip.substring(pos1 + 1, pos2));
        ipstr[2] = Long.parseLong(dlip.substring(pos2 + 1, pos3));
        ipstr[3] = Long.parseLong(dlip.substring(pos3 + 1));
        long ipnum = (ipstr[0] << 24) + (ipstr[1] << 16) + (ipstr[2] << 8) + ipstr[3];
        return ipnum;
    }

    private static int getCdnIpFrom2() {
        return LiveRoomInfo.getInstance().getCdnIpFrom();
    }

    /**
     * Joins the two line numbers as decimal text and parses the result, so 7 and 12 give 712. Any
     * parse failure returns 0, including a joined value above 32767.
     */
    public static short getCdnKey() {
        LiveRoomInfo liveRoomInfo = LiveRoomInfo.getInstance();
        String cdnKey = liveRoomInfo.LineNum1 + "" + liveRoomInfo.LineNum2;
        try {
            return Short.parseShort(cdnKey);
        } catch (Exception e) {
            return 0;
        }
    }

    private static JSONArray getClientIp2() {
        return LiveRoomInfo.getInstance().getClientIp();
    }

    private static byte getLineIndex() {
        // The byte cast keeps only the low 8 bits, so values above 127 become negative.
        return (byte) LiveRoomInfo.getInstance().defualtLine;
    }

    private static String getChannelId() {
        return ZhanqiApplication.ChannelID;
    }

    private static int getGroupId() {
        return AppPrefs.getInstance().getVideoGid();
    }

    private static int getGameId() {
        LiveRoomInfo liveRoomInfo = LiveRoomInfo.getInstance();
        // An empty or null id gives 0. A non-numeric id makes parseInt throw, and the calling
        // report is dropped.
        if (TextUtils.isEmpty(liveRoomInfo.gameID)) {
            return 0;
        }
        return Integer.parseInt(liveRoomInfo.gameID);
    }

    private static int getNetEnv() {
        if (ZhanqiApplication.isWifi()) {
            // 2 on Wi-Fi, otherwise 1.
            return 2;
        } else {
            return 1;
        }
    }

    private static String getNextRateSuffix() {
        LiveRoomInfo liveRoomInfo = LiveRoomInfo.getInstance();
        // Takes the entry after the current DefinReference. With a 3-entry list, index 1 gives
        // entry 2, while index 2 gives "" because no entry follows it.
        int index = liveRoomInfo.DefinReference;

        index += 1;
        ArrayList<String> suffixList = liveRoomInfo.suffixList;
        if (suffixList != null && suffixList.size() > index) {
            return liveRoomInfo.suffixList.get(index);
        }

        return "";
    }

    private static long getOccurTime() {
        if (ZhanqiApplication.isGetCatonServerTime) {
            // Local time in seconds plus the stored server offset, so 1000 s local with an offset
            // of 5 gives 1005. The result is 0 until the server time difference has been obtained.
            return (System.currentTimeMillis() / 1000 + ZhanqiApplication.CatonServerTimeDifference);
        } else {
            return 0;
        }
    }

    private static boolean isP2p() {
        // True only when LineNum1 is 7 or 24.
        return LiveRoomInfo.getInstance().LineNum1 == 7 || LiveRoomInfo.getInstance().LineNum1 == 24 ? true : false;
    }

    private static int getPlayNum() {
        return LiveRoomInfo.getInstance().systemTime;
    }

    private static int getLineNum2() {
        return LiveRoomInfo.getInstance().LineNum2;
    }

    private static byte getDefinIndex() {
        return (byte) (LiveRoomInfo.getInstance().DefinReference);
    }

    private static String getRateSuffix() {
        LiveRoomInfo liveRoomInfo = LiveRoomInfo.getInstance();
        ArrayList<String> suffixList = liveRoomInfo.suffixList;
        if (suffixList != null && suffixList.size() > 0) {
            // DefinReference indexes the list directly; an index outside it throws, which aborts
            // the report being built.
            return liveRoomInfo.suffixList.get(liveRoomInfo.DefinReference);
        }

        return "";
    }

    private static int getRoomId() {
        LiveRoomInfo liveRoomInfo = LiveRoomInfo.getInstance();
        // An empty or null roomID gives 0, and a non-numeric one throws inside the calling report.
        if (TextUtils.isEmpty(liveRoomInfo.roomID)) {
            return 0;
        }
        return Integer.parseInt(liveRoomInfo.roomID);
    }

    private static long getAnchorId() {
        LiveRoomInfo liveRoomInfo = LiveRoomInfo.getInstance();
        // Same rule as getRoomId, parsed as a long.
        if (TextUtils.isEmpty(liveRoomInfo.AnchorID)) {
            return 0;
        }
        return Long.parseLong(liveRoomInfo.AnchorID);
    }

    private static int getUseTimeCombine() {
        return 0;
    }

    private static byte getVideoType() {
        // 4 while QupaiLiveActivity.isLive is set, otherwise 2.
        return (byte) (QupaiLiveActivity.isLive ? 4 : 2);
    }

    private static short getUserType2() {
        return LiveRoomInfo.getInstance().getUserType();
    }

    private static short getViewerStatus() {
        return 0;
    }
}
