/*
 * Plain data holder pairing a list of badge MonitorUrl entries with lottery items.
 */
package app.ads.model;

import app.live.wedge.MonitorUrl;

import java.util.List;

public class ChatExtras {
    public List<MonitorUrl>badges;
    public List<LotteryItem>items;
}
