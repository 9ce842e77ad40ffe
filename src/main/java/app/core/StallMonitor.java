/*
 * Collects playback and network health samples on a background Timer, so that a stall report can
 * be computed from rolling averages. startMonitor records the network type, gateway, CDN address
 * and nominal fps, then schedules a task every 50 ms. Its one-second branch counts seconds, checks
 * buffer timeouts and feeds loadSamples. Its five-second branch records CPU, free memory, three
 * ping times, cache, frame drop and fps into capped lists. The calc methods turn those lists into
 * averages or loss percents through deepCopy while the timer thread keeps changing them.
 * markStallStart and reset bracket a buffer episode, and stopMonitor cancels the timer.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.netease.LDNetDiagnoService.LDNetPing;

import app.klog.KlogReporter;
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

public class StallMonitor {
    /**
     * Raised once per one-second tick and wrapped back to 0 once it reaches 15000.
     */
    private short stallCount = 0;       //秒计数

    /**
     * Busy percent from /proc/stat deltas, clamped to 0..100; only the pre-Android-O path computes
     * it, and it is sampled every five seconds into cpuSamples.
     */
    private int cpuUsage = 0;//cpu的使用率
    private int memLeftAvg;
    private int pingRouteLoss;
    private int pingRouteDev;
    private int pingPublicLoss;
    private int pingPublicDev;
    private int pingCdnLoss;
    private int pingCdnDev;
    private int cacheAvg;
    private int frameLoss;
    private int fpsRealAvg;
    /**
     * Nominal frame rate read from the stream metadata in startMonitor, not a measured value.
     */
    private int fps;
    /**
     * Set in startMonitor: 1 when LDNetUtil reports an empty network type, otherwise 2.
     */
    private int netEnv;
    /**
     * Value 0..3 from getGpuStatus; odd values mean hardware decoding.
     */
    private int gpuState;
    /**
     * gpuState as saved during the previous five-second pass, compared by parity to detect a
     * decoder switch.
     */
    private int prevGpuState;
    private Timer statTimer;
    /**
     * Busy and total jiffies from the previous /proc/stat read; a prevCpuBusy of 0 means no
     * baseline exists yet.
     */
    private long prevCpuTotal = 0, prevCpuBusy = 0;
    private String routeIp = "", publicIp="", cdnIp="", extraInfo="";
    private List<Integer> routeSamples = new ArrayList<>();
    private List<Integer> publicSamples = new ArrayList<>();
    private List<Integer> cdnSamples = new ArrayList<>();
    private String networkType = "UNKNOWN";
    private List<Integer> cacheSamples = new ArrayList<>();
    /**
     * One pinger is reused in turn for the route, public and CDN targets.
     */
    private LDNetPing pinger = new LDNetPing(null, 1);
    /**
     * Both stamps start at 0, so the first timer run performs the one-second and five-second
     * passes together.
     */
    private long lastPingTime = 0, lastCpuTime = 0;
    private List<Integer> memSamples = new ArrayList<>();
    private List<Integer> frameDropSamples = new ArrayList<>();
    private List<Integer> fpsSamples = new ArrayList<>();
    private List<Integer> cpuSamples = new ArrayList<>();
    /**
     * Holds one 0 per second from the timer plus a positive cost per recorded load; recordLoad
     * caps it at 180 entries.
     */
    private List<Integer> loadSamples = new ArrayList<>();

    /**
     * Start time of the current buffer episode, or 0 when there is none; markStallStart sets it
     * once and reset clears it.
     */
    private long lastBufferTime = 0;
    private int stallType = 0;
    public boolean stalled = false;
    public final int normalLevel = 1;
    public final int warnLevel = 2;
    /**
     * Once a buffer episode has lasted longer than this many ms, the timer notifies the listener.
     */
    private final int maxCacheMs = 10 * 1000;
    /**
     * Thresholds checked by detectStall against a load count and a total load span.
     */
    private final int loadCountLimit = 3;
    private final int loadSpanLimit = 20;

    /**
     * Inclusive id ranges tested by isShortAskId and isLongAskId.
     */
    public final int askIdMinShort = 0;
    public final int askIdMaxShort = 15000;
    public final int askIdMinLong = 15001;
    public final int askIdMaxLong = 30001;

    public List<String> pingHosts = new ArrayList<>();
    public boolean ready = false;
    /**
     * These static accessor pairs take the instance explicitly, and the timer task reads and
     * writes state through them; each setter returns the value it stored.
     */
    public static int getCpuUsage(StallMonitor var) {
        return var.cpuUsage;
    }

    public static int setCpuUsage(StallMonitor var, int value) {
        var.cpuUsage = value;
        return value;
    }

    public static long getLastPingTime(StallMonitor var) {
        return var.lastPingTime;
    }

    public static long setLastPingTime(StallMonitor var, long value) {
        var.lastPingTime = value;
        return value;
    }

    public static int getGpuState(StallMonitor var) { return var.gpuState; }

    public static int getPrevGpuState(StallMonitor var) {
        return var.prevGpuState;
    }

    public static int setPrevGpuState(StallMonitor var, int value) {
        var.prevGpuState = value;
        return value;
    }

    // 获取正值采样的平均数
    private int averagePositive(List<Integer> dataList) {

        //深克隆list，防止异步删除列表中数据导致外层循环判断数组下标异常
        List<Integer> dataList_ = deepCopy(dataList);

        // 获取集合数
        int count = dataList_.size();
        // 正值数据个数
        int validCount = 0;
        // 和
        int sum = 0;
        // 通过遍历获取总和
        for (int idx = 0; idx < count; ++idx) {
            // Only positive samples count toward the sum and the divisor, so zeros recorded for
            // failed pings never drag the mean down. For example, [0, 30, 45] gives 75 / 2 = 37 by
            // integer division; an empty or all-zero list gives 0.
            try {
                int data = dataList_.get(idx);
                if (data > 0) {
                    sum += data;
                    validCount++;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 计算平均值
        return validCount != 0 ? (sum / (validCount)) : 0;
    }
    /**
     * Returns the share of samples equal to 0 as a whole percent; the ping code records 0 for an
     * unset or unanswered host, so this is the loss rate. For example, 12 samples with 3 zeros
     * give 3 * 100 / 12 = 25, and an empty list gives 0.
     */
    private int lossPercent(List<Integer> dataList) {

        //深克隆list，防止异步删除列表中数据导致外层循环判断数组下标异常
        List<Integer> dataList_ = deepCopy(dataList);
        int count = dataList_.size();

        int lossCount = 0;
        int lossVal = 0;
        for (int idx = 0; idx < count; ++idx) {
            try {
                lossVal = dataList_.get(idx);
                if (lossVal == 0) {
                    lossCount++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count != 0 ? (lossCount * 100 / count) : 0;
    }

    public static long getLastCpuTime(StallMonitor var) {
        return var.lastCpuTime;
    }

    public static long setLastCpuTime(StallMonitor var, long value) {
        var.lastCpuTime = value;
        return value;
    }

    public short stallCount() {
        return stallCount;
    }

    public static short getStallCount(StallMonitor var) {
        return var.stallCount;
    }

    public static List getCpuSamples(StallMonitor var) {
        return var.cpuSamples;
    }

    public static short setStallCount(StallMonitor var, short value) {
        var.stallCount = value;
        return value;
    }
    /**
     * Post-increment: returns the count as it was before being raised.
     */
    public static short incrementStallCount(StallMonitor var) {
        return var.stallCount++;
    }

    public static List getFpsSamples(StallMonitor var) {
        return var.fpsSamples;
    }

    public static List getFrameDropSamples(StallMonitor var) {
        return var.frameDropSamples;
    }

    /**
     * Lets the timer task reach addSample; the raw List parameter accepts any of the sample lists.
     */
    public static void recordSample(StallMonitor var, List list, int value) {
        var.addSample(list, value);
    }

    public static List getMemSamples(StallMonitor var) {
        return var.memSamples;
    }

    /**
     * Keeps each list as a sliding window of at most 12 values by dropping the oldest before
     * appending; at one sample per five-second pass that covers about a minute.
     */
    private void addSample(List<Integer> list, int value) {
        int max_count = 3 * 4;
        if (list.size() >= max_count) {
            list.remove(0);
        }
        list.add(value);
    }

    private void updatePublicIp(String ip) {
        publicIp = ip;
    }

    public static String getRouteIp(StallMonitor var) {
        return var.routeIp;
    }

    public static LDNetPing getPinger(StallMonitor var) {
        return var.pinger;
    }

    public static List getRouteSamples(StallMonitor var) {
        return var.routeSamples;
    }

    public static String getPublicIp(StallMonitor var) {
        return var.publicIp;
    }

    public static String setPublicIp(StallMonitor var, String ip) {
        var.publicIp = ip;
        return ip;
    }

    public static List getPublicSamples(StallMonitor var) {
        return var.publicSamples;
    }

    public static long getLastBufferTime(StallMonitor var) {
        return var.lastBufferTime;
    }

    public static String getCdnIp(StallMonitor var) {
        return var.cdnIp;
    }

    public static List getCdnSamples(StallMonitor var) {
        return var.cdnSamples;
    }

    public static List getCacheSamples(StallMonitor var) {
        return var.cacheSamples;
    }

    public static int getNetEnv(StallMonitor var) {
        return var.netEnv;
    }

    public static int getStallType(StallMonitor var) {
        return var.stallType;
    }
    public static long getPrevCpuBusy(StallMonitor var) {
        return var.prevCpuBusy;
    }
    public static long setPrevCpuBusy(StallMonitor var, long value) {
        var.prevCpuBusy = value;
        return value;
    }
    public static long getPrevCpuTotal(StallMonitor var) {
        return var.prevCpuTotal;
    }
    public static long setPrevCpuTotal(StallMonitor var, long value) {
        var.prevCpuTotal = value;
        return value;
    }

    // 深克隆list，序列化
    public <E> List<E> deepCopy(List<E> src) {
        // Round-trips the list through Java serialization to get an independent copy the calc
        // methods can walk. If anything fails, an empty list comes back and the averages computed
        // from it become 0.
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            @SuppressWarnings("unchecked")
            List<E> dest = (List<E>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<E>();
        }
    }

    // 监控load(loading/buffering)状态
    public void recordLoad(int cost) {
        // The timer adds a 0 each second, so the 180-entry cap spans about three minutes. A
        // positive cost also evicts the oldest entry whenever the list is non-empty, so a load
        // takes over a slot instead of growing the list: [0, 0, 0] plus cost 5 becomes [0, 0, 5].
        int count = loadSamples.size();
        if (count >= 60 * 3 || (cost > 0 && count > 0)) {
            loadSamples.remove(0);
        }

        loadSamples.add(cost);
    }


    // 停止监控定时器
    public void stopMonitor() {
        // Nulls the field so a later startMonitor builds a fresh Timer; calling it again when
        // already stopped does nothing.
        if (statTimer != null) {
            statTimer.cancel();
            statTimer = null;
        }
    }

    public int calcCacheAvg() {
        // Each calc method stores its result in the matching field as well as returning it.
        cacheAvg = averagePositive(cacheSamples);
        return cacheAvg;
    }

    public int calcCpuAvg() {
        int avg;
        avg = averagePositive(cpuSamples);
        return avg;
    }


    public int getFps() { return this.fps; }

    public int calcFpsAvg() {
        fpsRealAvg = averagePositive(fpsSamples); // FPS具有有效性。所以必须计算平均值
        return fpsRealAvg;
    }

    public int calcFrameLossAvg() {
        frameLoss = averagePositive(frameDropSamples);
        return frameLoss;
    }

    /**
     * Counts the positive entries in a copy of loadSamples, which are the loads in the window; the
     * per-second zeros are ignored.
     */
    public int countLoads() {
        //统计load也需要注意数组遍历时下标超越问题
        List<Integer> loadSamples_ = deepCopy(loadSamples);

        int  countTmp= 0;
        int  num=0;
        for (int idx = 0; idx <loadSamples_.size() ; idx++) {
            try {
                countTmp = loadSamples_.get(idx);
                if (countTmp > 0)
                    num++;
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return num;
    }

    /**
     * Sums only the positive load costs in a copy of the window.
     */
    public int sumLoadSpan() {
        List<Integer> loadSamples_ = deepCopy(loadSamples);

        int  sumTmp =0;
        for (int idx = 0; idx <loadSamples_.size() ; idx++) {
            try {
                if (loadSamples_.get(idx)>0)
                    sumTmp += loadSamples_.get(idx);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return sumTmp;
    }

    public int calcMemAvg() {
        memLeftAvg = averagePositive(memSamples);
        return memLeftAvg;
    }

    public int getNetEnv() {
        return netEnv;
    }

    public int calcCdnDev() {
        pingCdnDev = averagePositive(cdnSamples);
        return pingCdnDev;
    }

    public int calcCdnLoss() {
        pingCdnLoss = lossPercent(cdnSamples);
        return pingCdnLoss;
    }

    public int calcPublicDev() {
        pingPublicDev = averagePositive(publicSamples);
        return pingPublicDev;
    }

    public int calcPublicLoss() {
        pingPublicLoss = lossPercent(publicSamples);
        return pingPublicLoss;
    }

    public int calcRouteDev() {
        pingRouteDev = averagePositive(routeSamples);
        return pingRouteDev;
    }

    public int calcRouteLoss() {
        pingRouteLoss = lossPercent(routeSamples);
        return pingRouteLoss;
    }


    /**
     * lookingAt must match from the start of info, the leading .* allows any prefix, and nothing
     * after " ms" is required. Group 2 holds the time, truncated to an int, so a reply ending
     * "time=3.45 ms" gives 3. Returns -1 when nothing matches or the number does not parse.
     */
    public int parsePingTime(String info) {

        int ret = -1;
        //正则表达式匹配
        String pat = ".*from ([0-9\\\\.]+).*time=([0-9\\\\.]+) ms";
        Matcher m = Pattern.compile(pat).matcher(info);
        boolean find = m.lookingAt();
        //提取时间
        if (find) {

            try {
                ret = (int) Float.parseFloat(m.group(2));
            } catch (Exception e) {

            }
        }

        return ret;
    }

    /**
     * Rereads the decode preferences on every call and overwrites gpuState; the low bit marks
     * hardware decoding, which the timer compares between passes.
     */
    public int getGpuStatus() {

          /**
         *  0 - 无硬解
         *  1 - 有硬解
         *  2 - 无硬解->关播重进
         *  3 - 有硬解->关播重进
         */
        if (AppPrefs.getInstance().isUserChangeDecode()) {
            if (AppPrefs.getInstance().isHardDecode())
                this.gpuState = 3;
            else this.gpuState = 2;
        }
        else {
            if (AppPrefs.getInstance().isHardDecode())
                this.gpuState = 1;
            else this.gpuState = 0;
        }

        return this.gpuState;
    }

    /**
     * videoView must be an IjkVideoView with media info available, because the fps read casts it
     * and walks its metadata. Any existing timer is cancelled first, so this instance runs a
     * single sampling task.
     */
    public void startMonitor(final Context context, final View videoView) {

        networkType = LDNetUtil.getNetWorkType(context);
        // Only WIFI supplies a gateway to use as routeIp; on other networks routeIp keeps its
        // previous value.
        switch (networkType) {
            case "WIFI":
                routeIp = LDNetUtil.getGateWay(context);
                netEnv = 2;
                break;
            case "":
                netEnv = 1;
                break;
            default:
                netEnv = 2;
        }
        // The CDN address and key are read once per start of monitoring.
        cdnIp = String.valueOf(KlogReporter.getDlIp());
        extraInfo = String.valueOf(KlogReporter.getCdnKey());

        fps = IjkVideoView.class.cast(videoView).getMediaInfo().mMeta.mVideoStream.mFpsNum;

        if (statTimer != null) {
            statTimer.cancel();
            statTimer = null;
        }
        statTimer = new Timer();
        // First run after 3 s, then every 50 ms; the body gates its work to one-second and
        // five-second intervals by comparing the clock against lastCpuTime and lastPingTime.
        statTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long curMs = System.currentTimeMillis();
                // One-second pass. On Android O and later the stamp is set here. Below O it is
                // left to the /proc/stat block, which checks the same condition in this same run,
                // so each block runs once per second.
                if ((curMs - getLastCpuTime(StallMonitor.this)) >= 1000) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        setLastCpuTime(StallMonitor.this, curMs);
                    }
                    // Wrapping at 15000 keeps the short counter below Short.MAX_VALUE.
                    if (getStallCount(StallMonitor.this) >= (15 * 1000))
                        setStallCount(StallMonitor.this, (short) 0);
                    incrementStallCount(StallMonitor.this);

                    // A buffer episode older than maxCacheMs calls the listener by its level:
                    // warnLevel calls onBufferRecovered and normalLevel calls onBufferStalled.
                    // lastBufferTime is not cleared here, so the call repeats every second until
                    // reset runs.
                    if (getLastBufferTime(StallMonitor.this) > 0
                            && (curMs - getLastBufferTime(StallMonitor.this)) > maxCacheMs) {
                        if (listener!=null) {
                            if (getStallType(StallMonitor.this) == warnLevel) {
                                listener.onBufferRecovered();
                            } else if (getStallType(StallMonitor.this) == normalLevel) {
                                listener.onBufferStalled();
                            }
                        }
                    }
                    // One zero per second gives loadSamples a time base, so the window length is
                    // measured in seconds.
                    recordLoad(0);
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && (curMs - getLastCpuTime(StallMonitor.this)) >= 1000) {
                    setLastCpuTime(StallMonitor.this, curMs);
                    try {
                        // The first line of /proc/stat holds the aggregate jiffies: user, nice,
                        // system, idle, iowait, irq, softirq. Busy is user+nice+system, and total
                        // adds idle, iowait, irq and softirq.
                        BufferedReader cpuReader = new BufferedReader(new FileReader("/proc/stat"));
                        String cpuInfo[] = cpuReader.readLine().split("[ ]+", 9);
                        long cBusy = Long.parseLong(cpuInfo[1]) + Long.parseLong(cpuInfo[2]) + Long.parseLong(cpuInfo[3]);
                        long cTotal = Long.parseLong(cpuInfo[4]) + cBusy + Long.parseLong(cpuInfo[5])
                                + Long.parseLong(cpuInfo[6]) + Long.parseLong(cpuInfo[7]);

                        // The first read only sets the baseline. After that, usage is the busy
                        // share of the delta: busy 1000→1100 and total 5000→5400 give 100 * 100 /
                        // 400 = 25, clamped to 0..100.
                        if (getPrevCpuBusy(StallMonitor.this) > 0) {
                            long tBusy = cBusy - getPrevCpuBusy(StallMonitor.this);
                            long tTotal = cTotal - getPrevCpuTotal(StallMonitor.this);
                            if (cTotal > getPrevCpuTotal(StallMonitor.this)) {
                                setCpuUsage(StallMonitor.this, (int) (tBusy * 100 / (float) tTotal));
                                if (getCpuUsage(StallMonitor.this) > 100) {
                                    setCpuUsage(StallMonitor.this, 100);
                                } else if (getCpuUsage(StallMonitor.this) < 0) {
                                    setCpuUsage(StallMonitor.this, 0);
                                }
                            }
                        }
                        setPrevCpuBusy(StallMonitor.this, cBusy);
                        setPrevCpuTotal(StallMonitor.this,cTotal);
                        cpuReader.close();
                    } catch (Exception ce) {
                        ce.printStackTrace();
                    }
                }

                // Five-second pass. lastPingTime is stamped before the connectivity check, so when
                // offline the whole pass is skipped with no samples and retried five seconds
                // later.
                if ((curMs - getLastPingTime(StallMonitor.this)) >= 5000) {
                    setLastPingTime(StallMonitor.this, curMs);
                    if (!LDNetUtil.isNetworkConnected(context))
                        return;
                    // 硬解状态切换时，清空与解码相关的采样
                    if (getGpuState(StallMonitor.this) % 2 != getPrevGpuState(StallMonitor.this) % 2) {
                        getCpuSamples(StallMonitor.this).clear();
                        getFpsSamples(StallMonitor.this).clear();
                        getFrameDropSamples(StallMonitor.this).clear();
                    }

                    recordSample(StallMonitor.this, getCpuSamples(StallMonitor.this), getCpuUsage(StallMonitor.this));
                    // availMem is in bytes; dividing by 1024 twice records whole megabytes, so
                    // 2147483648 bytes becomes 2048.
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    activityManager.getMemoryInfo(mi);

                    //access memory
                    int memSize = (int)(mi.availMem / 1024 / 1024);

                    recordSample(StallMonitor.this, getMemSamples(StallMonitor.this), memSize);
                    String pingInfo;
                    // Each of the three targets records one sample per pass: the ping time in ms,
                    // or 0 when the address is unset or the reply cannot be parsed, which
                    // lossPercent counts as a loss and averagePositive skips.
                    int pingTime = -1;
                    //ping 路由
                    if (getRouteIp(StallMonitor.this) == null || getRouteIp(StallMonitor.this).isEmpty() || getRouteIp(StallMonitor.this).equals("")) {
                        recordSample(StallMonitor.this,getRouteSamples(StallMonitor.this),0);
                    } else {
                        pingInfo =  getPinger(StallMonitor.this).execPing(getRouteIp(StallMonitor.this), false);
                        pingTime = parsePingTime(pingInfo);
                        if (pingTime >= 0) {
                            recordSample(StallMonitor.this,getRouteSamples(StallMonitor.this),pingTime);
                        }else {
                            recordSample(StallMonitor.this,getRouteSamples(StallMonitor.this),0);
                        }
                    }



                    // The public address to ping comes from the live-room user data when it is
                    // present; otherwise the previous publicIp is kept.
                    if(LiveRoomInfo.getInstance().userLevelData!=null){
                        if(LiveRoomInfo.getInstance().userLevelData.ip != null) {
                            if(getPublicIp(StallMonitor.this).isEmpty()
                                    || !getPublicIp(StallMonitor.this).equals(LiveRoomInfo.getInstance().userLevelData.ip)){
                                setPublicIp(StallMonitor.this, LiveRoomInfo.getInstance().userLevelData.ip);
                            }
                        }

                    }

                    //ping 公网
                    pingTime = -1;
                    if (getPublicIp(StallMonitor.this) == null || getPublicIp(StallMonitor.this).isEmpty() || getPublicIp(StallMonitor.this).equals("")) {
                        recordSample(StallMonitor.this,getPublicSamples(StallMonitor.this),0);
                    }else {
                        pingInfo =  getPinger(StallMonitor.this).execPing(getPublicIp(StallMonitor.this), false);
                        pingTime = parsePingTime(pingInfo);
                        if (pingTime >= 0) {
                            recordSample(StallMonitor.this,getPublicSamples(StallMonitor.this),pingTime);
                        }else {
                            recordSample(StallMonitor.this,getPublicSamples(StallMonitor.this),0);
                        }
                    }


                    //ping cdn
                    pingTime = -1;
                    if (getCdnIp(StallMonitor.this) == null || getCdnIp(StallMonitor.this).isEmpty() || getCdnIp(StallMonitor.this).equals("")) {
                        recordSample(StallMonitor.this,getCdnSamples(StallMonitor.this),0);
                    }else {
                        pingInfo =  getPinger(StallMonitor.this).execPing(getCdnIp(StallMonitor.this), false);
                        pingTime = parsePingTime(pingInfo);
                        if (pingTime >= 0) {
                            recordSample(StallMonitor.this,getCdnSamples(StallMonitor.this),pingTime);
                        }else {
                            recordSample(StallMonitor.this,getCdnSamples(StallMonitor.this),0);
                        }
                    }

                    if(videoView!=null){
                        // The player's cached duration is truncated to int before sampling.
                        long cacheSize = IjkVideoView.class.cast(videoView).getVideoCachedDuration();
                        recordSample(StallMonitor.this,getCacheSamples(StallMonitor.this),(int)cacheSize);
                    }


                    //frame
                    int frameRate = (int) ( 100 * IjkVideoView.class.cast(videoView).getDropFrameRate());
                    // The drop rate was scaled by 100 and truncated, so 0.037 is stored as 3, and
                    // a rate below 0.01 becomes 0, which averagePositive skips.
                    recordSample(StallMonitor.this,getFrameDropSamples(StallMonitor.this),frameRate);

                    // Measured output frame rate, unlike fps, which is the stream's nominal rate.
                    int fpsTmp = (int) (IjkVideoView.class.cast(videoView).getVideoOutputFramesPerSecond());
                    recordSample(StallMonitor.this,getFpsSamples(StallMonitor.this),fpsTmp);

                    //prevGpuState 记录了上一次的状态。
                    setPrevGpuState(StallMonitor.this,getGpuState(StallMonitor.this));

                    /**
                    * debug信息输出
                     */

                    Log.d("stall_info", "====== 卡顿上报信息 ======");
                    // The log lines also call every calc method, so cacheAvg, fpsRealAvg and the
                    // other stored results are refreshed once per five-second pass.
                    Log.d("stall_info", "bGpu          :" + getGpuStatus());
                    Log.d("stall_info", "cpuUsageAvg   :" + calcCpuAvg());
                    Log.d("stall_info", "memLeftAvg    :" + calcMemAvg());
                    Log.d("stall_info", "pingRouteLoss :" + calcRouteLoss());
                    Log.d("stall_info", "pingRouteDev  :" + calcRouteDev());
                    Log.d("stall_info", "pingPublicLoss:" + calcPublicLoss());
                    Log.d("stall_info", "pingPublicDev :" + calcPublicDev());
                    Log.d("stall_info", "pingCDNLoss   :" + calcCdnLoss());
                    Log.d("stall_info", "pingCDNDev    :" + calcCdnDev());
                    Log.d("stall_info", "cacheAvg      :" + calcCacheAvg());
                    Log.d("stall_info", "frameLoss     :" + calcFrameLossAvg());
                    Log.d("stall_info", "fpsRealAvg    :" + calcFpsAvg());
                    Log.d("stall_info", "fps           :" + getFps());
                    Log.d("stall_info", "netEnv        :" + getNetEnv(StallMonitor.this));
                    Log.d("stall_info", "LoadCnt           :" + countLoads());
                    Log.d("stall_info", "LoadSpan           :" + sumLoadSpan());

                    Log.d("stall_info", "====== 卡顿上报信息 ======");

                }
            }
        }, 3000, 50);
    }

    //监控卡顿出现 //monitor stall event when occur loading/buffering
    public boolean detectStall(int loadCount, int loadSpan) {

        // Three or more loads, or a total span of 20 or more, flags a stall; stalled stays true
        // until reset.
        if (loadCount >= loadCountLimit ||  loadSpan >= loadSpanLimit) {
            stalled = true;
            return true;
        }

        return false;
    }

    /**
     * Ends a buffer episode so markStallStart can record the next one and the timer stops
     * notifying.
     */
    public void reset() {
        lastBufferTime = 0;
        stallType = 0;
        stalled = false;
    }


    public void markStallStart(int stallType) { //cache warning
        // Only the first call of an episode records the start time and level; later calls before
        // reset are ignored, so the timeout counts from the first warning.
        if (lastBufferTime == 0) {
            lastBufferTime = System.currentTimeMillis();
            this.stallType = stallType;
        }
    }
    public void setListener(StallListener listener) {
        this.listener = listener;
    }
    public StallListener listener;
    public interface StallListener {
        void onBufferStalled();
        void onBufferRecovered();
    }

    /**
     * Both bounds are inclusive: 15000 is short and 15001 is long, and ids below 0 or above 30001
     * match neither.
     */
    public boolean isLongAskId(int askId) { return (askId >= askIdMinLong && askId <= askIdMaxLong); }

    public boolean isShortAskId(int askId) { return (askId >= askIdMinShort && askId <= askIdMaxShort); }
}
