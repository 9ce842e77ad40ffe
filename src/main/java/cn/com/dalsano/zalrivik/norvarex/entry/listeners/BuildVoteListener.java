/*
 * Receives a built VoteEntry together with its toString text.
 */
package cn.com.dalsano.zalrivik.norvarex.entry.listeners;

import cn.com.dalsano.zalrivik.norvarex.entry.vote.VoteEntry;

public interface BuildVoteListener {
    void buildVote(VoteEntry voteEntry, String voteEntryStr);
}
