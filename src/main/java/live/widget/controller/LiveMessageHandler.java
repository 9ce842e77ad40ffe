/*
 * Turns Android messages and observer notifications into changes to a LiveOsManager's overlay
 * widgets. The constructor registers this handler as an observer under ACTION_LIVE_OS_HANDLER.
 * notifyChanged converts each notification into a message, and handleMessage runs every message on
 * the handler's Looper. Code 203 carries a JSON push whose type field picks the action: adding,
 * updating or removing tags, lottery and vote events, or mission and praise updates. Several steps
 * hand their final work to DisplayUtils.post instead of running it inline. release() must be
 * called to end the registration made in the constructor.
 */
package live.widget.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.keep.LiveOsManager;

import ad.model.CustomDisplayDate;
import ad.model.LiveProgram;
import ad.model.LotteryEvent;
import ad.model.LotteryState;
import ad.model.MissionTag;
import ad.model.Notice;

import app.live.overlay.VotePresenter;
import app.live.overlay.VotePresenter2;

import live.widget.praise.PraisePresenter;
import media.sdk.live.os.ad.util.WidgetMapper;
import media.sdk.live.os.ad.util.parser.AdParser;
import media.sdk.live.os.ad.util.parser.LotteryParser;
import media.sdk.live.os.ad.util.parser.WidgetInfoParser;
import media.sdk.live.os.ad.util.store.LotteryStore;
import media.sdk.live.os.ad.util.store.TagStore;

import player.listener.InfoListener;
import player.listener.LoadCallback;
import media.sdk.common.core.observer.DataObserver;
import media.sdk.common.core.observer.ObservableManager;
import media.sdk.common.core.observer.ObservableSubject;

import media.sdk.common.core.util.DisplayUtils;
import media.sdk.common.core.util.Logger;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 对信息做处理
 */

public class LiveMessageHandler extends Handler implements DataObserver {

    /**
     * Held weakly so queued messages do not keep the manager reachable; handleMessage drops every
     * message once the reference has been cleared.
     */
    public final WeakReference<LiveOsManager> managerRef;
    /**
     * Observer key used both for registering in the constructor and for unregistering in
     * release(); the two must match for release to take effect.
     */
    public static final String ACTION_LIVE_OS_HANDLER = "ACTION_LIVE_OS_HANDLER";
    //添加签到 任务
    public static final int MSG_VOTE_LOAD = 201;
    //更新投票
    public static final int MSG_VOTE_UPDATE = 202;
    /**
     * Expects obj to be an Object[] holding, in order, a LiveProgram, a what string, a tag id
     * string and a CustomDisplayDate.
     */
    public static final int MSG_ADD_TAG_OVERDUE = 302;
    /**
     * Expects obj to be a LiveProgram, which is re-added with its startMillis reset to zero.
     */
    public static final int MSG_ADD_PROGRAM = 401;

    /**
     * Both codes are final with constant initializers, which makes them constant expressions that
     * handleMessage can use as case labels; without final the switch would not compile.
     */
    public final int verticalType = 1;
    public final int styleType = 2;

