/*
 * Turns parsed live-room ad programs into views on the LiveOsManager's root view. loadHttpAds
 * parses JSON and hands a backward walk over the programs to DisplayUtils.runAsync, passing each
 * accepted program to addAd. addAd drops ads excluded for the local platform, may defer them
 * through the handler taken from liveOs, and otherwise either dispatches at once or checks each
 * display window against a per-window count kept through SpHelper. dispatchAd skips ads whose
 * endDate view already exists, records a tag, picks a renderer by roomInfo.logo and reports a
 * WidgetInfo. tagHelper, an ExpiryQueue created on the first addAd, deletes tags from liveOs when
 * its entries are reported, and pause and release stop it.
 */
package ad.position;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.live.overlay.ExpiryQueue;
import ad.model.CustomDisplayDate;
import ad.model.LiveProgram;
import ad.model.LiveRoomInfo2;
import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.keep.LiveOsManager;
import ad.util.WidgetMapper;
import ad.util.parse.AdParser;
import ad.util.prefs.SpHelper;
import ad.ui.tip.view.TipView;
import common.listener.AdViewListener;
import player.listener.CloseListener;
import player.listener.InfoListener;
import common.utils.DisplayUtils;
import app.ad.core.util.Logger;
import live.widget.controller.AdRenderer;
import live.widget.controller.AdViewBuilder;
import live.widget.controller.LiveMessageHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制所有的广告位
 **/
public class AdController {

    public AdViewListener listener;
    public LiveOsManager liveOs;
    public ExpiryQueue tagHelper;
    /**
     * Every type accepted by addTag is appended here, and this class never removes entries; a
     * non-empty list is one of the conditions for showing the tip view.
     */
    public ArrayList<String> pendingTags = new ArrayList<>();
    /**
     * Taken from liveOs in the constructor; addAd posts delayed messages with what codes 302 and
     * 401 to it.
     */
    public LiveMessageHandler messageHandler;
    public InfoListener<WidgetInfo> widgetListener;

    /**
     * liveOs must be non-null, because the handler is read from it right away.
     */
    public AdController(LiveOsManager liveOs) {
        this.liveOs = liveOs;
        messageHandler = liveOs.getLiveOsHandle();
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing until addAd has run at least once, since tagHelper is only created in
     * initTagCallback.
     */
    public void release() {
        if (tagHelper != null) {
            tagHelper.stop();
        }
    }

    public void setWidgetListener(InfoListener<WidgetInfo> widgetListener) {
        this.widgetListener = widgetListener;
    }

    /**
     * 添加投票广告
     */
    private void addVoteAd(LiveProgram ad) {
        AdRenderer.forVote(liveOs).render(ad);
    }

    /**
     * 添加视频广告
     */
    private void addVideoAd(final LiveProgram liveProgram) {
        // The endDate is used as the view key: if any root-view child already has it as its tag,
        // the ad is not built again. A child whose tag is not a String makes the cast throw.
        final String endDate = liveProgram.endDate;
        boolean isAdded = false;
        ViewGroup rootView = liveOs.getRootView();
        int count = rootView.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = rootView.getChildAt(i);
            String tag = (String) childView.getTag();
            if (TextUtils.equals(endDate, tag)) {
                isAdded = true;
                break;
            }
        }
        if (isAdded) {
            return;
        }
        AdViewBuilder adViewBuilder = new AdViewBuilder(liveOs);
        adViewBuilder.setListener(listener);
        adViewBuilder.setOnLongClickListener(liveOs.getOnLongClickListener());
        adViewBuilder.setProgram(liveProgram);
    }

    /**
     * 添加图片广告
     */
    private void addPicAd(LiveProgram ad) {
        AdRenderer.forPic(liveOs).render(ad);
    }

    /**
     * 添加文本广告
     *
     * @param ad 需要展示的广告
     */
    private void addTextAd(LiveProgram ad) {
        AdRenderer.forText(liveOs).render(ad);
    }

    /**
     * 添加小标签
     */
    public void addTag(String tag) {
        // A tag is kept only while liveOs is vertical and not full screen and mIsPear is true; in
        // any other state the tag is dropped, not saved for later.
        boolean isEnablePear = liveOs.isVerticalNonFullScreen() && liveOs.mIsPear;
        if (!isEnablePear) {
            return;
        }
        pendingTags.add(tag);
        showTipView();
    }

