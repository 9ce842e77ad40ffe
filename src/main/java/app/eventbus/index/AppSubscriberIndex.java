/*
 * Maps each subscriber class to a fixed list of its event-handling methods, so that EventBus can
 * read an object's handlers from this table when the object registers, instead of scanning its
 * class by reflection. The static initializer builds every entry once through putInfo into one
 * shared map, and getSubscriberInfo answers the library's lookups from that map afterwards. Each
 * entry names a handler by method name and event parameter type, with a thread mode and, on some
 * entries, a priority and a sticky flag. The table only describes handlers: an instance receives
 * events only between its register and unregister calls on a bus built with this index.
 */
package app.eventbus.index;

import com.teltaria.zhanqiAndroid.Activty.ESportGuessBetModifyActivity;
import com.teltaria.zhanqiAndroid.Activty.EsportGuessDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Bean.GameInfoBean;
import com.teltaria.zhanqiAndroid.CustomView.InteractivePropsUseDialog;
import com.teltaria.zhanqiAndroid.Fragment.HistoryFragment;
import com.teltaria.zhanqiAndroid.Fragment.RoomInformationFragment;
import com.teltaria.zhanqiAndroid.dialog.IxteRenAssistsDialog;
import com.teltaria.zhanqiAndroid.prirotix.rank.bean.RankIntroEvent;
import com.teltaria.zhanqiAndroid.service.FloatWindowService;

import com.teltaria.framework.thirdsdk.wxpay.WXPayResultEvent;
import app.chat.db.EmptyHolder;
import app.model.KeyHolder;
import app.ui.adapter.HistoryAdapter;
import app.ixteren.event.TaskRefreshEvent;
import app.linemenu.BlockPopup;
import app.live.player.RoomEvent;
import app.live.model.ActionPosition;
import app.eventbus.index.model.AnchorLiveEvent;
import app.live.model.BooleanHolder;
import app.eventbus.index.model.CancelRegisterEvent;
import app.live.model.CommonMomentClickEvent;
import app.eventbus.index.model.CustodyCheckEvent;
import app.live.model.DrivePosition;
import app.live.model.ESportGuessJumpEvent;
import app.eventbus.index.model.FollowChangeEvent;
import app.eventbus.index.model.GameListChangeEvent;
import app.live.model.GameListHolder;
import app.live.model.GameListSelection;
import app.eventbus.index.model.PrirotixEvent;
import app.live.model.PrirotixFollowedHolder;
import app.live.model.LiveEventAction;
import app.live.model.LocalVideoHolder;
import app.live.model.LongHolder;
import app.eventbus.index.model.MatchRegistrationEvent;
import app.live.model.PairHolder;
import app.live.model.PositionHolder;
import app.live.model.PositionText;
import app.eventbus.index.model.PostDeleteEvent;
import app.eventbus.index.model.RegisterEvent;
import app.eventbus.index.model.RegistrationTeamEvent;
import app.eventbus.index.model.RegistrationTeamUpdateEvent;
import app.live.model.RoomCoverInfo;
import app.live.model.StateHolder;
import app.live.model.TalkingUser;
import app.eventbus.index.model.ToLegendEvent;
import app.live.model.UidHolder;
import app.live.model.UidPkFlag;
import app.live.model.UrlSchemeHolder;
import app.live.model.V8VideoHolder;
import app.eventbus.index.model.VideoPageEvent;
import app.live.model.ViewContainerHolder;

import app.ixteren.model.TaskEventData;
import app.live.bean2.Caption;

