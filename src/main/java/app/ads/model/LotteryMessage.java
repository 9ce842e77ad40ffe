/*
 * Carries a lottery message's content and its VoteInfo; the constants are the string keys for the
 * lottery events it tells apart.
 */
package app.ads.model;

public class LotteryMessage {
    public static final String LOTTERY_MSG="lotteryMsg";
    public static final String VOTE_LOTTERY="voteLottery";
    public static final String LOTTERY_DEL="lotteryDel";//删除标签
    public static final String LOTTERY_UPDATE="lotteryUPdate";//更新信息
    public static final String LOTTERY_COMPLETE="lotteryComplete";//信息完成

    public String content;
    public VoteInfo info;

}
