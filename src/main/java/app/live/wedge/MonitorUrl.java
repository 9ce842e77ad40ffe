/*
 * Holds a pair of monitoring links, one for exposure and one for click, plus a needAdmaster flag,
 * with plain getters and setters; MangguoBean and WedgeInfo keep lists of these.
 */
package app.live.wedge;

/**
 * 直播大数据视频监测链接
 */
public class MonitorUrl {
    /**
     * 曝光监测
     */
    public String exposureUrl;
    /**
     * 点击监测
     */
    public String clickUrl;
    public boolean needAdmaster;


    public String getClickUrl() {
        return clickUrl;
    }

    public String getExposureUrl() {
        return exposureUrl;
    }

    public boolean isNeedAdmaster() {
        return needAdmaster;
    }

    @Override
    public String toString() {
        // Renders both links and the flag on one line, printing null for any link not set.
        return "LiveHotDataVideoMonitorUrl's " +
            "info" + " " +
            "{exposureMontiorUrl: " + exposureUrl + ", " +
            "clickMonitorUrl: " + clickUrl + ", needAdmaster: " + needAdmaster +
            "}";
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setExposureUrl(String exposureUrl) {
        this.exposureUrl = exposureUrl;
    }

    public void setNeedAdmaster(boolean needAdmaster) {
        this.needAdmaster = needAdmaster;
    }
}