    private void showTipView() {
        Context context = liveOs.getContext();
        final String tipTag = "li_tip";
        // The "li_tip" flag is stored as true as soon as the tip is added, so the tip appears at
        // most once while that stored flag stays set. Closing the tip removes it from the root
        // view under the same key.
        boolean shown = SpHelper.getBoolean(context, tipTag, false);
        if (pendingTags.size() > 0 && shown == false) {
            TipView tipView = new TipView(context, liveOs.getLocalModel());
            tipView.setOnCloseListener(new CloseListener() {
                @Override
                public void onClose() {
                    liveOs.remove4RootView(tipTag);
                }
            });
            liveOs.add2RootView(tipTag, tipView);
            SpHelper.putBoolean(context, tipTag, true);
        }
    }

    /**
     * 添加固定时长的广告栏
     */
    public void bindTag(String text, CustomDisplayDate date) {
        // Has no effect until initTagCallback has created tagHelper, which happens on the first
        // addAd call.
        if (tagHelper != null) {
            tagHelper.enqueue(text, date);
        }
    }

    /**
     * Runs on every addAd call and installs a fresh callback each time. Each expired entry is cast
     * to String and passed to liveOs.deleteTag; addAd enqueues the ad's endDate here.
     */
    private void initTagCallback() {
        if (tagHelper == null) {
            tagHelper = new ExpiryQueue();
        }
        tagHelper.setCallback(new ExpiryQueue.ResultCallback() {
            @Override
            public void onResult(Object result) {
                String tag = (String) result;
                liveOs.deleteTag(tag);
            }
        });
    }

    /**
     * 暂停（或退出）控制器，暂停广告列表的计时执行任务
     */
    public void pause() {
        if (tagHelper != null) {
            tagHelper.stop();
        }
    }

    /**
     * 广告分发器
     */
    private void dispatchAd(LiveProgram pos) {
        if (pos == null) {
            return;
        }
        // If a view under this endDate already exists, the method returns before tagging,
        // rendering or reporting the widget.
        String endDate = pos.endDate;
        if (liveOs.containView(endDate)) {
            return;
        }
        LiveRoomInfo2 info = pos.roomInfo;
        if (info == null) {
            return;
        }
        String type = info.logo;
        if(TextUtils.isEmpty(type)){
            return;
        }
        // Every type except "PicAds" is tagged before rendering. "PicBall" gets a tag and is drawn
        // as a picture ad, while "PicAds" is drawn with no tag. Unknown types are tagged but fall
        // through to the default case.
        if (!TextUtils.equals(type, "PicAds")) {
            addTag(type);
        }
        switch (type) {
            case "PicBall":
            case "PicAds":
                addPicAd(pos);
                break;
            case "TextBall":
            case "TextAds":
                addTextAd(pos);
                break;
            case "VideoAds":
                addVideoAd(pos);
                break;
            case "VoteBall":
            case "VoteAds":
                addVoteAd(pos);
                break;
            default:
                break;
        }
        // Reached for any non-empty type, including types the switch ignores, so those still
        // produce a WidgetInfo report.
        if (widgetListener != null) {
            WidgetInfo widgetInfo = WidgetMapper.toWidgetInfo(pos);
            widgetListener.onInfo(widgetInfo);
        }
    }


    public void loadHttpAds(String jsonData) {
        Logger.debug("loadHttpAds数据==" + jsonData);
        // A null or empty result does nothing at all; in particular onNoVideoAd is not called.
        final List<LiveProgram> programs = AdParser.parseAds(jsonData);

        if (programs != null && programs.size() != 0) {
            DisplayUtils.runAsync(new Runnable() {
                @Override
                public void run() {
                    // An exception anywhere in the walk is logged and reported to the platform's
                    // error reporter, and the onNoVideoAd check below is skipped.
                    try {
                        int count = 0;
                        // The walk starts at the last index. For [A, B, C] where C is a finished
                        // video and B is not finished, C is added with count 1, the loop breaks at
                        // B, and A is never visited.
                        for (int i = programs.size() - 1; i >= 0; i--) {
                            LiveProgram program = programs.get(i);
                            program.rank = 1;
                            // A program with a null roomInfo throws here, which ends the walk
                            // through the catch block.
                            String type = program.roomInfo.logo;
                            // 遇到不可展示的广告时结束处理
                            if (!program.finished) {
                                break;
                            }
                            // A non-video program must repeat to be added, while video ones are
                            // counted. Any early break, here or above, stops the whole walk, so
                            // lower-index programs are never added.
                            if (!TextUtils.equals(type, "VideoAds")) {
                                if (!program.repeat) {
                                    break;
                                }
                            } else {
                                ++count;
                            }
                            addAd(program, true);
                        }
                        // Fires only when the walk ended normally without reaching any video
                        // program, for example when the last program is unfinished.
                        if (count == 0) {
                            if (listener != null) {
                                listener.onNoVideoAd();
                            }
                        }
                    } catch (Exception e) {
                        Logger.error("添加tag失败---" + e.getMessage());
                        String name = getClass().getSimpleName();
                        LiveOsManager.sLivePlatform.getErrorReporter().report(name, e);
                    }
                }
            });
        }
    }

