/*
 * Carries a mission tag's name, text and MissionStatus, with string keys for the tag itself, its
 * deletion, and praise and burst count updates.
 */
package app.ads.model;

public class MissionTagMessage {
    public static final String MISSION_TAG="missionTag";
    public static final String MISSION_TAG_DEL="missionTagDel";//删除标签
    public static final String MISSION_TAG_PRAISE_NUM="missionTagPraiseNum";
    public static final String MISSION_TAG_BURST_NUM="missionTagBurstNum";

    public String name;
    public String text;
    public MissionStatus mission;//任务信息
}
