/*
 * Supplies the two views for the picture vote. createPrimaryView returns a
 * VerticalIWantPicVoteView and createSecondaryView a LandscapeIWantPicVoteView, and each registers
 * this parent as its scroll-change listener before being returned.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes.iwant;

import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.view.votes.VoteBaseView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.VoteParentBaseView;

/**
 * 我想要系列 图片投票，按横竖屏创建视图
 */

public class IWantPicVoteParentView extends VoteParentBaseView {

    public IWantPicVoteParentView(Context context) {
        super(context);
    }

    @Override
    public VoteBaseView createSecondaryView() {
        LandscapeIWantPicVoteView secondaryView = new LandscapeIWantPicVoteView(getContext());
        secondaryView.setOnScrollChangedListener(this);
        return secondaryView;
    }

    @Override
    public VoteBaseView createPrimaryView() {
        VerticalIWantPicVoteView primaryView = new VerticalIWantPicVoteView(getContext());
        primaryView.setOnScrollChangedListener(this);
        return primaryView;
    }
}
