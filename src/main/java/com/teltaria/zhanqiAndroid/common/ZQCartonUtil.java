/*
 * Samples playback and network health while a live stream plays, and raises stall callbacks.
 * startMonitoring reads the network type and the stream's frame rate, then runs a java.util.Timer
 * task every 50 ms that gates itself by timestamps. Once a second it advances the tick counter,
 * ages the load history, and fires the listener when a stall opened by startCarton has lasted over
 * 10 s. Every 5 seconds it records CPU, free memory, ping times to the route, public and CDN
 * hosts, cache duration, drop-frame rate and output FPS into rolling 12-entry lists. The getters
 * turn those lists into averages and loss percentages, reading a serialized copy rather than the
 * lists the timer thread keeps writing.
 */
package com.teltaria.zhanqiAndroid.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.klog.KlogConfig;
import com.netease.LDNetDiagnoService.LDNetPing;
import com.dravilix.player.widget.YfPlayerKit;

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

public class ZQCartonUtil {

    // 卡顿监控核心数据采样定时器
    private Timer cartonTimer;
    /**
     * Each of these lists holds at most 12 samples via addSample, taken every 5 seconds, so about
     * one minute of history.
     */
    private List<Integer> cpuList = new ArrayList<>();
    private List<Integer> memList = new ArrayList<>();
    private List<Integer> fpsList = new ArrayList<>();
    private List<Integer> cacheList = new ArrayList<>();
    private List<Integer> dropFrameList = new ArrayList<>();

    /**
     * Round-trip times in ms, one per 5-second sample; a 0 marks a ping that failed, could not be
     * parsed, or was skipped, and lossPercent counts those.
     */
    private List<Integer> routeRtts = new ArrayList<>();
    private List<Integer> publicRtts = new ArrayList<>();
    private List<Integer> cdnRtts = new ArrayList<>();
    /**
     * One entry per second from the timer (always 0) plus positive load spans from callers, capped
     * at 180 entries by addLoadSample.
     */
    private List<Integer> loadHistory = new ArrayList<>();

    /**
     * 卡顿启动的时间
     */
    private long cartonStartTime = 0;
    /**
     * 卡顿类型，初始0，加载1，播放黑色2
     */
    private int cartonType = 0;
    /**
     * 是否已经触发了卡顿
     */
    public boolean cartonFlag = false;
    /**
     * 1：加载直播流失败
     */
    public final int cartonTypeLoad = 1;
    /**
     * 2：监测黑色播放超时
     */
    public final int cartonTypeBlack = 2;
    /**
     * 检测到持续播放失败的间隔
     */
    private final int blackThresholdMs = 10000;
    /**
     * 触发卡顿的最少加载次数
     */
    private final int minLoadCount = 3;
    /**
     * 触发卡顿的最少加载总时长
     */
    private final int minSampleCount = 20;

    /**
     * 0：正常
     */
    public final int cartonTypeNone = 0;
    /**
     * 延迟策略
     * 0 - 15s 低延迟
     */
    public final int lowDelayMax = 15000;
    /**
     * 15 - 30s 中延迟
     */
    public final int midDelayMin = lowDelayMax + 1;
    /**
     * Works out to 30001, so the mid band is 15001 to 30001 inclusive.
     */
    public final int midDelayMax = midDelayMin + 15000;
    /**
     * 状态
     * 0 - 未登录，无网络
     * 1 - 已登录，无网络
     * 2 - 未登录，wifi
     * 3 - 已登录，wifi
     */
    private int netState = 0;
    /**
     * Value of netState saved at the end of each 5-second sample; only its parity (login bit) is
     * compared with netState.
     */
    private int prevNetState = 0;
    /**
     * 当前cpu使用率，0-100
     */
    private int cpuUsage = 0;
    /**
     * 剩余内存均值(MB)
     */
    private int memLeftAvg = 0;
    /**
     * 路由 - 丢包率。ping主机 (all loss)
     */
    private int pingRouteLoss = 0;
    /**
     * 路由 - 平均延迟。ping主机
     */
    private int pingRouteDev = 0;
    /**
     * 公网 - 丢包率。ping主机 (all loss)
     */
    private int pingPublicLoss = 0;
    /**
     * 公网 - 平均延迟。ping主机
     */
    private int pingPublicDev = 0;
    /**
     * CDN - 丢包率。ping主机 (all loss)
     */
    private int pingCdnLoss = 0;
    /**
     * CDN - 平均延迟。ping主机
     */
    private int pingCdnDev = 0;
    /**
     * 缓存时长均值
     */
    private int cacheAvg = 0;
    /**
     * 丢帧率。调用接口获取 (all Avg)
     */
    private int frameLoss = 0;
    /**
     * 实时播放帧率均值。调用接口获取 (FPS Avg)
     */
    private int fpsRealAvg = 0;
    /**
     * 理论帧率。调用接口获取 (FPS)
     */
    private int fps = 0;
    /**
     * Stays empty unless the network type is WIFI, in which case routeRtts gets a 0 every sample.
     */
    private String routeHost = "";
    private String publicHost = "";
    private String cdnHost = "";
    private String extraHost = "";
    /**
     * 计数，每秒加一
     */
    private short tickCount = 0;

