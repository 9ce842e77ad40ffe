package cn.com.dalsano.zalrivik.norvarex.listener;

import cn.com.dalsano.zalrivik.norvarex.model.LotteryInfo;

/**
 * 抽奖姿态改变
 */

public interface IlotteryUpdateListener {
    /**
     * Receives the LotteryInfo describing the changed lottery state.
     */
    void updata(LotteryInfo info);

}
