/*
 * Supplies the two views for the text vote. createPrimaryView returns a VerticalIWantTxtVoteView
 * and createSecondaryView a LandscapeIWantTxtVoteView, and each registers this parent as its
 * scroll-change listener before being returned.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes.iwant;

import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.view.votes.VoteBaseView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.VoteParentBaseView;

public class IWantTxtVoteParentView extends VoteParentBaseView {
    public IWantTxtVoteParentView(Context context) {
        super(context);
    }

    @Override
    public VoteBaseView createSecondaryView() {
        LandscapeIWantTxtVoteView secondaryView = new LandscapeIWantTxtVoteView(getContext());
        secondaryView.setOnScrollChangedListener(this);
        return secondaryView;
    }

    @Override
    public VoteBaseView createPrimaryView() {
        VerticalIWantTxtVoteView primaryView = new VerticalIWantTxtVoteView(getContext());
        primaryView.setOnScrollChangedListener(this);
        return primaryView;
    }
}
