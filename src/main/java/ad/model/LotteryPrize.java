/*
 * Holds a lottery prize's text, quantity, draw type, prize list and rule. toString builds a
 * one-line summary of the title, description and amount. It appends the prizes array only when
 * that array is not null, and it leaves drawType and rule out.
 */
package ad.model;

import java.util.Arrays;

public class LotteryPrize {

    public String description;
    public String title;
    public int amount;                 // 奖品数量
    public int drawType;
    public String[] prizes;
    public LotteryRule rule;

    @Override
    public String toString() {
        StringBuilder lotteryInfo = new StringBuilder("dg : {");
        lotteryInfo.append(" title : ");
        lotteryInfo.append(title);
        lotteryInfo.append(", desc : ");
        lotteryInfo.append(description);
        lotteryInfo.append(", amount : ");
        lotteryInfo.append(amount);
        if (prizes != null) {
            String prizesInfo = Arrays.toString(prizes);
            lotteryInfo.append(" ,prizes : ");
            lotteryInfo.append(prizesInfo);
        }
        lotteryInfo.append("}");
        return lotteryInfo.toString();
    }
}
