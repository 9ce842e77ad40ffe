/*
 * Holds a burst tag with its count, threshold, maximum and list of users.
 */
package ad.model;

import java.util.List;

import app.live.wedge.MonitorUrl;

/**
 * 暴走标签信息
 */
public class MissionBurst {
    public String burstTag; //暴走标签
    public int burstCount; //暴走数
    public int burstNum; //暴走阈值
    public int burstMax;
    public List<MonitorUrl> burstUsers;
}