    /**
     * 最终统一的广告分发器
     *
     * @param ad    需要添加或是存储的广告路由
     * @param delay 是否按开始时间延迟展示
     */
    public void addAd(LiveProgram ad, boolean delay) {
        if (ad == null) {
            return;
        }
        // options lists platforms for which the ad is suppressed. An ad is dropped when the list
        // contains the local model's platform.
        List<String> options = ad.options;
        if (options != null) {
            if (options.contains(liveOs.getLocalModel().platform)) {
                return;
            }
        }
        initTagCallback();
        // loadHttpAds always passes delay true. In that case an ad with a positive startMillis is
        // posted as message 401, and nothing else is done now.
        if (delay && scheduleDelayedAd(ad)) {
            return;
        }
        if (ad.hasDisplayDates()) {
            String endDate;
            long startTime;
            long endTime;
            int maxCount;
            // Each window is handled on its own, and its shown count is stored under endDate
            // followed by start and end. For endDate "e1", start 1000 and end 5000, the key is
            // "e110005000".
            for (CustomDisplayDate date : ad.displayDates) {
                startTime = date.start;
                endTime = date.end;
                maxCount = date.count;
                endDate = ad.endDate;
                String countKey = endDate + startTime + endTime;
                int shownCount = SpHelper.getInt(liveOs.getContext(), countKey, 0);
                long nowTime = System.currentTimeMillis();
                boolean isBeforeShowTimeZone = nowTime < startTime;
                boolean isShowTimeZone = nowTime >= startTime && nowTime <= endTime;
                boolean isHaveShowCount = shownCount < maxCount;
                // Before the window, the message with what 302 is posted, carrying the ad,
                // endDate, key and date and delayed by start minus now. Inside the window with
                // count to spare, the ad is dispatched and queued. After the window, the stored
                // count is removed. For now 3000, start 1000, end 5000, count 2 and 2 already
                // stored, nothing happens.
                if (isBeforeShowTimeZone) {
                    Message message = Message.obtain();
                    message.what = 302;
                    Object[] args = new Object[]{ad, endDate, countKey, date};
                    message.obj = args;
                    long delayMillis = startTime - nowTime;
                    messageHandler.sendMessageDelayed(message, delayMillis);

                } else if (isShowTimeZone && isHaveShowCount) {
                    // Only repeat ads raise the stored count, so a non-repeat ad never uses up
                    // maxCount and can be dispatched on every call inside the window, subject to
                    // dispatchAd's existing-view check.
                    if (ad.repeat) {
                        SpHelper.increment(liveOs.getContext(), countKey);
                    }
                    dispatchAd(ad);
                    // Enqueued even when dispatchAd returned early; when the queue reports this
                    // endDate, the callback deletes its tag.
                    tagHelper.enqueue(endDate, date);
                    shownCount = SpHelper.getInt(liveOs.getContext(), countKey, 0);
                } else if (nowTime > endTime) {
                    SpHelper.remove(liveOs.getContext(), countKey);
                }
            }
        } else {
            // Ads without display dates skip counting and the expiry queue entirely.
            dispatchAd(ad);
        }
    }

    /**
     * startMillis is used directly as a delay in milliseconds. Zero or a negative value means the
     * ad is not deferred and the caller goes on.
     */
    private boolean scheduleDelayedAd(LiveProgram ad) {
        long millis = ad.startMillis;
        if (millis > 0) {
            // 针对一些未开始的广告
            Message message = Message.obtain();
            message.what = 401;
            message.obj = ad;
            messageHandler.sendMessageDelayed(message, millis);
            return true;
        }
        return false;
    }

    /**
     * 展示广告，不同于addAd方法的是，不会放置到等待队列中
     */
    public void showAd(LiveProgram ad) {
        // Skips the platform exclusion, the start delay, the display-window counting and the
        // tag-queue setup that addAd performs.
        dispatchAd(ad);
    }

    /**
     * Both static accessors read the given controller's field, so a null controller throws.
     */
    public static AdViewListener getListener(AdController controller) {
        return controller.listener;
    }

    public static LiveOsManager getLiveOs(AdController controller) {
        return controller.liveOs;
    }
}
