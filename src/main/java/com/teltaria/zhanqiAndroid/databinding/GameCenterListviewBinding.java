/*
 * Holds typed references to the game_center_listview layout's RelativeLayout root, one FrescoImage
 * and four TextViews. Both inflate overloads inflate the layout and pass it to bind. bind resolves
 * the five children in a fixed order and hands them to the private constructor, so every public
 * field is final and non-null once an instance exists. A layout missing any child id makes bind
 * throw a NullPointerException naming the first one not found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class GameCenterListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView zqGameDescribe;

  @NonNull
  public final TextView zqGameDownload;

  @NonNull
  public final TextView zqGameDownloadCount;

  @NonNull
  public final FrescoImage zqGameIcon;

  @NonNull
  public final TextView zqGameName;

  private GameCenterListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView zqGameDescribe, @NonNull TextView zqGameDownload,
      @NonNull TextView zqGameDownloadCount, @NonNull FrescoImage zqGameIcon,
      @NonNull TextView zqGameName) {
    this.rootView = rootView;
    this.zqGameDescribe = zqGameDescribe;
    this.zqGameDownload = zqGameDownload;
    this.zqGameDownloadCount = zqGameDownloadCount;
    this.zqGameIcon = zqGameIcon;
    this.zqGameName = zqGameName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCenterListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root view gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCenterListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_center_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCenterListviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run zq_game_describe, zq_game_download, zq_game_download_count, zq_game_icon, then
    // zq_game_name. If the third is missing, id is R.id.zq_game_download_count at the break and
    // the last two are never searched.
    missingId: {
      id = R.id.zq_game_describe;
      TextView zqGameDescribe = rootView.findViewById(id);
      if (zqGameDescribe == null) {
        break missingId;
      }

      id = R.id.zq_game_download;
      TextView zqGameDownload = rootView.findViewById(id);
      if (zqGameDownload == null) {
        break missingId;
      }

      id = R.id.zq_game_download_count;
      TextView zqGameDownloadCount = rootView.findViewById(id);
      if (zqGameDownloadCount == null) {
        break missingId;
      }

      id = R.id.zq_game_icon;
      FrescoImage zqGameIcon = rootView.findViewById(id);
      if (zqGameIcon == null) {
        break missingId;
      }

      id = R.id.zq_game_name;
      TextView zqGameName = rootView.findViewById(id);
      if (zqGameName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new GameCenterListviewBinding((RelativeLayout) rootView, zqGameDescribe,
          zqGameDownload, zqGameDownloadCount, zqGameIcon, zqGameName);
    }
    // Resolves the id held at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
