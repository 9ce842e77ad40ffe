/*
 * Routes work for one LiveOsManager onto the given Looper, covering tag loading, vote refreshes,
 * orientation and style switches, and JSON push messages about tags, lotteries, votes and praise
 * missions. The manager is held through a weak reference, so once it is collected every queued
 * message is dropped. Push payloads arrive as what 203 with a JSON string; its "type" is mapped to
 * an internal code and handed to the private helpers, which parse and then either act at once or
 * post view work to the UI thread. The constructor registers this object on EventBus,
 * notifyChanged turns bus events into queued messages, and unregister removes that registration.
 */
package app.ads.overlay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.keep.LiveOsManager;

import app.ads.model.LotteryMessage;
import app.ads.model.LotteryTimeSlot;
import app.ads.model.LotteryWrapper;
import app.ads.model.MissionTagMessage;
import app.ads.model.RoomInfo;
import app.ads.model.VoteInfo;
import app.ads.parser.LotteryParser;
import app.ads.parser.PraiseParser;
import app.ads.parser.VoteParser;
import app.base.CdnVoteLoader;
import app.base.VoteBinder;
import player.listener.LoadCallback;
import app.view.praise.PraiseListController;
import app.widget.WidgetInfoFactory;
import norvarex.live.storage.LotteryPrefs;
import norvarex.live.storage.VideoPrefs;

