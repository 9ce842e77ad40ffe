/*
 * Shows the overlay for a lottery that has ended. Callers set the title and message, the joined
 * status and the close delay, then call bindData, which shows the overlay at once. The tag view
 * and the result view take turns under the same tagId: clicking the tag opens the results, and
 * closing the results brings the tag back.
 */
package app.ads.overlay;

import cn.com.dalsano.zalrivik.norvarex.view.lottery.LotteryResultView;
import cn.com.dalsano.zalrivik.norvarex.view.lottery.LotteryTagView;
import cn.com.dalsano.zalrivik.norvarex.view.lottery.LotteryWinnerList;
import cn.com.norvarex.keep.LiveOsManager;

import app.base.DefaultOverlayListener;
import player.listener.CloseListener;

public class LotteryDialogAction extends LotteryAction {
    public static final String DEFAULT_MESSAGE = "请查看抽奖名单";
    public static final String DEFAULT_TITLE = "抽奖活动已结束";
    private String title = DEFAULT_TITLE;
    private String message = DEFAULT_MESSAGE;


    /**
     * Only STATUS_JOINED opens the result view first; the default 0 and STATUS_NOT_JOINED both
     * open the tag view.
     */
    private int status = 0;
    public static final int STATUS_NOT_JOINED = 1;
    public static final int STATUS_JOINED = 2;
    /**
     * Given to the tag view's close button in milliseconds; disableCloseTimer turns it into 0.
     */
    private int closeDelayMs = 5000;


    public LotteryDialogAction(LiveOsManager manager) {
        super( manager);
    }

    private void addResultView() {
        LotteryResultView view = new LotteryResultView(context);
        view.setLocationHelper(localModel);
        // Closing the results swaps back to the tag view under the same key, so the user can
        // reopen them.
        view.setOnCloseListener(new CloseListener() {
            @Override
            public void onClose() {
                removeView(tagId);
                addTagView();
            }
        });
        view.bindData(lotteryInfo);
        view.setLocation(getLocation());
        attachView(tagId, view);
    }


    private void addTagView() {
        LotteryTagView view = new LotteryTagView(context);
        view.setAdsController(new DefaultOverlayListener() {
            @Override
            public void onClick(String url) {
                removeView(tagId);
                addResultView();
            }

            @Override
            public void onClose() {
                removeView(tagId);
            }
        });
        view.setLocationHelper(localModel);
        view.setStatus(title, message);
        view.setCloseBtnTime(closeDelayMs);
        view.bindData(lotteryInfo);
        view.setLocation(getLocation());
        attachView(tagId, view);
    }


    @Override
    public void showCraneView() {
        // A crane-style lottery is handed to LotteryViewAction with the same info, which shows its
        // own crane view.
        new LotteryViewAction(manager).bindData(lotteryInfo);
    }

    @Override
    public void showTagView() {
        switch (status) {
            case STATUS_JOINED: {
                addResultView();
                break;
            }
            default: {
                addTagView();
                break;
            }
        }
    }

    @Override
    public void showVoteView() {
        // The vote variant lists lotteryInfo.items as winners and removes itself on close.
        if (lotteryInfo == null) return;
        LotteryWinnerList view = new LotteryWinnerList(context);
        view.setLocationHelper(localModel);
        view.bindData(lotteryInfo.items);
        view.setLocation(getLocation());
        view.setAdsController(new DefaultOverlayListener() {
            @Override
            public void onClose() {
                removeView(tagId);
            }
        });
        attachView(tagId, view);
    }

    public void disableCloseTimer() {
        closeDelayMs = 0;
    }

    public void setTitleAndMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
