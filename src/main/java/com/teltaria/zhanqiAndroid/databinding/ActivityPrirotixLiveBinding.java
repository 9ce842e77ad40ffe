/*
 * Binds the live room screen's views into one object, either by inflating the layout or by
 * searching an existing tree. Both inflate overloads end in bind(), which runs 23 findViewById
 * lookups in a fixed order. It stops at the first null and throws a NullPointerException naming
 * that id. After the lookups it builds the instance with the root passed in twice: once as the
 * private getRoot() value and once as the public rootView field. Both come from the same cast of
 * the same object, so they always refer to one view. All fields are final and set once in the
 * constructor.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixBigGiftDisplayView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixChatSendView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixChatView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixDanmuView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixGiftSendView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixGlobalSpeakerView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixGuardEnterView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixLimoEnterView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixOtherRoomWinningView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixPKView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixRoomEnterNotifyView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixRoomInfoView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixRoomWinningView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixVideoView;
import com.teltaria.zhanqiAndroid.prirotix.live.gift.GiftFloatingView;
import com.teltaria.zhanqiAndroid.prirotix.live.gift.GiftWinningTopView;
import com.teltaria.zhanqiAndroid.prirotix.live.gift.MarqueeView;
import com.teltaria.zhanqiAndroid.prirotix.live.gift.ShowPrizeView;

/**
 * Holds the 24 required child views of R.layout.activity_prirotix_live plus the root. The root is
 * exposed twice: once privately for getRoot() and once as the public rootView field.
 */
public final class ActivityPrirotixLiveBinding implements ViewBinding {
    /**
     * getRoot() returns this field. It is always the same object as the public rootView field.
     */
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final PrirotixBigGiftDisplayView bigGiftDisplayView;

    @NonNull
    public final PrirotixChatView chatMsgView;

    @NonNull
    public final PrirotixDanmuView danmuView;

    @NonNull
    public final ShowPrizeView dragonView;

    @NonNull
    public final PrirotixRoomEnterNotifyView enterNotifyView;

    @NonNull
    public final FrescoImage fiFollowAvatar;

    @NonNull
    public final PrirotixOtherRoomWinningView giftOtherWinningView;

    @NonNull
    public final PrirotixRoomWinningView giftWinningView;

    @NonNull
    public final PrirotixGuardEnterView guardEnterView;

    @NonNull
    public final PrirotixChatSendView prirotixChatSendView;

    @NonNull
    public final PrirotixGiftSendView prirotixGiftSendView;

    @NonNull
    public final PrirotixLimoEnterView limoEnterView;

    @NonNull
    public final GiftFloatingView normalGiftView;

    @NonNull
    public final PrirotixPKView pkPanelView;

    @NonNull
    public final RelativeLayout rlFollowHint;

    @NonNull
    public final PrirotixRoomInfoView roomInfoView;

    @NonNull
    public final MarqueeView roomRoad;

