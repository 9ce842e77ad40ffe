/*
 * Gives the live preview screen typed access to its views. inflate builds the tree from
 * activity_live_preview and hands its root to bind, which finds eight required children by ID and
 * either returns one instance holding them all or throws. Four fields are views themselves; the
 * other four are bindings of nested layouts, made by passing the found subview to that layout's
 * own bind. Instances come only from bind, so callers inflate or bind first, then use getRoot and
 * the fields.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityLivePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding object for the subtree found under beauty_settings, not a View; reach the nested views
   * through its own fields. The same holds for editLiveTitleLayout, headLayout and settingsLayout.
   */
  @NonNull
  public final BeautifySettingsPreviewBinding beautySettings;

  @NonNull
  public final Button btStartLive;

  @NonNull
  public final LiveTitleEditLayoutBinding editLiveTitleLayout;

  @NonNull
  public final PreviewFuncHeadLayoutBinding headLayout;

  @NonNull
  public final GLSurfaceView ksyPreview;

  @NonNull
  public final FrameLayout liveSettingsLayout;

  @NonNull
  public final RecyclerView recyclerViewShare;

  @NonNull
  public final LiveSettingsLayoutBinding settingsLayout;

  /**
   * Private so every instance passes through bind, where each argument has already been checked
   * for null before this runs.
   */
  private ActivityLivePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull BeautifySettingsPreviewBinding beautySettings, @NonNull Button btStartLive,
      @NonNull LiveTitleEditLayoutBinding editLiveTitleLayout,
      @NonNull PreviewFuncHeadLayoutBinding headLayout, @NonNull GLSurfaceView ksyPreview,
      @NonNull FrameLayout liveSettingsLayout, @NonNull RecyclerView recyclerViewShare,
      @NonNull LiveSettingsLayoutBinding settingsLayout) {
    this.rootView = rootView;
    this.beautySettings = beautySettings;
    this.btStartLive = btStartLive;
    this.editLiveTitleLayout = editLiveTitleLayout;
    this.headLayout = headLayout;
    this.ksyPreview = ksyPreview;
    this.liveSettingsLayout = liveSettingsLayout;
    this.recyclerViewShare = recyclerViewShare;
    this.settingsLayout = settingsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so the root is left detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true and a parent given, LayoutInflater
    // returns parent instead of the inflated root and bind would search the wrong view; parent
    // still supplies layout params when present.
    View root = inflater.inflate(R.layout.activity_live_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first missing view. Example: a
    // layout with beauty_settings but no bt_start_live breaks at the second check, the message
    // names bt_start_live, and the later six IDs are never searched.
    missingId: {
      id = R.id.beauty_settings;
      View beautySettings = rootView.findViewById(id);
      if (beautySettings == null) {
        break missingId;
      }
      // The nested layout is bound at once, before the later lookups, so this call is made even if
      // a later required view turns out to be missing.
      BeautifySettingsPreviewBinding binding_beautySettings = BeautifySettingsPreviewBinding.bind(beautySettings);

      id = R.id.bt_start_live;
      Button btStartLive = rootView.findViewById(id);
      if (btStartLive == null) {
        break missingId;
      }

      id = R.id.edit_live_title_layout;
      View editLiveTitleLayout = rootView.findViewById(id);
      if (editLiveTitleLayout == null) {
        break missingId;
      }
      LiveTitleEditLayoutBinding binding_editLiveTitleLayout = LiveTitleEditLayoutBinding.bind(editLiveTitleLayout);

      id = R.id.head_layout;
      View headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }
      PreviewFuncHeadLayoutBinding binding_headLayout = PreviewFuncHeadLayoutBinding.bind(headLayout);

      id = R.id.ksy_preview;
      // The generic findViewById casts to the declared type, so a view of another class under this
      // ID throws ClassCastException instead of the missing-view error.
      GLSurfaceView ksyPreview = rootView.findViewById(id);
      if (ksyPreview == null) {
        break missingId;
      }

      id = R.id.live_settings_layout;
      FrameLayout liveSettingsLayout = rootView.findViewById(id);
      if (liveSettingsLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_share;
      RecyclerView recyclerViewShare = rootView.findViewById(id);
      if (recyclerViewShare == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      View settingsLayout = rootView.findViewById(id);
      if (settingsLayout == null) {
        break missingId;
      }
      LiveSettingsLayoutBinding binding_settingsLayout = LiveSettingsLayoutBinding.bind(settingsLayout);

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityLivePreviewBinding((RelativeLayout) rootView, binding_beautySettings,
          btStartLive, binding_editLiveTitleLayout, binding_headLayout, ksyPreview,
          liveSettingsLayout, recyclerViewShare, binding_settingsLayout);
    }
    // getResourceName turns the int ID back into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
