package cn.com.dalsano.zalrivik.norvarex.view.votes;

/**
 * Share of one option in all votes, in whole percent (0 while nobody has voted).
 */
public class VotePercentCalculator {

    public int calculate(int count, int total) {
        if (total <= 0) {
            return 0;
        }
        return Math.round(count * 100f / total);
    }
}
