/*
 * Base view for a vote widget that holds a list of options. bindData() runs the prepare() hook,
 * then opens or dismisses the view depending on whether this vote id is already recorded as voted.
 * submitVote() adds pendingCount to the chosen option, records the vote in VideoPrefs under
 * voteId, redraws through onDataChanged(), sends the vote with VotePresenter and reports a stat.
 * onDataChanged() merges incoming counts into the stored options by id and then calls onOpen().
 * items, voteId, pageId, pendingCount and source are public fields that must be set before these
 * calls.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import cn.com.norvarex.common.utils.LogUtil;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import cn.com.dalsano.zalrivik.norvarex.view.votes.VoteParentBaseView;
import cn.com.norvarex.keep.LiveOsManager;

import player.listener.DataListener;
import app.view.listener.ItemListListener;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import app.widget.VotePresenter;
import norvarex.live.storage.VideoPrefs;

import java.util.List;

/**
 * Base for vote views. bindData() calls prepare() before it reads items and voteId, so both must be
 * set by then.
 */
public abstract class CommonVoteBase<T> extends NorvarexAdsBaseView<T> implements DataListener<List<VoteOption>> {

    public final static int INITIAL_STATE = 0;
    public List<VoteOption> items;
    public int maxIndex;
    public int extraCount;
    /**
     * Added to the chosen option's count on submit and sent to the server as the multiple value,
     * so 0 leaves the local count unchanged.
     */
    public int pendingCount;
    public boolean voted;
    public String voteId;
    public String pageId;
    public ItemListListener completedListener;
    public ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    public T data;
    public String source;

    public CommonVoteBase(Context context) {
        super(context);
    }

    /**
     * Empty hook. Subclasses override it to fill items and voteId, which bindData() reads right
     * after the call.
     */
    public void prepare() {
    }


    @Override
    public void setLocation(int location) {

    }

    @Override
    public void bindData(T data) {
        this.data = data;
        prepare();
        if (items == null || items.isEmpty()) {
            return;
        }
        // Either the stored flag for voteId or the voted field leads to onOpen(). The view calls
        // onDismiss() only when both are false.
        if (!VideoPrefs.getVideoBoolean(getContext(), this.voteId, false) && !this.voted) {
            onDismiss();
        } else {
            onOpen();
        }
    }

    /**
     * Sums every option's count and, as a side effect, sets maxIndex to the first option holding
     * the largest count, so ties keep the earlier index. Example: counts 3, 7, 7 give a total of
     * 17 and maxIndex 1. If no count exceeds 0, maxIndex keeps its previous value. items must be
     * non-null.
     */
    public int getTotalCount() {
        int total = 0;
        int max = 0;
        for (int i = 0, length = items.size(); i < length; i++) {
            VoteOption voteOption = items.get(i);
            final int temp = voteOption.count;
            if (max < temp) {
                max = temp;
                maxIndex = i;
            }
            total += temp;
        }
        return total;
    }

    /**
     * 投票
     */
    public void submitVote(VoteOption voteOption) {
        // The local increment is applied before saving, so onDataChanged(items) below redraws with the
        // new count.
        voteOption.count += pendingCount;
        try {
            VideoPrefs.putVideoBoolean(getContext(), this.voteId, true);
            VideoPrefs.putVoteItem(getContext(), this.voteId, voteOption.title);
            // Passing the view's own list makes each option match itself by id, so counts stay as
            // they are and the call only triggers onOpen() to redraw.
            onDataChanged(items);
            VotePresenter votePresenter = new VotePresenter();
            votePresenter.setWidgetId(voteId);
            votePresenter.setOptionIdx(String.valueOf(voteOption.id));
            votePresenter.setMultiple("" + pendingCount);
            votePresenter.setSpecifyIdx(source);
            votePresenter.submitVote();
            if (completedListener != null) {
                completedListener.onItems(items);
            }
            LiveOsManager.getStatUtil().sendVoteStat(voteId, pageId, "ffffffffffffffffffffffff", "", String.valueOf(0));
        } catch (Exception ex) {
            LogUtil.e(VoteParentBaseView.class.getSimpleName(), ex);
        }
    }

    /**
     * Copies count and real count from incoming options onto stored options with the same id. Stored
     * options with no match keep their values. Always ends by calling onOpen().
     */
    @Override
    public void onDataChanged(List<VoteOption> items) {
        // Each stored option is compared with every incoming option, so if several incoming
        // options share an id, the last one wins. this.items must be non-null.
        for (int i = 0; i < this.items.size(); i++) {
            VoteOption voteOption = this.items.get(i);
            for (int j = 0; j < items.size(); j++) {
                VoteOption option = items.get(j);
                if (TextUtils.equals(voteOption.id, option.id)) {
                    voteOption.count = option.count;
                    voteOption.realCount = option.realCount;
                }
            }
        }
        onOpen();
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }


    public void setOnCompletedListener(ItemListListener completedListener) {
        this.completedListener = completedListener;
    }

    public void setOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }
}