    /**
     * This public field is the root layout, not a child. bind() fills it from the same cast that
     * fills rootView_, so the two fields are interchangeable for callers.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PrirotixGlobalSpeakerView speakerView;

    @NonNull
    public final GiftWinningTopView topWinningView;

    @NonNull
    public final TextView tvChatButton;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvFollowName;

    @NonNull
    public final PrirotixVideoView videoView;

    /**
     * The two ConstraintLayout parameters, rootView_ first and rootView later, share a type.
     * Swapping them at a call site would compile, and the argument order in bind() must keep them
     * matched to their fields.
     */
    private ActivityPrirotixLiveBinding(@NonNull ConstraintLayout rootView_,
                                      @NonNull PrirotixBigGiftDisplayView bigGiftDisplayView,
                                      @NonNull PrirotixChatView chatMsgView,
                                      @NonNull PrirotixDanmuView danmuView, @NonNull ShowPrizeView dragonView,
                                      @NonNull PrirotixRoomEnterNotifyView enterNotifyView,
                                      @NonNull FrescoImage fiFollowAvatar,
                                      @NonNull PrirotixOtherRoomWinningView giftOtherWinningView,
                                      @NonNull PrirotixRoomWinningView giftWinningView,
                                      @NonNull PrirotixGuardEnterView guardEnterView,
                                      @NonNull PrirotixChatSendView prirotixChatSendView,
                                      @NonNull PrirotixGiftSendView prirotixGiftSendView,
                                      @NonNull PrirotixLimoEnterView limoEnterView,
                                      @NonNull GiftFloatingView normalGiftView,
                                      @NonNull PrirotixPKView pkPanelView,
                                      @NonNull RelativeLayout rlFollowHint,
                                      @NonNull PrirotixRoomInfoView roomInfoView,
                                      @NonNull MarqueeView roomRoad, @NonNull ConstraintLayout rootView,
                                      @NonNull PrirotixGlobalSpeakerView speakerView,
                                      @NonNull GiftWinningTopView topWinningView,
                                      @NonNull TextView tvChatButton, @NonNull TextView tvFollow,
                                      @NonNull TextView tvFollowName, @NonNull PrirotixVideoView videoView) {
        this.rootView_ = rootView_;
        this.bigGiftDisplayView = bigGiftDisplayView;
        this.chatMsgView = chatMsgView;
        this.danmuView = danmuView;
        this.dragonView = dragonView;
        this.enterNotifyView = enterNotifyView;
        this.fiFollowAvatar = fiFollowAvatar;
        this.giftOtherWinningView = giftOtherWinningView;
        this.giftWinningView = giftWinningView;
        this.guardEnterView = guardEnterView;
        this.prirotixChatSendView = prirotixChatSendView;
        this.prirotixGiftSendView = prirotixGiftSendView;
        this.limoEnterView = limoEnterView;
        this.normalGiftView = normalGiftView;
        this.pkPanelView = pkPanelView;
        this.rlFollowHint = rlFollowHint;
        this.roomInfoView = roomInfoView;
        this.roomRoad = roomRoad;
        // The public root field is set from rootLayout in bind(), which is the same object as
        // rootView_.
        this.rootView = rootView;
        this.speakerView = speakerView;
        this.topWinningView = topWinningView;
        this.tvChatButton = tvChatButton;
        this.tvFollow = tvFollow;
        this.tvFollowName = tvFollowName;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // getRoot() returns the private copy of the root. The result equals the public rootView
        // field.
        return rootView_;
    }