    /**
     * Messages run on the given Looper. Registration happens here, so notifyChanged can be called
     * as soon as the constructor returns.
     */
    public LiveMessageHandler(Looper looper, LiveOsManager manager) {
        super(looper);
        this.managerRef = new WeakReference<>(manager);
        ObservableManager.getInstance().registerObserver(ACTION_LIVE_OS_HANDLER, this);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        final LiveOsManager manager = managerRef.get();
        // With a cleared manager, every message is dropped, including JSON pushes.
        if (manager == null) {
            return;
        }
        switch (message.what) {
            // Vertical size change: obj must be an Integer, which notifyChanged supplies, and any
            // other obj is ignored. The manager is stopped and restarted after the size is set,
            // then the size is forwarded under the key verticalType to LIVE_MESSAGE_TO_HUYU
            // observers.
            case verticalType:
                Object obj = message.obj;
                if (obj instanceof Integer) {
                    Integer verticalSizeType = (Integer) obj;
                    manager.setVerticalSizeType(verticalSizeType);
                    manager.stop();
                    manager.start();
                    Bundle bundle = new Bundle();
                    bundle.putInt("verticalType", verticalSizeType);
                    ObservableManager.getInstance().notifyObservers("LIVE_MESSAGE_TO_HUYU", bundle);
                }
                break;
            // Style change: obj is the Bundle from notifyChanged, and each flag missing from it
            // reads as false before the manager is restarted.
            case styleType:
                Bundle bundle = (Bundle) message.obj;
                manager.setIsMango(bundle.getBoolean("isMango", false));
                manager.setIsPear(bundle.getBoolean("isPear", false));
                manager.setIsApple(bundle.getBoolean("isApple", false));
                manager.stop();
                manager.start();
                break;
            // Builds a vote loader from the manager's platform ids. Its success callback parses
            // the returned JSON array into tags, and prepare() starts the load.
            case MSG_VOTE_LOAD:
                final VotePresenter2 votePresenter2 = new VotePresenter2();
                votePresenter2.setPlatformId(manager.getLocalModel().platformId);
                votePresenter2.setPlatformUserId(manager.getLocalModel().platformUserId);

                votePresenter2.setCallback(new LoadCallback<String>() {
                    @Override
                    public void loadSuccess(String obj) {
                        addTagsFromJsonArray(obj);
                    }
                });
                votePresenter2.prepare();
                break;
            case MSG_VOTE_UPDATE:
                updateVote(manager, message);
                break;
            // The tag id is saved in TagStore before the program is added, and then the overdue
            // controller message is sent with the display date from slot 3.
            case MSG_ADD_TAG_OVERDUE:
                Object[] objs = (Object[]) message.obj;
                LiveProgram liveProgram = (LiveProgram) objs[0];
                String what = (String) objs[1];
                String tagId = (String) objs[2];
                TagStore.save(manager.mContext, tagId);
                manager.addTag(liveProgram);
                manager.sendOverDueControllerMsg(what, (CustomDisplayDate) objs[3]);
                break;
            // startMillis is zeroed before prepareAddTag is called with false.
            case MSG_ADD_PROGRAM:
                LiveProgram program = (LiveProgram) message.obj;
                program.startMillis = 0L;
                manager.prepareAddTag(program, false);
                break;
            // Raw JSON push: the type field selects the branch, and msg._id gives the id most
            // branches use. A payload without a msg object, or an obj that is not a String, throws
            // into the catch block below.
            case 203:
                try {
                    String json = (String) message.obj;
                    JSONObject jsonObject = new JSONObject(json);
                    final String type = jsonObject.optString("type");
                    JSONObject msgObject = jsonObject.optJSONObject("msg");
                    final String id = msgObject.optString("_id");
                    // optString yields an empty string for a missing type, so the switch never
                    // sees null, and unknown types pass through with no effect.
                    switch (type) {
                        case "adsTag":
                            addTagFromJson(manager, json);
                            break;
                        // All three types remove the widget whose id is msg._id.
                        case "deleteTag":
                        case "pauseTag":
                        case "deleteAdsTag":
                            removeWidget(id, manager);
                            break;
                        // Ends a vote by marking its presenter displayed and refreshing it.
                        case "endVoteAdsTag":
                            removeTag(manager, json);
                            break;
                        case "lotteryMsg":
                            handleTagAction(manager, json);
                            break;
                        case "lotteryUPdate":
                            LotteryParser.parse(json);
                            break;
                        case "lotteryComplete":
                            handleLotteryComplete(json, manager);
                            break;
                        // Deletes the lottery's tag and its lotteryingId-prefixed companion (id 7
                        // also removes lotteryingId7). It tells the close listener with a LOTTERY
                        // widget titled by the lottery id, then clears the stored lottery state
                        // for msg._id.
                        case "lotteryDel":
                            LotteryEvent event = LotteryParser.parse(json);
                            String insId = event.lotteryState.lotteryId;
                            manager.deleteTag(insId);
                            if (manager.mWidgetCloseListener != null) {
                                WidgetInfo.Builder builder = new WidgetInfo.Builder();
                                builder.setType(WidgetInfo.WidgetType.LOTTERY);
                                builder.setTitle(insId);
                                manager.mWidgetCloseListener.onClose(builder.build());
                            }
                            manager.deleteTag("lotteryingId" + insId);
                            LotteryStore.clear(manager.mContext, id);
                            break;
                        case "voteLottery":
                            new VotePresenter(id, json).refresh();
                            break;
                        // Shows a mission controller bound to the parsed stats, then reports it to
                        // the show listener as a PRAISE widget titled by the tag id.
                        case "missionTag":
                            MissionTag missionTag = WidgetInfoParser.parseMissionTag(json);
                            MissionTagController controller = new MissionTagController(manager);
                            controller.bind(missionTag.stats);
                            controller.show();
                            if (manager.mWidgetShowListener != null) {
                                WidgetInfo.Builder builder = new WidgetInfo.Builder();
                                builder.setType(WidgetInfo.WidgetType.PRAISE);
                                builder.setTitle(missionTag.tagId);
                                manager.mWidgetShowListener.onInfo(builder.build());
                            }
                            break;
                        // The view is taken out of the root view first, then removed by the same
                        // path as deleteTag.
                        case "missionTagDel":
                            manager.remove4RootView(id);
                            removeWidget(id, manager);
                            break;

                        case "showTag":
                            updateTag(manager, id, json);
                            break;
                        // Recognised, and given no action.
                        case "missionTagBurstNum":
                            break;
                        // The manager is passed as the presenter's VideoViewManager so it can find
                        // and update the praise view.
                        case "missionTagPraiseNum":
                            new PraisePresenter(manager).load(json);
                            break;
                    }
                } catch (Exception e) {
                    Logger.error("----出错-----");
                    LiveOsManager.sLivePlatform.getReporter().report(LiveMessageHandler.class.getSimpleName(), e);
                }
                break;
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing type, so a bundle without one is handled as a vertical
     * size change. Type 0 sends the verticalScreenType value as an Integer after 100 ms. Type 1
     * sends the whole bundle at once. Other types are ignored.
     */
    @Override
    public void notifyChanged(ObservableSubject keys, String key, Bundle data) {
        int type = data.getInt("type");
        if (type == 0) {
            Message msg = Message.obtain();
            msg.what = verticalType;
            msg.obj = data.getInt("verticalScreenType");
            sendMessageDelayed(msg, 100);
        } else if (type == 1) {
            Logger.debug("-----风格切换---");
            Message msg = Message.obtain();
            msg.obj = data;
            msg.what = styleType;
            sendMessage(msg);
        }
    }

    /**
     * Drops every queued MSG_ADD_PROGRAM, not only those for this id, before deleting the wedge
     * and the tag and notifying the close listener. Exceptions are reported here, so a failed
     * removal never reaches the caller.
     */
    private void removeWidget(String insId, LiveOsManager manager) {
        removeMessages(MSG_ADD_PROGRAM);
        try {
            manager.deleteWedge(insId);
            manager.deleteTag(insId);
            if (manager.mWidgetCloseListener != null) {
                manager.mWidgetCloseListener.onClose(WidgetMapper.fromTagId(insId));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LiveOsManager.sLivePlatform.getReporter().report(LiveMessageHandler.class.getSimpleName(), e);
        }
    }

    /**
     * Ends the constructor's observer registration; messages already queued are not removed.
     */
    public void release() {
        ObservableManager.getInstance().unregisterObserver(ACTION_LIVE_OS_HANDLER, this);
    }

    /**
     * obj must be a String of program JSON, and other objects are ignored. The refresh of the
     * parsed program is handed to DisplayUtils.post. A JSON error is reported and logged instead
     * of thrown.
     */
    private void updateVote(final LiveOsManager liveOsManager, Message message) {
        Object obj = message.obj;
        if (obj instanceof String) {
            String result = (String) obj;
            try {
                JSONObject jsonObject = new JSONObject(result);
                final LiveProgram program = AdParser.parseProgram(jsonObject);
                DisplayUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        new VotePresenter(liveOsManager, program).refresh();
                    }
                });

            } catch (JSONException e) {
                LiveOsManager.sLivePlatform.getReporter().report(LiveMessageHandler.class.getSimpleName(), e);
                Logger.error(" update vote error" + e);
            }
        }
    }

