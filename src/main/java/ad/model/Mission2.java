/*
 * Groups a mission's id, name and type with its burst data, intervals and praise options.
 */
package ad.model;

import java.util.List;

/**
 * 暴走模式
 */
public class Mission2 {
    public String missionId;
    public String missionName;
    public int missionType;
    public MissionBurst burst;
    public List<MissionInterval> intervals; //暴走区间
    public PraiseInfo praise; //点赞元素
}