    @NonNull
    public static ActivityPrirotixLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent here means the root is inflated unattached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrirotixLiveBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Handing the inflater the parent while forcing attach to false gives the root layout
        // params sized for that parent. The root still stays detached until the addView below.
        View root = inflater.inflate(R.layout.activity_prirotix_live, parent, false);
        if (attachToParent) {
            // addView is reached only when attachToParent is true, so that case needs a non-null
            // parent or it throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrirotixLiveBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id in id before searching. A break therefore leaves id at the
        // exact id that was missing, and the throw after the block reports it. Ids after the first
        // failure are never searched.
        missingId: {
            // Lookups run in this fixed order. When several ids are absent, only the earliest in
            // this sequence is reported. For example, with both danmu_view and video_view missing,
            // the message names danmu_view.
            id = R.id.big_gift_display_view;
            PrirotixBigGiftDisplayView bigGiftDisplayView = rootView.findViewById(id);
            if (bigGiftDisplayView == null) {
                break missingId;
            }

            id = R.id.chat_msg_view;
            PrirotixChatView chatMsgView = rootView.findViewById(id);
            if (chatMsgView == null) {
                break missingId;
            }

            id = R.id.danmu_view;
            PrirotixDanmuView danmuView = rootView.findViewById(id);
            if (danmuView == null) {
                break missingId;
            }

            id = R.id.dragon_view;
            ShowPrizeView dragonView = rootView.findViewById(id);
            if (dragonView == null) {
                break missingId;
            }

            id = R.id.enter_notify_view;
            PrirotixRoomEnterNotifyView enterNotifyView = rootView.findViewById(id);
            if (enterNotifyView == null) {
                break missingId;
            }

            id = R.id.fi_follow_avatar;
            FrescoImage fiFollowAvatar = rootView.findViewById(id);
            if (fiFollowAvatar == null) {
                break missingId;
            }

            id = R.id.gift_other_winning_view;
            PrirotixOtherRoomWinningView giftOtherWinningView = rootView.findViewById(id);
            if (giftOtherWinningView == null) {
                break missingId;
            }

            id = R.id.gift_winning_view;
            PrirotixRoomWinningView giftWinningView = rootView.findViewById(id);
            if (giftWinningView == null) {
                break missingId;
            }

            id = R.id.guard_enter_view;
            PrirotixGuardEnterView guardEnterView = rootView.findViewById(id);
            if (guardEnterView == null) {
                break missingId;
            }

            id = R.id.prirotix_chat_send_view;
            PrirotixChatSendView prirotixChatSendView = rootView.findViewById(id);
            if (prirotixChatSendView == null) {
                break missingId;
            }

            id = R.id.prirotix_gift_send_view;
            PrirotixGiftSendView prirotixGiftSendView = rootView.findViewById(id);
            if (prirotixGiftSendView == null) {
                break missingId;
            }

            id = R.id.limo_enter_view;
            PrirotixLimoEnterView limoEnterView = rootView.findViewById(id);
            if (limoEnterView == null) {
                break missingId;
            }

            id = R.id.normal_gift_view;
            GiftFloatingView normalGiftView = rootView.findViewById(id);
            if (normalGiftView == null) {
                break missingId;
            }

            id = R.id.pk_panel_view;
            PrirotixPKView pkPanelView = rootView.findViewById(id);
            if (pkPanelView == null) {
                break missingId;
            }

            id = R.id.rl_follow_hint;
            RelativeLayout rlFollowHint = rootView.findViewById(id);
            if (rlFollowHint == null) {
                break missingId;
            }

            id = R.id.room_info_view;
            PrirotixRoomInfoView roomInfoView = rootView.findViewById(id);
            if (roomInfoView == null) {
                break missingId;
            }

            id = R.id.room_road;
            MarqueeView roomRoad = rootView.findViewById(id);
            if (roomRoad == null) {
                break missingId;
            }

            // The root cast sits in the middle of the sequence, after 17 lookups have succeeded. A
            // root that is not a ConstraintLayout but has those 17 ids throws ClassCastException
            // here, before speaker_view is searched. If any of those 17 is missing, the
            // NullPointerException comes first.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // speaker_view and the five lookups after it run only once the root is known to be a
            // ConstraintLayout.
            id = R.id.speaker_view;
            PrirotixGlobalSpeakerView speakerView = rootView.findViewById(id);
            if (speakerView == null) {
                break missingId;
            }

            id = R.id.top_winning_view;
            GiftWinningTopView topWinningView = rootView.findViewById(id);
            if (topWinningView == null) {
                break missingId;
            }

            id = R.id.tv_chat_button;
            TextView tvChatButton = rootView.findViewById(id);
            if (tvChatButton == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = rootView.findViewById(id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_follow_name;
            TextView tvFollowName = rootView.findViewById(id);
            if (tvFollowName == null) {
                break missingId;
            }

            // video_view is searched last. It is reported missing only when the other 22 ids were
            // all found.
            id = R.id.video_view;
            PrirotixVideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // rootView is cast again here and passed as rootView_, while rootLayout fills the
            // public rootView field. Both are the same object. Argument order must follow the
            // constructor's parameter order exactly, because several neighbouring parameters share
            // a type, such as the three TextViews.
            return new ActivityPrirotixLiveBinding((ConstraintLayout) rootView, bigGiftDisplayView,
                chatMsgView, danmuView, dragonView, enterNotifyView, fiFollowAvatar,
                giftOtherWinningView, giftWinningView, guardEnterView, prirotixChatSendView,
                prirotixGiftSendView, limoEnterView, normalGiftView, pkPanelView, rlFollowHint,
                roomInfoView, roomRoad, rootLayout, speakerView, topWinningView, tvChatButton,
                tvFollow, tvFollowName, videoView);
        }
        // getResourceName converts the numeric id that caused the break into its readable
        // package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
