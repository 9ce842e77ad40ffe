package app.ads.overlay;

import android.text.TextUtils;

import cn.com.norvarex.keep.LiveOsManager;

import app.ads.model.VoteInfo;

/**
 * Base for lottery overlays. bind() stores the info and shows it straight away. The type comes
 * from text: "Vote" picks the vote view; anything else picks the crane view (lotteryType 1) or
 * the tag view, followed by afterShow. Stats are sent on every path.
 */
public abstract class LotteryAction extends AbstractWidgetController<VoteInfo> {

    public VoteInfo lotteryInfo;
    public String tagId;

    public String lotteryName ;

    private String type;

    private static final String VOTE_TYPE = "Vote";



    public LotteryAction(LiveOsManager manager) {
        super( manager);
    }

    public abstract void showCraneView();
    public abstract void showTagView();
    public abstract void showVoteView();

    public void afterShow(){

    }

    @Override
    public void show() {
        if (TextUtils.equals(type,VOTE_TYPE)) {
            showVoteView();
        } else {

            // 1: crane lottery
            if (this.lotteryInfo.category.style == 1) {
                showCraneView();
            } else {
                showTagView();
            }
            afterShow();
        }



        LiveOsManager.getStatUtil().trackShow(tagId,lotteryName,"ffffffffffffffffffffffff","",type);

        LiveOsManager.getStatUtil().trackExposure(tagId,lotteryName,"","1","","");
        LiveOsManager.getStatUtil().trackImpression(tagId,lotteryName,"","1","","");

    }

    @Override
    public void bindData(VoteInfo data) {

        // data and its category must be non-null.
        this.lotteryInfo = data;
        this.tagId = data.title;
        this.lotteryName = data.category.title;
        this.type = data.text;
        show();
    }



}
