/*
 * Fills fifteen view fields of a GuessView by looking up ids under a source view and casting each
 * to its expected widget type, and clears them again in unbind. The binding keeps its own
 * reference to the target, and unbind uses that reference to detect a second call.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

/**
 * Butter Knife Unbinder for GuessView; the target's fields are package-visible, which lets this
 * class assign them directly.
 */
public class GuessView_ViewBinding implements Unbinder {
  private GuessView target;

  @UiThread
  public GuessView_ViewBinding(GuessView target) {
    // With no separate source, the GuessView itself is the root that every id lookup searches
    // under.
    this(target, target);
  }

  @UiThread
  public GuessView_ViewBinding(GuessView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field if the id is absent
    // under source or the view has another type. The order of these lookups does not matter
    // because each one writes its own field.
    target.mGuessTitleView = Utils.findRequiredViewAsType(source, R.id.guess_title_view, "field 'mGuessTitleView'", RelativeLayout.class);
    target.mGuessTitle = Utils.findRequiredViewAsType(source, R.id.guess_title, "field 'mGuessTitle'", TextView.class);
    target.mGuessRecord = Utils.findRequiredViewAsType(source, R.id.guess_record, "field 'mGuessRecord'", TextView.class);
    target.mGuessClose = Utils.findRequiredViewAsType(source, R.id.guess_close, "field 'mGuessClose'", ImageView.class);
    target.mGuessBottomView = Utils.findRequiredViewAsType(source, R.id.guess_bottom, "field 'mGuessBottomView'", RelativeLayout.class);
    target.mGuessCoinNum = Utils.findRequiredViewAsType(source, R.id.guess_coin, "field 'mGuessCoinNum'", TextView.class);
    target.mGuessBetButton = Utils.findRequiredViewAsType(source, R.id.guess_button_sure, "field 'mGuessBetButton'", TextView.class);
    // The bet-amount grid is cast to AmazingGridview from this package rather than a platform grid
    // class.
    target.mGuessSelectNumGrid = Utils.findRequiredViewAsType(source, R.id.guess_buttom_gridview, "field 'mGuessSelectNumGrid'", AmazingGridview.class);
    target.mGuessList = Utils.findRequiredViewAsType(source, R.id.guess_list, "field 'mGuessList'", ListView.class);
    target.mGuessEmptyView = Utils.findRequiredViewAsType(source, R.id.guess_empty_view, "field 'mGuessEmptyView'", LinearLayout.class);
    target.mGuessEmptyIcon = Utils.findRequiredViewAsType(source, R.id.guess_empty_icon, "field 'mGuessEmptyIcon'", ImageView.class);
    target.mGuessEmptyText = Utils.findRequiredViewAsType(source, R.id.guess_empty_text, "field 'mGuessEmptyText'", TextView.class);
    target.mGuessRecommendView = Utils.findRequiredViewAsType(source, R.id.guess_recommend_view, "field 'mGuessRecommendView'", LinearLayout.class);
    target.mGuessRecommendHint = Utils.findRequiredViewAsType(source, R.id.guess_recommend_hint, "field 'mGuessRecommendHint'", TextView.class);
    target.mGuessRecommendList = Utils.findRequiredViewAsType(source, R.id.guess_recommend_list, "field 'mGuessRecommendList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessView target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, and this is what makes a repeated call
    // detectable at the check above.
    this.target = null;

    // Setting every bound field back to null drops the GuessView's references to its child views.
    target.mGuessTitleView = null;
    target.mGuessTitle = null;
    target.mGuessRecord = null;
    target.mGuessClose = null;
    target.mGuessBottomView = null;
    target.mGuessCoinNum = null;
    target.mGuessBetButton = null;
    target.mGuessSelectNumGrid = null;
    target.mGuessList = null;
    target.mGuessEmptyView = null;
    target.mGuessEmptyIcon = null;
    target.mGuessEmptyText = null;
    target.mGuessRecommendView = null;
    target.mGuessRecommendHint = null;
    target.mGuessRecommendList = null;
  }
}
