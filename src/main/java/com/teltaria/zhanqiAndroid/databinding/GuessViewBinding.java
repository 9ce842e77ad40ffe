/*
 * Gives typed access to the seventeen child views of the guess_view layout, so callers can use
 * fields instead of their own findViewById calls. Both inflate overloads create the layout and
 * pass the new tree to bind. bind looks up every child id in a fixed order and builds the object
 * only if all of them are found. If any is absent, it throws with the resource name of the first
 * missing one. Every field is final and set once in the private constructor, so one instance
 * always refers to a single view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.CustomView.CenterTextView;
import com.teltaria.zhanqiAndroid.R;

public final class GuessViewBinding implements ViewBinding {
  /**
   * This is the view handed to bind, not one found by id, and getRoot exposes it already typed as
   * a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout guessBottom;

  @NonNull
  public final AmazingGridview guessButtomGridview;

  @NonNull
  public final TextView guessButtonSure;

  @NonNull
  public final ImageView guessClose;

  @NonNull
  public final TextView guessCoin;

  @NonNull
  public final ImageView guessEmptyIcon;

  @NonNull
  public final TextView guessEmptyText;

  @NonNull
  public final LinearLayout guessEmptyView;

  @NonNull
  public final ListView guessList;

  @NonNull
  public final CenterTextView guessRecommendHint;

  @NonNull
  public final RecyclerView guessRecommendList;

  @NonNull
  public final LinearLayout guessRecommendView;

  @NonNull
  public final TextView guessRecord;

  @NonNull
  public final TextView guessTitle;

  @NonNull
  public final RelativeLayout guessTitleView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  private GuessViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout guessBottom,
      @NonNull AmazingGridview guessButtomGridview, @NonNull TextView guessButtonSure,
      @NonNull ImageView guessClose, @NonNull TextView guessCoin, @NonNull ImageView guessEmptyIcon,
      @NonNull TextView guessEmptyText, @NonNull LinearLayout guessEmptyView,
      @NonNull ListView guessList, @NonNull CenterTextView guessRecommendHint,
      @NonNull RecyclerView guessRecommendList, @NonNull LinearLayout guessRecommendView,
      @NonNull TextView guessRecord, @NonNull TextView guessTitle,
      @NonNull RelativeLayout guessTitleView, @NonNull LinearLayout linearLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.guessBottom = guessBottom;
    this.guessButtomGridview = guessButtomGridview;
    this.guessButtonSure = guessButtonSure;
    this.guessClose = guessClose;
    this.guessCoin = guessCoin;
    this.guessEmptyIcon = guessEmptyIcon;
    this.guessEmptyText = guessEmptyText;
    this.guessEmptyView = guessEmptyView;
    this.guessList = guessList;
    this.guessRecommendHint = guessRecommendHint;
    this.guessRecommendList = guessRecommendList;
    this.guessRecommendView = guessRecommendView;
    this.guessRecord = guessRecord;
    this.guessTitle = guessTitle;
    this.guessTitleView = guessTitleView;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a container and is left
    // detached; the caller must attach it, for example by setting it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, because LayoutInflater returns the parent rather
    // than the new view when asked to attach; the parent is still passed so the root gets matching
    // layout params, and the root is added separately below so bind receives the inflated view
    // itself.
    View root = inflater.inflate(R.layout.guess_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed; if
    // guess_bottom through guess_close are found but guess_coin is not, the break happens there
    // and id equals R.id.guess_coin.
    missingId: {
      id = R.id.guess_bottom;
      RelativeLayout guessBottom = rootView.findViewById(id);
      if (guessBottom == null) {
        break missingId;
      }

      id = R.id.guess_buttom_gridview;
      AmazingGridview guessButtomGridview = rootView.findViewById(id);
      if (guessButtomGridview == null) {
        break missingId;
      }

      id = R.id.guess_button_sure;
      TextView guessButtonSure = rootView.findViewById(id);
      if (guessButtonSure == null) {
        break missingId;
      }

      id = R.id.guess_close;
      ImageView guessClose = rootView.findViewById(id);
      if (guessClose == null) {
        break missingId;
      }

      id = R.id.guess_coin;
      TextView guessCoin = rootView.findViewById(id);
      if (guessCoin == null) {
        break missingId;
      }

      id = R.id.guess_empty_icon;
      ImageView guessEmptyIcon = rootView.findViewById(id);
      if (guessEmptyIcon == null) {
        break missingId;
      }

      id = R.id.guess_empty_text;
      TextView guessEmptyText = rootView.findViewById(id);
      if (guessEmptyText == null) {
        break missingId;
      }

      id = R.id.guess_empty_view;
      LinearLayout guessEmptyView = rootView.findViewById(id);
      if (guessEmptyView == null) {
        break missingId;
      }

      id = R.id.guess_list;
      ListView guessList = rootView.findViewById(id);
      if (guessList == null) {
        break missingId;
      }

      id = R.id.guess_recommend_hint;
      CenterTextView guessRecommendHint = rootView.findViewById(id);
      if (guessRecommendHint == null) {
        break missingId;
      }

      id = R.id.guess_recommend_list;
      RecyclerView guessRecommendList = rootView.findViewById(id);
      if (guessRecommendList == null) {
        break missingId;
      }

      id = R.id.guess_recommend_view;
      LinearLayout guessRecommendView = rootView.findViewById(id);
      if (guessRecommendView == null) {
        break missingId;
      }

      id = R.id.guess_record;
      TextView guessRecord = rootView.findViewById(id);
      if (guessRecord == null) {
        break missingId;
      }

      id = R.id.guess_title;
      TextView guessTitle = rootView.findViewById(id);
      if (guessTitle == null) {
        break missingId;
      }

      id = R.id.guess_title_view;
      RelativeLayout guessTitleView = rootView.findViewById(id);
      if (guessTitleView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new GuessViewBinding((RelativeLayout) rootView, guessBottom, guessButtomGridview,
          guessButtonSure, guessClose, guessCoin, guessEmptyIcon, guessEmptyText, guessEmptyView,
          guessList, guessRecommendHint, guessRecommendList, guessRecommendView, guessRecord,
          guessTitle, guessTitleView, linearLayout, textView);
    }
    // getResourceName turns the failing int id into its package:type/entry name, so in the
    // guess_coin case the message ends in id/guess_coin rather than in a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a layout that lacks a required id always ends here, and only the
    // first missing id in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
