/*
 * Binds a layout with a video player, a first-frame image, a title editor, a share grid and
 * publish controls, built by inflating the layout or by wrapping an existing root. bind walks
 * fifteen ids in a fixed order. For the title editor, it finds the child view and wraps it in a
 * nested binding before going on, so that field exposes the nested binding rather than a raw view.
 * Unlike bindings that cast their root, this one keeps the root as a plain View, so the root's
 * type is not constrained. Any absent id ends in a NullPointerException naming the first one
 * missing.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.R;
import com.pili.pldroid.player.widget.PLVideoView;

public final class PublishShareLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds a nested binding object for the included title layout, not a View, so that layout's
   * views are reached through this object.
   */
  @NonNull
  public final EditPublishVideoTitleLayoutBinding editTitleLayout;

  @NonNull
  public final FrescoImage firstFrame;

  @NonNull
  public final FrameLayout flPlayVideo;

  @NonNull
  public final NotSlideGridView gvShare;

  @NonNull
  public final ImageButton ibPlay;

  @NonNull
  public final ImageView ivPublishStatue;

  @NonNull
  public final ImageView ivVideoLoading;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rlPublish;

  /**
   * This is the same object as rootView: it is assigned from the root, not looked up, so both
   * references point to one view.
   */
  @NonNull
  public final View rlPublishLayout;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final EditText setTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGuideProgram;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final PLVideoView zqVideoviewPlayerYf;

  private PublishShareLayoutBinding(@NonNull View rootView,
      @NonNull EditPublishVideoTitleLayoutBinding editTitleLayout,
      @NonNull FrescoImage firstFrame, @NonNull FrameLayout flPlayVideo,
      @NonNull NotSlideGridView gvShare, @NonNull ImageButton ibPlay,
      @NonNull ImageView ivPublishStatue, @NonNull ImageView ivVideoLoading,
      @NonNull LinearLayout llShare, @NonNull RelativeLayout rlPublish,
      @NonNull View rlPublishLayout, @NonNull RelativeLayout rlTitleBar,
      @NonNull EditText setTitle, @NonNull TextView tvCancel, @NonNull TextView tvGuideProgram,
      @NonNull TextView tvPublish, @NonNull PLVideoView zqVideoviewPlayerYf) {
    this.rootView = rootView;
    this.editTitleLayout = editTitleLayout;
    this.firstFrame = firstFrame;
    this.flPlayVideo = flPlayVideo;
    this.gvShare = gvShare;
    this.ibPlay = ibPlay;
    this.ivPublishStatue = ivPublishStatue;
    this.ivVideoLoading = ivVideoLoading;
    this.llShare = llShare;
    this.rlPublish = rlPublish;
    this.rlPublishLayout = rlPublishLayout;
    this.rlTitleBar = rlTitleBar;
    this.setTitle = setTitle;
    this.tvCancel = tvCancel;
    this.tvGuideProgram = tvGuideProgram;
    this.tvPublish = tvPublish;
    this.zqVideoviewPlayerYf = zqVideoviewPlayerYf;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The inflater does not attach, so the returned root
    // is the layout's top view, and attaching happens through addView only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.publish_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishShareLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.edit_title_layout;
      // The child is fetched as a plain View because it is only handed to the nested binding's
      // bind below.
      View editTitleLayout = rootView.findViewById(id);
      if (editTitleLayout == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind never receives null. Any exception
      // it throws propagates from this call before the remaining lookups run.
      EditPublishVideoTitleLayoutBinding binding_editTitleLayout = EditPublishVideoTitleLayoutBinding.bind(editTitleLayout);

      id = R.id.first_frame;
      FrescoImage firstFrame = rootView.findViewById(id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.fl_play_video;
      FrameLayout flPlayVideo = rootView.findViewById(id);
      if (flPlayVideo == null) {
        break missingId;
      }

      id = R.id.gv_share;
      NotSlideGridView gvShare = rootView.findViewById(id);
      if (gvShare == null) {
        break missingId;
      }

      id = R.id.ib_play;
      ImageButton ibPlay = rootView.findViewById(id);
      if (ibPlay == null) {
        break missingId;
      }

      id = R.id.iv_publish_statue;
      ImageView ivPublishStatue = rootView.findViewById(id);
      if (ivPublishStatue == null) {
        break missingId;
      }

      id = R.id.iv_video_loading;
      ImageView ivVideoLoading = rootView.findViewById(id);
      if (ivVideoLoading == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rl_publish;
      RelativeLayout rlPublish = rootView.findViewById(id);
      if (rlPublish == null) {
        break missingId;
      }

      // rlPublishLayout takes the root itself, with no lookup and no cast, so this step can never
      // cause a break.
      View rlPublishLayout = rootView;

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = rootView.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.set_title;
      EditText setTitle = rootView.findViewById(id);
      if (setTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_guide_program;
      TextView tvGuideProgram = rootView.findViewById(id);
      if (tvGuideProgram == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.zq_videoview_player_yf;
      PLVideoView zqVideoviewPlayerYf = rootView.findViewById(id);
      if (zqVideoviewPlayerYf == null) {
        break missingId;
      }

      // The root goes in uncast as both rootView and rlPublishLayout, and the nested binding is
      // passed in place of the raw child view.
      return new PublishShareLayoutBinding(rootView, binding_editTitleLayout, firstFrame, flPlayVideo,
          gvShare, ibPlay, ivPublishStatue, ivVideoLoading, llShare, rlPublish, rlPublishLayout,
          rlTitleBar, setTitle, tvCancel, tvGuideProgram, tvPublish, zqVideoviewPlayerYf);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
