package app.config;

import com.teltaria.zhanqiAndroid.Activty.ActivityCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.ChannelAttentionActivity;
import com.teltaria.zhanqiAndroid.Activty.CommonMomentVideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportGuessBetModifyActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportGuessExchangeActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportRegisterResultActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportRegistrationTeamDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.EsportGuessDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.HistoryActivity;
import com.teltaria.zhanqiAndroid.Activty.KSYShortVideoActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Activty.MomentsEditActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment.TaskInviteDialog;
import com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment.TaskPublishedDialog;
import com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment.TaskSettingsDialog;
import com.teltaria.zhanqiAndroid.Bean.GameInfoBean;
import com.teltaria.zhanqiAndroid.CustomView.InteractivePropsUseDialog;
import com.teltaria.zhanqiAndroid.Fragment.AnchorMomentsDetailFragment;
import com.teltaria.zhanqiAndroid.Fragment.AnchorMomentsFragment;
import com.teltaria.zhanqiAndroid.Fragment.ChannelAttentionFragment;
import com.teltaria.zhanqiAndroid.Fragment.ESportFragment;
import com.teltaria.zhanqiAndroid.Fragment.GameSortedIconFragment;
import com.teltaria.zhanqiAndroid.Fragment.HistoryFragment;
import com.teltaria.zhanqiAndroid.Fragment.HomeInformationFragment;
import com.teltaria.zhanqiAndroid.Fragment.IMConversationFragment;
import com.teltaria.zhanqiAndroid.Fragment.LiveMainFragment;
import com.teltaria.zhanqiAndroid.Fragment.MineFragment;
import com.teltaria.zhanqiAndroid.Fragment.MyMatchRegistrationFragment;
import com.teltaria.zhanqiAndroid.Fragment.MyMatchScheduleFragment;
import com.teltaria.zhanqiAndroid.Fragment.MyPostFragment;
import com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment;
import com.teltaria.zhanqiAndroid.Fragment.RoomInformationFragment;
import com.teltaria.zhanqiAndroid.Fragment.RoomMatchIntroductionFragment;
import com.teltaria.zhanqiAndroid.Fragment.RoomMatchScheduleFragment;
import com.teltaria.zhanqiAndroid.Fragment.SubscribedFragment;
import com.teltaria.zhanqiAndroid.Fragment.VideoPageFragment;
import com.teltaria.zhanqiAndroid.Fragment.WebViewFragment;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.dialog.IxteRenAssistsDialog;
import com.teltaria.zhanqiAndroid.service.FloatWindowService;

import app.adapter.HistoryAdapter;
import app.adapter.PendantPagerAdapter;
import app.ixteren.model.TaskEventData;
import app.ixteren.ui.base.BaseTaskDialog;
import app.fragments.InformationDetailFragment;
import app.fragments.RoomIntroFragment;
import app.fragments.RoomRankFragment3;
import app.fragments.UserVideoFragment;
import app.im.ChatModule;
import app.im.RangeState;
import app.live.bean2.Caption;
import app.live.bean2.CommonMomentClickEvent;
import app.live.bean2.EmptyBeanE;
import app.live.bean2.EmptyBeanF;
import app.live.bean2.EmptyBeanG;
import app.live.bean2.EmptyBeanH;
import app.live.bean2.EmptyBeanI;
import app.live.bean2.EmptyBeanJ;
import app.live.bean2.EmptyBeanL;
import app.live.bean2.EmptyBeanP;
import app.live.bean2.EmptyBeanV;
import app.live.bean2.EmptyBeanW;
import app.live.bean2.GameListHolder;
import app.live.bean2.GameListSelection;
import app.live.bean2.IndexHolder;
import app.live.bean2.ItemCounter;
import app.live.bean2.Level;
import app.live.bean2.LocalVideoHolder;
import app.live.bean2.Range;
import app.live.bean2.RoomEvent;
import app.live.bean2.TextHolder;
import app.live.bean2.TimeStamp;
import app.live.bean2.ToggleState;
import app.live.bean2.VideoHolder;
import app.live.bean2.ViewCounter;
import app.live.bean2.ViewSlot;
import app.live.popup.BlockManagePopup;
import app.model.MessageInfo;
import com.teltaria.framework.thirdsdk.wxpay.WXPayResultEvent;
import app.util3.UrlSchemeHandler;
import app.util3.UserCenterConfig;
import app.util3.WxPayHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import org.greenrobot.eventbus.ThreadMode;

