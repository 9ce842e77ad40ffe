/*
 * Binds GamePageActivity's back icon and title to views found under a source view, and sends
 * debounced taps on the back icon to onBackClick. The back view serves as both a field and a click
 * target, so it is looked up once and then cast. unbind clears the two fields and the listener,
 * and can run only once.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class GamePageActivity_ViewBinding implements Unbinder {
  private GamePageActivity target;

  private View backView;

  @UiThread
  public GamePageActivity_ViewBinding(GamePageActivity target) {
    // The decor view root means binding has to happen after setContentView, which is the order
    // onCreate uses.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GamePageActivity_ViewBinding(final GamePageActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error raised for a missing id
    // points to both.
    view = Utils.findRequiredView(source, R.id.game_page_back, "field 'gamePageBack' and method 'onBackClick'");
    target.gamePageBack = Utils.castView(view, R.id.game_page_back, "field 'gamePageBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onBackClick(p0);
      }
    });
    target.gamePageTitle = Utils.findRequiredViewAsType(source, R.id.game_page_title, "field 'gamePageTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamePageActivity target = this.target;
    // A second unbind throws here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gamePageBack = null;
    target.gamePageTitle = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
