/*
 * Builds a table that tells EventBus which handler methods each subscriber class has, so
 * registering a class can read a list instead of scanning the class by reflection. The static
 * block fills SUBSCRIBER_INDEX once, when the class is first loaded, by passing one
 * SimpleSubscriberInfo per subscriber class to putIndex. getSubscriberInfo then answers EventBus's
 * per-class queries from that map. Each SubscriberMethodInfo ties a method name to one event type
 * and a thread mode; the five-argument form also gives a priority and a sticky flag. The method
 * names are plain strings, so each must name a method in its class that takes exactly the listed
 * event type.
 */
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

import app.ixteren.model.TaskEventData;
import app.ixteren.ui.base.BaseTaskDialog;
import app.fragments.InformationDetailFragment;
import app.fragments.RoomIntroFragment;
import app.fragments.RoomRankFragment3;
import app.fragments.UserVideoFragment;
import app.live.bean2.Caption;
import app.live.bean2.RoomEvent;
import app.live.bean2.TextHolder;
import com.teltaria.framework.thirdsdk.wxpay.WXPayResultEvent;
import app.util3.UrlSchemeHandler;
import app.util3.WxPayHelper;

import app.chat.db.EmptyHolder;
import app.eventbus.index.model.AnchorLiveEvent;
import app.eventbus.index.model.CancelRegisterEvent;
import app.eventbus.index.model.GameListChangeEvent;
import app.eventbus.index.model.MatchRegistrationEvent;
import app.eventbus.index.model.PostDeleteEvent;
import app.eventbus.index.model.RegisterEvent;
import app.eventbus.index.model.RegistrationTeamEvent;
import app.eventbus.index.model.RegistrationTeamUpdateEvent;
import app.eventbus.index.model.ToLegendEvent;
import app.eventbus.index.model.VideoPageEvent;
import app.ixteren.event.TaskRefreshEvent;
import app.linemenu.BlockPopup;
import app.live.model.BooleanHolder;
import app.live.model.CommonMomentClickEvent;
import app.live.model.ESportGuessJumpEvent;
import app.live.model.GameListHolder;
import app.live.model.GameListSelection;
import app.live.model.LiveEventAction;
import app.live.model.LocalVideoHolder;
import app.live.model.LongHolder;
import app.live.model.PairHolder;
import app.live.model.PositionHolder;
import app.live.model.StateHolder;
import app.live.model.UrlSchemeHolder;
import app.live.model.V8VideoHolder;
import app.live.model.ViewContainerHolder;
import app.model.KeyHolder;
import app.ui.adapter.HistoryAdapter;
import com.teltaria.zhanqiAndroid.Fragment.MainFragment;

