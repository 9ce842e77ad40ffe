package app.ads.model;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;

import java.util.List;

/**
 * A vote's id and its options with their current counts.
 */
public class LotteryResult {
    public String id;
    public List<VoteOption> options;
}