    /**
     * 网络环境，WAP为1，其余为2
     */
    private int netEnv;
    private String netType = "UNKNOWN";

    /**
     * Cache durations in ms from the player, averaged by getCacheAvg.
     */
    private List<Integer> cacheQueue = new ArrayList<>();
    private LDNetPing pinger = new LDNetPing(null, 1);

    /**
     * Timestamps of the last 5-second and 1-second passes; the 50 ms timer compares against them
     * to decide which blocks run.
     */
    private long lastMemSampleTime = 0;
    private long lastCpuSampleTime = 0;

    /**
     * Android 8以下cpu计算时间
     */
    private long prevCpuTotal = 0;
    /**
     * Busy and total jiffies from the previous /proc/stat read; prevCpuBusy of 0 means no baseline
     * yet, so the first read only stores values.
     */
    private long prevCpuBusy = 0;

    /**
     * videoView must be an IjkVideoView or a YfPlayerKit; any other view reaches the YfPlayerKit
     * cast and throws ClassCastException.
     */
    public void startMonitoring(final Context context, final View videoView) {
        // The returned string is matched against WAP and WIFI; every other value, including
        // UNKNOWN, falls to netEnv 2.
        netType = com.netease.a.a_2.a(context);
        switch (netType) {
            case "WAP":
                netEnv = 1;
                break;
            case "WIFI":
                routeHost = com.netease.a.a_2.e(context);
                netEnv = 2;
                break;

            default:
                netEnv = 2;
        }

        cdnHost = String.valueOf(KlogConfig.getCdnHost());
        extraHost = String.valueOf(KlogConfig.getExtraHost());

    /*
     * 理论帧率
     * */
        fps = 0;
        // Read once here, so getFps reports the rate known when monitoring started.
        if(videoView instanceof IjkVideoView){
            fps = ((IjkVideoView) videoView).getMediaInfo().mMeta.mVideoStream.mFpsNum;
        }else {
            fps = ((YfPlayerKit) videoView).getMediaInfo().getMeta().mVideoStream.mFpsNum;
        }

        // Cancelling any earlier timer keeps a single sampling task running; the sample lists are
        // not cleared, so a restart continues the old history.
        if (cartonTimer != null) {
            cartonTimer.cancel();
            cartonTimer = null;
        }

        // java.util.Timer runs the task on its own background thread, so listener callbacks and
        // all sampling happen off the caller's thread.
        cartonTimer = new Timer();
        // First run after 3 s, then every 50 ms; the body itself limits work to once a second and
        // once every 5 seconds.
        cartonTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                // 每秒计数并检查卡顿超时
                if (now - lastCpuSampleTime >= 1000) {
                    // From Android O lastCpuSampleTime is updated here, below O in the branch
                    // further down, so this block runs once a second.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        lastCpuSampleTime = now;
                    }
                    // tickCount is a short, and 15000 fits well under its 32767 limit; after
                    // reaching 15000 it restarts, so it cycles 1 to 15000.
                    if (ZQCartonUtil.this.tickCount >= 15000) {
                        ZQCartonUtil.this.tickCount = 0;
                    }
                    ZQCartonUtil.this.tickCount = (short) (ZQCartonUtil.this.tickCount + (short)1);
                    // Once a stall started by startCarton passes 10000 ms, this fires on every
                    // one-second pass until resetCarton sets cartonStartTime back to 0; cartonType
                    // 0 fires nothing.
                    if (cartonStartTime > 0 && (now - cartonStartTime) > blackThresholdMs) {
                        if (listener != null) {
                            if (cartonType == cartonTypeBlack) {
                                listener.catonBlack();
                            } else if (cartonType == cartonTypeLoad) {
                                listener.catonLoad();
                            }
                        }
                    }
                    // A 0 each second ages loadHistory: 180 entries are about three minutes, after
                    // which old spans drop out of getLoadCount and getLoadSpan.
                    addLoadSample(0);
                }
                // CPU usage is only computed on versions below O; from O onward cpuUsage keeps its
                // last value, 0 from the start.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    if (now - lastCpuSampleTime >= 1000) {
                        lastCpuSampleTime = now;