/** Index of subscriber classes and their event handler methods for EventBus. */
public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * The map is keyed by the exact subscriber class. A subclass that is not listed gets nothing
     * from this map, even when its superclass is listed.
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // This must be assigned before any putIndex call below, because putIndex writes into this
        // field. A putIndex moved above it fails class initialization with a NullPointerException.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each handler is found by reflecting on the subscriber class for a method with this name
        // and this event type as its single parameter. A renamed handler or a changed parameter
        // type must be changed here too, or building the method list fails when the class
        // registers. The true passed to SimpleSubscriberInfo lets EventBus go on to the
        // superclass, so inherited handlers are found as well.
        putIndex(new SimpleSubscriberInfo(CommonMomentVideoPlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ToggleState.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AnchorMomentsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ViewSlot.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(EsportGuessDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EsportGuessDetailActivity.GuessDetailEvent.class, ThreadMode.MAIN),
        }));

        // ThreadMode.MAIN runs the handler on the Android main thread. An event posted from the
        // main thread is handled before post returns. One posted from another thread is queued to
        // the main thread and handled later.
        putIndex(new SimpleSubscriberInfo(LiveMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGameListChangeEvent", EmptyBeanL.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginEvent", TextHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBadgeEvent", MessageInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UserCenterConfig.ConfigUpdatedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(HistoryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", HistoryFragment.HistoryEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", HistoryAdapter.SelectionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", HistoryAdapter.EmptyHolder.class, ThreadMode.MAIN),
        }));

        // ESportRegisterResultActivity handles EmptyBeanE as well, so a cancel posted while both
        // are registered reaches both.
        putIndex(new SimpleSubscriberInfo(ESportDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventCancelRegister", EmptyBeanE.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventRegsiter", EmptyBeanG.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AnchorMomentsDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginEvent", TextHolder.class, ThreadMode.MAIN),
        }));

        // The entries named onEvent are overloads told apart only by event type. Each line points
        // to a different method only because the types differ. Caption is sticky here, as it is in
        // RoomChatFragment, so both get the last kept Caption when they register.
        putIndex(new SimpleSubscriberInfo(QupaiLiveActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", QupaiLiveActivity.QupaiLiveEventW.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", QupaiLiveActivity.JsonHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", IxteRenAssistsDialog.TaskAssistsEventC.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", IxteRenAssistsDialog.TaskAssistsEventB.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", InteractivePropsUseDialog.PropsUseEventD.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EmptyBeanW.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", Caption.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", BlockManagePopup.BlockManageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLiveRoomEvent", RoomEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(UserVideoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLogin", TextHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(UrlSchemeHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLogin", TextHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SubscribedFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveLoginEvent", TextHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ESportRegisterResultActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventCancelRegister", EmptyBeanE.class, ThreadMode.MAIN),
        }));

        // This handler is sticky, so a TimeStamp posted with postSticky before the activity opens
        // is handled as soon as it registers.
        putIndex(new SimpleSubscriberInfo(ActivityCenterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDownload", TimeStamp.class, ThreadMode.MAIN, 0, true),
        }));

        // ChannelAttentionFragment and GameSortedIconFragment share the handler name
        // onReceiveFatherOrder but take different event types. Each gets only the last kept event
        // of its own type on registration.
        putIndex(new SimpleSubscriberInfo(ChannelAttentionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveFatherOrder", GameListHolder.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(HomeInformationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCommonMomentClickEvent", CommonMomentClickEvent.class, ThreadMode.MAIN),
        }));

        // Each VideoPlayEvent entry refers to a nested class of VideoPlayActivity. An event type
        // that is added, removed or renamed there has to be changed in this list as well.
        putIndex(new SimpleSubscriberInfo(VideoPlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLogin", TextHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventX0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventW0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventG0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventO0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventY0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventQ0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventP0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventJ0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventV0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventU0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventK0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventT0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventN0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventM0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventR0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventL0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventS0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventI0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEventH0.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", Level.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(InformationDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLogin", TextHolder.class, ThreadMode.MAIN),
        }));

        // The trailing 0 and true are priority and sticky in the EventBus SubscriberMethodInfo
        // signature. With sticky set, registering this fragment at once delivers the last
        // RoomEvent and the last Caption sent with postSticky. Only events sent with postSticky
        // are kept; a plain post is never replayed.
        putIndex(new SimpleSubscriberInfo(RoomChatFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", BlockManagePopup.BlockManageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLiveRoomEvent", RoomEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", Caption.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(RoomMatchIntroductionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLiveRoomEvent", RoomEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // QupaiLiveActivity takes RoomEvent without the sticky flag, so it sees only RoomEvents posted
        // after it registers. The sticky RoomEvent entries in the fragments also get the last one
        // kept on registration. Changing the flag on either side changes which class sees an early
        // event.
        putIndex(new SimpleSubscriberInfo(QupaiLiveActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", QupaiLiveActivity.LiveEventF4.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", QupaiLiveActivity.LiveEventG4.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLiveRoomEvent", RoomEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", InteractivePropsUseDialog.PropsUseEventC.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", InteractivePropsUseDialog.PropsUseEventD.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", IxteRenAssistsDialog.TaskAssistsEventC.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", IxteRenAssistsDialog.TaskAssistsEventB.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", PendantPagerAdapter.PendantInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", PendantPagerAdapter.GuessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNewGameInformationEvent", ItemCounter.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginEvent", TextHolder.class, ThreadMode.MAIN),
        }));

        // TaskInviteDialog, TaskPublishedDialog and TaskSettingsDialog all take TaskEventData
        // through refreshPage, so one post refreshes every one of them that is registered.
        putIndex(new SimpleSubscriberInfo(TaskInviteDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshPage", TaskEventData.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ChannelAttentionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserSubscribedGame", GameInfoBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onToLegendEvent", EmptyBeanP.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TaskPublishedDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshPage", TaskEventData.class, ThreadMode.MAIN),
        }));

        // EmptyBeanF is also handled by WebViewActivity, ESportGuessExchangeActivity and
        // MainActivity through the same method name.
        putIndex(new SimpleSubscriberInfo(ESportFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventESportGuessJump", EmptyBeanF.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(RoomIntroFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLiveRoomEvent", RoomEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // This fragment takes RoomEvent as sticky, while RoomInformationFragment takes it through
        // a method of the same name without the flag. Only this one is handed the last kept
        // RoomEvent when it registers.
        putIndex(new SimpleSubscriberInfo(RoomRankFragment3.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomInfoUpdateEvent", RoomEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(WebViewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventESportGuessJump", EmptyBeanF.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyPostFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPostDeleteEvent", ViewCounter.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MomentsEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventVideoPublished", LocalVideoHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyMatchScheduleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginEvent", TextHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ESportGuessExchangeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventESportGuessJump", EmptyBeanF.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseLiveActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLogin", TextHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(RoomInformationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RoomInformationFragment.RoomInfoEventF.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RoomInformationFragment.RoomInfoEventE.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RoomInformationFragment.RoomInfoEventB.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RoomInformationFragment.RoomInfoEventD.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRoomInfoUpdateEvent", RoomEvent.class, ThreadMode.MAIN),
        }));

        // ChatModule is also handled by MainActivity through onEventUnreadChanged, so one post
        // updates both while both are registered.
        putIndex(new SimpleSubscriberInfo(IMConversationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventConversationChanged", RangeState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventUnreadChanged", ChatModule.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WxPayHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWXPayResultEvent", WXPayResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ESportRegistrationTeamDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EmptyBeanI.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EmptyBeanH.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(KSYShortVideoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventVideoPublished", LocalVideoHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WebViewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLogin", TextHolder.class, ThreadMode.MAIN),
        }));

        // This entry has no ThreadMode. For EventBus index types that means POSTING, priority 0
        // and not sticky, so this onEvent(String) runs on whatever thread posted the String,
        // unlike every other handler listed here. It also receives any String posted on the bus
        // while the dialog is registered.
        putIndex(new SimpleSubscriberInfo(BaseTaskDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class),
        }));

        putIndex(new SimpleSubscriberInfo(RoomMatchScheduleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLiveRoomEvent", RoomEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // MainActivity takes TextHolder through a method named onEvent. Other classes take the
        // same type through onLoginEvent, onEventLogin or receiveLoginEvent. Each name must match
        // the method in its own class. One TextHolder post reaches every registered class that
        // lists it, all at priority 0, so none is ranked ahead of another.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventESportGuessJump", EmptyBeanF.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSubPageSwitchEvent", Range.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("custodyTimer", IndexHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventUnreadChanged", ChatModule.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onToLegendEvent", EmptyBeanP.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", TextHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GameSortedIconFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveFatherOrder", GameListSelection.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(ESportGuessBetModifyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ESportGuessBetModifyActivity.BetModifyEvent.class, ThreadMode.MAIN),
        }));

        // ViewSlot reaches both this fragment and AnchorMomentsFragment, and ToggleState reaches
        // both this fragment and CommonMomentVideoPlayActivity, while each is registered.
        putIndex(new SimpleSubscriberInfo(VideoPageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ViewSlot.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ToggleState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EmptyBeanV.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onV8AdDownloadEvent", VideoHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyMatchRegistrationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EmptyBeanJ.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TaskSettingsDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshPage", TaskEventData.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(FloatWindowService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCloseFloatingWindow", FloatWindowService.FloatWindowCloseEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * There is one entry per subscriber class. A second call for the same class replaces the
     * earlier info, so all handlers of a class must sit in one SimpleSubscriberInfo.
     */
    public static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A null result means this index has no entry for the class. EventBus then falls back to
        // finding the handlers by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
