/*
 * Gives typed access to the views of the room rank layout. Among them are a TabHost with its
 * TabWidget and content FrameLayout, a GridView, and two included sections that share one binding
 * type. The inflate overloads end in bind, which checks every id in turn and wraps each include in
 * its own LayoutBillBoradChampionViewBinding. It builds the instance only when every lookup
 * succeeds, and otherwise throws naming the first missing id. The root is cast to LinearLayout.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqmRoomRankFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBecomeHerGuard;

  @NonNull
  public final LinearLayout llGuardNoOneView;

  @NonNull
  public final RelativeLayout rlContainerGuardView;

  @NonNull
  public final RelativeLayout rlGuardTextLayout;

  @NonNull
  public final GridView roomDefendGridview;

  @NonNull
  public final TabHost roomRankTabhost;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final TextView tvGuardLeftTime;

  @NonNull
  public final TextView tvGuardUpdate;

  @NonNull
  public final LayoutBillBoradChampionViewBinding viewTotalLayoutBillBoradChampionView;

  @NonNull
  public final LayoutBillBoradChampionViewBinding viewWeeklyLayoutBillBoradChampionView;

  /**
   * Reached only from bind, after every view has been found.
   */
  private ZqmRoomRankFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBecomeHerGuard, @NonNull LinearLayout llGuardNoOneView,
      @NonNull RelativeLayout rlContainerGuardView, @NonNull RelativeLayout rlGuardTextLayout,
      @NonNull GridView roomDefendGridview, @NonNull TabHost roomRankTabhost,
      @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs, @NonNull TextView tvGuardLeftTime,
      @NonNull TextView tvGuardUpdate,
      @NonNull LayoutBillBoradChampionViewBinding viewTotalLayoutBillBoradChampionView,
      @NonNull LayoutBillBoradChampionViewBinding viewWeeklyLayoutBillBoradChampionView) {
    this.rootView = rootView;
    this.llBecomeHerGuard = llBecomeHerGuard;
    this.llGuardNoOneView = llGuardNoOneView;
    this.rlContainerGuardView = rlContainerGuardView;
    this.rlGuardTextLayout = rlGuardTextLayout;
    this.roomDefendGridview = roomDefendGridview;
    this.roomRankTabhost = roomRankTabhost;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
    this.tvGuardLeftTime = tvGuardLeftTime;
    this.tvGuardUpdate = tvGuardUpdate;
    this.viewTotalLayoutBillBoradChampionView = viewTotalLayoutBillBoradChampionView;
    this.viewWeeklyLayoutBillBoradChampionView = viewWeeklyLayoutBillBoradChampionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmRoomRankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmRoomRankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, comes back for bind.
    // Attaching happens below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zqm_room_rank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqmRoomRankFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id set to the id just tried. Lookup order decides which
    // id is reported when several are missing.
    missingId: {
      id = R.id.ll_become_her_guard;
      LinearLayout llBecomeHerGuard = rootView.findViewById(id);
      if (llBecomeHerGuard == null) {
        break missingId;
      }

      id = R.id.ll_guard_no_one_view;
      LinearLayout llGuardNoOneView = rootView.findViewById(id);
      if (llGuardNoOneView == null) {
        break missingId;
      }

      id = R.id.rl_container_guard_view;
      RelativeLayout rlContainerGuardView = rootView.findViewById(id);
      if (rlContainerGuardView == null) {
        break missingId;
      }

      id = R.id.rl_guard_text_layout;
      RelativeLayout rlGuardTextLayout = rootView.findViewById(id);
      if (rlGuardTextLayout == null) {
        break missingId;
      }

      id = R.id.room_defend_gridview;
      GridView roomDefendGridview = rootView.findViewById(id);
      if (roomDefendGridview == null) {
        break missingId;
      }

      id = R.id.room_rank_tabhost;
      TabHost roomRankTabhost = rootView.findViewById(id);
      if (roomRankTabhost == null) {
        break missingId;
      }

      // TabHost finds its tab strip and content area through these framework ids, so the layout
      // has to use android.R.id values here rather than app ids.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_guard_left_time;
      TextView tvGuardLeftTime = rootView.findViewById(id);
      if (tvGuardLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_guard_update;
      TextView tvGuardUpdate = rootView.findViewById(id);
      if (tvGuardUpdate == null) {
        break missingId;
      }

      id = R.id.view_total_layout_bill_borad_champion_view;
      View viewTotalLayoutBillBoradChampionView = rootView.findViewById(id);
      if (viewTotalLayoutBillBoradChampionView == null) {
        break missingId;
      }
      // Binding from the include's own root matters. Both includes use the same binding type, and
      // a search from rootView returns only the first match for an id, which would never reach the
      // second copy's children.
      LayoutBillBoradChampionViewBinding binding_viewTotalLayoutBillBoradChampionView = LayoutBillBoradChampionViewBinding.bind(viewTotalLayoutBillBoradChampionView);

      id = R.id.view_weekly_layout_bill_borad_champion_view;
      View viewWeeklyLayoutBillBoradChampionView = rootView.findViewById(id);
      if (viewWeeklyLayoutBillBoradChampionView == null) {
        break missingId;
      }
      // Same as above for the second include. Its child bind can also throw for a view missing
      // inside it.
      LayoutBillBoradChampionViewBinding binding_viewWeeklyLayoutBillBoradChampionView = LayoutBillBoradChampionViewBinding.bind(viewWeeklyLayoutBillBoradChampionView);

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ZqmRoomRankFragmentBinding((LinearLayout) rootView, llBecomeHerGuard,
          llGuardNoOneView, rlContainerGuardView, rlGuardTextLayout, roomDefendGridview,
          roomRankTabhost, tabcontent, tabs, tvGuardLeftTime, tvGuardUpdate,
          binding_viewTotalLayoutBillBoradChampionView, binding_viewWeeklyLayoutBillBoradChampionView);
    }
    // The resource name of the failing id makes the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