                        try {
                            BufferedReader cpuInfoReader = new BufferedReader(new FileReader("/proc/stat"));
                            // The first /proc/stat line is cpu followed by user, nice, system,
                            // idle, iowait, irq, softirq; the limit 9 keeps trailing fields
                            // together.
                            String[] toks = cpuInfoReader.readLine().split("[ ]+", 9);
                            long currBusy = Long.parseLong(toks[1]) + Long.parseLong(toks[2]) + Long.parseLong(toks[3]);
                            long currTotal = currBusy + Long.parseLong(toks[4]) + Long.parseLong(toks[5])
                                    + Long.parseLong(toks[6]) + Long.parseLong(toks[7]);
                            // Usage is the busy share of the interval: prev busy 1000 and total
                            // 5000, current 1300 and 6000, gives 300*100/1000 = 30.
                            if (prevCpuBusy > 0L && currTotal > prevCpuTotal) {
                                cpuUsage = (int) ((float) ((currBusy - prevCpuBusy) * 100L) / (currTotal - prevCpuTotal));
                                if (cpuUsage > 100) {
                                    cpuUsage = 100;
                                } else if (cpuUsage < 0) {
                                    cpuUsage = 0;
                                }
                            }
                            prevCpuBusy = currBusy;
                            prevCpuTotal = currTotal;
                            cpuInfoReader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // 每5秒采样一次
                if (now - lastMemSampleTime >= 5000) {
                    lastMemSampleTime = now;
                    // Returning ends this run early; lastMemSampleTime is already set, so the next
                    // attempt comes 5 seconds later.
                    if (!com.netease.a.a_2.b(context)) {
                        return;
                    }
                    // netState parity is the login bit (1 and 3 logged in, 0 and 2 not). On a
                    // change, CPU, FPS and drop-frame history are cleared so averages do not mix
                    // both states.
                    if (netState % 2 != prevNetState % 2) {
                        cpuList.clear();
                        fpsList.clear();
                        dropFrameList.clear();
                    }

                    // average: cpuUsage
                    addSample(cpuList, cpuUsage);

                    // average: memory
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    activityManager.getMemoryInfo(mi);
                    // availMem is in bytes; 1610612736 bytes becomes 1536 MB.
                    int availableMegs = (int) (mi.availMem / 1024L / 1024L);
                    addSample(memList, availableMegs);

                    // average: ping loss & dev
                    if (routeHost != null && !routeHost.isEmpty() && !routeHost.equals("127.0.0.1")) {
                        // A reply that parses gives its time; a parse result of -1, or a missing
                        // or loopback host, stores 0, which counts as loss and is excluded from
                        // the delay average.
                        String routResult = pinger.execPing(routeHost, false);
                        int time = parsePingTime(routResult);
                        if (time >= 0) {
                            addSample(routeRtts, time);
                        } else {
                            addSample(routeRtts, 0);
                        }
                    } else {
                        addSample(routeRtts, 0);
                    }
                    // public
                    if (LiveRoomInfo.getInstance().userLevelData != null && LiveRoomInfo.getInstance().userLevelData.ip != null) {
                        // The public host follows the current user-level IP, replaced whenever it
                        // differs from the stored one.
                        if (publicHost.isEmpty() || !publicHost.equals(LiveRoomInfo.getInstance().userLevelData.ip)) {
                            setServerIp(LiveRoomInfo.getInstance().userLevelData.ip);
                        }
                    }
                    if (publicHost != null && !publicHost.isEmpty() && !publicHost.equals("127.0.0.1")) {
                        String pubResult = pinger.execPing(publicHost, false);
                        int time = parsePingTime(pubResult);
                        if (time >= 0) {
                            addSample(publicRtts, time);
                        } else {
                            addSample(publicRtts, 0);
                        }
                    } else {
                        addSample(publicRtts, 0);
                    }
                    // CDN
                    if (cdnHost != null && !cdnHost.isEmpty() && !cdnHost.equals("127.0.0.1")) {
                        String result = pinger.execPing(cdnHost, false);
                        int time = parsePingTime(result);
                        if (time >= 0) {
                            addSample(cdnRtts, time);
                        } else {
                            addSample(cdnRtts, 0);
                        }
                    } else {
                        addSample(cdnRtts, 0);
                    }

                    // average: cacheAvg
                    if (videoView != null) {
                        long avCacheDuration;
                        if(videoView instanceof IjkVideoView){
                            avCacheDuration = ((IjkVideoView) videoView).getVideoCachedDuration();
                        }else{
                            avCacheDuration = ((YfPlayerKit) videoView).getVideoCachedDuration();
                        }
                        // Cast from long to int; durations fit easily as ms.
                        addSample(cacheQueue, (int) avCacheDuration);
                    }

                    // average: dropFrame
                    int dropFrame;
                    if(videoView instanceof IjkVideoView){
                        // The rate is scaled by 100 and truncated, so 0.035 is stored as 3.
                        dropFrame = (int) (((IjkVideoView) videoView).getDropFrameRate() * 100);
                    }else{
                        dropFrame = (int) (((YfPlayerKit) videoView).getDropFrameRate() * 100);
                    }
                    addSample(dropFrameList, dropFrame);

                    // average : fps real
                    int currFps;
                    if(videoView instanceof IjkVideoView){
                        currFps = (int) ((IjkVideoView) videoView).getVideoOutputFramesPerSecond();
                    }else{
                        currFps = (int) ((YfPlayerKit) videoView).getVideoOutputFramesPerSecond();
                    }
                    addSample(fpsList, currFps);

                    // Saved before the log lines below call getNetState, which refreshes netState;
                    // the next sample compares the refreshed value with this one.
                    prevNetState = netState;

                    // The log calls go through the getters, which also refresh the cached average
                    // and loss fields.
                    Log.d("carton", "====== 卡顿上报信息 ======");
                    Log.d("carton", "bGpu          :" + getNetState());
                    Log.d("carton", "cpuUsageAvg   :" + getCpuUsageAvg());
                    Log.d("carton", "memLeftAvg    :" + getMemLeftAvg());
                    Log.d("carton", "pingRouteLoss :" + getPingRouteLoss());
                    Log.d("carton", "pingRouteDev  :" + getPingRouteDev());
                    Log.d("carton", "pingPublicLoss:" + getPingPublicLoss());
                    Log.d("carton", "pingPublicDev :" + getPingPublicDev());
                    Log.d("carton", "pingCDNLoss   :" + getPingCdnLoss());
                    Log.d("carton", "pingCDNDev    :" + getPingCdnDev());
                    Log.d("carton", "cacheAvg      :" + getCacheAvg());
                    Log.d("carton", "frameLoss     :" + getFrameLoss());
                    Log.d("carton", "fpsRealAvg    :" + getFpsRealAvg());
                    Log.d("carton", "fps           :" + getFps());
                    Log.d("carton", "netEnv        :" + netEnv);
                    Log.d("carton", "LoadCnt           :" + getLoadCount());
                    Log.d("carton", "LoadSpan           :" + getLoadSpan());
                    Log.d("carton", "====== 卡顿上报信息 ======");
                }

            }
        }, 3000, 50);
    }

    /**
     * Returns the time= value from a ping line as whole ms, truncated: time=23.7 ms gives 23 and a
     * time under 1 ms gives 0; no match or a bad number gives -1.
     */
    public int parsePingTime(String result) {
        int avgTcpTime = -1;
        Pattern p = Pattern.compile(".*from ([0-9\\\\.]+).*time=([0-9\\\\.]+) ms");
        Matcher m = p.matcher(result);
        // lookingAt anchors at the start, and the leading .* lets the from and time fields appear
        // anywhere later in the text.
        if (m.lookingAt()) {
            try {
                float f = Float.parseFloat(m.group(2));
                avgTcpTime = (int) f;
            } catch (Exception e) {
            }
        }
        return avgTcpTime;
    }

    private void setServerIp(String ip) {
        this.publicHost = ip;
    }

    /**
     * 采样策略：只保留最近12个值
     *
     * @param list 采样数据
     * @param n 新的采样值
     */
    private void addSample(List<Integer> list, int n) {
        if (list.size() >= 12) {
            list.remove(0);
        }
        list.add(n);
    }

    /**
     * Averages only positive entries, with integer division: [0, 30, 50] gives 80/2 = 40. An empty
     * list or one with only zeros gives 0.
     */
    private int averagePositive(List<Integer> list) {
        List<Integer> tmp = deepCopy(list);
        int sizeTmp = tmp.size();
        int sizeAvg = 0;
        int avg = 0;
        int sum = 0;
        for (int i = 0; i < sizeTmp; i++ ) {
            try {
                int n = tmp.get(i);
                if (n > 0) {
                    sum = sum + n;
                    sizeAvg = sizeAvg + 1;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (sizeAvg != 0) {
            avg = sum / sizeAvg;
        }
        return avg;
    }
    /**
     * Percentage of entries equal to 0 over all entries, integer division: [0, 10, 20] gives 100/3
     * = 33. An empty list gives 0.
     */
    private int lossPercent(List<Integer> list) {
        List<Integer> tmp = deepCopy(list);
        int sizeTmp = tmp.size();
        int sizeLoss = 0;
        int loss = 0;
        for (int i = 0; i < sizeTmp; i++ ) {
            try {
                int n = tmp.get(i);
                if (n == 0) {
                    sizeLoss++;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (sizeTmp != 0) {
            loss = sizeLoss * 100 / sizeTmp;
        }
        return loss;
    }

    /**
     * The only place netState is written: 3 wifi and logged in, 2 wifi only, 1 logged in only, 0
     * neither.
     */
    public int getNetState() {
        if (UserManager.getInstance().isWifi()) {
            netState = UserManager.getInstance().isLogin() ? 3 : 2;
        } else {
            netState = UserManager.getInstance().isLogin() ? 1 : 0;
        }
        return this.netState;
    }

    /**
     * Zeros are ignored, so the baseline read and the O-and-later path, which leaves cpuUsage at
     * 0, do not pull the average down; with only zeros it returns 0.
     */
    public int getCpuUsageAvg() {
        return averagePositive(cpuList);
    }

    public int getMemLeftAvg() {
        this.memLeftAvg = averagePositive(memList);
        return this.memLeftAvg;
    }

    /**
     * Each of these getters recomputes from its list and stores the result in the matching field
     * before returning it.
     */
    public int getPingRouteLoss() {
        this.pingRouteLoss = lossPercent(routeRtts);
        return this.pingRouteLoss;
    }

    public int getPingRouteDev() {
        this.pingRouteDev = averagePositive(routeRtts);
        return this.pingRouteDev;
    }
    public int getPingPublicLoss() {
        this.pingPublicLoss = lossPercent(publicRtts);
        return this.pingPublicLoss;
    }

    public int getPingPublicDev() {
        this.pingPublicDev = averagePositive(publicRtts);
        return this.pingPublicDev;
    }
    public int getPingCdnLoss() {
        this.pingCdnLoss = lossPercent(cdnRtts);
        return this.pingCdnLoss;
    }

    public int getPingCdnDev() {
        this.pingCdnDev = averagePositive(cdnRtts);
        return this.pingCdnDev;
    }
    public int getCacheAvg() {
        this.cacheAvg = averagePositive(cacheQueue);
        return this.cacheAvg;
    }

    public int getFrameLoss() {
        this.frameLoss = averagePositive(dropFrameList);
        return this.frameLoss;
    }

    public int getFpsRealAvg() {
        this.fpsRealAvg = averagePositive(fpsList);
        return this.fpsRealAvg;
    }

    /**
     * Set only in startMonitoring; stays 0 until then.
     */
    public int getFps() {
        return this.fps;
    }

    public short getTickCount() {
        return tickCount;
    }

    public int getNetEnv() {
        return netEnv;
    }

    /**
     * Only stops sampling; lists, cached values and any open stall stay as they are.
     */
    public void stopMonitoring() {
        if (cartonTimer != null) {
            cartonTimer.cancel();
            cartonTimer = null;
        }
    }

    /**
     * A positive span, or a full 180-entry list, first drops the oldest entry; so a span replaces
     * the oldest slot instead of growing the list. On an empty list nothing is removed.
     */
    public void addLoadSample(int avSpan){
        if ((loadHistory.size() >= 180) || avSpan > 0) {
            if (loadHistory.size() > 0) {
                loadHistory.remove(0);
            }
        }
        loadHistory.add(avSpan);
    }

    /**
     * Counts positive entries in a snapshot of loadHistory; the per-second zeros are skipped.
     */
    public int getLoadCount(){
        int count = 0;
        List<Integer> tmp = deepCopy(loadHistory);
        for (int i = 0; i < tmp.size(); i++) {
            try {
                int span = tmp.get(i);
                if (span > 0) {
                    count = count + 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }
    /**
     * Sums positive spans over the same window: entries 0, 400, 0, 250 give 650.
     */
    public int getLoadSpan(){
        int span = 0;
        List<Integer> tmp = deepCopy(loadHistory);
        for (int i = 0; i < tmp.size(); i++) {
            try {
                if (tmp.get(i) > 0) {
                    span = span + tmp.get(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return span;
    }
    /**
     * Returns false only when both values are under their limits: count 2 and span 25 returns true
     * because span reaches 20. A true result also sets cartonFlag, which only resetCarton clears.
     */
    public boolean checkCarton(int count, int span) {
        if (count < minLoadCount && span < minSampleCount) {
            return false;
        }
        this.cartonFlag = true;
        return true;
    }
    /**
     * Only the first call records the start time and type; later calls are ignored until
     * resetCarton clears cartonStartTime.
     */
    public void startCarton(int type) {
        if (this.cartonStartTime == 0) {
            this.cartonStartTime = System.currentTimeMillis();
            this.cartonType = type;
        }
    }
    /**
     * Returns to the idle state, which stops the timer's callbacks and lets startCarton open a new
     * stall.
     */
    public void resetCarton() {
        this.cartonStartTime = 0;
        this.cartonType = 0;
        this.cartonFlag = false;
    }
    /**
     * True for 0 to 15000 inclusive; negative values are neither low nor mid.
     */
    public boolean isLowDelay(int serverDelay) {
        if (serverDelay >= 0 && serverDelay <= lowDelayMax) {
            return true;
        }
        return false;
    }
    /**
     * True for 15001 to 30001 inclusive; values above 30001 are in neither band.
     */
    public boolean isMidDelay(int serverDelay) {
        if (serverDelay >= midDelayMin && serverDelay <= midDelayMax) {
            return true;
        }
        return false;
    }

    /**
     * May stay null; the timer checks it before each callback.
     */
    public OnLocalSwpListener listener;
    public void setListener(OnLocalSwpListener onLocalSwpListener) {
        listener = onLocalSwpListener;
    }
    /**
     * catonLoad is called for type 1 and catonBlack for type 2, both on the timer thread.
     */
    public interface  OnLocalSwpListener {
        void catonLoad();
        void catonBlack();
    }


    public List<String> serverNames = new ArrayList<>();
    public boolean initialized = false;

    /**
     * Copies by Java serialization, which ArrayList and Integer support, so readers iterate a
     * snapshot. Any failure is printed and yields an empty list, which the averaging methods turn
     * into 0.
     */
    public <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (List<E>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

}
