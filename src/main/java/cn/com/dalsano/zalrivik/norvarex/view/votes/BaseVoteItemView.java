/*
 * Base for a vote option row: it holds the current option and a set of display flags, and maps
 * them onto one of three abstract looks that subclasses draw. accept stores a new option and
 * refreshes at once. The setters only change fields, so a caller must follow them with
 * refreshState for the change to show.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import java.util.function.Consumer;

public abstract class BaseVoteItemView extends FrameLayout implements Consumer<VoteOption> {
    public VoteOption item;
    public int type;
    public boolean highlighted;
    public boolean expired;
    public boolean finished;
    public int count;
    public int totalCount;

    public abstract void showNormal();

    public abstract void showHighlighted();

    public abstract void showFinished();

    public BaseVoteItemView(Context context) {
        super(context);
    }


    @Override
    public void accept(VoteOption value) {
        this.item = value;
        refreshState();
    }

    /**
     * Highlighted wins over finished, and finished wins over normal. expired, count, totalCount
     * and type play no part in the choice.
     */
    public void refreshState() {
        if (highlighted) {
            showHighlighted();
            return;
        }
        if (finished) {
            showFinished();
        } else {
            showNormal();
        }
    }

    /**
     * setExpired and setFinished only ever set their flag to true, and no method here clears them.
     */
    public void setExpired() {
        this.expired = true;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setFinished() {
        this.finished = true;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(int type) {
        this.type = type;
    }


}
