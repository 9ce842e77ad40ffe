/*
 * Holds typed references to the views of the layout_video_player layout, so callers can reach its
 * controls without looking them up again. bind walks a fixed list of view IDs under a given root.
 * It stops at the first ID it cannot find and throws an exception naming that ID; otherwise it
 * passes every found view to the private constructor, which stores each in a public final field.
 * inflate first adds the layout's views to the supplied parent and then binds against that parent,
 * so the parent becomes the root that getRoot returns. No method changes a field once an instance
 * is built.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CommentEditText;
import com.teltaria.zhanqiAndroid.R;

import java.util.Objects;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Clase de enlace para {@link R.layout#layout_video_player}
 */
public final class LayoutVideoPlayerBinding implements ViewBinding {
    /**
     * The view the lookups were made under, exposed only through getRoot. After inflate this is
     * the parent container passed in, not a view created from the layout.
     */
    @NonNull
    private final View rootView;

    /**
     * Every public field below is assigned once in the constructor, and bind passes only
     * references it has checked for null, so none of them is null in a built instance.
     */
    @NonNull
    public final ImageView ivLiveScreenPostTv;

    @NonNull
    public final ImageView ivVideoShare;

    @NonNull
    public final LinearLayout llBottomLeft;

    /**
     * Declared as RelativeLayout, so the view carrying ll_bottom_right must be a RelativeLayout or
     * a subclass; any other class makes the assignment in bind throw a ClassCastException instead
     * of being reported as missing.
     */
    @NonNull
    public final RelativeLayout llBottomRight;

    @NonNull
    public final LinearLayout llBottomToolbarInput;

    @NonNull
    public final LinearLayout llTopToolbarRight;

    @NonNull
    public final RelativeLayout rlVerticalTopBar;

    @NonNull
    public final TextView tvChooseRate;

    @NonNull
    public final TextView tvPlusOne;

    @NonNull
    public final TextView tvTimeAllFull;

    @NonNull
    public final TextView tvTimePastFull;

    @NonNull
    public final FrameLayout videoView;

    @NonNull
    public final RelativeLayout viewFullScreenBottomBar;

    @NonNull
    public final LinearLayout viewHalfScreenBottomBar;

    @NonNull
    public final RelativeLayout zqEditLayout;

    @NonNull
    public final ListView zqHotwordsListview;

    @NonNull
    public final TextView zqLiveEditButton;

    /**
     * Typed as the app's own CommentEditText, so the layout must declare that class, or a
     * subclass, for this ID. A plain EditText there would make bind throw a ClassCastException.
     */
    @NonNull
    public final CommentEditText zqLiveEditText;

    @NonNull
    public final TextView zqLiveHotwords;

    @NonNull
    public final ImageView zqLiveLock;

    /**
     * Typed as Button, while zqLiveEditButton above is only a TextView; each declared type is what
     * the matching view in the layout must be an instance of.
     */
    @NonNull
    public final Button zqLiveSend;

    /**
     * This and zqProgressSeekbarHalf are separate views with separate IDs. The binding does not
     * link them, so their progress values are independent unless set through each field.
     */
    @NonNull
    public final SeekBar zqProgressSeekbarFull;

    @NonNull
    public final SeekBar zqProgressSeekbarHalf;

    /**
     * DanmakuView comes from the master.flame.danmaku library. Only the reference is held here;
     * the binding does not prepare, start or release it.
     */
    @NonNull
    public final DanmakuView zqVideoDanmaku;

    @NonNull
    public final TextView zqVideoFollowFull;

    @NonNull
    public final TextView zqVideoNextClose;

    @NonNull
    public final ImageView zqVideoNextCloseHalf;

    @NonNull
    public final TextView zqVideoNextName;

    @NonNull
    public final TextView zqVideoNextNameHalf;

    @NonNull
    public final LinearLayout zqVideoNextView;

    @NonNull
    public final LinearLayout zqVideoNextViewHalf;

    /**
     * This and zqVideoPlayerViewHalfscreen are both present in every instance; the binding holds
     * both regardless of which one is visible.
     */
    @NonNull
    public final RelativeLayout zqVideoPlayerViewFullscreen;

    @NonNull
    public final RelativeLayout zqVideoPlayerViewHalfscreen;

    @NonNull
    public final TextView zqVideoTimeLeft;

    @NonNull
    public final TextView zqVideoTimePast;

    @NonNull
    public final ImageView zqVoiceImageView;

