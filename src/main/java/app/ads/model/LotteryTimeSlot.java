package app.ads.model;

/**
 * A time span (start and end in milliseconds) in which a tag is shown, and how often.
 */
public class LotteryTimeSlot {
    public long start;
    public long end;
    public int num;
}