    /**
     * Acts only on a parsed lottery whose state is finished: it binds a JsonObserver to the state,
     * reports the event to the show listener and records the finish under the name lottery. A null
     * event from the parser throws into the catch block of the 203 case.
     */
    private void handleTagAction(LiveOsManager liveOsManager, String data) {
        LotteryEvent hasTicket = LotteryParser.parse(data);
        LotteryState lotteryInfo = hasTicket.lotteryState;
        if (lotteryInfo != null && lotteryInfo.finished) {
            new JsonObserver(liveOsManager).bind(lotteryInfo);
            InfoListener<WidgetInfo> showListener = liveOsManager.mWidgetShowListener;
            if (showListener != null) {
                showListener.onInfo(WidgetMapper.fromLottery(hasTicket));
            }
            liveOsManager.addFinish("lottery");
        }
    }

    /**
     * 开奖
     */
    private void handleLotteryComplete(String data, LiveOsManager liveOsManager) {
        // Returns early on a null event, a null state, an unfinished state, or an id that
        // LotteryStore already marks as handled.
        LotteryEvent hasTicket = LotteryParser.parse(data);
        if (hasTicket == null) {
            return;
        }
        LotteryState lotteryState = hasTicket.lotteryState;
        if (lotteryState == null) {
            return;
        }
        if (!lotteryState.finished) {
            return;
        }

        final String insId = lotteryState.lotteryId;

        if (LotteryStore.isHandled(liveOsManager.mContext, insId)) {
            return;
        }

        // drawMode 1 only records the id as handled. This is the only branch that records it, so
        // for other modes a repeated push passes the isHandled check again.
        if (lotteryState.prize.drawMode == 1) {

            LotteryStore.markHandled(liveOsManager.mContext, insId);

        } else {

            // Other modes remove both lottery tags and show a result of type 2 when the user
            // joined this lottery, or type 1 otherwise. setMessage, prepareResult and bind then
            // follow in that order.
            liveOsManager.deleteTag(insId);
            liveOsManager.deleteTag("lotteryingId" + insId);

            LotteryResultController d = new LotteryResultController(liveOsManager);
            if (LotteryStore.hasJoined(liveOsManager.mContext, insId)) {
                Logger.debug("mqtt已经开奖，且用户已经参与抽奖");
                d.setResultType(2);
            } else {
                Logger.debug("mqtt已经开奖，但是用户没有参与抽奖");
                d.setResultType(1);
            }

            d.setMessage("抽奖活动已结束", "请查看抽奖名单");
            d.prepareResult();
            d.bind(lotteryState);
        }

    }