import sdk.lib.common.core.event.EventBus;
import sdk.lib.common.core.event.EventListener;
import sdk.lib.common.core.event.EventSource;
import app.ad.core.util.Logger;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveMessageHandler extends Handler implements EventListener {

    /**
     * Public codes that other classes post with; 201 starts a CDN tag load and 202 expects a JSON
     * String in obj for a vote refresh.
     */
    public static final int MSG_LOAD_TAGS = 201;
    public static final int MSG_UPDATE_VOTE = 202;

    /**
     * The same key is used by the constructor and by unregister, so both calls refer to one bus
     * registration.
     */
    private static final String actionKey = "ACTION_LIVE_OS_HANDLER";

    /**
     * These private codes are only produced by notifyChanged, so the obj types handleMessage casts
     * to are fixed there.
     */
    private final int MSG_VERTICAL_SWITCH = 1;//切换横屏竖屏
    private final int MSG_STYLE_SWITCH = 2;//切换风格

    /**
     * MSG_ADD_TAG expects a RoomInfo in obj. MSG_ADD_TAG_OVERDUE expects an Object[] holding a
     * RoomInfo, a String, a String and a LotteryTimeSlot, in that order.
     */
    public static final int MSG_ADD_TAG = 401;
    public static final int MSG_ADD_TAG_OVERDUE = 302;


    /**
     * Weak so that this handler and its pending messages do not keep the manager alive; each user
     * reads it again and stops on null.
     */
    private final WeakReference<LiveOsManager> managerRef;


    public LiveMessageHandler(Looper lop, LiveOsManager manager) {
        super(lop);
        managerRef = new WeakReference<>(manager);
        // Registration happens as soon as the object is built, so notifyChanged can fire before
        // any message is handled.
        EventBus.getInstance().register(actionKey,this);
    }

    // 解析标签列表
    private void parseTagList(String result) {
        try {
            // Read once before the loop; if the manager is already gone the array is still parsed
            // but nothing is added.
            final LiveOsManager manager = managerRef.get();
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);

                final RoomInfo tag = LotteryParser .parseInfo(object);
                if (tag != null && manager != null) {

                    // Each parsed tag is posted separately, so additions reach the UI thread in
                    // array order.
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            addTagIfNeeded(manager,tag);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            // Only JSON errors are caught here; a top-level string that is not an array is
            // reported and adds nothing.
            LiveOsManager.sLivePlatform.getReport().report(e);
        }
    }

    /**
     * Handles "lotteryComplete". It returns early when there is no message or info, when the
     * lottery never started, or when LotteryPrefs already holds the title as closed. Style 1 only
     * records completion; the crane click in LotteryViewAction later reads that flag into
     * lotteryInfo.enabled. Other styles remove the live views and show the end dialog.
     */
    private void handleLotteryEnd(String json, LiveOsManager manager) {
        LotteryMessage message = VoteParser.parseChannelMessage(json);
        if (message == null) return;
        VoteInfo info = message.info;
        if (info == null) return;
        if (!info.started) {return;}
        String title = info.title;
        if (LotteryPrefs.isClosed(manager.mContext, title)) {return;}
        if (info.category.style == 1) {
            LotteryPrefs.markComplete(manager.mContext, title);
        } else {
            manager.deleteTag(title);
            // "lotteryingId" plus the title is the key LotteryViewAction attaches its in-progress
            // view under, so both the tag and the in-progress view go away.
            manager.deleteTag("lotteryingId" + title);
            LotteryDialogAction action = new LotteryDialogAction(manager);
            // The joined flag picks the dialog's first view: STATUS_JOINED opens the result view
            // and STATUS_NOT_JOINED the tag view (see LotteryDialogAction.showTagView).
            if (LotteryPrefs.hasLottery(manager.mContext, title)) {
                Logger.info("mqtt已经开奖，且用户已经参与抽奖");
                action.setStatus(LotteryDialogAction.STATUS_JOINED);
            } else {
                Logger.info("mqtt已经开奖，但是用户没有参与抽奖");
                action.setStatus(LotteryDialogAction.STATUS_NOT_JOINED);
            }
            action.setTitleAndMessage("抽奖活动已结束", "请查看抽奖名单");
            action.disableCloseTimer();
            // All setters must run before this call because bindData shows the overlay
            // immediately, which reads title, message, status and the close delay.
            action.bindData(info);
        }
    }

    /**
     * Handles "lotteryMsg": a started lottery gets a LotteryViewAction, which attaches its views
     * inside bindData. The show listener is then told, and the manager marks "lottery" as
     * finished.
     */
    private void showLotteryWidget(LiveOsManager manager, String json) {
        LotteryMessage message = VoteParser.parseChannelMessage(json);
        VoteInfo info = message.info;
        if(info == null || !info.started){return;}

        LotteryViewAction lotteryAction = new LotteryViewAction(manager);
        lotteryAction.bindData(info);

        if (manager.mWidgetShowListener != null) {
            manager.mWidgetShowListener.onInfo(WidgetInfoFactory.createLottery(message));
        }

        manager.addFinish("lottery");
    }

    /**
     * Used for MSG_UPDATE_VOTE. A non-String obj is ignored. Parsing runs on the handler thread
     * and only the view refresh is posted to the UI thread.
     */
    private void updateVoteResult(LiveOsManager manager, Message msg) {
        if (msg.obj instanceof String) {
            String s = (String) msg.obj;
            try {
                JSONObject object = new JSONObject(s);
                RoomInfo room = LotteryParser.parseInfo(object);
                NorvarexUIUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        new VoteBinder(manager,room).updateView();
                    }
                });

            } catch (JSONException e) {
                LiveOsManager.sLivePlatform.getReport().report(e);
                Logger.error(" update vote error" + e);
            }

        }
    }

    /**
     * Handles "endVoteAdsTag". The parsed room is marked as voted and then refreshed, both inside
     * one UI-thread runnable, so the refresh comes after the mark.
     */
    private void runTagTaskAsync(LiveOsManager manager, String data) {
        final LotteryWrapper tag = LotteryParser.parseWrapper(data);
        if (tag == null) return;
        NorvarexUIUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                VoteBinder voteCommon = new VoteBinder(manager,tag.msg);
                voteCommon.markVoted();
                voteCommon.updateView();
            }
        });
    }

    /**
     * Handles "adsTag". Unlike parseTagList, it calls addTagIfNeeded directly on the handler
     * thread. Any exception is logged and reported.
     */
    private void addTagFromJson(LiveOsManager manager, String result) {
        try {
            LotteryWrapper tag = LotteryParser.parseWrapper(result);
            if (tag == null) return;
            RoomInfo room = tag.msg;
            if (room == null) return;
            addTagIfNeeded(manager,room);
        } catch (Exception e) {
            Logger.error("添加Tag出错:" + e.toString());
            LiveOsManager.sLivePlatform.getReport().report(e);
        }
    }

    /**
     * Shared by deleteTag, pauseTag, deleteAdsTag and missionTagDel. It drops every pending
     * MSG_ADD_TAG, not only the one for this id, before removing the wedge and tag views and
     * telling the close listener.
     */
    private void removeTagWidget(String id, LiveOsManager manager) {
        removeMessages(MSG_ADD_TAG);
        try {
            manager.deleteWedge(id);
            manager.deleteTag(id);
            if (manager.mWidgetCloseListener != null) {
                manager.mWidgetCloseListener.onClose(WidgetInfoFactory.createPlain(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LiveOsManager.sLivePlatform.getReport().report(e);
        }

    }

    /**
     * Handles "showTag". The visible and muted checks of addTagIfNeeded are skipped. The score is
     * reset to 0, and the tag is added only when no view keyed by the message's _id exists.
     */
    private void showTagIfAbsent(LiveOsManager manager, String id, String data) {

        LotteryWrapper tag = LotteryParser.parseWrapper(data);
        if (tag == null) return;
        RoomInfo room = tag.msg;
        room.score = 0;
        if (!manager.containView(id)) {
            manager.prepareAddTag(room);
        }

    }

    /**
     * score is set to 1 even when the room is not shown on this platform and nothing is added. Muted rooms are
     * added only when no view keyed by endTimeText exists yet. The "VideoAds" branch does not
     * check containView.
     */
    private void addTagIfNeeded(LiveOsManager manager, RoomInfo room) {
        room.score = 1;
        if (!room.visible) {
            return;
        }
        if (room.muted && !manager.containView(room.endTimeText)) {
            manager.prepareAddTag(room);
        } else if (TextUtils.equals(room.notice.type, "VideoAds")) {
            manager.prepareAddTag(room);
        }

    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Every case below needs the manager, so a collected manager makes the whole message a
        // no-op.
        LiveOsManager manager = managerRef.get();
        if (manager == null) return;

        switch (msg.what) {
            case MSG_LOAD_TAGS: {
                CdnVoteLoader loader = new CdnVoteLoader();
                loader.setPlatformId(manager.getLocalModel().getPlatformId());
                loader.setPlatformUserId(manager.getLocalModel().getUserId());
                // Only loadSuccess is overridden, so results reach parseTagList and failures take
                // the loader's default path.
                loader.setCallback(new LoadCallback<String>() {
                    @Override
                    public void loadSuccess(String model) {
                        parseTagList(model);
                    }

                });
                loader.onFinish();
                break;
            }
            //更新投票的出来
            case MSG_UPDATE_VOTE: {
                updateVoteResult(manager, msg);
                break;
            }
            case MSG_VERTICAL_SWITCH:
                //处理横竖屏切换

                if (msg.obj instanceof Integer) {
                    Integer type = (Integer) msg.obj;
                    manager.setVerticalSizeType(type);
                    // The manager is stopped and started again so its overlays rebuild with the
                    // new size type, and the type is then forwarded on the bus.
                    manager.stop();
                    manager.start();
                    Bundle bundle = new Bundle();
                    bundle.putInt("verticalType", type);
                    EventBus.getInstance().post("LIVE_MESSAGE_TO_HUYU", bundle);
                }
                break;
            case MSG_STYLE_SWITCH: {
                Bundle bundle = (Bundle) msg.obj;
                // Flags missing from the bundle default to false. For example, a bundle holding
                // only isPear=true sets mango false, pear true and apple false before the restart.
                manager.setIsMango(bundle.getBoolean("isMango", false));
                manager.setIsPear(bundle.getBoolean("isPear", false));
                manager.setIsApple(bundle.getBoolean("isApple", false));
                manager.stop();
                manager.start();
                break;
            }
            case MSG_ADD_TAG_OVERDUE: {
                Object[] arr = (Object[]) msg.obj;
                RoomInfo tag = (RoomInfo) arr[0];
                String tag_id = (String) arr[1];
                String tagId = (String) arr[2];
                LotteryTimeSlot setting = (LotteryTimeSlot) arr[3];
                // The display count is keyed by the third element, and the overdue controller is
                // scheduled with the second element and the time slot once the tag is added.
                VideoPrefs.incrementDisplayCount(manager.mContext, tagId);
                manager.addTag(tag);
                manager.sendOverDueControllerMsg(tag_id, setting);

                break;
            }
            case MSG_ADD_TAG: {
                RoomInfo tag = (RoomInfo) msg.obj;
                // Clears expireAt before handing the tag to prepareAddTag with false, so a delayed
                // add does not carry the old expiry.
                tag.expireAt = 0;
                manager.prepareAddTag(tag,false);
                break;
            }
            // Push payload: "type" is mapped to widgetType, and an unknown type leaves -1, which
            // no case below matches.
            case 203:
                try {
                    String result = (String) msg.obj;
                    JSONObject object = new JSONObject(result);
                    String type = object.optString("type");
                    // Every payload is expected to carry a "msg" object. Without one the "_id"
                    // lookup throws, and the catch at the end reports it.
                    JSONObject msgObject = object.optJSONObject("msg");
                    String id = msgObject.optString("_id");
                    int widgetType = -1;
                    switch (type) {
                        case "showTag":
                            widgetType = 1;
                            break;
                        case "deleteTag":
                            widgetType = 2;
                            break;
                        case "pauseTag":
                            widgetType = 3;
                            break;
                        case "deleteAdsTag":
                            widgetType = 4;
                            break;
                        case "endVoteAdsTag":
                            widgetType = 5;
                            break;
                        case "lotteryMsg":
                            widgetType = 6;
                            break;
                        case "lotteryUPdate":
                            widgetType = 7;
                            break;
                        case "lotteryComplete":
                            widgetType = 8;
                            break;
                        case "lotteryDel":
                            widgetType = 9;
                            break;
                        case "voteLottery":
                            widgetType = 10;
                            break;
                        case "missionTag":
                            widgetType = 11;
                            break;
                        case "missionTagDel":
                            widgetType = 12;
                            break;
                        case "missionTagBurstNum":
                            widgetType = 13;
                            break;
                        case "missionTagPraiseNum":
                            widgetType = 14;
                            break;
                        case "adsTag":
                            widgetType = 0;
                            break;
                    }
                    // Most helpers parse the raw string again with their own parser, so only
                    // "type" and "_id" come from the object built here.
                    switch (widgetType) {
                        case 0: {
                            addTagFromJson(manager, result);
                            break;
                        }

                        case 1:
                            showTagIfAbsent(manager,id,result);
                            break;
                        // 移除标签
                        case 2:
                        // Deleting, pausing and deleting an ads tag all remove the same widget by
                        // _id.
                        case 3:
                        case 4:
                            removeTagWidget(id, manager);
                            break;

                        case 5:
                            runTagTaskAsync(manager, result);
                            break;

                        case 6: {
                            showLotteryWidget(manager,result);
                            break;
                        }

                        case 7: {
                            VoteParser.parseChannelMessage(result);
                            break;
                        }
                        case 8: {
                            handleLotteryEnd(result,manager);
                            break;
                        }
                        // Handles "lotteryDel". The views and the close event use info.title,
                        // while LotteryPrefs is cleared by the message's _id.
                        case 9: {
                            LotteryMessage message = VoteParser.parseChannelMessage(result);
                            String id1 = message.info.title;
                            manager.deleteTag(id1);

                            if (manager.mWidgetCloseListener != null) {
                                WidgetInfo.Builder builder = new WidgetInfo.Builder();
                                builder.setType(WidgetInfo.WidgetType.LOTTERY);
                                builder.setWidgetId(id1);
                                manager.mWidgetCloseListener.onClose(builder.build());
                            }

                            manager.deleteTag("lotteryingId" + id1);

                            LotteryPrefs.removeLottery(manager.mContext, id);

                            break;
                        }
                        case 10:
                            // Built from the _id and the raw JSON rather than from the manager and
                            // a parsed room.
                            new VoteBinder(id,result).updateView();
                            break;
                        // Handles "missionTag": the mission is shown through PraiseController, and
                        // the show listener gets the message name as the widget id.
                        case 11: {
                            MissionTagMessage tagMessage = PraiseParser.parseMessage(result);
                            PraiseController praiseController = new PraiseController(manager);
                            praiseController.bindData(tagMessage.mission);
                            praiseController.show();

                            if (manager.mWidgetShowListener != null) {
                                WidgetInfo.Builder builder = new WidgetInfo.Builder();
                                builder.setType(WidgetInfo.WidgetType.PRAISE);
                                builder.setWidgetId(tagMessage.name);
                                manager.mWidgetShowListener.onInfo(builder.build());
                            }
                            break;
                        }
                        case 12: {
                            // The mission view is first detached from the root view, and then the
                            // regular tag cleanup runs for the same id.
                            manager.remove4RootView(id);
                            removeTagWidget(id, manager);
                            break;
                        }
                        case 14:
                            // Handles "missionTagPraiseNum": the praise list parses the raw
                            // payload itself.
                            PraiseListController listController = new PraiseListController(manager);
                            listController.loadPraise(result);
                            break;
                    }
                } catch (Exception e) {
                    Logger.error("----出错-----");
                    LiveOsManager.sLivePlatform.getReport().report(e);
                }
                break;
        }
    }

    public void unregister(){
        EventBus.getInstance().unregister(actionKey,this);
    }

    @Override
    public void notifyChanged(EventSource source, String eventId, Bundle args) {
        int type = args.getInt("type");
        if (type == 0) {
            Message message = Message.obtain();
            message.what = MSG_VERTICAL_SWITCH;
            message.obj = args.getInt("verticalScreenType");
            sendMessageDelayed(message, 100);
        } else if (type == 1) {
            Logger.info("-----风格切换---");
            Message message = Message.obtain();
            message.obj = args;
            message.what = MSG_STYLE_SWITCH;
            sendMessage(message);
        }
    }
}
