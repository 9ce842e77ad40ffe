/*
 * Holds the shared state and flow for a live vote panel whose item views subclasses supply. vote()
 * stores the message and its modified step, then reads the VoteRecord flag for the tag id to show
 * either the pre-vote items or the results. A click through voteItemClickListener adds the
 * modified step to the chosen option, records the vote, redraws the results and sends a vote
 * report. Each results redraw restarts one delayed handler message (what 0, 15 s by default),
 * which clearAnimation cancels.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.controller.HandlerMessageController;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.listener.HandleMessageListener;
import cn.com.dalsano.zalrivik.norvarex.listener.VoteCompletedListener;
import cn.com.dalsano.zalrivik.norvarex.listener.VoteItemClickListener;
import cn.com.dalsano.zalrivik.norvarex.util.cache.VoteRecord;
import cn.com.dalsano.zalrivik.norvarex.util.VoteUtil;

import java.util.List;

/**
 * 直播投票view的抽象类
 */
public abstract class BaseVoteView extends FrameLayout {
    //投票数据Bean
    protected LiveHotDataMsg liveHotDataMsg;
    protected Context context;
    protected HandlerMessageController handlerMessageController;
    //投票是否被修饰
    private int mModified = 0;
    //投票总数
    private int mVoteCount = 0;
    private String mTagId;
    private boolean isAds = false;

    /**
     * The controller is configured once here; subclasses attach its callback through
     * setHandleMessageListener.
     */
    public BaseVoteView(Context context) {
        super(context);
        this.context = context;
        handlerMessageController = new HandlerMessageController();
        handlerMessageController.setWhat(0);
        handlerMessageController.setDelayMillis(15000);//默认15s
    }

    public void vote(LiveHotDataMsg liveHotDataMsg) {
        // A null message or an empty option list leaves the view and its stored fields unchanged.
        if (liveHotDataMsg == null || liveHotDataMsg.getVoteOptions().isEmpty()) {
            return;
        }
        this.liveHotDataMsg = liveHotDataMsg;
        //投票是否被修饰
        this.mModified = this.liveHotDataMsg.getPoll().getModified();
        // The flag defaults to false. A tag with no recorded vote shows the pre-vote items, and
        // one already voted on goes straight to the results.
        boolean voted = VoteRecord.getBoolean(context, this.liveHotDataMsg.getTagId(), false);
        mTagId = this.liveHotDataMsg.getTagId();
        if (voted) {
            updateVoteListView(liveHotDataMsg.getVoteOptions());
        } else {
            voteBefore(liveHotDataMsg.getVoteOptions());
        }
    }

    public void updateVoteListView(List<VoteOption> optionList) {
        //刷新listView
        voteCompleted(optionList);
    }

    /**
     * 投票之前
     */
    protected void voteBefore(List<VoteOption> optionList) {
        try {
            addVoteBeforeItemView(liveHotDataMsg.getVoteOptions());
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }

    /**
     * 投票结束
     */
    public void voteCompleted(List<VoteOption> optionList) {
        // Old items are removed and the total is recomputed before subclasses add the result
        // items, so getVoteCount already holds the new sum while they are built. An exception is
        // reported and skips the remaining steps, including sendMsg.
        try {
            removeAllItemViews();
            setVoteCount(optionList);
            addVoteCompletedItemView(optionList);
            sendMsg();
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }

    /**
     * 设置投票总数
     */
    protected void setVoteCount(List<VoteOption> voteOptionList) {
        // Resetting first stops repeated redraws from adding to the last total. For example,
        // counts 3, 5 and 2 give 10, and an empty list gives 0.
        mVoteCount = 0;
        int size = voteOptionList.size();
        for (int i = 0; i < size; i++) {
            VoteOption vote = voteOptionList.get(i);
            mVoteCount += vote.getCount();
        }
    }

    public LiveHotDataMsg getLiveHotDataMsg() {
        return liveHotDataMsg;
    }

    public void setLiveHotDataMsg(LiveHotDataMsg liveHotDataMsg) {
        this.liveHotDataMsg = liveHotDataMsg;
    }

    /**
     * Returned as a string for the report's multiple field; the click listener parses it back to
     * an int.
     */
    public String getModified() {
        return String.valueOf(mModified);
    }

    public void setModified(int modified) {
        this.mModified = modified;
    }

    public String getTagId() {
        return mTagId;
    }

    public void setTagId(String tagId) {
        mTagId = tagId;
    }

    public int getVoteCount() {
        return mVoteCount;
    }

    public void setVoteCount(int voteCount) {
        mVoteCount = voteCount;
    }

    public boolean isAds() {
        return isAds;
    }

    public void setAds(boolean ads) {
        isAds = ads;
    }

    /**
     * item选项点击事件
     */
    protected VoteItemClickListener voteItemClickListener = new VoteItemClickListener() {
        // The vote step is the modified value: count 7 with modified 1 becomes 8, and with
        // modified 0 it stays 7. The option's index must be a valid position in optionList,
        // because set runs outside the try.
        @Override
        public void vote(VoteOption voteOption, List<VoteOption> optionList) {
            int count = voteOption.getCount();
            int modified = Integer.valueOf(getModified());
            count = count + modified * 1;
            voteOption.setCount(count);
            //list更新
            optionList.set(voteOption.getIndex(), voteOption);

            try {
                // The voted flag is written before the redraw, so a later vote() call for this tag
                // shows the results.
                VoteRecord.putBoolean(context, getTagId(), true);
                voteCompleted(optionList);
                //投票上报
                VoteUtil report = new VoteUtil();
                report.setAds(isAds);
                report.setTagId(getTagId());
                // The option id sent is the option's list index as text.
                report.setOptionId(String.valueOf(voteOption.getIndex()));
                report.setMultiple(getModified());
                report.setVoteId(liveHotDataMsg.getPoll().getId());
                report.send();
            } catch (Exception e) {
                ReportManager.getInstance().getReport().report(e);
                e.printStackTrace();
            }
        }
    };

    //======================= 接口 回调 ============================

    protected void setHandleMessageListener(HandleMessageListener listener) {
        handlerMessageController.setHandleMessageListener(listener);
    }

    /**
     * 开启handle 消息
     */
    public void sendMsg() {
        // Cancelling first keeps at most one message pending, so each redraw restarts the
        // countdown instead of adding a second one.
        cancelMessage();
        handlerMessageController.sendEmptyMsgDelayed();
    }

    /**
     * 取消定时器
     */
    protected void cancelMessage() {
        handlerMessageController.cancelMsg();
    }

    //voteCompleted 接口化
    protected VoteCompletedListener voteCompletedListener;

    public void setVoteCompletedListener(VoteCompletedListener voteCompletedListener) {
        this.voteCompletedListener = voteCompletedListener;
    }

    /**
     * 获取listView 中的Item数
     */
    protected abstract int getVoteListViewCount();

    /**
     * 删除所有item
     */
    protected abstract void removeAllItemViews();

    /**
     * 添加投票前 item
     */
    protected abstract void addVoteBeforeItemView(List<VoteOption> beforeList);

    /**
     * 添加投票后 item
     */
    protected abstract void addVoteCompletedItemView(List<VoteOption> completedList);

    /**
     * 更新投票列表
     */
    public abstract void updateVoteList(List<VoteOption> optionList);

    /**
     * Also drops any pending handler message, so none fires after the animation is cleared.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        handlerMessageController.cancelMsg();
    }
}
