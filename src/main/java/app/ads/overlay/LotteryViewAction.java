/*
 * Runs a live lottery overlay. In tag style, a countdown tag view switches to an in-progress view,
 * keyed by "lotteryingId" plus tagId, when its countdown ends or when a click has no url. Closing
 * the in-progress view brings the tag back. In crane style, a crane tag leads to a doll machine,
 * which joins the lottery once and passes the winners to the view found under tagId.
 * LotteryAction.show calls afterShow after the crane and tag views, and afterShow creates the
 * AlertController that clicks with a url show.
 */
package app.ads.overlay;

import android.text.TextUtils;
import android.view.View;

import cn.com.dalsano.zalrivik.norvarex.view.lottery.CraneLotteryTagView;
import cn.com.dalsano.zalrivik.norvarex.view.lottery.LotteryDollMachineView;
import cn.com.dalsano.zalrivik.norvarex.view.lottery.LotteryTagView;
import cn.com.dalsano.zalrivik.norvarex.view.lottery.LotteryVoteView;
import cn.com.dalsano.zalrivik.norvarex.view.lottery.LotteryingView;
import cn.com.norvarex.keep.LiveOsManager;

import app.ads.model.ListItemData;
import app.base.DefaultOverlayListener;
import app.base.LotteryLoader;
import app.view.listener.ListResultCallback;
import norvarex.live.storage.LotteryPrefs;

import java.util.List;

public class LotteryViewAction extends LotteryAction {


    /**
     * Set only by the tag view's countdown end.
     */
    private boolean finished;//抽奖是否结束

    /**
     * Compared with lotteryInfo.count in showTagView; any other value attaches no view.
     */
    public static final int STYLE_TAG = 0;
    public static final int STYLE_TIMED = 1;


    /**
     * Created in afterShow; shown by clicks that carry a url and dismissed when the tag view is
     * closed.
     */
    private AlertController timer;


    public LotteryViewAction(LiveOsManager manager) {
        super(manager);
    }

    private void sendWinnersToTag(List<ListItemData> winnerList) {
        // The view is looked up on the root view by tagId, so winners go to whatever view
        // currently sits under that key.
        View trueTag = manager.getRootView().findViewWithTag(tagId);
        applyWinnersToView(winnerList,trueTag);
    }

    private void applyWinnersToView(List<ListItemData> list,View view) {
        // Only a doll machine view gets the results; any other view, or no view, is ignored.
        if (view instanceof LotteryDollMachineView) {
            LotteryDollMachineView dollMachine = (LotteryDollMachineView) view;
            dollMachine.showResult(list);
        }
    }

    private void removeLotteryingTag() {
        try {
            removeView("lotteryingId" + tagId);
        } catch (Exception e) {
            // A failed removal is reported rather than thrown, so the close and switch paths that
            // call this carry on.
            LiveOsManager.sLivePlatform.getReport().report(e);
        }
    }



    /**
     * Uses its own key so it can be removed apart from the tag view; LiveMessageHandler deletes
     * the same key when the lottery ends.
     */
    private void addLotteryingView() {


        LotteryingView lotteryView = new LotteryingView(context);
        lotteryView.setAdsController(new DefaultOverlayListener() {
            @Override
            public void onClose() {
                LiveOsManager.getStatUtil().trackClose(tagId,"","","");
                removeLotteryingTag();
                addLotteryTagView();
            }

            @Override
            public void onFinish() {
                if (finished) {
                }
            }

            @Override
            public void onClick(String url) {
                // Each click here sends a join request; only the doll machine limits itself to
                // one.
                LiveOsManager.getStatUtil().trackClick(tagId,"","ffffffffffffffffffffffff","","");
                LotteryLoader loader = new LotteryLoader(manager);
                loader.joinLottery(context, tagId);
            }
        });
        lotteryView.setLocationHelper(localModel);
        lotteryView.bindData(lotteryInfo);
        lotteryView.setLocation(getLocation());
        attachView("lotteryingId" + tagId, lotteryView);
    }


