/*
 * Binds the game_info_list_item layout, holding typed references to its root LinearLayout and
 * twenty-eight descendant views so callers reach them through fields. Most views fall into four ID
 * groups, game_info_big_cover_, game_info_one_img_, game_info_onlytext_ and game_info_three_img_,
 * plus five others. Every one of them is required. inflate builds the tree and calls bind, which
 * looks each ID up in a fixed order and throws on the first one absent. Because of that, any ID or
 * view class changed in the layout must be changed here too.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding for the {@code game_info_list_item} layout.
 */
public final class GameInfoListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind fills it by casting the view it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final FrameLayout flVideoPlay;

  /**
   * The game_info_big_cover_ group holds its counts and title as TextViews, the image as a
   * FrescoImage, top as an ImageView and the container as a LinearLayout.
   */
  @NonNull
  public final TextView gameInfoBigCoverCommentCount;

  /**
   * big_cover and one_img are the groups with a single FrescoImage. three_img holds a RecyclerView
   * instead, and onlytext has no image view at all.
   */
  @NonNull
  public final FrescoImage gameInfoBigCoverImg;

  @NonNull
  public final TextView gameInfoBigCoverTitle;

  @NonNull
  public final ImageView gameInfoBigCoverTop;

  @NonNull
  public final LinearLayout gameInfoBigCoverView;

  @NonNull
  public final TextView gameInfoBigCoverViewCount;

  /**
   * Typed as plain View and looked up without a cast, so the layout may use any view class for
   * game_info_line.
   */
  @NonNull
  public final View gameInfoLine;

  /**
   * The game_info_one_img_ group differs from the others in two ways: its container is a
   * RelativeLayout, and it has an extra online-count TextView that no other group has.
   */
  @NonNull
  public final TextView gameInfoOneImgCommentCount;

  @NonNull
  public final FrescoImage gameInfoOneImgCover;

  @NonNull
  public final TextView gameInfoOneImgOnlineCount;

  @NonNull
  public final TextView gameInfoOneImgTitle;

  @NonNull
  public final ImageView gameInfoOneImgTop;

  @NonNull
  public final RelativeLayout gameInfoOneImgView;

  @NonNull
  public final TextView gameInfoOneImgViewCount;

  /**
   * The game_info_onlytext_ group has no image: only title, comment and view counts, the top
   * ImageView and the LinearLayout container.
   */
  @NonNull
  public final TextView gameInfoOnlytextCommentCount;

  @NonNull
  public final TextView gameInfoOnlytextTitle;

  @NonNull
  public final ImageView gameInfoOnlytextTop;

  @NonNull
  public final LinearLayout gameInfoOnlytextView;

  @NonNull
  public final TextView gameInfoOnlytextViewCount;

  @NonNull
  public final TextView gameInfoThreeImgCommentCount;

  /**
   * Bind only locates this RecyclerView. Its cells appear only once the caller supplies an adapter
   * and a layout manager.
   */
  @NonNull
  public final RecyclerView gameInfoThreeImgGridview;

  @NonNull
  public final TextView gameInfoThreeImgTitle;

  @NonNull
  public final ImageView gameInfoThreeImgTop;

  @NonNull
  public final LinearLayout gameInfoThreeImgView;

  @NonNull
  public final TextView gameInfoThreeImgViewCount;

  @NonNull
  public final TextView tvLiving;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private GameInfoListItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCover,
      @NonNull FrameLayout flVideoPlay, @NonNull TextView gameInfoBigCoverCommentCount,
      @NonNull FrescoImage gameInfoBigCoverImg, @NonNull TextView gameInfoBigCoverTitle,
      @NonNull ImageView gameInfoBigCoverTop, @NonNull LinearLayout gameInfoBigCoverView,
      @NonNull TextView gameInfoBigCoverViewCount, @NonNull View gameInfoLine,
      @NonNull TextView gameInfoOneImgCommentCount, @NonNull FrescoImage gameInfoOneImgCover,
      @NonNull TextView gameInfoOneImgOnlineCount, @NonNull TextView gameInfoOneImgTitle,
      @NonNull ImageView gameInfoOneImgTop, @NonNull RelativeLayout gameInfoOneImgView,
      @NonNull TextView gameInfoOneImgViewCount, @NonNull TextView gameInfoOnlytextCommentCount,
      @NonNull TextView gameInfoOnlytextTitle, @NonNull ImageView gameInfoOnlytextTop,
      @NonNull LinearLayout gameInfoOnlytextView, @NonNull TextView gameInfoOnlytextViewCount,
      @NonNull TextView gameInfoThreeImgCommentCount,
      @NonNull RecyclerView gameInfoThreeImgGridview, @NonNull TextView gameInfoThreeImgTitle,
      @NonNull ImageView gameInfoThreeImgTop, @NonNull LinearLayout gameInfoThreeImgView,
      @NonNull TextView gameInfoThreeImgViewCount, @NonNull TextView tvLiving) {
    this.rootView = rootView;
    this.flCover = flCover;
    this.flVideoPlay = flVideoPlay;
    this.gameInfoBigCoverCommentCount = gameInfoBigCoverCommentCount;
    this.gameInfoBigCoverImg = gameInfoBigCoverImg;
    this.gameInfoBigCoverTitle = gameInfoBigCoverTitle;
    this.gameInfoBigCoverTop = gameInfoBigCoverTop;
    this.gameInfoBigCoverView = gameInfoBigCoverView;
    this.gameInfoBigCoverViewCount = gameInfoBigCoverViewCount;
    this.gameInfoLine = gameInfoLine;
    this.gameInfoOneImgCommentCount = gameInfoOneImgCommentCount;
    this.gameInfoOneImgCover = gameInfoOneImgCover;
    this.gameInfoOneImgOnlineCount = gameInfoOneImgOnlineCount;
    this.gameInfoOneImgTitle = gameInfoOneImgTitle;
    this.gameInfoOneImgTop = gameInfoOneImgTop;
    this.gameInfoOneImgView = gameInfoOneImgView;
    this.gameInfoOneImgViewCount = gameInfoOneImgViewCount;
    this.gameInfoOnlytextCommentCount = gameInfoOnlytextCommentCount;
    this.gameInfoOnlytextTitle = gameInfoOnlytextTitle;
    this.gameInfoOnlytextTop = gameInfoOnlytextTop;
    this.gameInfoOnlytextView = gameInfoOnlytextView;
    this.gameInfoOnlytextViewCount = gameInfoOnlytextViewCount;
    this.gameInfoThreeImgCommentCount = gameInfoThreeImgCommentCount;
    this.gameInfoThreeImgGridview = gameInfoThreeImgGridview;
    this.gameInfoThreeImgTitle = gameInfoThreeImgTitle;
    this.gameInfoThreeImgTop = gameInfoThreeImgTop;
    this.gameInfoThreeImgView = gameInfoThreeImgView;
    this.gameInfoThreeImgViewCount = gameInfoThreeImgViewCount;
    this.tvLiving = tvLiving;
  }

  /**
   * Returns the same LinearLayout object that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to produce layout
   * parameters, and nothing is attached.
   */
  @NonNull
  public static GameInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the root is attached at most once, by addView
    // below. With attachToParent true the parent must therefore be non-null.
    View root = inflater.inflate(R.layout.game_info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInfoListItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was missing.
    int id;
    // The twenty-eight lookups run in alphabetical order of ID name. The first null breaks out of
    // the labelled block to the throw and skips the constructor. For example, a layout lacking
    // both game_info_line and tv_living reports game_info_line.
    missingId: {
      id = R.id.fl_cover;
      // findViewById searches rootView and its descendants. A view with this ID but of another
      // class throws ClassCastException here instead of reaching the missing-ID message.
      FrameLayout flCover = (FrameLayout) rootView.findViewById(id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.fl_video_play;
      FrameLayout flVideoPlay = (FrameLayout) rootView.findViewById(id);
      if (flVideoPlay == null) {
        break missingId;
      }

      id = R.id.game_info_big_cover_comment_count;
      TextView gameInfoBigCoverCommentCount = (TextView) rootView.findViewById(id);
      if (gameInfoBigCoverCommentCount == null) {
        break missingId;
      }

      id = R.id.game_info_big_cover_img;
      FrescoImage gameInfoBigCoverImg = (FrescoImage) rootView.findViewById(id);
      if (gameInfoBigCoverImg == null) {
        break missingId;
      }

      id = R.id.game_info_big_cover_title;
      TextView gameInfoBigCoverTitle = (TextView) rootView.findViewById(id);
      if (gameInfoBigCoverTitle == null) {
        break missingId;
      }

      id = R.id.game_info_big_cover_top;
      ImageView gameInfoBigCoverTop = (ImageView) rootView.findViewById(id);
      if (gameInfoBigCoverTop == null) {
        break missingId;
      }

      id = R.id.game_info_big_cover_view;
      LinearLayout gameInfoBigCoverView = (LinearLayout) rootView.findViewById(id);
      if (gameInfoBigCoverView == null) {
        break missingId;
      }

      id = R.id.game_info_big_cover_view_count;
      TextView gameInfoBigCoverViewCount = (TextView) rootView.findViewById(id);
      if (gameInfoBigCoverViewCount == null) {
        break missingId;
      }

      id = R.id.game_info_line;
      // No cast, matching the plain View field.
      View gameInfoLine = rootView.findViewById(id);
      if (gameInfoLine == null) {
        break missingId;
      }

      id = R.id.game_info_one_img_comment_count;
      TextView gameInfoOneImgCommentCount = (TextView) rootView.findViewById(id);
      if (gameInfoOneImgCommentCount == null) {
        break missingId;
      }

      id = R.id.game_info_one_img_cover;
      FrescoImage gameInfoOneImgCover = (FrescoImage) rootView.findViewById(id);
      if (gameInfoOneImgCover == null) {
        break missingId;
      }

      id = R.id.game_info_one_img_online_count;
      TextView gameInfoOneImgOnlineCount = (TextView) rootView.findViewById(id);
      if (gameInfoOneImgOnlineCount == null) {
        break missingId;
      }

      id = R.id.game_info_one_img_title;
      TextView gameInfoOneImgTitle = (TextView) rootView.findViewById(id);
      if (gameInfoOneImgTitle == null) {
        break missingId;
      }

      id = R.id.game_info_one_img_top;
      ImageView gameInfoOneImgTop = (ImageView) rootView.findViewById(id);
      if (gameInfoOneImgTop == null) {
        break missingId;
      }

      id = R.id.game_info_one_img_view;
      // Cast to RelativeLayout, unlike the LinearLayout containers of the other groups. Changing
      // this view's class in the layout requires changing both this cast and the field type.
      RelativeLayout gameInfoOneImgView = (RelativeLayout) rootView.findViewById(id);
      if (gameInfoOneImgView == null) {
        break missingId;
      }

      id = R.id.game_info_one_img_view_count;
      TextView gameInfoOneImgViewCount = (TextView) rootView.findViewById(id);
      if (gameInfoOneImgViewCount == null) {
        break missingId;
      }

      id = R.id.game_info_onlytext_comment_count;
      TextView gameInfoOnlytextCommentCount = (TextView) rootView.findViewById(id);
      if (gameInfoOnlytextCommentCount == null) {
        break missingId;
      }

      id = R.id.game_info_onlytext_title;
      TextView gameInfoOnlytextTitle = (TextView) rootView.findViewById(id);
      if (gameInfoOnlytextTitle == null) {
        break missingId;
      }

      id = R.id.game_info_onlytext_top;
      ImageView gameInfoOnlytextTop = (ImageView) rootView.findViewById(id);
      if (gameInfoOnlytextTop == null) {
        break missingId;
      }

      id = R.id.game_info_onlytext_view;
      LinearLayout gameInfoOnlytextView = (LinearLayout) rootView.findViewById(id);
      if (gameInfoOnlytextView == null) {
        break missingId;
      }

      id = R.id.game_info_onlytext_view_count;
      TextView gameInfoOnlytextViewCount = (TextView) rootView.findViewById(id);
      if (gameInfoOnlytextViewCount == null) {
        break missingId;
      }

      id = R.id.game_info_three_img_comment_count;
      TextView gameInfoThreeImgCommentCount = (TextView) rootView.findViewById(id);
      if (gameInfoThreeImgCommentCount == null) {
        break missingId;
      }

      id = R.id.game_info_three_img_gridview;
      RecyclerView gameInfoThreeImgGridview = (RecyclerView) rootView.findViewById(id);
      if (gameInfoThreeImgGridview == null) {
        break missingId;
      }

      id = R.id.game_info_three_img_title;
      TextView gameInfoThreeImgTitle = (TextView) rootView.findViewById(id);
      if (gameInfoThreeImgTitle == null) {
        break missingId;
      }

      id = R.id.game_info_three_img_top;
      ImageView gameInfoThreeImgTop = (ImageView) rootView.findViewById(id);
      if (gameInfoThreeImgTop == null) {
        break missingId;
      }

      id = R.id.game_info_three_img_view;
      LinearLayout gameInfoThreeImgView = (LinearLayout) rootView.findViewById(id);
      if (gameInfoThreeImgView == null) {
        break missingId;
      }

      id = R.id.game_info_three_img_view_count;
      TextView gameInfoThreeImgViewCount = (TextView) rootView.findViewById(id);
      if (gameInfoThreeImgViewCount == null) {
        break missingId;
      }

      // Checked last, so tv_living is reported only when every other view was found.
      id = R.id.tv_living;
      TextView tvLiving = (TextView) rootView.findViewById(id);
      if (tvLiving == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a LinearLayout. The
      // argument order must match the constructor's parameter list exactly.
      return new GameInfoListItemBinding((LinearLayout) rootView, flCover, flVideoPlay,
          gameInfoBigCoverCommentCount, gameInfoBigCoverImg, gameInfoBigCoverTitle, gameInfoBigCoverTop,
          gameInfoBigCoverView, gameInfoBigCoverViewCount, gameInfoLine, gameInfoOneImgCommentCount,
          gameInfoOneImgCover, gameInfoOneImgOnlineCount, gameInfoOneImgTitle, gameInfoOneImgTop,
          gameInfoOneImgView, gameInfoOneImgViewCount, gameInfoOnlytextCommentCount,
          gameInfoOnlytextTitle, gameInfoOnlytextTop, gameInfoOnlytextView, gameInfoOnlytextViewCount,
          gameInfoThreeImgCommentCount, gameInfoThreeImgGridview, gameInfoThreeImgTitle,
          gameInfoThreeImgTop, gameInfoThreeImgView, gameInfoThreeImgViewCount, tvLiving);
    }
    // Resolves the numeric ID to a package:type/entry name, so a missing tv_living gives a message
    // ending in id/tv_living.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
