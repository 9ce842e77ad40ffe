/*
 * Binds a vote's options to whatever view the platform has registered under the vote's id. refresh
 * looks up that view, reads a stored visibility flag keyed by the same id, and picks a binding by
 * the view's type. VoteParentBaseView is bound whether or not the flag is set, while DataListener
 * and LotteryVoteView are bound only when it is set. markDisplayed changes the started state that
 * the next refresh passes on to a VoteParentBaseView.
 */
package app.live.overlay;

import android.view.View;

import cn.com.dalsano.zalrivik.norvarex.view.lottery.LotteryVoteView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.VoteParentBaseView;
import cn.com.norvarex.keep.LiveOsManager;

import ad.model.LiveProgram;
import ad.model.Tag;

import app.ads.parser.LotteryParser;
import live.util.prefs.SpHelper;

import ad.log.Logger;

import player.listener.DataListener;

import java.util.List;

public class VotePresenter {
    public String voteId;
    public LiveOsManager platform;
    public boolean visible;
    public List<Tag> voteOptions;
    public LiveProgram voteModel;
    public static final String TAG = "h";

    public VotePresenter(LiveOsManager platform, LiveProgram voteModel) {
        this.platform = platform;
        this.voteModel = voteModel;
        // endDate becomes the id used both to look up the view and as the preference key for
        // visibility.
        this.voteId = voteModel.endDate;
        this.voteOptions = this.voteModel.tags;
    }


    /**
     * Leaves platform and voteModel null; refresh then fails inside its try and the error goes to
     * the exception handler.
     */
    @Deprecated
    public VotePresenter(String id,String data) {
        this.voteId = id;
        loadVoteData(data);
    }


    private void loadVoteData(String data) {
        voteOptions = LotteryParser.parseVoteData(data).options;

    }

    private void bindLotteryView(View view) {
        // visible is set by showView just before this is called, so it reflects the stored flag at
        // the moment of that refresh.
        if (!visible){
            return;
        }
        LotteryVoteView vote = (LotteryVoteView) view;
        vote.bindOptions(voteOptions);

    }

    private void bindParentView(View view) {
        try {
            VoteParentBaseView vote = (VoteParentBaseView) view;
            // Views are enabled only once the model is started; a model created without that flag
            // stays disabled until markDisplayed is called and refresh runs again.
            vote.setEnabledForViews(voteModel.started);
            vote.updateVotes(voteOptions);
        } catch (Exception e) {
            LiveOsManager.sLivePlatform.getExceptionHandler().handle(TAG, e);
        }

    }

    private void showView(View view) {
        if (view == null) {
            Logger.warn("voteView 数据为null");
            return;
        }
        // Read fresh on each refresh; a missing key counts as not visible.
        visible = SpHelper.getBoolean(platform.mContext, voteId, false);
        // The first matching type wins, so a view that is both a VoteParentBaseView and a
        // DataListener is bound only as a parent view.
        if (view instanceof VoteParentBaseView) {
            bindParentView(view);
        }else if (view instanceof DataListener) {
            if (!visible){
                return;
            }
            ((DataListener) view).onDataChanged(voteOptions);
        }else if (view instanceof LotteryVoteView){
            bindLotteryView(view);
        }
    }
    public void refresh() {
        try {
            // A null view is logged and skipped in showView; any exception thrown while binding
            // goes to the exception handler.
            View voteView = platform.getView(voteId);
            showView(voteView);
        } catch (Exception e) {
            LiveOsManager.sLivePlatform.getExceptionHandler().handle(TAG, e);
        }
    }

    public void markDisplayed(){
        // Takes effect only on the next refresh, which then enables a VoteParentBaseView.
        voteModel.started = true;
    }
}
