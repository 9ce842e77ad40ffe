/*
 * Binds the views of the dialog_business_card layout to typed fields, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind fetches twenty-eight views by id in a fixed order and passes them, with the root, to
 * the private constructor. The first lookup that comes back null ends the search and becomes a
 * NullPointerException naming that id. Otherwise every field is set once and stays fixed, and
 * getRoot returns the root, which must be a LinearLayout.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.fans.ui.GradientTextView;

/**
 * Holds one final reference per required view plus the root. Instances come only from bind,
 * because the constructor is private, so every field a caller reads has already passed bind's null
 * check.
 */
public final class DialogBusinessCardBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot. It is typed as LinearLayout because bind casts the
     * view it receives to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZQCardView bannerCard;

    @NonNull
    public final ZQCardView cvAge;

    @NonNull
    public final ZQCardView cvAvatar;

    @NonNull
    public final FrescoImage fiAvatar;

    @NonNull
    public final FrameLayout flClub;

    @NonNull
    public final ImageButton ibClose;

    @NonNull
    public final ImageView ivAge;

    @NonNull
    public final ImageView ivClubLevel;

    @NonNull
    public final ImageView ivLiveLevel;

    @NonNull
    public final ImageView ivUserLevel;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llFollow;

    @NonNull
    public final RelativeLayout rlCard;

    @NonNull
    public final RelativeLayout rlControl;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvAt;

    @NonNull
    public final TextView tvClubName;

    @NonNull
    public final TextView tvFansName;

    @NonNull
    public final GradientTextView tvGoRoom;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvOpenMedia;

    @NonNull
    public final TextView tvOpenSound;

    @NonNull
    public final TextView tvOpenVideo;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final GradientTextView tvSendGift;

    @NonNull
    public final TextView tvSign;

    @NonNull
    public final TextView tvUid;

    private DialogBusinessCardBinding(@NonNull LinearLayout rootView, @NonNull ZQCardView bannerCard,
            @NonNull ZQCardView cvAge, @NonNull ZQCardView cvAvatar, @NonNull FrescoImage fiAvatar,
            @NonNull FrameLayout flClub, @NonNull ImageButton ibClose, @NonNull ImageView ivAge,
            @NonNull ImageView ivClubLevel, @NonNull ImageView ivLiveLevel,
            @NonNull ImageView ivUserLevel, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llFollow, @NonNull RelativeLayout rlCard,
            @NonNull RelativeLayout rlControl, @NonNull TextView tvAddress, @NonNull TextView tvAge,
            @NonNull TextView tvAt, @NonNull TextView tvClubName, @NonNull TextView tvFansName,
            @NonNull GradientTextView tvGoRoom, @NonNull TextView tvNickName,
            @NonNull TextView tvOpenMedia, @NonNull TextView tvOpenSound,
            @NonNull TextView tvOpenVideo, @NonNull TextView tvReport,
            @NonNull GradientTextView tvSendGift, @NonNull TextView tvSign, @NonNull TextView tvUid) {
        this.rootView = rootView;
        this.bannerCard = bannerCard;
        this.cvAge = cvAge;
        this.cvAvatar = cvAvatar;
        this.fiAvatar = fiAvatar;
        this.flClub = flClub;
        this.ibClose = ibClose;
        this.ivAge = ivAge;
        this.ivClubLevel = ivClubLevel;
        this.ivLiveLevel = ivLiveLevel;
        this.ivUserLevel = ivUserLevel;
        this.llBottom = llBottom;
        this.llFollow = llFollow;
        this.rlCard = rlCard;
        this.rlControl = rlControl;
        this.tvAddress = tvAddress;
        this.tvAge = tvAge;
        this.tvAt = tvAt;
        this.tvClubName = tvClubName;
        this.tvFansName = tvFansName;
        this.tvGoRoom = tvGoRoom;
        this.tvNickName = tvNickName;
        this.tvOpenMedia = tvOpenMedia;
        this.tvOpenSound = tvOpenSound;
        this.tvOpenVideo = tvOpenVideo;
        this.tvReport = tvReport;
        this.tvSendGift = tvSendGift;
        this.tvSign = tvSign;
        this.tvUid = tvUid;
    }

    /**
     * Returns the same view bind received, now typed as LinearLayout. It is attached to a parent
     * only if the three-argument inflate was asked to do so.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. Without a parent, LayoutInflater builds no
     * LayoutParams for the root, so layout_ attributes on the root element take no effect until
     * the caller adds it somewhere.
     */
    @NonNull
    public static DialogBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the parent is dereferenced to add the
     * root. With false, parent may be null.
     */
    @NonNull
    public static DialogBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build LayoutParams for the root.
        // Attaching is left to the next step so that inflate returns the inflated root itself
        // rather than the parent.
        View root = inflater.inflate(R.layout.dialog_business_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a view is missing, the root is already a child of
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a LinearLayout and that holds every listed id at or
     * below the root. Lookups run from banner_card to tv_uid, and each runs only if all before it
     * succeeded.
     */
    @NonNull
    public static DialogBusinessCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id is reassigned before every lookup so that after a break it still holds the id
            // that failed. For example, if banner_card and cv_age exist but cv_avatar does not,
            // the block exits with id equal to R.id.cv_avatar and no later id is checked.
            id = R.id.banner_card;
            // findViewById searches the root and its descendants and returns the first match, so a
            // duplicated id binds whichever of those views is found first.
            ZQCardView bannerCard = rootView.findViewById(id);
            if (bannerCard == null) {
                break missingId;
            }
            id = R.id.cv_age;
            ZQCardView cvAge = rootView.findViewById(id);
            if (cvAge == null) {
                break missingId;
            }
            id = R.id.cv_avatar;
            ZQCardView cvAvatar = rootView.findViewById(id);
            if (cvAvatar == null) {
                break missingId;
            }
            id = R.id.fi_avatar;
            FrescoImage fiAvatar = rootView.findViewById(id);
            if (fiAvatar == null) {
                break missingId;
            }
            id = R.id.fl_club;
            FrameLayout flClub = rootView.findViewById(id);
            if (flClub == null) {
                break missingId;
            }
            id = R.id.ib_close;
            ImageButton ibClose = rootView.findViewById(id);
            if (ibClose == null) {
                break missingId;
            }
            id = R.id.iv_age;
            ImageView ivAge = rootView.findViewById(id);
            if (ivAge == null) {
                break missingId;
            }
            id = R.id.iv_club_level;
            ImageView ivClubLevel = rootView.findViewById(id);
            if (ivClubLevel == null) {
                break missingId;
            }
            id = R.id.iv_live_level;
            ImageView ivLiveLevel = rootView.findViewById(id);
            if (ivLiveLevel == null) {
                break missingId;
            }
            id = R.id.iv_user_level;
            ImageView ivUserLevel = rootView.findViewById(id);
            if (ivUserLevel == null) {
                break missingId;
            }
            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }
            id = R.id.ll_follow;
            LinearLayout llFollow = rootView.findViewById(id);
            if (llFollow == null) {
                break missingId;
            }
            id = R.id.rl_card;
            RelativeLayout rlCard = rootView.findViewById(id);
            if (rlCard == null) {
                break missingId;
            }
            id = R.id.rl_control;
            RelativeLayout rlControl = rootView.findViewById(id);
            if (rlControl == null) {
                break missingId;
            }
            id = R.id.tv_address;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }
            id = R.id.tv_age;
            TextView tvAge = rootView.findViewById(id);
            if (tvAge == null) {
                break missingId;
            }
            id = R.id.tv_at;
            TextView tvAt = rootView.findViewById(id);
            if (tvAt == null) {
                break missingId;
            }
            id = R.id.tv_club_name;
            TextView tvClubName = rootView.findViewById(id);
            if (tvClubName == null) {
                break missingId;
            }
            id = R.id.tv_fans_name;
            TextView tvFansName = rootView.findViewById(id);
            if (tvFansName == null) {
                break missingId;
            }
            id = R.id.tv_go_room;
            // The result is cast to GradientTextView on assignment, so a plain TextView under this
            // id fails with a ClassCastException instead of the missing-view message. tv_send_gift
            // below follows the same rule.
            GradientTextView tvGoRoom = rootView.findViewById(id);
            if (tvGoRoom == null) {
                break missingId;
            }
            id = R.id.tv_nick_name;
            TextView tvNickName = rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }
            id = R.id.tv_open_media;
            TextView tvOpenMedia = rootView.findViewById(id);
            if (tvOpenMedia == null) {
                break missingId;
            }
            id = R.id.tv_open_sound;
            TextView tvOpenSound = rootView.findViewById(id);
            if (tvOpenSound == null) {
                break missingId;
            }
            id = R.id.tv_open_video;
            TextView tvOpenVideo = rootView.findViewById(id);
            if (tvOpenVideo == null) {
                break missingId;
            }
            id = R.id.tv_report;
            TextView tvReport = rootView.findViewById(id);
            if (tvReport == null) {
                break missingId;
            }
            id = R.id.tv_send_gift;
            GradientTextView tvSendGift = rootView.findViewById(id);
            if (tvSendGift == null) {
                break missingId;
            }
            id = R.id.tv_sign;
            TextView tvSign = rootView.findViewById(id);
            if (tvSign == null) {
                break missingId;
            }
            id = R.id.tv_uid;
            TextView tvUid = rootView.findViewById(id);
            if (tvUid == null) {
                break missingId;
            }

            // Reached only when all twenty-eight lookups found a view. The root cast comes last,
            // so a missing view is reported before a root that is not a LinearLayout, which throws
            // ClassCastException here.
            return new DialogBusinessCardBinding((LinearLayout) rootView, bannerCard, cvAge,
                    cvAvatar, fiAvatar, flClub, ibClose, ivAge, ivClubLevel, ivLiveLevel,
                    ivUserLevel, llBottom, llFollow, rlCard, rlControl, tvAddress, tvAge, tvAt,
                    tvClubName, tvFansName, tvGoRoom, tvNickName, tvOpenMedia, tvOpenSound,
                    tvOpenVideo, tvReport, tvSendGift, tvSign, tvUid);
        }
        // getResourceName turns the numeric id back into its full package:type/entry name, so the
        // message points at the element to add to the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is returned on failure, so callers never receive a binding with some fields
        // unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
