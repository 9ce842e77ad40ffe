/*
 * Abstract widget for a LotteryState. bind() copies the ids and the vote subtitle, then show()
 * picks one of three subclass views and records show, view and expose statistics.
 */
package live.widget.controller;

import android.text.TextUtils;

import cn.com.norvarex.keep.LiveOsManager;

import ad.model.LotteryState;

public abstract class VoteController extends WidgetBase<LotteryState> {
    public static final String VOTE_TYPE = "Vote";
    public LotteryState lotteryInfo;

    /**
     * 活动Id
     */
    public String lotteryId;

    public String voteSubtitle;

    public String joinCode;

    public VoteController(LiveOsManager manager) {
        super(manager);
    }

    @Override
    public void show() {
        // A joinCode equal to Vote shows only the result and skips onVoteDone. Otherwise drawMode
        // 1 shows the lottery view and any other mode shows the vote view, each followed by
        // onVoteDone.
        if (TextUtils.equals(joinCode, VOTE_TYPE)) {
            showVoteResult();
        } else {
            if (lotteryInfo.prize.drawMode == 1) {
                showLottery();
            } else {
                showVote();
            }
            onVoteDone();
        }
        // These statistics are recorded after every branch.
        LiveOsManager.getStatUtil().statShow(lotteryId, voteSubtitle, "ffffffffffffffffffffffff", "", joinCode);
        LiveOsManager.getStatUtil().statView(lotteryId, voteSubtitle, "", "1", "", "");
        LiveOsManager.getStatUtil().statExpose(lotteryId, voteSubtitle, "", "1", "", "");
    }



    @Override
    public void bind(LotteryState lotteryInfo) {
        // prize and its voteInfo must be non-null. The fields are set before show() because show
        // reads them.
        this.lotteryInfo = lotteryInfo;
        lotteryId = lotteryInfo.lotteryId;
        voteSubtitle = lotteryInfo.prize.voteInfo.subtitle;
        joinCode = lotteryInfo.joinCode;
        show();
    }

    abstract public void showVote();

    abstract public void showLottery();

    abstract public void showVoteResult();

    /**
     * Empty by default; it runs after showLottery or showVote, never after showVoteResult.
     */
    public void onVoteDone() {

    }
}
