/*
 * Looks up the six required child views of R.layout.prirotix_home_live_item_layout by ID and keeps
 * final, typed references to them beside the root RelativeLayout. Both inflate overloads end in
 * bind. bind does the lookups in alphabetical order of field name, then either calls the private
 * constructor or throws, naming the first ID it could not find. The fields are the only state, and
 * each is set once.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;

/**
 * Holds the views of R.layout.prirotix_home_live_item_layout. Instances come only from bind, so
 * every field is non-null once an instance exists.
 */
public final class PrirotixHomeLiveItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZQCardView cdContainer;

  @NonNull
  public final FrescoImage listItemCover;

  @NonNull
  public final TextView liveCount;

  @NonNull
  public final TextView liveName;

  @NonNull
  public final ImageView livePk;

  @NonNull
  public final ImageView liveTop;

  /**
   * Only stores references. All lookups and null checks happen in bind before this runs.
   */
  private PrirotixHomeLiveItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ZQCardView cdContainer, @NonNull FrescoImage listItemCover,
      @NonNull TextView liveCount, @NonNull TextView liveName, @NonNull ImageView livePk,
      @NonNull ImageView liveTop) {
    this.rootView = rootView;
    this.cdContainer = cdContainer;
    this.listItemCover = listItemCover;
    this.liveCount = liveCount;
    this.liveName = liveName;
    this.livePk = livePk;
    this.liveTop = liveTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixHomeLiveItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into
    // LayoutParams, and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrirotixHomeLiveItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root and
    // the parent only supplies LayoutParams. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.prirotix_home_live_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrirotixHomeLiveItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.cd_container;
      // findViewById searches the root and its descendants. A view with this ID that is not a
      // ZQCardView fails here with ClassCastException instead of reaching the null check.
      ZQCardView cdContainer = rootView.findViewById(id);
      if (cdContainer == null) {
        break missingId;
      }

      id = R.id.list_item_cover;
      FrescoImage listItemCover = rootView.findViewById(id);
      if (listItemCover == null) {
        break missingId;
      }

      id = R.id.live_count;
      TextView liveCount = rootView.findViewById(id);
      if (liveCount == null) {
        break missingId;
      }

      id = R.id.live_name;
      TextView liveName = rootView.findViewById(id);
      if (liveName == null) {
        break missingId;
      }

      id = R.id.live_pk;
      ImageView livePk = rootView.findViewById(id);
      if (livePk == null) {
        break missingId;
      }

      id = R.id.live_top;
      ImageView liveTop = rootView.findViewById(id);
      if (liveTop == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so an absent ID is reported before a
      // non-RelativeLayout root could raise ClassCastException.
      return new PrirotixHomeLiveItemLayoutBinding((RelativeLayout) rootView, cdContainer,
          listItemCover, liveCount, liveName, livePk, liveTop);
    }
    // id still holds the last ID tried. For example, if live_name is absent, the first three
    // lookups pass and the message ends with the resource name of live_name, in
    // package:id/live_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
