/*
 * Holds typed references to the views of the activity_outdoor_live layout so callers avoid
 * repeated ID lookups. Both inflate overloads create the layout and pass its root to bind. bind
 * finds each required view by ID, wraps three included sub-layouts in their own binding types, and
 * calls the private constructor only when every lookup succeeded. If a view is absent, bind stops
 * at the first missing ID and throws a NullPointerException naming that resource, so a returned
 * binding never holds a null field. The root must be a RelativeLayout because bind casts it to
 * one.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.CameraHintView;
import com.teltaria.zhanqiAndroid.CustomView.PeriscopeLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.live.view.custom.ViewLive;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class ActivityOutdoorLiveBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and handed out only through getRoot, which
   * returns it typed as RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cameraPreviewAfl;

  @NonNull
  public final CameraHintView ksyHintView;

  @NonNull
  public final GLSurfaceView ksyPreview;

  @NonNull
  public final PeriscopeLayout meipaiStartLikeHeartLayout;

  /**
   * vlBig, vlOne and vlTwo are three separate ViewLive instances found under the IDs vl_big,
   * vl_one and vl_two. They share a type, so using one in place of another still compiles but
   * addresses a different view.
   */
  @NonNull
  public final ViewLive vlBig;

  @NonNull
  public final ViewLive vlOne;

  @NonNull
  public final ViewLive vlTwo;

  /**
   * Despite its field name, this holds the TextView whose ID is zq_anchor_task_button, so search
   * the layout by that ID rather than by the field name.
   */
  @NonNull
  public final TextView zqIxteRenButton;

  /**
   * This field and the next two are binding objects for included sub-layouts, not views. bind
   * wraps each found include root with that binding type's own bind, so their children are reached
   * through these objects and not through this class.
   */
  @NonNull
  public final ZqMeipaiGiftMessageViewBinding zqMeipaiGiftMessageView;

  @NonNull
  public final ZqMeipaiStartLiveBottomBarBinding zqMeipaiStartLiveBottomBar;

  @NonNull
  public final ZqMeipaiStartPageIncludeBinding zqMeipaiStartPage;

  @NonNull
  public final FrescoImage zqQupaiAnchorLiveAva;

  @NonNull
  public final LinearLayout zqQupaiAnchorLiveAvaLayout;

  @NonNull
  public final ImageButton zqQupaiAnchorLiveClose;

  @NonNull
  public final TextView zqQupaiAnchorLiveNickname;

  @NonNull
  public final LinearLayout zqQupaiAnchorLiveNicknameLayout;

  @NonNull
  public final TextView zqQupaiAnchorLiveOnline;

  @NonNull
  public final ImageView zqQupaiAnchorLiveRankImage;

  @NonNull
  public final TextView zqQupaiCloseLiveGreat;

  @NonNull
  public final LinearLayout zqQupaiCloseLiveGreatLayout;

  @NonNull
  public final LinearLayout zqQupaiCloseLiveInfoView;

  @NonNull
  public final TextView zqQupaiCloseLiveLongtime;

  @NonNull
  public final TextView zqQupaiCloseLiveMaxCount;

  @NonNull
  public final LinearLayout zqQupaiCloseLiveMaxCountLayout;

  @NonNull
  public final LinearLayout zqQupaiCloseLiveMaxData;

  @NonNull
  public final TextView zqQupaiCloseLiveTitle;

  @NonNull
  public final RelativeLayout zqQupaiCloseLiveView;

  @NonNull
  public final Button zqQupaiLiveBack;

  /**
   * View from the master.flame.danmaku library, found under the ID zqm_danmaku_startqupai.
   */
  @NonNull
  public final DanmakuView zqmDanmakuStartqupai;

  @NonNull
  public final RecyclerView zqmRoomChatListView;

  @NonNull
  public final RelativeLayout zqmRoomChatListViewLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null. It only stores the references and does no lookups of its own.
   */
  private ActivityOutdoorLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cameraPreviewAfl, @NonNull CameraHintView ksyHintView,
      @NonNull GLSurfaceView ksyPreview, @NonNull PeriscopeLayout meipaiStartLikeHeartLayout,
      @NonNull ViewLive vlBig, @NonNull ViewLive vlOne, @NonNull ViewLive vlTwo,
      @NonNull TextView zqIxteRenButton,
      @NonNull ZqMeipaiGiftMessageViewBinding zqMeipaiGiftMessageView,
      @NonNull ZqMeipaiStartLiveBottomBarBinding zqMeipaiStartLiveBottomBar,
      @NonNull ZqMeipaiStartPageIncludeBinding zqMeipaiStartPage,
      @NonNull FrescoImage zqQupaiAnchorLiveAva,
      @NonNull LinearLayout zqQupaiAnchorLiveAvaLayout,
      @NonNull ImageButton zqQupaiAnchorLiveClose, @NonNull TextView zqQupaiAnchorLiveNickname,
      @NonNull LinearLayout zqQupaiAnchorLiveNicknameLayout,
      @NonNull TextView zqQupaiAnchorLiveOnline, @NonNull ImageView zqQupaiAnchorLiveRankImage,
      @NonNull TextView zqQupaiCloseLiveGreat,
      @NonNull LinearLayout zqQupaiCloseLiveGreatLayout,
      @NonNull LinearLayout zqQupaiCloseLiveInfoView, @NonNull TextView zqQupaiCloseLiveLongtime,
      @NonNull TextView zqQupaiCloseLiveMaxCount,
      @NonNull LinearLayout zqQupaiCloseLiveMaxCountLayout,
      @NonNull LinearLayout zqQupaiCloseLiveMaxData, @NonNull TextView zqQupaiCloseLiveTitle,
      @NonNull RelativeLayout zqQupaiCloseLiveView, @NonNull Button zqQupaiLiveBack,
      @NonNull DanmakuView zqmDanmakuStartqupai, @NonNull RecyclerView zqmRoomChatListView,
      @NonNull RelativeLayout zqmRoomChatListViewLayout) {
    // Assignments follow the parameter list. Adding a view means adding a field, a parameter, an
    // assignment, a lookup in bind and an argument at the same position in bind's final
    // constructor call.
    this.rootView = rootView;
    this.cameraPreviewAfl = cameraPreviewAfl;
    this.ksyHintView = ksyHintView;
    this.ksyPreview = ksyPreview;
    this.meipaiStartLikeHeartLayout = meipaiStartLikeHeartLayout;
    this.vlBig = vlBig;
    this.vlOne = vlOne;
    this.vlTwo = vlTwo;
    this.zqIxteRenButton = zqIxteRenButton;
    this.zqMeipaiGiftMessageView = zqMeipaiGiftMessageView;
    this.zqMeipaiStartLiveBottomBar = zqMeipaiStartLiveBottomBar;
    this.zqMeipaiStartPage = zqMeipaiStartPage;
    this.zqQupaiAnchorLiveAva = zqQupaiAnchorLiveAva;
    this.zqQupaiAnchorLiveAvaLayout = zqQupaiAnchorLiveAvaLayout;
    this.zqQupaiAnchorLiveClose = zqQupaiAnchorLiveClose;
    this.zqQupaiAnchorLiveNickname = zqQupaiAnchorLiveNickname;
    this.zqQupaiAnchorLiveNicknameLayout = zqQupaiAnchorLiveNicknameLayout;
    this.zqQupaiAnchorLiveOnline = zqQupaiAnchorLiveOnline;
    this.zqQupaiAnchorLiveRankImage = zqQupaiAnchorLiveRankImage;
    this.zqQupaiCloseLiveGreat = zqQupaiCloseLiveGreat;
    this.zqQupaiCloseLiveGreatLayout = zqQupaiCloseLiveGreatLayout;
    this.zqQupaiCloseLiveInfoView = zqQupaiCloseLiveInfoView;
    this.zqQupaiCloseLiveLongtime = zqQupaiCloseLiveLongtime;
    this.zqQupaiCloseLiveMaxCount = zqQupaiCloseLiveMaxCount;
    this.zqQupaiCloseLiveMaxCountLayout = zqQupaiCloseLiveMaxCountLayout;
    this.zqQupaiCloseLiveMaxData = zqQupaiCloseLiveMaxData;
    this.zqQupaiCloseLiveTitle = zqQupaiCloseLiveTitle;
    this.zqQupaiCloseLiveView = zqQupaiCloseLiveView;
    this.zqQupaiLiveBack = zqQupaiLiveBack;
    this.zqmDanmakuStartqupai = zqmDanmakuStartqupai;
    this.zqmRoomChatListView = zqmRoomChatListView;
    this.zqmRoomChatListViewLayout = zqmRoomChatListViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object that bind received, typed as RelativeLayout through the
    // covariant return allowed by ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ActivityOutdoorLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container. Callers must
    // add it to a hierarchy themselves, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutdoorLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because LayoutInflater.inflate returns the
    // parent rather than the new root when it attaches. Attaching here with addView keeps root
    // pointing at the inflated layout, while a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_outdoor_live, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOutdoorLiveBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first one missing ends the lookup with an error.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id still holding the ID
    // just tried. A full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.cameraPreview_afl;
      // findViewById checks rootView itself and then its descendants. If an ID appears more than
      // once, it returns whichever match it reaches first.
      FrameLayout cameraPreviewAfl = rootView.findViewById(id);
      if (cameraPreviewAfl == null) {
        break missingId;
      }

      id = R.id.ksy_hint_view;
      // findViewById's result is cast to the variable's declared type. If the view under this ID
      // is of another class, the assignment throws ClassCastException instead of reaching the
      // missing-ID path.
      CameraHintView ksyHintView = rootView.findViewById(id);
      if (ksyHintView == null) {
        break missingId;
      }

      id = R.id.ksy_preview;
      GLSurfaceView ksyPreview = rootView.findViewById(id);
      if (ksyPreview == null) {
        break missingId;
      }

      id = R.id.meipai_start_like_heart_layout;
      PeriscopeLayout meipaiStartLikeHeartLayout = rootView.findViewById(id);
      if (meipaiStartLikeHeartLayout == null) {
        break missingId;
      }

      id = R.id.vl_big;
      ViewLive vlBig = rootView.findViewById(id);
      if (vlBig == null) {
        break missingId;
      }

      id = R.id.vl_one;
      ViewLive vlOne = rootView.findViewById(id);
      if (vlOne == null) {
        break missingId;
      }

      id = R.id.vl_two;
      ViewLive vlTwo = rootView.findViewById(id);
      if (vlTwo == null) {
        break missingId;
      }

      id = R.id.zq_anchor_task_button;
      TextView zqIxteRenButton = rootView.findViewById(id);
      if (zqIxteRenButton == null) {
        break missingId;
      }

      id = R.id.zq_meipai_gift_message_view;
      // Found as a plain View because it is the root of an included layout. The constructor stores
      // the binding built from it, not the View itself.
      View zqMeipaiGiftMessageView = rootView.findViewById(id);
      if (zqMeipaiGiftMessageView == null) {
        break missingId;
      }
      // Wrapped right away, before the next lookup, so any exception raised inside that binding's
      // bind surfaces before the remaining IDs are checked.
      ZqMeipaiGiftMessageViewBinding binding_zqMeipaiGiftMessageView = ZqMeipaiGiftMessageViewBinding.bind(zqMeipaiGiftMessageView);

      id = R.id.zq_meipai_start_live_bottom_bar;
      View zqMeipaiStartLiveBottomBar = rootView.findViewById(id);
      if (zqMeipaiStartLiveBottomBar == null) {
        break missingId;
      }
      ZqMeipaiStartLiveBottomBarBinding binding_zqMeipaiStartLiveBottomBar = ZqMeipaiStartLiveBottomBarBinding.bind(zqMeipaiStartLiveBottomBar);

      id = R.id.zq_meipai_start_page;
      View zqMeipaiStartPage = rootView.findViewById(id);
      if (zqMeipaiStartPage == null) {
        break missingId;
      }
      ZqMeipaiStartPageIncludeBinding binding_zqMeipaiStartPage = ZqMeipaiStartPageIncludeBinding.bind(zqMeipaiStartPage);

      id = R.id.zq_qupai_AnchorLive_Ava;
      FrescoImage zqQupaiAnchorLiveAva = rootView.findViewById(id);
      if (zqQupaiAnchorLiveAva == null) {
        break missingId;
      }

      id = R.id.zq_qupai_AnchorLive_Ava_layout;
      LinearLayout zqQupaiAnchorLiveAvaLayout = rootView.findViewById(id);
      if (zqQupaiAnchorLiveAvaLayout == null) {
        break missingId;
      }

      id = R.id.zq_qupai_AnchorLive_close;
      ImageButton zqQupaiAnchorLiveClose = rootView.findViewById(id);
      if (zqQupaiAnchorLiveClose == null) {
        break missingId;
      }

      id = R.id.zq_qupai_AnchorLive_nickname;
      TextView zqQupaiAnchorLiveNickname = rootView.findViewById(id);
      if (zqQupaiAnchorLiveNickname == null) {
        break missingId;
      }

      id = R.id.zq_qupai_AnchorLive_nickname_layout;
      LinearLayout zqQupaiAnchorLiveNicknameLayout = rootView.findViewById(id);
      if (zqQupaiAnchorLiveNicknameLayout == null) {
        break missingId;
      }

      id = R.id.zq_qupai_AnchorLive_online;
      TextView zqQupaiAnchorLiveOnline = rootView.findViewById(id);
      if (zqQupaiAnchorLiveOnline == null) {
        break missingId;
      }

      id = R.id.zq_qupai_AnchorLive_rank_image;
      ImageView zqQupaiAnchorLiveRankImage = rootView.findViewById(id);
      if (zqQupaiAnchorLiveRankImage == null) {
        break missingId;
      }

      id = R.id.zq_qupai_CloseLive_great;
      TextView zqQupaiCloseLiveGreat = rootView.findViewById(id);
      if (zqQupaiCloseLiveGreat == null) {
        break missingId;
      }

      id = R.id.zq_qupai_CloseLive_great_layout;
      LinearLayout zqQupaiCloseLiveGreatLayout = rootView.findViewById(id);
      if (zqQupaiCloseLiveGreatLayout == null) {
        break missingId;
      }

      id = R.id.zq_qupai_CloseLiveInfoView;
      LinearLayout zqQupaiCloseLiveInfoView = rootView.findViewById(id);
      if (zqQupaiCloseLiveInfoView == null) {
        break missingId;
      }

      id = R.id.zq_qupai_CloseLive_longtime;
      TextView zqQupaiCloseLiveLongtime = rootView.findViewById(id);
      if (zqQupaiCloseLiveLongtime == null) {
        break missingId;
      }

      id = R.id.zq_qupai_CloseLive_MaxCount;
      TextView zqQupaiCloseLiveMaxCount = rootView.findViewById(id);
      if (zqQupaiCloseLiveMaxCount == null) {
        break missingId;
      }

      id = R.id.zq_qupai_CloseLive_MaxCount_layout;
      LinearLayout zqQupaiCloseLiveMaxCountLayout = rootView.findViewById(id);
      if (zqQupaiCloseLiveMaxCountLayout == null) {
        break missingId;
      }

      id = R.id.zq_qupai_CloseLive_MaxData;
      LinearLayout zqQupaiCloseLiveMaxData = rootView.findViewById(id);
      if (zqQupaiCloseLiveMaxData == null) {
        break missingId;
      }

      id = R.id.zq_qupai_CloseLive_Title;
      TextView zqQupaiCloseLiveTitle = rootView.findViewById(id);
      if (zqQupaiCloseLiveTitle == null) {
        break missingId;
      }

      id = R.id.zq_qupai_CloseLiveView;
      RelativeLayout zqQupaiCloseLiveView = rootView.findViewById(id);
      if (zqQupaiCloseLiveView == null) {
        break missingId;
      }

      id = R.id.zq_qupai_LiveBack;
      Button zqQupaiLiveBack = rootView.findViewById(id);
      if (zqQupaiLiveBack == null) {
        break missingId;
      }

      id = R.id.zqm_danmaku_startqupai;
      DanmakuView zqmDanmakuStartqupai = rootView.findViewById(id);
      if (zqmDanmakuStartqupai == null) {
        break missingId;
      }

      id = R.id.zqm_roomChatListView;
      RecyclerView zqmRoomChatListView = rootView.findViewById(id);
      if (zqmRoomChatListView == null) {
        break missingId;
      }

      id = R.id.zqm_roomChatListView_layout;
      RelativeLayout zqmRoomChatListViewLayout = rootView.findViewById(id);
      if (zqmRoomChatListViewLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout. Argument
      // order must match the constructor exactly: neighbouring parameters share types (three
      // ViewLive and many TextView and LinearLayout), so a swap would still compile.
      return new ActivityOutdoorLiveBinding((RelativeLayout) rootView, cameraPreviewAfl,
          ksyHintView, ksyPreview, meipaiStartLikeHeartLayout, vlBig, vlOne, vlTwo,
          zqIxteRenButton, binding_zqMeipaiGiftMessageView, binding_zqMeipaiStartLiveBottomBar,
          binding_zqMeipaiStartPage, zqQupaiAnchorLiveAva, zqQupaiAnchorLiveAvaLayout,
          zqQupaiAnchorLiveClose, zqQupaiAnchorLiveNickname, zqQupaiAnchorLiveNicknameLayout,
          zqQupaiAnchorLiveOnline, zqQupaiAnchorLiveRankImage, zqQupaiCloseLiveGreat,
          zqQupaiCloseLiveGreatLayout, zqQupaiCloseLiveInfoView, zqQupaiCloseLiveLongtime,
          zqQupaiCloseLiveMaxCount, zqQupaiCloseLiveMaxCountLayout, zqQupaiCloseLiveMaxData,
          zqQupaiCloseLiveTitle, zqQupaiCloseLiveView, zqQupaiLiveBack, zqmDanmakuStartqupai,
          zqmRoomChatListView, zqmRoomChatListViewLayout);
    }
    // Example: if cameraPreview_afl and ksy_hint_view are found but ksy_preview is not, id equals
    // R.id.ksy_preview here. getResourceName then turns it into its full package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps bind's @NonNull
    // result true. Callers that can tolerate a missing view must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