    /**
     * Handles endVoteAdsTag: a null notice is ignored; otherwise a presenter for the notice's
     * program is marked displayed and refreshed inside DisplayUtils.post.
     */
    private void removeTag(LiveOsManager manager, String data) {
        final LiveOsManager liveOsManager = manager;
        final Notice notice = AdParser.parseNotice(data);
        if (notice == null) {
            return;
        }
        DisplayUtils.post(new Runnable() {
            @Override
            public void run() {
                VotePresenter presenter = new VotePresenter(liveOsManager, notice.program);
                presenter.markDisplayed();
                presenter.refresh();
            }
        });
    }


    /**
     * Sets rank to 0 and adds the program only when the manager has no view under msg._id, so a
     * repeated showTag for a visible tag adds nothing.
     */
    private void updateTag(LiveOsManager manager, String insId, String data) {
        Notice notice = AdParser.parseNotice(data);
        if (notice == null) {
            return;
        }
        LiveProgram program = notice.program;
        program.rank = 0;
        if (!manager.containView(insId)) {
            manager.prepareAddTag(program);
        }
    }

    /**
     * Parses an adsTag push. A null notice or program ends quietly, and any exception is logged
     * and reported instead of thrown.
     */
    private void addTagFromJson(final LiveOsManager manager, String data) {
        try {
            ad.model.Notice notice = AdParser.parseNotice(data);
            if (notice == null) {
                return;
            }
            final LiveProgram program = notice.program;
            if (program == null) {
                return;
            }
            handleProgram(manager, program);
        } catch (Exception e) {
            Logger.error("添加Tag出错:" + e.toString());
            LiveOsManager.sLivePlatform.getReporter().report(LiveMessageHandler.class.getSimpleName(), e);
        }
    }

    /**
     * rank is set to 1 before the finished check, so unfinished programs are changed too but never
     * added. A finished program is added when it repeats and no view exists under its endDate, or
     * whenever its room logo is VideoAds, even if such a view exists.
     */
    private void handleProgram(final LiveOsManager manager, final LiveProgram program) {
        program.rank = 1;
        if (!program.finished) {
            return;
        }

        if (program.repeat && !manager.containView(program.endDate)) {
            manager.prepareAddTag(program);
        } else if (TextUtils.equals(program.roomInfo.logo, "VideoAds")) {
            manager.prepareAddTag(program);
        }
    }

    /**
     * The manager is read once for the whole array. A null program or a cleared manager skips that
     * item, and each remaining item is handed to DisplayUtils.post on its own. A JSONException is
     * reported.
     */
    private void addTagsFromJsonArray(String data) {
        try {
            final LiveOsManager manager = managerRef.get();
            JSONArray jsonArray = new JSONArray(data);
            LiveProgram program;
            for (int i = 0; i < jsonArray.length(); i++) {
                program = AdParser.parseProgram(jsonArray.optJSONObject(i));
                if (program == null || manager == null) {
                    continue;
                }
                // A final copy is needed on each pass because program is reassigned every loop,
                // and the anonymous Runnable can capture only effectively final locals.
                final LiveProgram finalProgram = program;
                DisplayUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        handleProgram(manager, finalProgram);
                    }
                });
            }
        } catch (JSONException e) {
            LiveOsManager.sLivePlatform.getReporter().report(LiveMessageHandler.class.getSimpleName(), e);
        }
    }
}
