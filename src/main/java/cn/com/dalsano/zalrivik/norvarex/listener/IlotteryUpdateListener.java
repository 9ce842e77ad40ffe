package cn.com.dalsano.zalrivik.norvarex.listener;

import app.ads.model.VoteInfo;

/**
 * 抽奖姿态改变
 */

public interface IlotteryUpdateListener {
    /**
     * Receives the lottery info (VoteInfo) describing the changed lottery state.
     */
    void updata(VoteInfo info);

}
