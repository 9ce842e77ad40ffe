/*
 * Pairs a message type string with a lottery state; the constants hold the type strings that
 * messageType may carry, matched exactly as written.
 */
package ad.model;

public class LotteryEvent {
    public final static String TYPE_VOTE_LOTTERY     = "voteLottery";
    public final static String TYPE_LOTTERY_MSG      = "lotteryMsg";
    public final static String TYPE_LOTTERY_DEL      = "lotteryDel";
    public final static String TYPE_LOTTERY_COMPLETE = "lotteryComplete";
    public final static String TYPE_LOTTERY_UPDATE   = "lotteryUPdate";
    public String messageType;
    public LotteryState lotteryState;

}
