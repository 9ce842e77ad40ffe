package app.ads.model;

import app.live.wedge.MonitorUrl;

import java.util.List;

/**
 * The burst of a praise mission: how many praises fill the bar, its style, the picture shown when
 * it is full and for how long, and the monitor urls of that show.
 */
public class BurstLight {
    public int processBarStyle;
    public int burstNum;
    public String completePic;
    public int picDisplayTime;
    public List<MonitorUrl> monitorUrls;
}
