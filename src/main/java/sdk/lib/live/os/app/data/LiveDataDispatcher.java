package sdk.lib.live.os.app.data;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.ads.model.LotteryTimeSlot;
import app.ads.model.RoomInfo;
import app.ads.overlay.ChainController;
import app.ads.overlay.LiveMessageHandler;
import app.ads.overlay.MediaController2;
import app.ads.overlay.PicController;
import app.ads.overlay.VoteController;
import app.ads.parser.LotteryParser;
import app.base.ExpireTimer;
import app.widget.WidgetInfoFactory;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WedgeListener;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.view.pic.live.LishipinTipView;
import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.common.interf.OnCloseListener;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.keep.LiveOsManager;
import norvarex.live.storage.VideoPrefs;
import player.listener.InfoListener;
import sdk.lib.live.os.app.cache.TagCache;

/**
 * Hands the overlay tags of a live room to their widget controllers by the tag's ad type (picture,
 * text, video, vote), holds tags back until their start or display window, counts the showings of
 * repeating tags per window and removes a tag when its window ends.
 */
public class LiveDataDispatcher {

    private final LiveOsManager liveOs;
    private final LiveMessageHandler messageHandler;
    private WedgeListener wedgeListener;
    private InfoListener<WidgetInfo> widgetListener;
    private ExpireTimer tagHelper;
    /**
     * Small tags collected by onAddFinish. Only their count is checked here.
     */
    private final ArrayList<String> pendingTags = new ArrayList<>();

    public LiveDataDispatcher(LiveOsManager liveOs) {
        this.liveOs = liveOs;
        this.messageHandler = liveOs.getLiveOsHandle();
    }

    public void setWedgeListener(WedgeListener wedgeListener) {
        this.wedgeListener = wedgeListener;
    }

    public void setWidgetShowListener(InfoListener<WidgetInfo> widgetListener) {
        this.widgetListener = widgetListener;
    }

    /** Stops the expiry checks of the shown tags. */
    public void clear() {
        if (tagHelper != null) {
            tagHelper.cancelAll();
        }
    }

    /**
     * A small tag (a loader's lottery or mission list) was added. Tags are taken only on a vertical,
     * not full screen player of the pear platform; the tip is shown once per stored flag.
     */
    public void onAddFinish(String key) {
        boolean isEnablePear = liveOs.isVerticalNonFullScreen() && liveOs.mIsPear;
        if (!isEnablePear) {
            return;
        }
        pendingTags.add(key);
        showTipView();
    }

    private void showTipView() {
        Context context = liveOs.getContext();
        final String tipTag = "li_tip";
        boolean shown = VideoPrefs.getVideoBoolean(context, tipTag, false);
        if (pendingTags.size() > 0 && !shown) {
            LishipinTipView tipView = new LishipinTipView(context, new LocationInfo(context));
            tipView.setOnCloseListener(new OnCloseListener() {
                @Override
                public void onClose() {
                    liveOs.remove4RootView(tipTag);
                }
            });
            liveOs.add2RootView(tipTag, tipView);
            VideoPrefs.putVideoBoolean(context, tipTag, true);
        }
    }

    /** The tag is removed when its display window ends. */
    public void sendOverDueControllerMsg(String key, LotteryTimeSlot timeSlot) {
        if (tagHelper != null) {
            tagHelper.schedule(key, timeSlot);
        }
    }

    private void initTagCallback() {
        if (tagHelper == null) {
            tagHelper = new ExpireTimer();
        }
        tagHelper.setCallback(new ExpireTimer.ExpireCallback() {
            @Override
            public void onExpired(Object result) {
                liveOs.deleteTag((String) result);
            }
        });
    }