import app.chat.db.ListChange;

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
     * Keyed by the exact subscriber class, so a lookup for any class not passed to putIndex finds
     * nothing. The map is public and putIndex is public static, so code outside the static block
     * can add entries after it runs.
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The static block runs top to bottom. This assignment must come before the first putIndex
        // call, or putIndex would read a null map and throw.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // ThreadMode.MAIN delivers on the Android main thread: EventBus calls the handler directly
        // when the post is made on that thread and queues it when the post comes from another
        // thread, so onEvent here never runs on a background thread.
        putIndex(new SimpleSubscriberInfo(CommonMomentVideoPlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", BooleanHolder.class, ThreadMode.MAIN),
        }));

        // This entry is not sticky, so the fragment gets only the ViewContainerHolder posts made
        // while it is registered; anything posted earlier is missed.
        putIndex(new SimpleSubscriberInfo(AnchorMomentsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ViewContainerHolder.class, ThreadMode.MAIN),
        }));

        // Nested event types are separate classes for each outer class, so
        // EsportGuessDetailActivity.BetEvent and ESportGuessBetModifyActivity.BetChangeEvent,
        // listed below, reach different subscribers.
        putIndex(new SimpleSubscriberInfo(EsportGuessDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EsportGuessDetailActivity.BetEvent.class, ThreadMode.MAIN),
        }));

        // GameListChangeEvent is listed for this class only, so MainFragment is the one handler in
        // this index that receives it.
        putIndex(new SimpleSubscriberInfo(MainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGameListChangeEvent", GameListChangeEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers with different names and event types: a UrlSchemeHolder post calls
        // onLoginEvent, and a KeyHolder post calls onBadgeEvent.
        putIndex(new SimpleSubscriberInfo(MineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginEvent", UrlSchemeHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBadgeEvent", KeyHolder.class, ThreadMode.MAIN),
        }));

        // Three onEvent overloads on one activity, told apart by event type. HistoryFragment does
        // not appear as a subscriber in this index, so its RefreshEvent is listed here only for
        // this activity.
        putIndex(new SimpleSubscriberInfo(HistoryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", HistoryFragment.RefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", HistoryAdapter.SelectionChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", HistoryAdapter.HistoryClearedEvent.class, ThreadMode.MAIN),
        }));

        // ESportRegisterResultActivity handles CancelRegisterEvent as well, so a cancel posted while both
        // are registered reaches both.
        putIndex(new SimpleSubscriberInfo(ESportDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventCancelRegister", CancelRegisterEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventRegsiter", RegisterEvent.class, ThreadMode.MAIN),
        }));

        // Uses onLoginEvent for UrlSchemeHolder, the same name MineFragment and
        // MyMatchScheduleFragment use. A name only has to match a method in its own class.
        putIndex(new SimpleSubscriberInfo(AnchorMomentsDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginEvent", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // The entries named onEvent are overloads told apart only by event type. Each line points
        // to a different method only because the types differ. Caption is sticky here, as it is in
        // RoomChatFragment, so both get the last kept Caption when they register. RoomEvent is taken
        // here without the sticky flag, so this activity sees only RoomEvents posted after it
        // registers, while the sticky RoomEvent entries in the fragments also get the last one kept.
        putIndex(new SimpleSubscriberInfo(QupaiLiveActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", QupaiLiveActivity.CoverUrlHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", QupaiLiveActivity.ConfigEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", IxteRenAssistsDialog.SendGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", IxteRenAssistsDialog.LoginRequiredEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", InteractivePropsUseDialog.PropsShopEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AnchorLiveEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", Caption.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", BlockPopup.BlockListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLiveRoomEvent", RoomEvent.class, ThreadMode.MAIN),
        }));

        // This entry is not sticky, so a UrlSchemeHolder posted before the fragment registers is
        // never handed to onEventLogin.
        putIndex(new SimpleSubscriberInfo(UserVideoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLogin", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // The name onEventLogin is paired here with TextHolder, not UrlSchemeHolder. The method
        // name alone does not show which event type a handler takes; the class in the same entry
        // does.
        putIndex(new SimpleSubscriberInfo(UrlSchemeHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLogin", TextHolder.class, ThreadMode.MAIN),
        }));

        // receiveLoginEvent is looked up by this exact string when the fragment registers.
        // Renaming the method without changing the string breaks that lookup.
        putIndex(new SimpleSubscriberInfo(SubscribedFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveLoginEvent", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // Same method name and event type as the ESportDetailActivity entry. Each class's own
        // method is found through that name and type pair.
        putIndex(new SimpleSubscriberInfo(ESportRegisterResultActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventCancelRegister", CancelRegisterEvent.class, ThreadMode.MAIN),
        }));

        // This handler is sticky, so a LongHolder posted with postSticky before the activity opens
        // is handled as soon as it registers.
        putIndex(new SimpleSubscriberInfo(ActivityCenterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDownload", LongHolder.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky, so when the fragment registers it is handed the last GameListSelection stored by
        // postSticky, if there is one. GameSortedIconFragment uses the same method name for
        // GameListHolder.
        putIndex(new SimpleSubscriberInfo(ChannelAttentionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveFatherOrder", GameListSelection.class, ThreadMode.MAIN, 0, true),
        }));

        // CommonMomentClickEvent is listed only here, so this fragment is the one handler for it
        // in this index.
        putIndex(new SimpleSubscriberInfo(HomeInformationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCommonMomentClickEvent", CommonMomentClickEvent.class, ThreadMode.MAIN),
        }));

        // Twenty-one handlers: onEventLogin for UrlSchemeHolder and twenty onEvent overloads,
        // nineteen for event types nested in VideoPlayActivity and one for PositionHolder. Adding
        // an event type here needs a method of the listed name in the activity that takes exactly
        // that type.
        putIndex(new SimpleSubscriberInfo(VideoPlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLogin", UrlSchemeHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.ToastEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.AppBarEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoSwitchEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.PostCommentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.SendCommentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.ShareEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.FollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.CastScreenEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.LoadCommentsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.LoadVideoListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.BindPhoneEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.GotoLiveRoomEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.PlayerStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.FullScreenEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.LockScreenEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.ReloadVideoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.PlayNextEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPlayActivity.LoginRequiredEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", PositionHolder.class, ThreadMode.MAIN),
        }));

        // Another onEventLogin handler for UrlSchemeHolder, delivered on the main thread like most
        // entries in this index.
        putIndex(new SimpleSubscriberInfo(InformationDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLogin", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // BlockListEvent is not sticky here, unlike the two entries after it. A block list change
        // posted before this fragment registers is missed, while the last kept RoomEvent and
        // Caption are still handed over when it registers.
        putIndex(new SimpleSubscriberInfo(RoomChatFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", BlockPopup.BlockListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLiveRoomEvent", RoomEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", Caption.class, ThreadMode.MAIN, 0, true),
        }));

        // LiveEventAction is sticky here and in RoomMatchScheduleFragment, so both fragments get
        // the last kept LiveEventAction when they register.
        putIndex(new SimpleSubscriberInfo(RoomMatchIntroductionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLiveRoomEvent", LiveEventAction.class, ThreadMode.MAIN, 0, true),
        }));

        // TaskInviteDialog takes TaskEventData through refreshPage; TaskPublishedDialog and
        // TaskSettingsDialog take TaskRefreshEvent through a method of the same name.
        putIndex(new SimpleSubscriberInfo(TaskInviteDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshPage", TaskEventData.class, ThreadMode.MAIN),
        }));

        // The first event type is GameInfoBean, so any GameInfoBean posted on the bus reaches
        // onUserSubscribedGame while this activity is registered. ToLegendEvent also reaches
        // MainActivity through a method with the same name.
        putIndex(new SimpleSubscriberInfo(ChannelAttentionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserSubscribedGame", GameInfoBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onToLegendEvent", ToLegendEvent.class, ThreadMode.MAIN),
        }));

        // TaskSettingsDialog lists the same refreshPage and TaskRefreshEvent pair, so one post
        // refreshes both dialogs when both are registered.
        putIndex(new SimpleSubscriberInfo(TaskPublishedDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshPage", TaskRefreshEvent.class, ThreadMode.MAIN),
        }));

        // ESportGuessJumpEvent is also handled by WebViewActivity, ESportGuessExchangeActivity and
        // MainActivity through the same method name.
        putIndex(new SimpleSubscriberInfo(ESportFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventESportGuessJump", ESportGuessJumpEvent.class, ThreadMode.MAIN),
        }));

        // Sticky RoomEvent through onLiveRoomEvent, the same method name and flag as in
        // RoomChatFragment.
        putIndex(new SimpleSubscriberInfo(RoomIntroFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLiveRoomEvent", RoomEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // This fragment takes RoomEvent as sticky, so it is handed the last kept RoomEvent when it
        // registers. RoomInformationFragment's method of the same name takes LiveEventAction
        // without the flag.
        putIndex(new SimpleSubscriberInfo(RoomRankFragment3.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomInfoUpdateEvent", RoomEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Listed only for ESportGuessJumpEvent and not sticky, so only jumps posted while this
        // activity is registered reach it.
        putIndex(new SimpleSubscriberInfo(WebViewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventESportGuessJump", ESportGuessJumpEvent.class, ThreadMode.MAIN),
        }));

        // PostDeleteEvent is listed only for this fragment.
        putIndex(new SimpleSubscriberInfo(MyPostFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPostDeleteEvent", PostDeleteEvent.class, ThreadMode.MAIN),
        }));

        // LocalVideoHolder goes to onEventVideoPublished both here and in KSYShortVideoActivity,
        // so one post reaches each of them that is registered.
        putIndex(new SimpleSubscriberInfo(MomentsEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventVideoPublished", LocalVideoHolder.class, ThreadMode.MAIN),
        }));

        // onLoginEvent again takes UrlSchemeHolder, with no sticky flag.
        putIndex(new SimpleSubscriberInfo(MyMatchScheduleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginEvent", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // Same onEventESportGuessJump and ESportGuessJumpEvent pair as WebViewActivity and
        // ESportFragment.
        putIndex(new SimpleSubscriberInfo(ESportGuessExchangeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventESportGuessJump", ESportGuessJumpEvent.class, ThreadMode.MAIN),
        }));

        // The entry is keyed by BaseLiveActivity itself and lists onEventLogin for UrlSchemeHolder
        // on the main thread.
        putIndex(new SimpleSubscriberInfo(BaseLiveActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLogin", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // Four onEvent overloads for event types nested in this fragment, plus
        // onRoomInfoUpdateEvent for LiveEventAction. Without the sticky flag, this fragment gets
        // no LiveEventAction posted before it registers.
        putIndex(new SimpleSubscriberInfo(RoomInformationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RoomInformationFragment.CommentCountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RoomInformationFragment.InformationSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RoomInformationFragment.RoomChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RoomInformationFragment.LoginRequiredEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRoomInfoUpdateEvent", LiveEventAction.class, ThreadMode.MAIN),
        }));

        // EmptyHolder is also handled by MainActivity through onEventUnreadChanged, so one post
        // updates both while both are registered.
        putIndex(new SimpleSubscriberInfo(IMConversationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventConversationChanged", ListChange.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventUnreadChanged", EmptyHolder.class, ThreadMode.MAIN),
        }));

        // WXPayResultEvent is handed to onWXPayResultEvent on the main thread, whatever thread
        // posts the payment result.
        putIndex(new SimpleSubscriberInfo(WxPayHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWXPayResultEvent", WXPayResultEvent.class, ThreadMode.MAIN),
        }));

        // Two onEvent overloads, chosen by whether the post is a RegistrationTeamUpdateEvent or a
        // RegistrationTeamEvent.
        putIndex(new SimpleSubscriberInfo(ESportRegistrationTeamDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RegistrationTeamUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RegistrationTeamEvent.class, ThreadMode.MAIN),
        }));

        // Same onEventVideoPublished and LocalVideoHolder pair as MomentsEditActivity.
        putIndex(new SimpleSubscriberInfo(KSYShortVideoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventVideoPublished", LocalVideoHolder.class, ThreadMode.MAIN),
        }));

        // onEventLogin for UrlSchemeHolder, not sticky.
        putIndex(new SimpleSubscriberInfo(WebViewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLogin", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // The two-argument SubscriberMethodInfo form takes EventBus defaults: ThreadMode.POSTING,
        // priority 0 and not sticky, so onEvent runs on whatever thread posts. It is the one entry
        // in this index without MAIN. Because the event type is String, every String posted on the
        // bus reaches it while a BaseTaskDialog is registered.
        putIndex(new SimpleSubscriberInfo(BaseTaskDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class),
        }));

        // Same sticky LiveEventAction entry as RoomMatchIntroductionFragment, handled by a method
        // with the same name.
        putIndex(new SimpleSubscriberInfo(RoomMatchScheduleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLiveRoomEvent", LiveEventAction.class, ThreadMode.MAIN, 0, true),
        }));

        // MainActivity takes UrlSchemeHolder through a method named onEvent. Other classes take the
        // same type through onLoginEvent, onEventLogin or receiveLoginEvent. Each name must match
        // the method in its own class. One UrlSchemeHolder post reaches every registered class that
        // lists it, all at priority 0, so none is ranked ahead of another.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventESportGuessJump", ESportGuessJumpEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSubPageSwitchEvent", PairHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("custodyTimer", StateHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventUnreadChanged", EmptyHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onToLegendEvent", ToLegendEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // Sticky GameListHolder through onReceiveFatherOrder, so the last kept list is handed over
        // as soon as the fragment registers.
        putIndex(new SimpleSubscriberInfo(GameSortedIconFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveFatherOrder", GameListHolder.class, ThreadMode.MAIN, 0, true),
        }));

        // BetChangeEvent is nested in this activity and listed only here.
        putIndex(new SimpleSubscriberInfo(ESportGuessBetModifyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ESportGuessBetModifyActivity.BetChangeEvent.class, ThreadMode.MAIN),
        }));

        // ViewContainerHolder reaches both this fragment and AnchorMomentsFragment, and
        // BooleanHolder reaches both this fragment and CommonMomentVideoPlayActivity, while each
        // is registered.
        putIndex(new SimpleSubscriberInfo(VideoPageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ViewContainerHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VideoPageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", BooleanHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onV8AdDownloadEvent", V8VideoHolder.class, ThreadMode.MAIN),
        }));

        // MatchRegistrationEvent is listed only for this fragment, through an onEvent overload.
        putIndex(new SimpleSubscriberInfo(MyMatchRegistrationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MatchRegistrationEvent.class, ThreadMode.MAIN),
        }));

        // Same refreshPage and TaskRefreshEvent pair as TaskPublishedDialog.
        putIndex(new SimpleSubscriberInfo(TaskSettingsDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshPage", TaskRefreshEvent.class, ThreadMode.MAIN),
        }));

        // The subscriber here is a service, and its close event is a type nested in it, delivered
        // on the main thread.
        putIndex(new SimpleSubscriberInfo(FloatWindowService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCloseFloatingWindow", FloatWindowService.CloseEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Stores the info under the class it reports as its subscriber. HashMap.put replaces any
     * earlier entry for that class, so a second call for the same class drops the first handler
     * list instead of merging the two. No class appears twice in the static block.
     */
    public static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus passes each class it inspects while registering a subscriber. A null result makes
     * it find that class's handlers by reflection instead.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-class lookup: for a class that was never passed to putIndex, get returns null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return what get returned, so the caller receives either the stored info or
        // null.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
