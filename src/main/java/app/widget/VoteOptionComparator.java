/*
 * Orders vote options by count, highest first, by comparing o2's count against o1's; equal counts
 * compare as 0.
 */
package app.widget;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;

import java.util.Comparator;

public class VoteOptionComparator implements Comparator<VoteOption> {
    // 按 count 降序排列
    @Override
    public int compare(VoteOption o1, VoteOption o2) {
        return Integer.valueOf(o2.getCount()).compareTo(o1.getCount());
    }
}
