/*
 * Samples playback, device and network health on a timer to measure stalls in a live player.
 * startMonitor records the network type and ping targets, then schedules a task every 50 ms after
 * a 3000 ms delay. Once a second that task counts a sampled second, fires the StutterListener for
 * a load pending past LOAD_TIMEOUT_MS, and below API 26 reads CPU load from /proc/stat. Every 5000
 * ms it pings three hosts, pushes CPU, memory, cache, drop-rate and real fps into 12-entry rolling
 * buffers, and logs their summaries. Callers bracket loads with markLoadStart and resetLoadState
 * and end sampling with stopTimer.
 */
package app.util3;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.netease.LDNetDiagnoService.LDNetPing;
import com.dravilix.player.widget.YfPlayerKit;

import app.klog.CatonReporter;
import com.netease.LDNetDiagnoUtils.LDNetUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.danmaku.ijk.media.playerkit.IjkVideoView;

public class StutterMonitor {

    /**
     * Last CPU percentage, clamped to 0–100. The timer refreshes it only below API 26; otherwise
     * it keeps its last value, starting at 0.
     */
    public int cpuUsage = 0;
    /**
     * Counts one-second ticks. Once it reaches 15000 it is reset to 0 and incremented straight
     * back to 1.
     */
    public short sampleSeconds = 0;
    /**
     * Hold the previous /proc/stat read: cpuTotal is the seven-field total and cpuIdle is the busy
     * sum (user+nice+system). Usage is computed from the difference between two reads, and cpuIdle
     * stays 0 until the first read.
     */
    public long cpuTotal = 0;
    public long cpuIdle = 0;

    public String localIp = "";
    public String routeIp = "";
    public String publicIp = "";
    public String sessionId = "";

    /**
     * Rolling buffers of at most 12 ping times. A 0 marks a failed or skipped ping:
     * computeLossPercent counts it as a miss and computeAvg leaves it out.
     */
    public List<Integer> routeSamples = new ArrayList<>();
    public List<Integer> publicSamples = new ArrayList<>();
    public List<Integer> cdnSamples = new ArrayList<>();

    public String netType = "UNKNOWN";
    public int netEnvType; // 1-WAP 2-other
    public List<Integer> cacheSamples = new ArrayList<>();

    public LDNetPing pinger = new LDNetPing(null, 1);

    /**
     * Both start at 0, so the first timer run does the one-second work and the 5000 ms report pass
     * together.
     */
    public long lastReportTime = 0;
    public long lastCpuCheck = 0;


    /**
     * Replaced on every startMonitor call and set to null by stopTimer.
     */
    public Timer timer;
    /**
     * Holds the bGpuState value seen before the previous report pass refreshed it. Comparing its
     * low bit with bGpuState's low bit detects a switch between hard decode (1, 3) and soft decode
     * (0, 2).
     */
    public int tickCounter;
    /**
     * Nominal frame rate read from the player's media info when startMonitor runs.
     */
    public int fpsValue;

    public List<Integer> memLeftSamples = new ArrayList<>();
    public List<Integer> frameLossSamples = new ArrayList<>();
    public List<Integer> fpsRealSamples = new ArrayList<>();
    public List<Integer> cpuSamples = new ArrayList<>();
    public int bGpuState;
    /**
     * Cached results of the matching compute methods; each is overwritten whenever that method
     * runs.
     */
    public int memLeftAvgValue;
    public int pingRouteLossValue;
    public int pingRouteDevValue;
    public int pingPublicLossValue;
    public int pingPublicDevValue;
    public int pingCdnLossValue;
    public int pingCdnDevValue;
    public int cacheAvgValue;
    public int frameLossValue;
    public int fpsRealAvgValue;
    /**
     * Cancelling ends the scheduled task, and only another startMonitor call resumes sampling. The
     * buffers keep their contents.
     */
    public void stopTimer() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public List<Integer> loadSamples = new ArrayList<>();

    /**
     * A positive value always replaces the oldest entry, so the size doesn't grow. A zero grows
     * the list until it holds 180 entries and only then replaces the oldest. For example, adding
     * 800 to a list of 5 removes one and leaves 5, while adding 0 leaves 6.
     */
    public void addLoadSample(int value) {
        if ((loadSamples.size() >= 180 || value > 0) && loadSamples.size() > 0) {
            loadSamples.remove(0);
        }
        loadSamples.add(value);
    }

