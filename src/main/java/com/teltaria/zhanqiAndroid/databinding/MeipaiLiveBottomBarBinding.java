/*
 * Binds the meipai_live_bottom_bar layout to typed fields: eight ImageButton controls, one
 * RecordButton and the RelativeLayout root. inflate creates the tree and passes it to bind, which
 * looks up the nine child views by id in a fixed order and throws on the first one absent. The
 * root is exposed twice, through getRoot and through zqmQpChatInputLayout, and both refer to the
 * same object.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.RecordButton;
import com.teltaria.zhanqiAndroid.R;

public final class MeipaiLiveBottomBarBinding implements ViewBinding {
  /**
   * bind casts its input to RelativeLayout twice, once for this field and once for
   * zqmQpChatInputLayout, so the layout's top-level element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibCallVideoGroup;

  @NonNull
  public final ImageButton meipaiLiveShowClearBtn;

  @NonNull
  public final ImageButton meipaiLiveShowFullscreenViewBtn;

  @NonNull
  public final ImageButton meipaiLiveShowGiftViewBtn;

  @NonNull
  public final ImageButton meipaiLiveShowInputBtn;

  @NonNull
  public final ImageButton meipaiLiveShowLianmaiViewBtn;

  @NonNull
  public final ImageButton meipaiLiveShowMoreBtn;

  @NonNull
  public final ImageButton meipaiLiveShowShareViewBtn;

  @NonNull
  public final RecordButton zqLiveRecord;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot return
   * one object, and changes through either affect the same view.
   */
  @NonNull
  public final RelativeLayout zqmQpChatInputLayout;

  private MeipaiLiveBottomBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibCallVideoGroup, @NonNull ImageButton meipaiLiveShowClearBtn,
      @NonNull ImageButton meipaiLiveShowFullscreenViewBtn,
      @NonNull ImageButton meipaiLiveShowGiftViewBtn, @NonNull ImageButton meipaiLiveShowInputBtn,
      @NonNull ImageButton meipaiLiveShowLianmaiViewBtn, @NonNull ImageButton meipaiLiveShowMoreBtn,
      @NonNull ImageButton meipaiLiveShowShareViewBtn, @NonNull RecordButton zqLiveRecord,
      @NonNull RelativeLayout zqmQpChatInputLayout) {
    this.rootView = rootView;
    this.ibCallVideoGroup = ibCallVideoGroup;
    this.meipaiLiveShowClearBtn = meipaiLiveShowClearBtn;
    this.meipaiLiveShowFullscreenViewBtn = meipaiLiveShowFullscreenViewBtn;
    this.meipaiLiveShowGiftViewBtn = meipaiLiveShowGiftViewBtn;
    this.meipaiLiveShowInputBtn = meipaiLiveShowInputBtn;
    this.meipaiLiveShowLianmaiViewBtn = meipaiLiveShowLianmaiViewBtn;
    this.meipaiLiveShowMoreBtn = meipaiLiveShowMoreBtn;
    this.meipaiLiveShowShareViewBtn = meipaiLiveShowShareViewBtn;
    this.zqLiveRecord = zqLiveRecord;
    this.zqmQpChatInputLayout = zqmQpChatInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeipaiLiveBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root stays detached and gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeipaiLiveBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; addView does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.meipai_live_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeipaiLiveBottomBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in field order, each searching rootView and its descendants. The first null
      // skips every later lookup and jumps to the exception with id still set.
      id = R.id.ib_call_video_group;
      ImageButton ibCallVideoGroup = rootView.findViewById(id);
      if (ibCallVideoGroup == null) {
        break missingId;
      }

      id = R.id.meipai_live_show_clear_btn;
      ImageButton meipaiLiveShowClearBtn = rootView.findViewById(id);
      if (meipaiLiveShowClearBtn == null) {
        break missingId;
      }

      id = R.id.meipai_live_show_fullscreen_view_btn;
      ImageButton meipaiLiveShowFullscreenViewBtn = rootView.findViewById(id);
      if (meipaiLiveShowFullscreenViewBtn == null) {
        break missingId;
      }

      id = R.id.meipai_live_show_gift_view_btn;
      ImageButton meipaiLiveShowGiftViewBtn = rootView.findViewById(id);
      if (meipaiLiveShowGiftViewBtn == null) {
        break missingId;
      }

      id = R.id.meipai_live_show_input_btn;
      ImageButton meipaiLiveShowInputBtn = rootView.findViewById(id);
      if (meipaiLiveShowInputBtn == null) {
        break missingId;
      }

      id = R.id.meipai_live_show_lianmai_view_btn;
      ImageButton meipaiLiveShowLianmaiViewBtn = rootView.findViewById(id);
      if (meipaiLiveShowLianmaiViewBtn == null) {
        break missingId;
      }

      id = R.id.meipai_live_show_more_btn;
      ImageButton meipaiLiveShowMoreBtn = rootView.findViewById(id);
      if (meipaiLiveShowMoreBtn == null) {
        break missingId;
      }

      id = R.id.meipai_live_show_share_view_btn;
      ImageButton meipaiLiveShowShareViewBtn = rootView.findViewById(id);
      if (meipaiLiveShowShareViewBtn == null) {
        break missingId;
      }

      // Last id checked: if only this view is absent, all eight ImageButton lookups have already
      // succeeded and the message names zq_live_record.
      id = R.id.zq_live_record;
      RecordButton zqLiveRecord = rootView.findViewById(id);
      if (zqLiveRecord == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so this field cannot be missing and needs no
      // null check.
      RelativeLayout zqmQpChatInputLayout = (RelativeLayout) rootView;

      return new MeipaiLiveBottomBarBinding((RelativeLayout) rootView, ibCallVideoGroup,
          meipaiLiveShowClearBtn, meipaiLiveShowFullscreenViewBtn, meipaiLiveShowGiftViewBtn,
          meipaiLiveShowInputBtn, meipaiLiveShowLianmaiViewBtn, meipaiLiveShowMoreBtn,
          meipaiLiveShowShareViewBtn, zqLiveRecord, zqmQpChatInputLayout);
    }
    // id identifies the lookup that broke out of the block, e.g. meipai_live_show_gift_view_btn
    // when the first three passed and that one did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