    private void addLotteryTagView() {
        LotteryTagView lotteryView = new LotteryTagView(context);
        lotteryView.setLocationHelper(localModel);
        lotteryView.setAdsController(new DefaultOverlayListener() {
            @Override
            public void onClose() {
                // Closing the tag also clears any in-progress view and the alert, ending the
                // overlay.
                timer.dismiss();
                removeLotteryingTag();
                removeView(tagId);
                LiveOsManager.getStatUtil().trackClose(tagId, "", "", "");
            }

            @Override
            public void onClick(String url) {
                // A click with a url opens the alert; a click without one starts the lottery view.
                if (!TextUtils.isEmpty(url)) {
                    timer.show();
                }else {
                    switchToLotteryingView();
                }

            }

            @Override
            public void onFinish() {
                finished = true;
                switchToLotteryingView();
            }

            // The tag view is removed before the in-progress view is attached, so only one of the
            // two is shown.
            private void switchToLotteryingView() {
                LiveOsManager.getStatUtil().trackLotteryStart(tagId,"","","");
                removeView(tagId);
                addLotteryingView();
            }
        });

        lotteryView.bindData(lotteryInfo);
        lotteryView.setLocation(getLocation());

        attachView(tagId, lotteryView);
    }



    /**
     * 时间抽奖
     */
    private void addTimedLotteryView() {
        long currentTime = System.currentTimeMillis();
        // For example, with endTime 10000, offset 2000 and a current time of 9000, left is 8000
        // and is not greater than 9000, so the in-progress view opens directly.
        long left = lotteryInfo.endTime - lotteryInfo.offset;
        if (left <= currentTime) {
            addLotteryingView();
        } else {
            addLotteryTagView();
        }
    }


    /**
     * 鹤抽奖
     */
    private CraneLotteryTagView createCraneTagView() {
        CraneLotteryTagView lotteryView = new CraneLotteryTagView(context);
        lotteryView.setLocationHelper(localModel);
        lotteryView.bindData(lotteryInfo );
        lotteryView.setLocation(getLocation());
        lotteryView.setAdsController(new DefaultOverlayListener() {
            @Override
            public void onClick(String url) {

                // Refreshed on each click from LotteryPrefs, which LiveMessageHandler marks when a
                // crane lottery completes.
                lotteryInfo.enabled = LotteryPrefs.isComplete(context, tagId);

                if (!TextUtils.isEmpty(url)) {
                    timer.show();
                }else {
                    // Without a url, the crane tag is replaced by the doll machine under the same
                    // tagId.
                    removeView(tagId);
                    addDollMachineView();
                }

            }
        });
        return lotteryView;
    }

    private LotteryDollMachineView createDollMachineView() {
        LotteryDollMachineView machineView = new LotteryDollMachineView(context);
        machineView.setLocationHelper(localModel);
        machineView.setAdsController(new DefaultOverlayListener() {
            // The flag lives in this listener, so each doll machine view sends at most one join
            // request.
            private boolean clicked;

            @Override
            public void onClick(String url) {
                if (!clicked) {
                    LotteryLoader loader = new LotteryLoader(manager);
                    loader.joinLottery(context, tagId);
                }
                clicked = true;
            }

            @Override
            public void onClose() {
                removeView(tagId);
            }
        });
        // When the machine finishes, its results return through sendWinnersToTag, which finds the
        // machine again by tagId.
        machineView.setCompletedListener(new ListResultCallback() {
            @Override
            public void onResult(List<ListItemData> resultList) {
                sendWinnersToTag(resultList);
            }
        });
        machineView.bindData(lotteryInfo);
        machineView.setLocation(getLocation());
        return machineView;
    }

    private void addDollMachineView() {
        LotteryDollMachineView machineView = createDollMachineView();
        attachView(tagId, machineView);
    }

    @Override
    public void showCraneView() {
        CraneLotteryTagView lotteryView = createCraneTagView();
        attachView(tagId, lotteryView);
    }

    @Override
    public void showTagView() {
        // The count field selects the display style here.
        int style = lotteryInfo.count;
        switch (style) {
            case STYLE_TAG: {
                addLotteryTagView();
                break;
            }
            case STYLE_TIMED: {
                addTimedLotteryView();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showVoteView() {
        LotteryVoteView voteView = new LotteryVoteView(context);
        voteView.setLocationHelper(localModel);
        voteView.bindData(lotteryInfo);
        voteView.setLocation(getLocation());
        // The vote view counts down from the remaining time that VoteInfo reports.
        voteView.setCountdown(lotteryInfo.getRemainingMillis());
        attachView(tagId, voteView);
    }

    @Override
    public void afterShow() {
        // Rebuilt on every show; the tag and crane click handlers use this instance.
        timer = new AlertController(manager);
        timer.bindData(lotteryInfo);
    }
}
