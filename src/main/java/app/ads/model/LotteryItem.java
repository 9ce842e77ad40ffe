package app.ads.model;

/**
 * One praise option of a mission: its id, place in the list, picture, whether it is a blame
 * (thumbs down) option, and whether its picture is drawn mirrored.
 */
public class LotteryItem {
    public String id;
    public int index;
    public String pic;
    public String imageUrl;
    public boolean doBlame;
    public boolean mirrored;
}
