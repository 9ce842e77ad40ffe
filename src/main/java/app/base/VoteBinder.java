/*
 * Pushes a room's vote options into the view the platform registers under viewId. updateView looks
 * the view up, and bindView picks the binding by view type. A VoteParentBaseView gets the options
 * and the hidden flag regardless of the preference. A DataListener or LotteryVoteView gets the
 * options only when the stored preference for viewId is true. markVoted sets hidden so the next
 * updateView passes it on.
 */
package app.base;

import android.view.View;

import cn.com.dalsano.zalrivik.norvarex.view.lottery.LotteryVoteView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.VoteParentBaseView;
import cn.com.norvarex.keep.LiveOsManager;

import app.ads.model.RoomInfo;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import app.ads.parser.VoteParser;
import norvarex.live.storage.VideoPrefs;
import player.listener.DataListener;
import app.util3.Logger;

import java.util.List;

public class VoteBinder {
    private List<VoteOption> voteItems;
    private boolean isVoteAllowed;
    private RoomInfo voteInfo;
    private static final String LOG_TAG = "h";
    private String viewId;
    private LiveOsManager livePlatform;

    public VoteBinder(LiveOsManager platform, RoomInfo voteInfo) {
        livePlatform = platform;
        this.voteInfo = voteInfo;
        // endTimeText serves as both the view key and the preference key.
        viewId = voteInfo.endTimeText;
        voteItems = voteInfo.slots;
    }

    @Deprecated
    public VoteBinder(String questionId, String raw) {
        viewId = questionId;
        parseVoteItems(raw);
    }

    private void parseVoteItems(String response) {
        voteItems = VoteParser.parseQuestionOptions(response).options;
    }

    private void bindLotteryView(View voteView) {
        if (!isVoteAllowed) {
            return;
        }
        LotteryVoteView lotteryVoteView = (LotteryVoteView) voteView;
        lotteryVoteView.onDataChanged(voteItems);
    }

    private void bindVoteView(View voteView) {
        try {
            VoteParentBaseView parentBaseView = (VoteParentBaseView) voteView;
            parentBaseView.updateOrientation(voteInfo.hidden);
            parentBaseView.dispatchOptions(voteItems);
        } catch (Exception e) {
            LiveOsManager.sLivePlatform.getReport().report(e);
        }
    }

    private void bindView(View voteView) {
        if (voteView == null) {
            Logger.warn("voteView 数据为null");
            return;
        }
        // Re-read on every bind, defaulting to false when nothing is stored.
        isVoteAllowed = VideoPrefs.getVideoBoolean(livePlatform.mContext, viewId, false);
        // The first matching type wins, so a view that is both a VoteParentBaseView and a
        // DataListener takes the first branch.
        if (voteView instanceof VoteParentBaseView) {
            bindVoteView(voteView);
        } else if (voteView instanceof DataListener) {
            if (!isVoteAllowed) {
                return;
            }
            ((DataListener) voteView).onDataChanged(voteItems);
        } else if (voteView instanceof LotteryVoteView) {
            bindLotteryView(voteView);
        }
    }

    public void updateView() {
        try {
            // Lookup and binding failures are reported rather than thrown.
            View voteView = livePlatform.getView(viewId);
            bindView(voteView);
        } catch (Exception e) {
            LiveOsManager.sLivePlatform.getReport().report(e);
        }
    }

    public void markVoted() {
        voteInfo.hidden = true;
    }
}