    /**
     * Counts the positive entries, iterating over a copy from deepCopy. If the copy fails it is
     * empty and the result is 0.
     */
    public int countLoads() {
        int count = 0;
        List<Integer> buf = deepCopy(loadSamples);
        for(int i = 0; i < buf.size(); i++) {
            try {
                if (buf.get(i) > 0) {
                    count++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Adds up the positive entries. For example, [0, 1200, 0, 800] gives 2000, while countLoads
     * gives 2 for the same list.
     */
    public int sumLoadSpans() {
        int count = 0;
        List<Integer> buf = deepCopy(loadSamples);
        for(int i = 0; i < buf.size(); i++) {
            try {
                if (buf.get(i) > 0) {
                    count += buf.get(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    public List<String> hostList = new ArrayList<>();

    public boolean monitoring = false;

    // 记录播放器开始载入的时间和等级
    public long loadStartTime = 0;
    public int loadStartLevel = 0;

    // 播放器的载入状态
    public final int STATE_NONE = 0;
    public final int STATE_LIGHT = 1;
    public final int STATE_HEAVY = 2;


    /**
     * Clearing loadStartTime stops the timer's stall callbacks for this load and lets the next
     * markLoadStart record a new start.
     */
    public void resetLoadState() {
        loadStartTime = 0;
        loadStartLevel = 0;
        stallDetected = false;
    }

    /**
     * Only the first call after a reset counts, so the timeout is measured from when loading
     * began. A level of STATE_NONE starts timing but fires neither callback.
     */
    public void markLoadStart(int level) {
        if (loadStartTime == 0) {
            loadStartTime = System.currentTimeMillis();
            loadStartLevel = level;
        }
    }

    public short getSampleSeconds() {return sampleSeconds;}

    /**
     * Called on the Timer's thread, once per second, for as long as a load stays pending past
     * LOAD_TIMEOUT_MS.
     */
    public interface StutterListener {
        void onLightStall();

        void onHeavyStall();
    }

    public final int LOAD_TIMEOUT_MS = 10000;
    /**
     * Set to true by isStalled and cleared only by resetLoadState.
     */
    public boolean stallDetected = false;

    public StutterListener listener;

    public void setStutterListener(StutterListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false only when loadLevel is under SHORT_SPAN_ROUNDS (3) and tickCnt is under
     * MIN_SAMPLE_COUNT (20). For example, (2, 25) counts as a stall. A true result also sets
     * stallDetected.
     */
    public boolean isStalled(int loadLevel, int tickCnt) {
        if (loadLevel < SHORT_SPAN_ROUNDS && tickCnt < MIN_SAMPLE_COUNT) {
            return false;
        }
        stallDetected = true;
        return true;
    }

    /**
     * Copies the list with a Java serialization round trip, so the elements must be Serializable,
     * which Integer is. Any failure is printed and an empty list is returned.
     */
    @SuppressWarnings("unchecked")
    public <E> List<E> deepCopy(List<E> input) {
        List<E> output = new ArrayList<>();
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(input);

            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            output = (List<E>) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return output;
    }


    public final int  SHORT_SPAN_ROUNDS = 3;
    public final int  MIN_SAMPLE_COUNT = 20;
    public final int SHORT_SPAN_MAX = 15000;
    public final int LAG_SPAN_MIN = 15001;
    public final int LAG_SPAN_MAX = 30001;
    /**
     * The literals match the constants above: short covers 0–15000 inclusive and lag covers
     * 15001–30001 inclusive. Negative values and values above 30001 are neither.
     */
    public boolean isShortSpan(int sample) {
        return sample >= 0 && sample <= 15000;
    }
    public boolean isLagSpan(int sample) {
        return sample >= 15001 && sample <= 30001;
    }

    // keeps at most the last 12 samples
    private void appendSample(List<Integer> buffer, int value) {
        if (buffer.size() >= 12) {
            buffer.remove(0);
        }
        buffer.add(value);
    }

    public int parsePingTime(String result) {
        final Pattern pat = Pattern.compile(".*from ([0-9\\\\.]+).*time=([0-9\\\\.]+) ms");
        Matcher mat = pat.matcher(result);
        if(mat.lookingAt()) {
            try {
                float t = Float.parseFloat(mat.group(2));
                return (int)t;
            } catch (Exception e) {
            }
        }
        return -1;
    }

    /**
     * player must be an IjkVideoView; any other view is cast to YfPlayerKit. The rolling buffers
     * are not cleared, so a restart continues the earlier history.
     */
    public void startMonitor(final Context context, final View player) {
        // network type
        netType = LDNetUtil.getNetWorkType(context);
        // Only WIFI looks up a local address. On other networks localIp keeps its previous value,
        // which starts out empty.
        switch (netType) {
            case "WIFI":
                //WIFI
                netEnvType = 2;
                localIp = LDNetUtil.getLocalIpByWifi(context);
                break;
            case "WAP":
                netEnvType = 1;
                break;
            default:
                netEnvType = 2;
        }

        publicIp = String.valueOf(CatonReporter.getDlIp());
        sessionId = String.valueOf(CatonReporter.getCdnKey());

        // media info
        fpsValue = 0;
        if (player instanceof IjkVideoView) {
            fpsValue = ((IjkVideoView) player).getMediaInfo().mMeta.mVideoStream.mFpsNum;
        } else {
            fpsValue = ((YfPlayerKit) player).getMediaInfo().mMeta.mVideoStream.mFpsNum;
        }

        // Cancelling the earlier timer first stops a restart from leaving two tasks writing into
        // the same buffers.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        // Runs every 50 ms on the Timer's own thread. The time checks inside throttle the work to
        // once per second and once per 5000 ms.
        timer.schedule(new TimerTask() {
            public void run() {

                long timeNow = System.currentTimeMillis();
                // lastCpuCheck is updated here on API 26 and up, and in the SDK < 26 branch below
                // otherwise, so this block runs once a second.
                if (timeNow - lastCpuCheck >= 1000) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        lastCpuCheck = timeNow;
                    }
                    if (sampleSeconds >= 15000) {
                        sampleSeconds = 0;
                    }

                    sampleSeconds++;

                    // While a load stays pending past LOAD_TIMEOUT_MS, the matching callback fires
                    // on every one-second tick until resetLoadState clears loadStartTime.
                    if(loadStartTime > 0) {
                        if(timeNow - loadStartTime > LOAD_TIMEOUT_MS) {
                            if(listener != null) {
                                if(loadStartLevel == STATE_HEAVY) {
                                    listener.onHeavyStall();
                                } else if(loadStartLevel == STATE_LIGHT) {
                                    listener.onLightStall();
                                }

                            }
                        }
                    }
                    // Adds one zero per second to loadSamples; positive entries come only from
                    // other callers of addLoadSample.
                    addLoadSample(0);
                }

                // every 1000ms
                // cpu usage
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    if (timeNow - lastCpuCheck >= 1000) {
                        lastCpuCheck = timeNow;

                        try {
                            BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"));
                            String load = reader.readLine();
                            String[] toks = load.split("[ ]+", 9);

                            // The first /proc/stat line is the aggregate cpu line. Fields 1–3 are
                            // user, nice and system time and fields 4–7 are idle, iowait, irq and
                            // softirq, so total sums seven fields.
                            long cpu0 = Long.parseLong(toks[1]);
                            long cpu1 = Long.parseLong(toks[2]);
                            long cpu2 = Long.parseLong(toks[3]);
                            long cpu = cpu0 + cpu1 + cpu2;
                            long total = cpu + Long.parseLong(toks[4]) +
                                    Long.parseLong(toks[5]) + Long.parseLong(toks[6]) + Long.parseLong(toks[7]);

                            // Skipped on the first read and whenever the total hasn't advanced.
                            // For example, busy time rising 30 while the total rises 120 gives
                            // 30*100/120 = 25%.
                            if (cpuIdle > 0 && total > cpuTotal) {
                                float usage = ((cpu - cpuIdle) * 100) / (float) (total - cpuTotal);
                                cpuUsage = (int) usage;
                                if (cpuUsage > 100) {
                                    cpuUsage = 100;
                                } else if (cpuUsage < 0) {
                                    cpuUsage = 0;
                                }
                            }

                            // Stored even when no usage was computed, so the next second has a
                            // baseline.
                            cpuIdle = cpu;
                            cpuTotal = total;

                            reader.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                // lastReportTime advances before the connectivity check, so a pass that returns early
                // still waits another 5000 ms.
                if (timeNow - lastReportTime >= 5000) {
                    lastReportTime = timeNow;

                    // With no connection the pass records nothing and the buffers keep their older
                    // entries. The 50 ms task keeps running.
                    if (!LDNetUtil.isNetworkConnected(context)) {
                        return;
                    }

                    // reset decode-sensitive samples when the decode mode changed
                    boolean bGpuChanged = (bGpuState % 2) != (tickCounter % 2);

                    // Only the decode-dependent buffers are cleared, so ping, memory and cache
                    // history survive a switch.
                    if (bGpuChanged) {
                        // changing softdecode & hardecode
                        cpuSamples.clear();
                        fpsRealSamples.clear();
                        frameLossSamples.clear();
                    }

                    // cpu usage
                    appendSample(cpuSamples, cpuUsage);

                    // memory left
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    activityManager.getMemoryInfo(mi);
                    // Available memory in whole MiB: 1,610,612,736 bytes gives 1536.
                    int memLeftValue = (int) (mi.availMem / 1024 / 1024);
                    appendSample(memLeftSamples, memLeftValue);

                    // ping route
                    if (localIp != null && !localIp.isEmpty()) {
                        if (!localIp.equals("127.0.0.1")) {
                            // execPing returns its output as a string, so this pass waits for each
                            // of the three pings in turn.
                            String pingLocalRes = pinger.execPing(localIp, false);
                            int t = parsePingTime(pingLocalRes);
                            if (t >= 0) {
                                appendSample(routeSamples, t);
                            } else {
                                appendSample(routeSamples, 0);
                            }
                        } else {
                            appendSample(routeSamples, 0);
                        }
                    } else {
                        appendSample(routeSamples, 0);
                    }

                    // ping  this ip
                    if (LiveRoomInfo.getInstance().userLevelData != null
                            && LiveRoomInfo.getInstance().userLevelData.ip != null) {
                        if (routeIp.isEmpty() || !routeIp.equals(LiveRoomInfo.getInstance().userLevelData.ip)) {
                            routeIp = LiveRoomInfo.getInstance().userLevelData.ip;
                        }
                    }

                    if (routeIp != null && !routeIp.isEmpty()) {
                        if (!routeIp.equals("127.0.0.1")) {
                            String pingRouteRes = pinger.execPing(routeIp, false);
                            int t = parsePingTime(pingRouteRes);
                            if (t >= 0) {
                                appendSample(publicSamples, t);
                            } else {
                                appendSample(publicSamples, 0);
                            }
                        } else {
                            appendSample(publicSamples, 0);
                        }
                    } else {
                        appendSample(publicSamples, 0);
                    }

                    if (publicIp != null && !publicIp.isEmpty()) {
                        if (!publicIp.equals("127.0.0.1")) {
                            String pingPublicRes = pinger.execPing(publicIp, false);
                            int t = parsePingTime(pingPublicRes);
                            if (t >= 0) {
                                appendSample(cdnSamples, t);
                            } else {
                                appendSample(cdnSamples, 0);
                            }
                        } else {
                            appendSample(cdnSamples, 0);
                        }
                    } else {
                        appendSample(cdnSamples, 0);
                    }

                    // system cache
                    if (player != null) {
                        long cacheLevelBytes = 0;
                        if (player instanceof IjkVideoView) {
                            cacheLevelBytes = ((IjkVideoView) player).getVideoCachedDuration();
                        } else {
                            cacheLevelBytes = ((YfPlayerKit) player).getVideoCachedDuration();
                        }
                        appendSample(cacheSamples, (int)cacheLevelBytes);
                    }

                    // drop frame
                    int dfrValue = 0;
                    if (player instanceof IjkVideoView) {
                        dfrValue = (int)(((IjkVideoView) player).getDropFrameRate()*100);
                    } else {
                        dfrValue = (int)(((YfPlayerKit) player).getDropFrameRate()*100);
                    }
                    appendSample(frameLossSamples, dfrValue);

                    // real fps
                    int fpsReal = 0;
                    if (player instanceof IjkVideoView) {
                        fpsReal = (int)((IjkVideoView) player).getVideoOutputFramesPerSecond();
                    } else {
                        fpsReal = (int)((YfPlayerKit) player).getVideoOutputFramesPerSecond();
                    }
                    appendSample(fpsRealSamples, fpsReal);

                    // print
                    tickCounter = bGpuState;

                    // The compute calls inside these log lines also refresh the cached result
                    // fields and bGpuState.
                    Log.d("devlog", "====== 卡顿上报信息 ======");
                    Log.d("devlog", "bGpu          :" + computeBGpuState());
                    Log.d("devlog", "cpuUsageAvg   :" + computeCpuUsageAvg());
                    Log.d("devlog", "memLeftAvg    :" + computeMemLeftAvg());

                    Log.d("devlog", "pingRouteLoss :" + computeRouteLossAvg());
                    Log.d("devlog", "pingRouteDev  :" + computeRouteDevAvg());

                    Log.d("devlog", "pingPublicLoss:" + computePublicLossAvg());
                    Log.d("devlog", "pingPublicDev :" + computePublicDevAvg());

                    Log.d("devlog", "pingCDNLoss   :" + computeCdnLossAvg());
                    Log.d("devlog", "pingCDNDev    :" + computeCdnDevAvg());

                    Log.d("devlog", "cacheAvg      :" + computeCacheAvg());
                    Log.d("devlog", "frameLoss     :" + computeFrameLoss());
                    Log.d("devlog", "fpsRealAvg    :" + computeFpsRealAvg());
                    Log.d("devlog", "fps           :" + getFps());
                    Log.d("devlog", "netEnv        :" + netEnvType);
                    Log.d("devlog", "LoadCnt           :" + countLoads());
                    Log.d("devlog", "LoadSpan           :" + sumLoadSpans());
                    Log.d("devlog", "====== 卡顿上报信息 ======");

                }
            }
        }, 3000, 50);
    }

    /**
     * Packs two flags into bits: bit 0 is hard decode and bit 1 is a user-changed decode mode,
     * giving 0–3. A user-changed hard decode gives 3.
     */
    public int computeBGpuState() {
        if (SettingsStore.getInstance().isUserChangeDecode()) {
            if (SettingsStore.getInstance().isHardDecode()) {
                bGpuState = 3;
            } else {
                bGpuState = 2;
            }
        } else {
            if (SettingsStore.getInstance().isHardDecode()) {
                bGpuState = 1;
            } else {
                bGpuState = 0;
            }
        }
        return bGpuState;
    }

    public int computeFrameLoss() {
        frameLossValue = computeAvg(frameLossSamples);
        return frameLossValue;
    }

    public int computeFpsRealAvg() {
        fpsRealAvgValue = computeAvg(fpsRealSamples);
        return fpsRealAvgValue;
    }

    public int computeMemLeftAvg() {
        memLeftAvgValue = computeAvg(memLeftSamples);
        return memLeftAvgValue;
    }

    public int computeRouteDevAvg() {
        pingRouteDevValue = computeAvg(routeSamples);
        return pingRouteDevValue;
    }

    public int computeRouteLossAvg() {
        pingRouteLossValue = computeLossPercent(routeSamples);
        return pingRouteLossValue;
    }

    public int computePublicDevAvg() {
        pingPublicDevValue = computeAvg(publicSamples);
        return pingPublicDevValue;
    }

    public int computePublicLossAvg() {
        pingPublicLossValue = computeLossPercent(publicSamples);
        return pingPublicLossValue;
    }

    public int computeCdnDevAvg() {
        pingCdnDevValue = computeAvg(cdnSamples);
        return pingCdnDevValue;
    }

    public int computeCdnLossAvg() {
        pingCdnLossValue = computeLossPercent(cdnSamples);
        return pingCdnLossValue;
    }

    public int computeCpuUsageAvg() {
        return computeAvg(cpuSamples);
    }

    public int computeCacheAvg() {
        cacheAvgValue = computeAvg(cacheSamples);
        return cacheAvgValue;
    }

    /**
     * Averages only the positive entries using integer division. For example, [0, 10, 25] gives
     * 35/2 = 17. With no positive entries it returns 0.
     */
    private int computeAvg(List<Integer> buffer) {
        int count = 0;
        int value = 0;

        List<Integer> buf = deepCopy(buffer);
        for(int i = 0; i < buf.size(); i++) {
            try {
                int a = buf.get(i);
                if (a > 0) {
                    count++;
                    value += a;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count != 0 ? value/count : value;
    }

    /**
     * Gives the truncated percentage of entries equal to 0. For example, 3 zeros in 12 entries
     * gives 25. An empty buffer gives 0.
     */
    private int computeLossPercent(List<Integer> buffer) {
        int count = 0;
        int miss = 0;

        List<Integer> buf = deepCopy(buffer);
        for(int i = 0; i < buf.size(); i++) {
            try {
                if (buf.get(i) == 0) {
                    miss++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        count = buf.size();

        return count != 0 ? miss*100/count : miss;
    }

    private void setRouteIp(String routeIp) {
        this.routeIp = routeIp;
    }

    public int getFps() {
        return fpsValue;
    }

    public int getNetEnv() {
        return netEnvType;
    }
}
