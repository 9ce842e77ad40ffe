package app.ads.model;

/**
 * The praise and blame counts of one praise option.
 */
public class MissionItem {
    public String id;
    public int praiseCount;
    public int blameCount;
}
