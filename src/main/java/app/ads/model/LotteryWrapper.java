package app.ads.model;

/**
 * A lottery channel message: its type, the lottery id and the tag it carries.
 */
public class LotteryWrapper {
    public String type;
    public String lotteryId;
    public RoomInfo msg;
}
