package cn.com.dalsano.zalrivik.norvarex.listener;

import cn.com.dalsano.zalrivik.norvarex.model.LotteryItem2;

import java.util.List;

/**
 * Receives the list of LotteryItem2 entries once a lottery completes.
 */
public interface LotteryCompletedListener {

    void completed(List<LotteryItem2> list);
}
