/*
 * Turns a LiveHotDataMsg vote message into a VoteEntry and passes it to a BuildVoteListener.
 * bindData and setVoteData both store the message, but buildVote runs only when a listener is
 * already set. It maps each option to an entry option, using the option's list position as its
 * index, and works out the remaining time. Setting the listener later does not build from data
 * stored earlier.
 */
package cn.com.dalsano.zalrivik.norvarex.controller;

import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.entry.vote.VoteEntry;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.BuildVoteListener;
import cn.com.dalsano.zalrivik.norvarex.util.time.TimeSync;
import cn.com.norvarex.common.interf.IBindData;

import java.util.ArrayList;
import java.util.List;

public class PandaVoteController implements IBindData {
    private Context context;

    private LiveHotDataMsg voteData;

    private BuildVoteListener buildListener;

    @Override
    public void bindData(Object data) {
        setVoteData((LiveHotDataMsg) data);
    }

    public PandaVoteController(Context context) {
        this.context = context;
    }

    public void setBuildListener(BuildVoteListener listener) {
        buildListener = listener;
    }

    public void setVoteData(LiveHotDataMsg voteData) {
        // A null message, or one with no options, is ignored and the previously stored data stays.
        if (voteData == null || voteData.getVoteOptions() == null || voteData.getVoteOptions().isEmpty()) {
            return;
        }
        this.voteData = voteData;
        if (buildListener != null) {
            buildVote();
        }
    }

    private void buildVote() {
        AdInfo adInfo = voteData.getAdInfo();
        List<VoteOption> options = voteData.getVoteOptions();
        List<VoteEntry.VoteEntryOption> entryOptions = new ArrayList<>(options.size());
        for (int i = 0, size = options.size(); i < size; i++) {
            VoteOption option = options.get(i);
            VoteEntry.VoteEntryOption.VoteEntryOptionBuilder builder = new VoteEntry.VoteEntryOption.VoteEntryOptionBuilder();
            VoteEntry.VoteEntryOption option1 = builder.id(option.getId())
                    .title(option.getTitle())
                    .voteCount(option.getCount())
                    .index(i)
                    .image(option.getImageUrl())
                    .build();
            entryOptions.add(option1);
        }
        // remaining seconds until the vote ends, measured on the server-synced clock
        long serverTime = voteData.getServerTime();
        long nowTime = System.currentTimeMillis() + TimeSync.getTimeOffset(context) - serverTime;
        // Integer division truncates the result. For example, a current time of 1,000,000 ms with
        // offset 0 and server time 400,000 gives a nowTime of 600,000, and an end time of 630,500
        // then gives 30 seconds. A past end time gives a negative value, which the next line
        // clamps to 0.
        int second = (int) ((adInfo.getEndTime() - nowTime) / 1000);
        second = second < 0 ? 0 : second;
        VoteEntry voteEntry = new VoteEntry.VoteEntryBuilder()
                .id(voteData.getId())
                .title(adInfo.getTitle())
                .finished(voteData.isFinished())
                .options(entryOptions)
                .remainingSeconds(voteData.isFinished() ? 0 : second)
                .build();
        buildListener.buildVote(voteEntry, voteEntry.toString());
    }
}
