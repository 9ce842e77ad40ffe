/*
 * Receives updated vote entry options along with the vote title and an icon string.
 */
package cn.com.dalsano.zalrivik.norvarex.entry.listeners;

import cn.com.dalsano.zalrivik.norvarex.entry.vote.VoteEntry;

import java.util.List;

public interface UpdateVoteListener {
    void update(List<VoteEntry.VoteEntryOption> options, String voteTitle, String icon);
}