    @NonNull
    public final LinearLayout zqVoiceLinearLayout;

    @NonNull
    public final TextView zqVoiceText;

    @NonNull
    public final TextView zqmAvatarOnlineTop;

    @NonNull
    public final RelativeLayout zqmBackViewFull;

    @NonNull
    public final ImageView zqmBackViewHalf;

    @NonNull
    public final ImageView zqmBackViewImage;

    @NonNull
    public final RelativeLayout zqmBackViewLayout;

    @NonNull
    public final ImageView zqmFullScreenView;

    @NonNull
    public final ImageView zqmMarqueeSetView;

    @NonNull
    public final ImageView zqmMarqueeSetViewHalf;

    @NonNull
    public final ImageView zqmSetupView;

    @NonNull
    public final ImageView zqmStopViewFull;

    @NonNull
    public final ImageView zqmStopViewHalf;

    @NonNull
    public final TextView zqmTitleTextViewFull;

    @NonNull
    public final TextView zqmTitleTextViewHalf;

    @NonNull
    public final RelativeLayout zqmTopToolbarFull;

    @NonNull
    public final RelativeLayout zqmTopToolbarTop;

    @NonNull
    public final TextView zqmVideoZan;

    /**
     * Private so that bind is the only way to build an instance, which is what keeps all fields
     * non-null. The parameter order must match bind's argument list exactly. Many parameters share
     * a type (TextView, ImageView, RelativeLayout), so swapping two of the same type would still
     * compile and silently bind the wrong view.
     */
    private LayoutVideoPlayerBinding(@NonNull View rootView, @NonNull ImageView ivLiveScreenPostTv,
            @NonNull ImageView ivVideoShare, @NonNull LinearLayout llBottomLeft,
            @NonNull RelativeLayout llBottomRight, @NonNull LinearLayout llBottomToolbarInput,
            @NonNull LinearLayout llTopToolbarRight, @NonNull RelativeLayout rlVerticalTopBar,
            @NonNull TextView tvChooseRate, @NonNull TextView tvPlusOne,
            @NonNull TextView tvTimeAllFull, @NonNull TextView tvTimePastFull,
            @NonNull FrameLayout videoView, @NonNull RelativeLayout viewFullScreenBottomBar,
            @NonNull LinearLayout viewHalfScreenBottomBar, @NonNull RelativeLayout zqEditLayout,
            @NonNull ListView zqHotwordsListview, @NonNull TextView zqLiveEditButton,
            @NonNull CommentEditText zqLiveEditText, @NonNull TextView zqLiveHotwords,
            @NonNull ImageView zqLiveLock, @NonNull Button zqLiveSend,
            @NonNull SeekBar zqProgressSeekbarFull, @NonNull SeekBar zqProgressSeekbarHalf,
            @NonNull DanmakuView zqVideoDanmaku, @NonNull TextView zqVideoFollowFull,
            @NonNull TextView zqVideoNextClose, @NonNull ImageView zqVideoNextCloseHalf,
            @NonNull TextView zqVideoNextName, @NonNull TextView zqVideoNextNameHalf,
            @NonNull LinearLayout zqVideoNextView, @NonNull LinearLayout zqVideoNextViewHalf,
            @NonNull RelativeLayout zqVideoPlayerViewFullscreen,
            @NonNull RelativeLayout zqVideoPlayerViewHalfscreen, @NonNull TextView zqVideoTimeLeft,
            @NonNull TextView zqVideoTimePast, @NonNull ImageView zqVoiceImageView,
            @NonNull LinearLayout zqVoiceLinearLayout, @NonNull TextView zqVoiceText,
            @NonNull TextView zqmAvatarOnlineTop, @NonNull RelativeLayout zqmBackViewFull,
            @NonNull ImageView zqmBackViewHalf, @NonNull ImageView zqmBackViewImage,
            @NonNull RelativeLayout zqmBackViewLayout, @NonNull ImageView zqmFullScreenView,
            @NonNull ImageView zqmMarqueeSetView, @NonNull ImageView zqmMarqueeSetViewHalf,
            @NonNull ImageView zqmSetupView, @NonNull ImageView zqmStopViewFull,
            @NonNull ImageView zqmStopViewHalf, @NonNull TextView zqmTitleTextViewFull,
            @NonNull TextView zqmTitleTextViewHalf, @NonNull RelativeLayout zqmTopToolbarFull,
            @NonNull RelativeLayout zqmTopToolbarTop, @NonNull TextView zqmVideoZan) {
        // Plain field copies; no view is configured, measured or attached here.
        this.rootView = rootView;
        this.ivLiveScreenPostTv = ivLiveScreenPostTv;
        this.ivVideoShare = ivVideoShare;
        this.llBottomLeft = llBottomLeft;
        this.llBottomRight = llBottomRight;
        this.llBottomToolbarInput = llBottomToolbarInput;
        this.llTopToolbarRight = llTopToolbarRight;
        this.rlVerticalTopBar = rlVerticalTopBar;
        this.tvChooseRate = tvChooseRate;
        this.tvPlusOne = tvPlusOne;
        this.tvTimeAllFull = tvTimeAllFull;
        this.tvTimePastFull = tvTimePastFull;
        this.videoView = videoView;
        this.viewFullScreenBottomBar = viewFullScreenBottomBar;
        this.viewHalfScreenBottomBar = viewHalfScreenBottomBar;
        this.zqEditLayout = zqEditLayout;
        this.zqHotwordsListview = zqHotwordsListview;
        this.zqLiveEditButton = zqLiveEditButton;
        this.zqLiveEditText = zqLiveEditText;
        this.zqLiveHotwords = zqLiveHotwords;
        this.zqLiveLock = zqLiveLock;
        this.zqLiveSend = zqLiveSend;
        this.zqProgressSeekbarFull = zqProgressSeekbarFull;
        this.zqProgressSeekbarHalf = zqProgressSeekbarHalf;
        this.zqVideoDanmaku = zqVideoDanmaku;
        this.zqVideoFollowFull = zqVideoFollowFull;
        this.zqVideoNextClose = zqVideoNextClose;
        this.zqVideoNextCloseHalf = zqVideoNextCloseHalf;
        this.zqVideoNextName = zqVideoNextName;
        this.zqVideoNextNameHalf = zqVideoNextNameHalf;
        this.zqVideoNextView = zqVideoNextView;
        this.zqVideoNextViewHalf = zqVideoNextViewHalf;
        this.zqVideoPlayerViewFullscreen = zqVideoPlayerViewFullscreen;
        this.zqVideoPlayerViewHalfscreen = zqVideoPlayerViewHalfscreen;
        this.zqVideoTimeLeft = zqVideoTimeLeft;
        this.zqVideoTimePast = zqVideoTimePast;
        this.zqVoiceImageView = zqVoiceImageView;
        this.zqVoiceLinearLayout = zqVoiceLinearLayout;
        this.zqVoiceText = zqVoiceText;
        this.zqmAvatarOnlineTop = zqmAvatarOnlineTop;
        this.zqmBackViewFull = zqmBackViewFull;
        this.zqmBackViewHalf = zqmBackViewHalf;
        this.zqmBackViewImage = zqmBackViewImage;
        this.zqmBackViewLayout = zqmBackViewLayout;
        this.zqmFullScreenView = zqmFullScreenView;
        this.zqmMarqueeSetView = zqmMarqueeSetView;
        this.zqmMarqueeSetViewHalf = zqmMarqueeSetViewHalf;
        this.zqmSetupView = zqmSetupView;
        this.zqmStopViewFull = zqmStopViewFull;
        this.zqmStopViewHalf = zqmStopViewHalf;
        this.zqmTitleTextViewFull = zqmTitleTextViewFull;
        this.zqmTitleTextViewHalf = zqmTitleTextViewHalf;
        this.zqmTopToolbarFull = zqmTopToolbarFull;
        this.zqmTopToolbarTop = zqmTopToolbarTop;
        this.zqmVideoZan = zqmVideoZan;
    }

