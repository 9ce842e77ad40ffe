package cn.com.dalsano.zalrivik.norvarex.util;

import java.util.List;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;

/**
 * Sums of vote counts the vote views take percentages against.
 */
public class VoteUtil {

    public static int getTotal(List<VoteOption> options) {
        int total = 0;
        if (options != null) {
            for (VoteOption option : options) {
                total += option.getCount();
            }
        }
        return total;
    }
}
