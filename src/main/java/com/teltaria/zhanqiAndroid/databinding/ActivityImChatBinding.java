/*
 * Binds the chat screen, whose root is a RelativeLayout, to typed references for fourteen
 * children. These include the input field, the follow, input and top bars, four images, a
 * pull-to-refresh container, the message RecyclerView, two text views and the emoticon panel and
 * view. Both inflate overloads inflate the layout and call bind. bind checks the children one by
 * one and builds the binding only when all are found, so every public field is non-null for the
 * binding's lifetime.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityImChatBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because this layout's root is a relative layout. getRoot returns it
   * with the same type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etImChatInput;

  @NonNull
  public final RelativeLayout imChatFollow;

  @NonNull
  public final RelativeLayout imChatInput;

  @NonNull
  public final RelativeLayout imChatTop;

  @NonNull
  public final ImageView ivImChatBack;

  @NonNull
  public final ImageView ivImChatEmot;

  @NonNull
  public final ImageView ivImChatFollow;

  @NonNull
  public final ImageView ivImChatFollowClose;

  @NonNull
  public final PullRefreshLayout prlLoadMore;

  @NonNull
  public final RecyclerView rvImChatMessage;

  @NonNull
  public final TextView tvImChatMore;

  @NonNull
  public final TextView tvImChatTitle;

  @NonNull
  public final LinearLayout zqmEmot;

  @NonNull
  public final EmotView zqmEmotView;

  /**
   * Fifteen parameters, the root plus fourteen children, arrive in the order bind finds them. The
   * constructor assigns them without checks, because bind has already rejected any null.
   */
  private ActivityImChatBinding(@NonNull RelativeLayout rootView, @NonNull EditText etImChatInput,
      @NonNull RelativeLayout imChatFollow, @NonNull RelativeLayout imChatInput,
      @NonNull RelativeLayout imChatTop, @NonNull ImageView ivImChatBack,
      @NonNull ImageView ivImChatEmot, @NonNull ImageView ivImChatFollow,
      @NonNull ImageView ivImChatFollowClose, @NonNull PullRefreshLayout prlLoadMore,
      @NonNull RecyclerView rvImChatMessage, @NonNull TextView tvImChatMore,
      @NonNull TextView tvImChatTitle, @NonNull LinearLayout zqmEmot,
      @NonNull EmotView zqmEmotView) {
    this.rootView = rootView;
    this.etImChatInput = etImChatInput;
    this.imChatFollow = imChatFollow;
    this.imChatInput = imChatInput;
    this.imChatTop = imChatTop;
    this.ivImChatBack = ivImChatBack;
    this.ivImChatEmot = ivImChatEmot;
    this.ivImChatFollow = ivImChatFollow;
    this.ivImChatFollowClose = ivImChatFollowClose;
    this.prlLoadMore = prlLoadMore;
    this.rvImChatMessage = rvImChatMessage;
    this.tvImChatMore = tvImChatMore;
    this.tvImChatTitle = tvImChatTitle;
    this.zqmEmot = zqmEmot;
    this.zqmEmotView = zqmEmotView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the RelativeLayout root and not the
    // parent. The parent is only used for layout parameters unless attachToParent asks for the
    // manual addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_im_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Fourteen lookups follow in a fixed order, each setting id first. If tv_im_chat_more is
      // missing while the earlier ten are found, the eleventh lookup breaks out and the last three
      // IDs are never searched.
      id = R.id.et_im_chat_input;
      EditText etImChatInput = rootView.findViewById(id);
      if (etImChatInput == null) {
        break missingId;
      }

      id = R.id.im_chat_follow;
      RelativeLayout imChatFollow = rootView.findViewById(id);
      if (imChatFollow == null) {
        break missingId;
      }

      id = R.id.im_chat_input;
      RelativeLayout imChatInput = rootView.findViewById(id);
      if (imChatInput == null) {
        break missingId;
      }

      id = R.id.im_chat_top;
      RelativeLayout imChatTop = rootView.findViewById(id);
      if (imChatTop == null) {
        break missingId;
      }

      id = R.id.iv_im_chat_back;
      ImageView ivImChatBack = rootView.findViewById(id);
      if (ivImChatBack == null) {
        break missingId;
      }

      id = R.id.iv_im_chat_emot;
      ImageView ivImChatEmot = rootView.findViewById(id);
      if (ivImChatEmot == null) {
        break missingId;
      }

      id = R.id.iv_im_chat_follow;
      ImageView ivImChatFollow = rootView.findViewById(id);
      if (ivImChatFollow == null) {
        break missingId;
      }

      id = R.id.iv_im_chat_follow_close;
      ImageView ivImChatFollowClose = rootView.findViewById(id);
      if (ivImChatFollowClose == null) {
        break missingId;
      }

      // prl_load_more and refresh_layout in the black-list binding both bind a PullRefreshLayout,
      // but under different IDs, so each layout must use its own ID.
      id = R.id.prl_load_more;
      PullRefreshLayout prlLoadMore = rootView.findViewById(id);
      if (prlLoadMore == null) {
        break missingId;
      }

      id = R.id.rv_im_chat_message;
      RecyclerView rvImChatMessage = rootView.findViewById(id);
      if (rvImChatMessage == null) {
        break missingId;
      }

      id = R.id.tv_im_chat_more;
      TextView tvImChatMore = rootView.findViewById(id);
      if (tvImChatMore == null) {
        break missingId;
      }

      id = R.id.tv_im_chat_title;
      TextView tvImChatTitle = rootView.findViewById(id);
      if (tvImChatTitle == null) {
        break missingId;
      }

      id = R.id.zqm_emot;
      LinearLayout zqmEmot = rootView.findViewById(id);
      if (zqmEmot == null) {
        break missingId;
      }

      // zqm_emot and zqm_emot_view are separate IDs bound to different types, a LinearLayout and
      // an EmotView. Both must be present for the binding to be built.
      id = R.id.zqm_emot_view;
      EmotView zqmEmotView = rootView.findViewById(id);
      if (zqmEmotView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast then requires the inflated root
      // to be a RelativeLayout, otherwise it throws a ClassCastException.
      return new ActivityImChatBinding((RelativeLayout) rootView, etImChatInput, imChatFollow,
          imChatInput, imChatTop, ivImChatBack, ivImChatEmot, ivImChatFollow, ivImChatFollowClose,
          prlLoadMore, rvImChatMessage, tvImChatMore, tvImChatTitle, zqmEmot, zqmEmotView);
    }
    // With fourteen candidates, the resource name taken from id tells which single view stopped
    // the binding, since every earlier lookup is known to have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