    /**
     * For an instance made by inflate, this is the caller's parent rather than a top view of the
     * layout itself.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Uses LayoutInflater.inflate(int, ViewGroup), which with a non-null parent always adds the
     * new views to that parent. Calling this twice on the same parent adds a second set of views
     * with the same IDs, and bind then picks up whichever match findViewById reaches first.
     */
    @NonNull
    public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked before inflating, so a null parent fails at once with a NullPointerException
        // whose message is "parent" rather than later inside the inflater or bind.
        Objects.requireNonNull(parent, "parent");
        // The returned view is ignored. The new views now sit under parent, which is why the next
        // step binds against parent.
        inflater.inflate(R.layout.layout_video_player, parent);
        // Searches the whole parent, so views that were already in it with matching IDs can be
        // found as well as the newly inflated ones.
        return bind(parent);
    }

    /**
     * Works on any hierarchy that already holds the layout's views, for example one inflated
     * elsewhere. findViewById checks rootView itself and then its descendants, so the root may
     * carry one of these IDs. Each result is cast to the declared local type through
     * findViewById's generic return, so a view of the wrong class throws ClassCastException rather
     * than taking the missing-ID path.
     */
    @NonNull
    public static LayoutVideoPlayerBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID of the
        // lookup that failed, for the error message below.
        int id;
        // The labeled block stands in for a chain of nested ifs. Any break jumps past the return
        // straight to the exception code, and the block is left only by returning or by a break.
        missingId: {
            // id is set before each lookup, never after, so it always names the view being
            // searched for. Moving an assignment below its findViewById would make the message
            // name the previous view.
            id = R.id.iv_live_screen_post_tv;
            ImageView ivLiveScreenPostTv = rootView.findViewById(id);
            // Lookups run in this fixed order and stop at the first null. For example, if the
            // first two IDs are present and ll_bottom_left is absent, id holds R.id.ll_bottom_left
            // at the break and none of the later IDs are searched.
            if (ivLiveScreenPostTv == null) {
                break missingId;
            }

            id = R.id.iv_video_share;
            ImageView ivVideoShare = rootView.findViewById(id);
            if (ivVideoShare == null) {
                break missingId;
            }

            id = R.id.ll_bottom_left;
            LinearLayout llBottomLeft = rootView.findViewById(id);
            if (llBottomLeft == null) {
                break missingId;
            }

            id = R.id.ll_bottom_right;
            RelativeLayout llBottomRight = rootView.findViewById(id);
            if (llBottomRight == null) {
                break missingId;
            }

            id = R.id.ll_bottom_toolbar_input;
            LinearLayout llBottomToolbarInput = rootView.findViewById(id);
            if (llBottomToolbarInput == null) {
                break missingId;
            }

            id = R.id.ll_top_toolbar_right;
            LinearLayout llTopToolbarRight = rootView.findViewById(id);
            if (llTopToolbarRight == null) {
                break missingId;
            }

            id = R.id.rl_vertical_top_bar;
            RelativeLayout rlVerticalTopBar = rootView.findViewById(id);
            if (rlVerticalTopBar == null) {
                break missingId;
            }

            id = R.id.tv_choose_rate;
            TextView tvChooseRate = rootView.findViewById(id);
            if (tvChooseRate == null) {
                break missingId;
            }

            id = R.id.tv_plus_one;
            TextView tvPlusOne = rootView.findViewById(id);
            if (tvPlusOne == null) {
                break missingId;
            }

            id = R.id.tv_time_all_full;
            TextView tvTimeAllFull = rootView.findViewById(id);
            if (tvTimeAllFull == null) {
                break missingId;
            }

            id = R.id.tv_time_past_full;
            TextView tvTimePastFull = rootView.findViewById(id);
            if (tvTimePastFull == null) {
                break missingId;
            }

            id = R.id.video_view;
            FrameLayout videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.view_full_screen_bottom_bar;
            RelativeLayout viewFullScreenBottomBar = rootView.findViewById(id);
            if (viewFullScreenBottomBar == null) {
                break missingId;
            }

            id = R.id.view_half_screen_bottom_bar;
            LinearLayout viewHalfScreenBottomBar = rootView.findViewById(id);
            if (viewHalfScreenBottomBar == null) {
                break missingId;
            }

            id = R.id.zq_edit_layout;
            RelativeLayout zqEditLayout = rootView.findViewById(id);
            if (zqEditLayout == null) {
                break missingId;
            }

            id = R.id.zq_hotwords_listview;
            ListView zqHotwordsListview = rootView.findViewById(id);
            if (zqHotwordsListview == null) {
                break missingId;
            }

            id = R.id.zq_live_editButton;
            TextView zqLiveEditButton = rootView.findViewById(id);
            if (zqLiveEditButton == null) {
                break missingId;
            }

            // Where the CommentEditText cast happens; a mismatched class fails here, before any of
            // the later lookups.
            id = R.id.zq_live_editText;
            CommentEditText zqLiveEditText = rootView.findViewById(id);
            if (zqLiveEditText == null) {
                break missingId;
            }

            id = R.id.zq_live_hotwords;
            TextView zqLiveHotwords = rootView.findViewById(id);
            if (zqLiveHotwords == null) {
                break missingId;
            }

            id = R.id.zq_live_lock;
            ImageView zqLiveLock = rootView.findViewById(id);
            if (zqLiveLock == null) {
                break missingId;
            }

            id = R.id.zq_live_send;
            Button zqLiveSend = rootView.findViewById(id);
            if (zqLiveSend == null) {
                break missingId;
            }

            id = R.id.zq_progress_seekbar_full;
            SeekBar zqProgressSeekbarFull = rootView.findViewById(id);
            if (zqProgressSeekbarFull == null) {
                break missingId;
            }

            id = R.id.zq_progress_seekbar_half;
            SeekBar zqProgressSeekbarHalf = rootView.findViewById(id);
            if (zqProgressSeekbarHalf == null) {
                break missingId;
            }

            // The library view is found like any other; a layout without zq_video_danmaku fails
            // the whole bind even though the other views are present.
            id = R.id.zq_video_danmaku;
            DanmakuView zqVideoDanmaku = rootView.findViewById(id);
            if (zqVideoDanmaku == null) {
                break missingId;
            }

            id = R.id.zq_video_follow_full;
            TextView zqVideoFollowFull = rootView.findViewById(id);
            if (zqVideoFollowFull == null) {
                break missingId;
            }

            id = R.id.zq_video_next_close;
            TextView zqVideoNextClose = rootView.findViewById(id);
            if (zqVideoNextClose == null) {
                break missingId;
            }

            id = R.id.zq_video_next_close_half;
            ImageView zqVideoNextCloseHalf = rootView.findViewById(id);
            if (zqVideoNextCloseHalf == null) {
                break missingId;
            }

            id = R.id.zq_video_next_name;
            TextView zqVideoNextName = rootView.findViewById(id);
            if (zqVideoNextName == null) {
                break missingId;
            }

            id = R.id.zq_video_next_name_half;
            TextView zqVideoNextNameHalf = rootView.findViewById(id);
            if (zqVideoNextNameHalf == null) {
                break missingId;
            }

            id = R.id.zq_video_next_view;
            LinearLayout zqVideoNextView = rootView.findViewById(id);
            if (zqVideoNextView == null) {
                break missingId;
            }

            id = R.id.zq_video_next_view_half;
            LinearLayout zqVideoNextViewHalf = rootView.findViewById(id);
            if (zqVideoNextViewHalf == null) {
                break missingId;
            }

            id = R.id.zq_video_player_view_fullscreen;
            RelativeLayout zqVideoPlayerViewFullscreen = rootView.findViewById(id);
            if (zqVideoPlayerViewFullscreen == null) {
                break missingId;
            }

            id = R.id.zq_video_player_view_halfscreen;
            RelativeLayout zqVideoPlayerViewHalfscreen = rootView.findViewById(id);
            if (zqVideoPlayerViewHalfscreen == null) {
                break missingId;
            }

            id = R.id.zq_video_time_left;
            TextView zqVideoTimeLeft = rootView.findViewById(id);
            if (zqVideoTimeLeft == null) {
                break missingId;
            }

            id = R.id.zq_video_time_past;
            TextView zqVideoTimePast = rootView.findViewById(id);
            if (zqVideoTimePast == null) {
                break missingId;
            }

            id = R.id.zq_voiceImageView;
            ImageView zqVoiceImageView = rootView.findViewById(id);
            if (zqVoiceImageView == null) {
                break missingId;
            }

            id = R.id.zq_voiceLinearLayout;
            LinearLayout zqVoiceLinearLayout = rootView.findViewById(id);
            if (zqVoiceLinearLayout == null) {
                break missingId;
            }

            id = R.id.zq_voiceText;
            TextView zqVoiceText = rootView.findViewById(id);
            if (zqVoiceText == null) {
                break missingId;
            }

            id = R.id.zqm_avatarOnline_top;
            TextView zqmAvatarOnlineTop = rootView.findViewById(id);
            if (zqmAvatarOnlineTop == null) {
                break missingId;
            }

            id = R.id.zqm_backView_full;
            RelativeLayout zqmBackViewFull = rootView.findViewById(id);
            if (zqmBackViewFull == null) {
                break missingId;
            }

            id = R.id.zqm_backView_half;
            ImageView zqmBackViewHalf = rootView.findViewById(id);
            if (zqmBackViewHalf == null) {
                break missingId;
            }

            id = R.id.zqm_backView_image;
            ImageView zqmBackViewImage = rootView.findViewById(id);
            if (zqmBackViewImage == null) {
                break missingId;
            }

            id = R.id.zqm_backViewLayout;
            RelativeLayout zqmBackViewLayout = rootView.findViewById(id);
            if (zqmBackViewLayout == null) {
                break missingId;
            }

            id = R.id.zqm_full_screen_view;
            ImageView zqmFullScreenView = rootView.findViewById(id);
            if (zqmFullScreenView == null) {
                break missingId;
            }

            id = R.id.zqm_marqueeSetView;
            ImageView zqmMarqueeSetView = rootView.findViewById(id);
            if (zqmMarqueeSetView == null) {
                break missingId;
            }

            id = R.id.zqm_marqueeSetView_half;
            ImageView zqmMarqueeSetViewHalf = rootView.findViewById(id);
            if (zqmMarqueeSetViewHalf == null) {
                break missingId;
            }

            id = R.id.zqm_setupView;
            ImageView zqmSetupView = rootView.findViewById(id);
            if (zqmSetupView == null) {
                break missingId;
            }

            id = R.id.zqm_stopView_full;
            ImageView zqmStopViewFull = rootView.findViewById(id);
            if (zqmStopViewFull == null) {
                break missingId;
            }

            id = R.id.zqm_stopView_half;
            ImageView zqmStopViewHalf = rootView.findViewById(id);
            if (zqmStopViewHalf == null) {
                break missingId;
            }

            id = R.id.zqm_titleTextView_full;
            TextView zqmTitleTextViewFull = rootView.findViewById(id);
            if (zqmTitleTextViewFull == null) {
                break missingId;
            }

            id = R.id.zqm_titleTextView_half;
            TextView zqmTitleTextViewHalf = rootView.findViewById(id);
            if (zqmTitleTextViewHalf == null) {
                break missingId;
            }

            id = R.id.zqm_topToolbar_full;
            RelativeLayout zqmTopToolbarFull = rootView.findViewById(id);
            if (zqmTopToolbarFull == null) {
                break missingId;
            }

            id = R.id.zqm_topToolbar_top;
            RelativeLayout zqmTopToolbarTop = rootView.findViewById(id);
            if (zqmTopToolbarTop == null) {
                break missingId;
            }

            // Last of the checks. Getting past it means every argument in the constructor call
            // below is non-null.
            id = R.id.zqm_video_zan;
            TextView zqmVideoZan = rootView.findViewById(id);
            if (zqmVideoZan == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order one for one. rootView is passed
            // as given, so getRoot returns exactly the view the caller supplied.
            return new LayoutVideoPlayerBinding(rootView, ivLiveScreenPostTv, ivVideoShare,
                    llBottomLeft, llBottomRight, llBottomToolbarInput, llTopToolbarRight,
                    rlVerticalTopBar, tvChooseRate, tvPlusOne, tvTimeAllFull, tvTimePastFull,
                    videoView, viewFullScreenBottomBar, viewHalfScreenBottomBar, zqEditLayout,
                    zqHotwordsListview, zqLiveEditButton, zqLiveEditText, zqLiveHotwords, zqLiveLock,
                    zqLiveSend, zqProgressSeekbarFull, zqProgressSeekbarHalf, zqVideoDanmaku,
                    zqVideoFollowFull, zqVideoNextClose, zqVideoNextCloseHalf, zqVideoNextName,
                    zqVideoNextNameHalf, zqVideoNextView, zqVideoNextViewHalf,
                    zqVideoPlayerViewFullscreen, zqVideoPlayerViewHalfscreen, zqVideoTimeLeft,
                    zqVideoTimePast, zqVoiceImageView, zqVoiceLinearLayout, zqVoiceText,
                    zqmAvatarOnlineTop, zqmBackViewFull, zqmBackViewHalf, zqmBackViewImage,
                    zqmBackViewLayout, zqmFullScreenView, zqmMarqueeSetView, zqmMarqueeSetViewHalf,
                    zqmSetupView, zqmStopViewFull, zqmStopViewHalf, zqmTitleTextViewFull,
                    zqmTitleTextViewHalf, zqmTopToolbarFull, zqmTopToolbarTop, zqmVideoZan);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full name in
        // the form package:type/entry, so a missing zq_live_send gives a name ending in
        // id/zq_live_send, readable in logs.
        final String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers never receive a partly filled binding. The
        // message is the fixed prefix joined with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
