package cn.com.dalsano.zalrivik.norvarex.listener;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;

import java.util.List;

/**
 * Receives the list of vote options once a vote completes.
 */
public interface VoteCompletedListener {

    void voteCompleted(List<VoteOption> list);
}
