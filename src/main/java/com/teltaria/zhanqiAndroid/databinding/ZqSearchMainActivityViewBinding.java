/*
 * Gives typed access to the twenty-one required views of the search screen layout,
 * R.layout.zq_search_main_activity_view. These include a ViewPager with its tab strip, a search
 * edit box, a suggestion list, history and hot-word areas, and recommendation grids. Both inflate
 * methods build the tree and pass its root to bind. bind looks up every view in a fixed order and
 * throws on the first missing one. A binding is created only when all lookups succeed, so every
 * public field is non-null and final.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.CustomView.HotSearchItemViewGroup;
import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;

public final class ZqSearchMainActivityViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the inflated root to be a LinearLayout and casts it when
   * building the instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager searchChildViewPager;

  @NonNull
  public final LinearLayout searchResult;

  /**
   * A type from com.teltaria.framework.widgets. bind accepts the view with this ID only if it is a
   * PagerSlidingTabStrip.
   */
  @NonNull
  public final PagerSlidingTabStrip searchTabLayout;

  @NonNull
  public final ImageView zqSearchAddTagIv;

  @NonNull
  public final RelativeLayout zqSearchAddTagLayout;

  @NonNull
  public final ImageView zqSearchHistoryClearIv;

  /**
   * A project view class. If the layout declares a different class under this ID, bind throws
   * ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final HotSearchItemViewGroup zqSearchHistoryItem;

  /**
   * Three fields share the AmazingGridview type, so each is matched purely by its own ID.
   */
  @NonNull
  public final AmazingGridview zqSearchHotGv;

  @NonNull
  public final ImageView zqSearchMainBack;

  /**
   * Typed as the project's SuperEditText rather than a plain EditText, so the view with this ID
   * must be that class.
   */
  @NonNull
  public final SuperEditText zqSearchMainEdit;

  @NonNull
  public final LinearLayout zqSearchMainHistoryHotLayout;

  @NonNull
  public final LinearLayout zqSearchMainHistoryLayout;

  @NonNull
  public final TextView zqSearchMainSearchTv;

  /**
   * A standard ListView. It is looked up once here, and later work on it goes through this
   * reference.
   */
  @NonNull
  public final ListView zqSearchMainSuggestList;

  @NonNull
  public final LinearLayout zqSearchRecommendLayout;

  @NonNull
  public final LinearLayout zqSearchRecommendRoomLayout;

  @NonNull
  public final LinearLayout zqSearchRecommendRoomesChangeIv;

  @NonNull
  public final AmazingGridview zqSearchRecommendRoomesList;

  @NonNull
  public final LinearLayout zqSearchRecommendVideoChangeIv;

  @NonNull
  public final LinearLayout zqSearchRecommendVideoLayout;

  @NonNull
  public final AmazingGridview zqSearchRecommendVideoList;

  /**
   * Private, so bind is the only way to obtain an instance. Every argument has already passed a
   * null check there.
   */
  private ZqSearchMainActivityViewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager searchChildViewPager, @NonNull LinearLayout searchResult,
      @NonNull PagerSlidingTabStrip searchTabLayout, @NonNull ImageView zqSearchAddTagIv,
      @NonNull RelativeLayout zqSearchAddTagLayout, @NonNull ImageView zqSearchHistoryClearIv,
      @NonNull HotSearchItemViewGroup zqSearchHistoryItem, @NonNull AmazingGridview zqSearchHotGv,
      @NonNull ImageView zqSearchMainBack, @NonNull SuperEditText zqSearchMainEdit,
      @NonNull LinearLayout zqSearchMainHistoryHotLayout,
      @NonNull LinearLayout zqSearchMainHistoryLayout, @NonNull TextView zqSearchMainSearchTv,
      @NonNull ListView zqSearchMainSuggestList, @NonNull LinearLayout zqSearchRecommendLayout,
      @NonNull LinearLayout zqSearchRecommendRoomLayout,
      @NonNull LinearLayout zqSearchRecommendRoomesChangeIv,
      @NonNull AmazingGridview zqSearchRecommendRoomesList,
      @NonNull LinearLayout zqSearchRecommendVideoChangeIv,
      @NonNull LinearLayout zqSearchRecommendVideoLayout,
      @NonNull AmazingGridview zqSearchRecommendVideoList) {
    this.rootView = rootView;
    this.searchChildViewPager = searchChildViewPager;
    this.searchResult = searchResult;
    this.searchTabLayout = searchTabLayout;
    this.zqSearchAddTagIv = zqSearchAddTagIv;
    this.zqSearchAddTagLayout = zqSearchAddTagLayout;
    this.zqSearchHistoryClearIv = zqSearchHistoryClearIv;
    this.zqSearchHistoryItem = zqSearchHistoryItem;
    this.zqSearchHotGv = zqSearchHotGv;
    this.zqSearchMainBack = zqSearchMainBack;
    this.zqSearchMainEdit = zqSearchMainEdit;
    this.zqSearchMainHistoryHotLayout = zqSearchMainHistoryHotLayout;
    this.zqSearchMainHistoryLayout = zqSearchMainHistoryLayout;
    this.zqSearchMainSearchTv = zqSearchMainSearchTv;
    this.zqSearchMainSuggestList = zqSearchMainSuggestList;
    this.zqSearchRecommendLayout = zqSearchRecommendLayout;
    this.zqSearchRecommendRoomLayout = zqSearchRecommendRoomLayout;
    this.zqSearchRecommendRoomesChangeIv = zqSearchRecommendRoomesChangeIv;
    this.zqSearchRecommendRoomesList = zqSearchRecommendRoomesList;
    this.zqSearchRecommendVideoChangeIv = zqSearchRecommendVideoChangeIv;
    this.zqSearchRecommendVideoLayout = zqSearchRecommendVideoLayout;
    this.zqSearchRecommendVideoList = zqSearchRecommendVideoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqSearchMainActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the screen root is created detached, and the inflater gives it no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqSearchMainActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the screen root itself, which bind requires, while
    // any given parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.zq_search_main_activity_view, parent, false);
    // A true flag with a null parent reaches addView on null, so callers must pass both or
    // neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqSearchMainActivityViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labelled block has one normal exit, the return at its end. Each break skips it and falls
    // through to the exception code with id holding the ID that just failed. Lookups follow the
    // order of the fields, so if the first eight succeed but zq_search_main_back is absent, the
    // ninth check breaks and only that name is reported. Views later in the sequence are not
    // examined.
    missingId: {
      id = R.id.search_child_view_pager;
      // findViewById searches the root and all its descendants, so each of the twenty-one lookups
      // walks the tree separately. The generic result is cast on assignment, and a view of the
      // wrong class throws ClassCastException rather than breaking.
      ViewPager searchChildViewPager = rootView.findViewById(id);
      if (searchChildViewPager == null) {
        break missingId;
      }

      id = R.id.search_result;
      LinearLayout searchResult = rootView.findViewById(id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.search_tab_layout;
      PagerSlidingTabStrip searchTabLayout = rootView.findViewById(id);
      if (searchTabLayout == null) {
        break missingId;
      }

      id = R.id.zq_search_add_tag_iv;
      ImageView zqSearchAddTagIv = rootView.findViewById(id);
      if (zqSearchAddTagIv == null) {
        break missingId;
      }

      id = R.id.zq_search_add_tag_layout;
      RelativeLayout zqSearchAddTagLayout = rootView.findViewById(id);
      if (zqSearchAddTagLayout == null) {
        break missingId;
      }

      id = R.id.zq_search_history_clear_iv;
      ImageView zqSearchHistoryClearIv = rootView.findViewById(id);
      if (zqSearchHistoryClearIv == null) {
        break missingId;
      }

      id = R.id.zq_search_history_item;
      HotSearchItemViewGroup zqSearchHistoryItem = rootView.findViewById(id);
      if (zqSearchHistoryItem == null) {
        break missingId;
      }

      id = R.id.zq_search_hot_gv;
      AmazingGridview zqSearchHotGv = rootView.findViewById(id);
      if (zqSearchHotGv == null) {
        break missingId;
      }

      id = R.id.zq_search_main_back;
      ImageView zqSearchMainBack = rootView.findViewById(id);
      if (zqSearchMainBack == null) {
        break missingId;
      }

      id = R.id.zq_search_main_edit;
      // If this lookup fails, the message names zq_search_main_edit and the eleven later views go
      // unchecked.
      SuperEditText zqSearchMainEdit = rootView.findViewById(id);
      if (zqSearchMainEdit == null) {
        break missingId;
      }

      id = R.id.zq_search_main_history_hot_layout;
      LinearLayout zqSearchMainHistoryHotLayout = rootView.findViewById(id);
      if (zqSearchMainHistoryHotLayout == null) {
        break missingId;
      }

      id = R.id.zq_search_main_history_layout;
      LinearLayout zqSearchMainHistoryLayout = rootView.findViewById(id);
      if (zqSearchMainHistoryLayout == null) {
        break missingId;
      }

      id = R.id.zq_search_main_search_tv;
      TextView zqSearchMainSearchTv = rootView.findViewById(id);
      if (zqSearchMainSearchTv == null) {
        break missingId;
      }

      id = R.id.zq_search_main_suggest_list;
      ListView zqSearchMainSuggestList = rootView.findViewById(id);
      if (zqSearchMainSuggestList == null) {
        break missingId;
      }

      id = R.id.zq_search_recommend_layout;
      LinearLayout zqSearchRecommendLayout = rootView.findViewById(id);
      if (zqSearchRecommendLayout == null) {
        break missingId;
      }

      id = R.id.zq_search_recommend_room_layout;
      LinearLayout zqSearchRecommendRoomLayout = rootView.findViewById(id);
      if (zqSearchRecommendRoomLayout == null) {
        break missingId;
      }

      id = R.id.zq_search_recommend_roomes_change_iv;
      LinearLayout zqSearchRecommendRoomesChangeIv = rootView.findViewById(id);
      if (zqSearchRecommendRoomesChangeIv == null) {
        break missingId;
      }

      id = R.id.zq_search_recommend_roomes_list;
      AmazingGridview zqSearchRecommendRoomesList = rootView.findViewById(id);
      if (zqSearchRecommendRoomesList == null) {
        break missingId;
      }

      id = R.id.zq_search_recommend_video_change_iv;
      LinearLayout zqSearchRecommendVideoChangeIv = rootView.findViewById(id);
      if (zqSearchRecommendVideoChangeIv == null) {
        break missingId;
      }

      id = R.id.zq_search_recommend_video_layout;
      LinearLayout zqSearchRecommendVideoLayout = rootView.findViewById(id);
      if (zqSearchRecommendVideoLayout == null) {
        break missingId;
      }

      id = R.id.zq_search_recommend_video_list;
      // The last check. Passing it means all twenty-one views were found, so the constructor below
      // never receives null.
      AmazingGridview zqSearchRecommendVideoList = rootView.findViewById(id);
      if (zqSearchRecommendVideoList == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only now, after every child lookup, so a root of another
      // type fails here with ClassCastException.
      return new ZqSearchMainActivityViewBinding((LinearLayout) rootView, searchChildViewPager,
          searchResult, searchTabLayout, zqSearchAddTagIv, zqSearchAddTagLayout,
          zqSearchHistoryClearIv, zqSearchHistoryItem, zqSearchHotGv, zqSearchMainBack,
          zqSearchMainEdit, zqSearchMainHistoryHotLayout, zqSearchMainHistoryLayout,
          zqSearchMainSearchTv, zqSearchMainSuggestList, zqSearchRecommendLayout,
          zqSearchRecommendRoomLayout, zqSearchRecommendRoomesChangeIv,
          zqSearchRecommendRoomesList, zqSearchRecommendVideoChangeIv, zqSearchRecommendVideoLayout,
          zqSearchRecommendVideoList);
    }
    // getResourceName converts the integer kept in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name attached, so a layout missing a
    // required ID fails at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