import app.chat.db.ListChange;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Index of event subscriber methods, looked up by subscriber class. */
public class AppSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object, so a lookup matches only the listed class itself, not its
     * subclasses or the interfaces it implements. Only this class's static initializer writes it,
     * during class initialization, and after that only getSubscriberInfo reads it.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {

        // A bare RoomEvent in this file is the imported app.live.player.RoomEvent. The other
        // RoomEvent, in app.live.bean2, is written fully qualified wherever it is used below, and
        // dropping that qualification would make the lookup search for a method taking the wrong
        // type. Every SimpleSubscriberInfo here passes true as its second argument, the library's
        // shouldCheckSuperclass flag.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.prirotix.live.PrirotixPKView.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", RoomEvent.class, ThreadMode.MAIN),
        }));

        // Uses the same method name, refreshPage, and the same event type as TaskPublishedDialog,
        // so one TaskRefreshEvent post reaches both dialogs when both are registered.
        // TaskInviteDialog also has a refreshPage, but it takes TaskEventData and is not reached
        // by this event.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment.TaskSettingsDialog.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("refreshPage", TaskRefreshEvent.class, ThreadMode.MAIN),
        }));

        // Four event classes nested in this fragment share the handler name onEvent, and EventBus
        // tells them apart by parameter type, so each entry must keep the exact nested class of
        // its overload. LiveEventAction arrives here without the sticky flag, so this fragment
        // sees only actions posted after it registers.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.RoomInformationFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", RoomInformationFragment.CommentCountEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", RoomInformationFragment.InformationSelectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", RoomInformationFragment.RoomChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", RoomInformationFragment.LoginRequiredEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRoomInfoUpdateEvent", LiveEventAction.class, ThreadMode.MAIN),
        }));

        // RankIntroEvent has no other handler in this table, so a post made while this fragment is
        // unregistered reaches none of the listed classes.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.prirotix.rank.ui.RichRankFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", RankIntroEvent.class, ThreadMode.MAIN),
        }));

        // RoomEvent is handled by PrirotixPKView, PrirotixGiftSendView and PrirotixVideoView alike. A
        // single post is delivered to every one of them that is registered.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.prirotix.live.PrirotixGiftSendView.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", RoomEvent.class, ThreadMode.MAIN),
        }));

        // PositionText is also handled by PrirotixWardBuyFragment, so with both registered a
        // single post calls onSelectEvent on each, on the main thread.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.prirotix.mine.PrirotixWardActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSelectEvent", PositionText.class, ThreadMode.MAIN),
        }));

        // ESportGuessJumpEvent has four subscribers in this table: this activity, WebViewActivity,
        // ESportFragment and MainActivity. All four use the method name onEventESportGuessJump,
        // and none of them is sticky.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.ESportGuessExchangeActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventESportGuessJump", ESportGuessJumpEvent.class, ThreadMode.MAIN),
        }));

        // With ThreadMode.MAIN, a post made on the main thread runs the handler at once inside
        // post, and a post from another thread is queued to the main looper first.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.MainFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGameListChangeEvent", GameListChangeEvent.class, ThreadMode.MAIN),
        }));

        // CustodyCheckEvent has three subscribers that share the name onEventCheck: this activity,
        // CustodyPasswordActivity and ParentsCustodyActivity. A post reaches each of them that is
        // currently registered.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.TeenagerModeActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventCheck", CustodyCheckEvent.class, ThreadMode.MAIN),
        }));

        // The Caption entry is sticky, so this activity receives the last posted Caption as soon
        // as it registers. RoomChatFragment also subscribes sticky to Caption, and both get the
        // same event. The room's RoomEvent is taken here without the sticky flag, so only events
        // posted while this activity is registered arrive.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", QupaiLiveActivity.CoverUrlHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", QupaiLiveActivity.ConfigEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", IxteRenAssistsDialog.SendGiftEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", IxteRenAssistsDialog.LoginRequiredEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", InteractivePropsUseDialog.PropsShopEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", AnchorLiveEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Caption.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", BlockPopup.BlockListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLiveRoomEvent", app.live.bean2.RoomEvent.class, ThreadMode.MAIN),
        }));

        // Sticky with priority 0. When this activity registers, EventBus at once calls onDownload
        // with the most recent LongHolder sent through postSticky, if there is one, and later
        // posts arrive normally.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.ActivityCenterActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDownload", LongHolder.class, ThreadMode.MAIN, 0, true),
        }));

        // The library resolves this handler by the name onEventESportGuessJump together with the
        // ESportGuessJumpEvent parameter when the activity registers, so the method in
        // WebViewActivity must keep exactly this name.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.WebViewActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventESportGuessJump", ESportGuessJumpEvent.class, ThreadMode.MAIN),
        }));

        // LocalVideoHolder also reaches KSYShortVideoActivity through a method of the same name,
        // and both run on the main thread.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.MomentsEditActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventVideoPublished", LocalVideoHolder.class, ThreadMode.MAIN),
        }));

        // Four distinct event types, each with its own method name. Renaming one of these methods
        // means changing both the activity and this entry, or registration cannot find the
        // handler.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.prirotix.live.PrirotixLiveActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onChangeTalkUserStateEvent", TalkingUser.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onShowBusinessCardEvent", UidPkFlag.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onShowFansCardEvent", UidHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onJumpRoom", RoomCoverInfo.class, ThreadMode.MAIN),
        }));

        // Two onEvent overloads, for ViewContainerHolder and BooleanHolder, plus a third for
        // VideoPageEvent, are told apart only by parameter type. ViewContainerHolder also reaches
        // AnchorMomentsFragment, and BooleanHolder also reaches CommonMomentVideoPlayActivity.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.VideoPageFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", ViewContainerHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", BooleanHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPageEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onV8AdDownloadEvent", V8VideoHolder.class, ThreadMode.MAIN),
        }));

        // Not sticky, so a jump event posted before this fragment registers is not replayed to it.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.ESportFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventESportGuessJump", ESportGuessJumpEvent.class, ThreadMode.MAIN),
        }));

        // PrirotixWardBuyFragment also takes PrirotixFollowedHolder, under the same method name
        // onSelectEvent.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.prirotix.mine.PrirotixSelectWardUserActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSelectEvent", PrirotixFollowedHolder.class, ThreadMode.MAIN),
        }));

        // Sticky, so a GameListHolder sent with postSticky before this fragment exists is handed
        // to onReceiveFatherOrder as soon as the fragment registers. ChannelAttentionFragment uses
        // the same method name for a different type, GameListSelection.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.GameSortedIconFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onReceiveFatherOrder", GameListHolder.class, ThreadMode.MAIN, 0, true),
        }));

        // DrivePosition has no other handler in this table.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.prirotix.mine.PrirotixLimoActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLimoEvent", DrivePosition.class, ThreadMode.MAIN),
        }));

        // BetChangeEvent is nested in this same activity and is named here by class, so moving or
        // renaming that nested class requires updating this entry.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.ESportGuessBetModifyActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", ESportGuessBetModifyActivity.BetChangeEvent.class, ThreadMode.MAIN),
        }));

        // Sticky, so on registration the last GameListSelection sent with postSticky is passed to
        // onReceiveFatherOrder right away.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.ChannelAttentionFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onReceiveFatherOrder", GameListSelection.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky LiveEventAction. On registration this fragment gets the latest sticky action, as
        // RoomMatchScheduleFragment and RoomRankFragment2 do, while RoomInformationFragment takes
        // the same type with no replay.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.RoomMatchIntroductionFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLiveRoomEvent", LiveEventAction.class, ThreadMode.MAIN, 0, true),
        }));

        // GameInfoBean serves directly as an event type. ToLegendEvent is also handled by
        // MainActivity, so one post reaches both when both are registered.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.ChannelAttentionActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUserSubscribedGame", GameInfoBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onToLegendEvent", ToLegendEvent.class, ThreadMode.MAIN),
        }));

        // This is one of eleven classes in this table with a handler for UrlSchemeHolder. Their
        // method names vary among onEventLogin, onEvent, receiveLoginEvent and onLoginEvent, and a
        // single post calls each registered one on the main thread.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventLogin", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // onEventRegsiter is matched by this exact spelling together with RegisterEvent.
        // CancelRegisterEvent also reaches ESportRegisterResultActivity.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.ESportDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventCancelRegister", CancelRegisterEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRegsiter", RegisterEvent.class, ThreadMode.MAIN),
        }));

        // Two of the three handlers are sticky. A chat fragment that registers late still receives
        // the last RoomEvent and the last Caption. The BlockListEvent handler is not
        // sticky and only sees later posts.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", BlockPopup.BlockListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLiveRoomEvent", app.live.bean2.RoomEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", Caption.class, ThreadMode.MAIN, 0, true),
        }));

        // CommonMomentClickEvent has no other handler in this table.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.HomeInformationFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCommonMomentClickEvent", CommonMomentClickEvent.class, ThreadMode.MAIN),
        }));

        // Two overloads here are both named onSelectEvent, one for PrirotixFollowedHolder and one
        // for PositionText. Each name-and-type pair keeps them apart, so a post of either type
        // calls only the matching overload.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.prirotix.mine.PrirotixWardBuyFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSelectEvent", PrirotixFollowedHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSelectEvent", PositionText.class, ThreadMode.MAIN),
        }));

        // Uses the same method name as the task settings and published dialogs but a different
        // event type, TaskEventData, so TaskRefreshEvent posts do not reach it.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment.TaskInviteDialog.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("refreshPage", TaskEventData.class, ThreadMode.MAIN),
        }));

        // BetEvent is nested in this activity and has no other handler in this table.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.EsportGuessDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", EsportGuessDetailActivity.BetEvent.class, ThreadMode.MAIN),
        }));

        // Six handlers for six distinct event types, none of them sticky, so nothing posted before
        // this activity registers is replayed to it. EmptyHolder also reaches
        // IMConversationFragment under the same name onEventUnreadChanged, and ToLegendEvent also
        // reaches ChannelAttentionActivity.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.MainActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventESportGuessJump", ESportGuessJumpEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSubPageSwitchEvent", PairHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("custodyTimer", StateHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventUnreadChanged", EmptyHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onToLegendEvent", ToLegendEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // BooleanHolder also reaches VideoPageFragment through that fragment's onEvent overload.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.CommonMomentVideoPlayActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", BooleanHolder.class, ThreadMode.MAIN),
        }));

        // FollowChangeEvent and PrirotixEvent are also handled by PrirotixWatchedFragment. PrirotixEvent
        // additionally reaches PrirotixLiveListFragment and MqttChatManager.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.prirotix.fragment.PrirotixFollowedFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFollowChangeEvent", FollowChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", PrirotixEvent.class, ThreadMode.MAIN),
        }));

        // Second LocalVideoHolder subscriber, using the same method name as MomentsEditActivity.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.KSYShortVideoActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventVideoPublished", LocalVideoHolder.class, ThreadMode.MAIN),
        }));

        // This entry must carry the fragment's own handler name, receiveLoginEvent, which no other
        // UrlSchemeHolder subscriber in this table uses.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.SubscribedFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("receiveLoginEvent", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // Two onEvent overloads, for the team event and its update event, told apart by parameter
        // type.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.ESportRegistrationTeamDetailActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", RegistrationTeamEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", RegistrationTeamUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Three onEvent overloads: one for a refresh event nested in HistoryFragment and two for
        // events nested in HistoryAdapter.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.HistoryActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", HistoryFragment.RefreshEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", HistoryAdapter.SelectionChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", HistoryAdapter.HistoryClearedEvent.class, ThreadMode.MAIN),
        }));

        // Another onEventLogin handler for UrlSchemeHolder, run on the main thread.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.WebViewFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventLogin", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // Shares CancelRegisterEvent and the name onEventCancelRegister with ESportDetailActivity.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.ESportRegisterResultActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventCancelRegister", CancelRegisterEvent.class, ThreadMode.MAIN),
        }));

        // Twenty-one entries: onEventLogin for UrlSchemeHolder and twenty onEvent overloads.
        // Nineteen of those overloads take event classes nested in this activity and one takes
        // PositionHolder. Adding a new onEvent overload to the activity also needs a line here,
        // because the library reads this class's handlers only from its entry.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventLogin", UrlSchemeHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.ToastEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.LoginRequiredEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.BindPhoneEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.PostCommentEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.AppBarEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoSwitchEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.SendCommentEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.FollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.ShareEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.CastScreenEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.VideoPlayEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.LockScreenEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.LoadVideoListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.LoadCommentsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.GotoLiveRoomEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.PlayerStateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.FullScreenEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.ReloadVideoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VideoPlayActivity.PlayNextEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", PositionHolder.class, ThreadMode.MAIN),
        }));

        // Second of the three onEventCheck subscribers for CustodyCheckEvent.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.CustodyPasswordActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventCheck", CustodyCheckEvent.class, ThreadMode.MAIN),
        }));

        // Third CustodyCheckEvent subscriber. All three run on the main thread with the default
        // priority of 0.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Activty.ParentsCustodyActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventCheck", CustodyCheckEvent.class, ThreadMode.MAIN),
        }));

        // PostDeleteEvent has no other handler in this table.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.MyPostFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onPostDeleteEvent", PostDeleteEvent.class, ThreadMode.MAIN),
        }));

        // onLoginEvent handles UrlSchemeHolder, and onBadgeEvent handles KeyHolder, which has no
        // other handler in this table.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.MineFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoginEvent", UrlSchemeHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBadgeEvent", KeyHolder.class, ThreadMode.MAIN),
        }));

        // Takes the imported app.live.player RoomEvent, not the bean2 type that QupaiLiveActivity,
        // RoomChatFragment and RoomIntroFragment take, so a post of one of the two types never
        // reaches the handlers of the other.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.prirotix.live.PrirotixVideoView.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", RoomEvent.class, ThreadMode.MAIN),
        }));

        // onLoginEvent for UrlSchemeHolder, the same method name MineFragment uses.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.MyMatchScheduleFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoginEvent", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // Second ViewContainerHolder subscriber, alongside VideoPageFragment.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.AnchorMomentsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", ViewContainerHolder.class, ThreadMode.MAIN),
        }));

        // MatchRegistrationEvent has no other handler in this table.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.MyMatchRegistrationFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", MatchRegistrationEvent.class, ThreadMode.MAIN),
        }));

        // TaskRefreshEvent subscriber that shares the name refreshPage with TaskSettingsDialog.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment.TaskPublishedDialog.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("refreshPage", TaskRefreshEvent.class, ThreadMode.MAIN),
        }));

        // Sticky LiveEventAction, like RoomMatchIntroductionFragment, so a fragment created after
        // an action was posted sticky still gets the latest one when it registers.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.RoomMatchScheduleFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLiveRoomEvent", LiveEventAction.class, ThreadMode.MAIN, 0, true),
        }));

        // onLoginEvent handler for UrlSchemeHolder.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.AnchorMomentsDetailFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoginEvent", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // Takes the same two event types as PrirotixFollowedFragment, listed in the opposite
        // order. Each type maps to one method here, so the order in the array does not change
        // which method a post calls.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.prirotix.fragment.PrirotixWatchedFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", PrirotixEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFollowChangeEvent", FollowChangeEvent.class, ThreadMode.MAIN),
        }));

        // ActionPosition has no other handler in this table.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.prirotix.mine.PrirotixFansClubActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFansClubEvent", ActionPosition.class, ThreadMode.MAIN),
        }));

        // The two-argument SubscriberMethodInfo constructor leaves the thread mode at
        // ThreadMode.POSTING, the priority at 0 and sticky off. So onEvent runs on whatever thread
        // posts the String, unlike every other entry here, which asks for MAIN. Because the event
        // type is String, this handler receives every String posted to the bus.
        putInfo(new SimpleSubscriberInfo(app.ixteren.dialog.BaseTaskDialog.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", String.class),
        }));

        // Worked count: with this fragment, PrirotixFollowedFragment, PrirotixWatchedFragment and
        // MqttChatManager each registered once, a single PrirotixEvent post makes four onEvent
        // calls.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.prirotix.fragment.PrirotixLiveListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", PrirotixEvent.class, ThreadMode.MAIN),
        }));

        // This handler also runs on the main thread, so a post from a background thread reaches it
        // only after being queued there.
        putInfo(new SimpleSubscriberInfo(app.chat.MqttChatManager.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", PrirotixEvent.class, ThreadMode.MAIN),
        }));

        // onEventLogin for UrlSchemeHolder, delivered on the main thread like the other ten
        // subscribers to that type.
        putInfo(new SimpleSubscriberInfo(app.core.UrlSchemeHandler.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventLogin", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // WXPayResultEvent has no other handler in this table, and it is delivered on the main
        // thread whichever thread posts it.
        putInfo(new SimpleSubscriberInfo(app.core.PayHelper.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onWXPayResultEvent", WXPayResultEvent.class, ThreadMode.MAIN),
        }));

        // Another onEventLogin handler for UrlSchemeHolder, not sticky.
        putInfo(new SimpleSubscriberInfo(app.fragment.InformationDetailFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventLogin", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // Sticky delivery of the latest room event (the room's RoomEvent) when the fragment registers.
        putInfo(new SimpleSubscriberInfo(app.fragment.RoomIntroFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLiveRoomEvent", app.live.bean2.RoomEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky LiveEventAction under the name onRoomInfoUpdateEvent, the name
        // RoomInformationFragment uses for the same type without the sticky flag. This fragment
        // gets the latest sticky action when it registers.
        putInfo(new SimpleSubscriberInfo(app.fragment.RoomRankFragment2.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRoomInfoUpdateEvent", LiveEventAction.class, ThreadMode.MAIN, 0, true),
        }));

        // onEventLogin for UrlSchemeHolder, the last of that type's eleven subscribers in this
        // table.
        putInfo(new SimpleSubscriberInfo(app.fragment.UserVideoFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventLogin", UrlSchemeHolder.class, ThreadMode.MAIN),
        }));

        // CloseEvent is nested in this service and has no other handler in this table, so the
        // service receives it only while registered.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.service.FloatWindowService.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCloseFloatingWindow", FloatWindowService.CloseEvent.class, ThreadMode.MAIN),
        }));

        // ListChange is handled only here. EmptyHolder also reaches MainActivity under the same
        // name onEventUnreadChanged, so one post reaches both when both are registered.
        putInfo(new SimpleSubscriberInfo(com.teltaria.zhanqiAndroid.Fragment.IMConversationFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventConversationChanged", ListChange.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventUnreadChanged", EmptyHolder.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys each entry by its own subscriber class. HashMap.put replaces an earlier entry for the
     * same class, so a class listed twice would keep only the later method array, and the static
     * block lists each class once.
     */
    private static void putInfo(SubscriberInfo info) {
        // getSubscriberClass returns the class given as the first SimpleSubscriberInfo constructor
        // argument.
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus asks this for the class of an object as it registers, then for each superclass in
     * turn as it walks up the hierarchy.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-class lookup, so a class with no entry of its own, such as an unlisted subclass,
        // yields null.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        // On a non-null result EventBus takes the handler list from this entry alone, so an
        // @Subscribe method missing from the entry is not found for that class.
        if (info != null) {
            return info;
        } else {
            // Null tells EventBus this index has nothing for the class. The library then tries any
            // other index it was given and, if none answers, finds the handlers by reflection.
            return null;
        }
    }
}
