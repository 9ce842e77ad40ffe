/*
 * Binds the views of the popup_room_screenshot layout to fields, following the same
 * inflate-then-bind path as the other bindings here. bind requires thirteen views by ID and throws
 * a NullPointerException naming the first one it cannot find. content_room_info is looked up but
 * never checked, so its field may be null. The root must be a FrameLayout because bind casts it,
 * and the private constructor means every instance comes out of bind.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class PopupRoomScreenshotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only optional view: bind stores whatever findViewById returns, so code using it must check
   * for null before touching it.
   */
  @Nullable
  public final LinearLayout contentRoomInfo;

  @NonNull
  public final FrameLayout contentScreenshot;

  @NonNull
  public final ScrollView contentWindow;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final FrescoImage fiScreenshot;

  @NonNull
  public final FrescoImage fiScreenshotThumbnail;

  @NonNull
  public final Button ibFeedback;

  @NonNull
  public final Button ibReport;

  @NonNull
  public final Button ibShare;

  @NonNull
  public final ImageView ivGRCode;

  @NonNull
  public final LinearLayout llDisplay;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final TextView tvAnchorNickname;

  @NonNull
  public final TextView tvRoomTitle;

  /**
   * contentRoomInfo is the one argument allowed to be null; all others are checked by bind before
   * this runs.
   */
  private PopupRoomScreenshotBinding(@NonNull FrameLayout rootView,
      @Nullable LinearLayout contentRoomInfo, @NonNull FrameLayout contentScreenshot,
      @NonNull ScrollView contentWindow, @NonNull FrescoImage fiAvatar,
      @NonNull FrescoImage fiScreenshot, @NonNull FrescoImage fiScreenshotThumbnail,
      @NonNull Button ibFeedback, @NonNull Button ibReport, @NonNull Button ibShare,
      @NonNull ImageView ivGRCode, @NonNull LinearLayout llDisplay, @NonNull RelativeLayout rlShare,
      @NonNull TextView tvAnchorNickname, @NonNull TextView tvRoomTitle) {
    this.rootView = rootView;
    this.contentRoomInfo = contentRoomInfo;
    this.contentScreenshot = contentScreenshot;
    this.contentWindow = contentWindow;
    this.fiAvatar = fiAvatar;
    this.fiScreenshot = fiScreenshot;
    this.fiScreenshotThumbnail = fiScreenshotThumbnail;
    this.ibFeedback = ibFeedback;
    this.ibReport = ibReport;
    this.ibShare = ibShare;
    this.ivGRCode = ivGRCode;
    this.llDisplay = llDisplay;
    this.rlShare = rlShare;
    this.tvAnchorNickname = tvAnchorNickname;
    this.tvRoomTitle = tvRoomTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRoomScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRoomScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards if asked, so the binding's root is the layout's
    // FrameLayout, not the parent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_room_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRoomScreenshotBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // id is only assigned for required views, so it always names a view that was actually checked
    // when the break happens.
    missingId: {
      // No id assignment and no null check: a missing content_room_info just leaves the local
      // null, and the lookups continue.
      LinearLayout contentRoomInfo = rootView.findViewById(R.id.content_room_info);

      // From here each required view is recorded in id, looked up, and on null triggers the break.
      // With fi_avatar absent, for example, id holds R.id.fi_avatar, the later ten lookups are
      // skipped, and the message names fi_avatar.
      id = R.id.content_screenshot;
      FrameLayout contentScreenshot = rootView.findViewById(R.id.content_screenshot);
      if (contentScreenshot == null) {
        break missingId;
      }

      id = R.id.content_window;
      ScrollView contentWindow = rootView.findViewById(R.id.content_window);
      if (contentWindow == null) {
        break missingId;
      }

      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(R.id.fi_avatar);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.fi_screenshot;
      FrescoImage fiScreenshot = rootView.findViewById(R.id.fi_screenshot);
      if (fiScreenshot == null) {
        break missingId;
      }

      id = R.id.fi_screenshot_thumbnail;
      FrescoImage fiScreenshotThumbnail = rootView.findViewById(R.id.fi_screenshot_thumbnail);
      if (fiScreenshotThumbnail == null) {
        break missingId;
      }

      id = R.id.ib_feedback;
      Button ibFeedback = rootView.findViewById(R.id.ib_feedback);
      if (ibFeedback == null) {
        break missingId;
      }

      id = R.id.ib_report;
      Button ibReport = rootView.findViewById(R.id.ib_report);
      if (ibReport == null) {
        break missingId;
      }

      id = R.id.ib_share;
      Button ibShare = rootView.findViewById(R.id.ib_share);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.iv_GR_code;
      ImageView ivGRCode = rootView.findViewById(R.id.iv_GR_code);
      if (ivGRCode == null) {
        break missingId;
      }

      id = R.id.ll_display;
      LinearLayout llDisplay = rootView.findViewById(R.id.ll_display);
      if (llDisplay == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = rootView.findViewById(R.id.rl_share);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.tv_anchor_nickname;
      TextView tvAnchorNickname = rootView.findViewById(R.id.tv_anchor_nickname);
      if (tvAnchorNickname == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = rootView.findViewById(R.id.tv_room_title);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point, so a root of another type passes all
      // lookups and then fails with ClassCastException.
      return new PopupRoomScreenshotBinding((FrameLayout) rootView, contentRoomInfo,
          contentScreenshot, contentWindow, fiAvatar, fiScreenshot, fiScreenshotThumbnail,
          ibFeedback, ibReport, ibShare, ivGRCode, llDisplay, rlShare, tvAnchorNickname,
          tvRoomTitle);
    }
    // Resolves the recorded numeric ID to its resource name for the message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