    /**
     * The room's ad tags as the tag server sends them. They are walked from the last to the first;
     * the walk ends at the first tag that cannot be shown on this platform, or at a non-video tag
     * that does not repeat. Without any video tag the wedge listener hears it is empty.
     */
    public void dispatchAdsData(String json) {
        LogUtil.d("dispatchAdsData==" + json);
        final List<RoomInfo> tags = LotteryParser.parseList(json);
        if (tags.isEmpty()) {
            return;
        }
        NorvarexUIUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int count = 0;
                    for (int i = tags.size() - 1; i >= 0; i--) {
                        RoomInfo tag = tags.get(i);
                        tag.score = 1;
                        if (!tag.visible) {
                            break;
                        }
                        if (!TextUtils.equals(typeOf(tag), "VideoAds")) {
                            if (!tag.muted) {
                                break;
                            }
                        } else {
                            ++count;
                        }
                        prepareAddTag(tag, true);
                    }
                    if (count == 0 && wedgeListener != null) {
                        wedgeListener.onEmpty();
                    }
                } catch (Exception e) {
                    LogUtil.e("add tag failed: " + e.getMessage());
                    LiveOsManager.sLivePlatform.getReport().report(e);
                }
            }
        });
    }

    /**
     * The common way in for a tag. A tag excluded for this room is dropped. With needAdd, a tag
     * with a start delay is posted to the handler as message 401 and shown then. A tag with display
     * windows is shown inside a window while its stored count is under the window's limit, posted
     * as message 302 for a window still to come, and a passed window drops its count.
     */
    public void prepareAddTag(RoomInfo tag, boolean needAdd) {
        if (tag == null) {
            return;
        }
        List<String> excluded = tag.tags;
        if (excluded != null && excluded.contains(liveOs.getLocalModel().getRoomId())) {
            return;
        }
        initTagCallback();
        if (needAdd && scheduleDelayedTag(tag)) {
            return;
        }
        if (tag.hasMissions()) {
            Context context = liveOs.getContext();
            for (LotteryTimeSlot slot : tag.missions) {
                String key = tag.endTimeText;
                String countKey = key + slot.start + slot.end;
                int shownCount = VideoPrefs.getDisplayCount(context, countKey, 0);
                long nowTime = System.currentTimeMillis();
                if (nowTime < slot.start) {
                    Message message = Message.obtain();
                    message.what = LiveMessageHandler.MSG_ADD_TAG_OVERDUE;
                    message.obj = new Object[]{tag, key, countKey, slot};
                    messageHandler.sendMessageDelayed(message, slot.start - nowTime);
                } else if (nowTime <= slot.end && shownCount < slot.num) {
                    if (tag.muted) {
                        VideoPrefs.incrementDisplayCount(context, countKey);
                    }
                    addTag(tag);
                    tagHelper.schedule(key, slot);
                } else if (nowTime > slot.end) {
                    VideoPrefs.removeDisplayCount(context, countKey);
                }
            }
        } else {
            addTag(tag);
        }
    }

    private boolean scheduleDelayedTag(RoomInfo tag) {
        long millis = tag.expireAt;
        if (millis > 0) {
            Message message = Message.obtain();
            message.what = LiveMessageHandler.MSG_ADD_TAG;
            message.obj = tag;
            messageHandler.sendMessageDelayed(message, millis);
            return true;
        }
        return false;
    }

    /**
     * Shows the tag now through the controller of its type (no delay, window or count); a tag
     * whose view is already in the root is not shown twice. The widget listener hears of every
     * dispatched tag, also of a type no controller shows.
     */
    public void addTag(RoomInfo tag) {
        String key = tag.endTimeText;
        if (liveOs.containView(key)) {
            return;
        }
        String type = typeOf(tag);
        if (TextUtils.isEmpty(type)) {
            return;
        }
        TagCache.put(key, tag);
        if (!TextUtils.equals(type, "PicAds")) {
            onAddFinish(type);
        }
        switch (type) {
            case "PicBall":
            case "PicAds":
                new PicController(liveOs).bindData(tag);
                break;
            case "TextBall":
            case "TextAds":
                new ChainController(liveOs).bindData(tag);
                break;
            case "VideoAds":
                addVideoTag(tag);
                break;
            case "VoteBall":
            case "VoteAds":
                new VoteController(liveOs).bindData(tag);
                break;
            default:
                break;
        }
        if (widgetListener != null) {
            widgetListener.onInfo(WidgetInfoFactory.createFromWidget(tag));
        }
    }

    private void addVideoTag(RoomInfo tag) {
        String key = tag.endTimeText;
        ViewGroup rootView = liveOs.getRootView();
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);
            if (TextUtils.equals(key, (String) child.getTag())) {
                return;
            }
        }
        MediaController2 controller = new MediaController2(liveOs);
        controller.setWedgeListener(wedgeListener);
        controller.setLongClickListener(liveOs.getOnLongClickListener());
        controller.bindData(tag);
    }

    private static String typeOf(RoomInfo tag) {
        return tag.notice == null ? null : tag.notice.type;
    }
}
