/*
 * Pairs a tag id and name with its stats; the constants hold the mission-tag type strings.
 */
package ad.model;

public class MissionTag {
    public static final String MISSION_TAG = "missionTag";
    public static final String MISSION_TAG_BURST_NUM = "missionTagBurstNum";
    public static final String MISSION_TAG_PRAISE_NUM = "missionTagPraiseNum";
    public static final String MISSION_TAG_DEL = "missionTagDel";
    public String tagId;
    public String tagName;
    public MissionStats stats;
}
