package cn.com.dalsano.zalrivik.norvarex.listener;

import cn.com.dalsano.zalrivik.norvarex.model.VoteItem;

import java.util.List;

/**
 * Receives the list of VoteItem entries once a vote completes.
 */
public interface VoteCompletedListener {

    void voteCompleted(List<VoteItem> list);
}
