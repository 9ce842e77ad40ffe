/*
 * Shows vote widgets. show() first asks the manager to shut down any other vote, then builds a
 * view chosen by the style number. It records show stats and exposure monitors and schedules a
 * vote request after 5 seconds. Clicking a tag view with no content swaps it for the full vote
 * view. A click with content opens the info view instead.
 */
package app.ads.overlay;

import android.os.Message;
import android.text.TextUtils;

import cn.com.dalsano.zalrivik.norvarex.view.votes.MangoTxtVoteTagView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.MangoVoteTagView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.MgImgVote;
import cn.com.dalsano.zalrivik.norvarex.view.votes.MgTxtVote;
import cn.com.dalsano.zalrivik.norvarex.view.votes.TechnologyVoteView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.iwant.IWantPicVoteParentView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.iwant.IWantTxtVoteParentView;
import cn.com.norvarex.keep.LiveOsManager;

import app.base.CdnVoteLoader;
import app.base.MessageDispatcher;
import app.monitor.MonitorReporter;
import player.listener.CloseListener;
import app.view.listener.MessageCallback;

public class VoteController extends WidgetController implements CloseListener {
    private static final int TYPE_NONE = 0;
    private static final int TYPE_TXT_VOTE_TAG = 1;
    private static final int TYPE_PIC_VOTE = 2;
    private static final int TYPE_TXT_VOTE = 101;
    private static final int TYPE_VOTE_TAG = 102;
    /**
     * Set by show() and read by onClick to decide which expanded view replaces a tag view.
     */
    private int currentType;
    /**
     * Created lazily the first time the delayed message fires, then reused. Any earlier request is
     * cancelled before each new one.
     */
    private CdnVoteLoader voteTimer;

    public VoteController(LiveOsManager manager) {
        super(manager);
    }

    private void createPicVoteView() {
        IWantPicVoteParentView picVoteView = new IWantPicVoteParentView(context);
        picVoteView.setLocationHelper(localModel);
        picVoteView.setAdsController(this);
        picVoteView.bindData(data);
        picVoteView.setLocation(getLocation());
        attachView(id, picVoteView);
        LiveOsManager.getStatUtil().trackExposure(id, name, "", idText, "", "");
    }

    private void createTxtVoteView() {
        IWantTxtVoteParentView view = new IWantTxtVoteParentView(context);
        view.setLocationHelper(localModel);
        view.setAdsController(this);
        view.bindData(data);
        view.setLocation(getLocation());
        attachView(id, view);
        LiveOsManager.getStatUtil().trackExposure(id, name, "", idText, "", "");
    }

    private void createVoteTagView() {
        MangoVoteTagView voteTagView = new MangoVoteTagView(context);
        voteTagView.setLocationHelper(localModel);
        voteTagView.bindData(data);
        voteTagView.setLocation(getLocation());
        voteTagView.setAdsController(this);
        attachView(id, voteTagView);
    }

    private void createImgVoteView() {
        MgImgVote mgImgVote = new MgImgVote(context);
        mgImgVote.setLocationHelper(localModel);
        mgImgVote.bindData(data);
        mgImgVote.setLocation(getLocation());
        mgImgVote.setAdsController(this);
        attachView(id, mgImgVote);
    }

    private void createTxtVoteTagView() {
        MangoTxtVoteTagView txtVoteTagView = new MangoTxtVoteTagView(context);
        txtVoteTagView.setLocationHelper(localModel);
        txtVoteTagView.bindData(data);
        txtVoteTagView.setLocation(getLocation());
        txtVoteTagView.setAdsController(this);
        attachView(id, txtVoteTagView);
    }

    private void createTxtVote() {
        MgTxtVote mgTxtVote = new MgTxtVote(context);
        mgTxtVote.setLocationHelper(localModel);
        mgTxtVote.bindData(data);
        mgTxtVote.setLocation(getLocation());
        mgTxtVote.setAdsController(this);
        attachView(id, mgTxtVote);
    }

    private void createTechnologyVoteView() {
        TechnologyVoteView technologyVoteView = new TechnologyVoteView(context);
        technologyVoteView.bindData(data);
        technologyVoteView.setLocationHelper(localModel);
        technologyVoteView.setLocation(getLocation());
        // Uses attachVoteView, so the manager receives the tag along with the view.
        attachVoteView(id, technologyVoteView);
    }

    /**
     * After the 5000 ms delay, this requests the vote for id once and then stops its dispatcher.
     */
    private void startVoteTimer() {
        final MessageDispatcher dispatcher = new MessageDispatcher();
        dispatcher.setDelay(5000L);
        dispatcher.setCallback(new MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                if (voteTimer == null) {
                    voteTimer = new CdnVoteLoader(manager.getLiveOsHandle());
                }
                voteTimer.cancel();
                voteTimer.requestVote(id);
                dispatcher.stop();
            }
        });
        dispatcher.start();
    }

    @Override
    public void show() {
        // Other votes are shut down before this one is added, and this vote's own id is passed
        // along.
        manager.shutDownOtherVote(id);
        currentType = style.style;
        // Styles 0 and 10200 both build the text vote, and styles 1 and 10201 both build the
        // picture vote. An unknown style builds no view, but the stats and the timer below still
        // run.
        switch (currentType) {
            case 0:
                createTxtVoteView();
                break;
            case 1:
                createPicVoteView();
                break;
            case 2:
                createTechnologyVoteView();
                break;
            case 101:
                createVoteTagView();
                break;
            case 102:
                createTxtVoteTagView();
                break;
            case 10200:
                createTxtVoteView();
                break;
            case 10201:
                createPicVoteView();
                break;
        }
        LiveOsManager.getStatUtil().trackShow(id, name, "", idText, "", "");
        MonitorReporter.reportExposures(context, style.monitorUrls);
        startVoteTimer();
    }

    @Override
    public void onClick(String content) {
        // With no content, the tag view is replaced. For example, style 101 removes the
        // MangoVoteTagView and attaches an MgImgVote under the same id. For any other type, the
        // view is removed and nothing replaces it.
        if (TextUtils.isEmpty(content)) {
            removeView(id);
            switch (currentType) {
                case 101:
                    createImgVoteView();
                    break;
                case 102:
                    createTxtVote();
                    break;
            }
            LiveOsManager.getStatUtil().trackClick(id, name, "", idText);
            LiveOsManager.getStatUtil().trackClickThrough(id, name, "ffffffffffffffffffffffff", "", idText);
        } else {
            // With content, the info view opens and the vote view stays on screen.
            manager.showInfoView(content, index, linkInfo);
            LiveOsManager.getStatUtil().trackLinkClick(id, name, "ffffffffffffffffffffffff", "");
        }
    }

    @Override
    public void onClose() {
        removeView(id);
    }

    @Override
    public void onFinish() {
        removeView(id);
    }
}
