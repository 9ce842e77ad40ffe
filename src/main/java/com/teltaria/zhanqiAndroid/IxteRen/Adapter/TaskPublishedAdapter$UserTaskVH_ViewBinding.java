/*
 * Binds the views of a user-invite task row on top of the shared binding. After the base
 * constructor sets the name and gift views, this class binds the nickname and gift count text and
 * the start-play button. Debounced clicks on the button go to startPlay. unbind clears these
 * fields and the listener before calling the base unbind.
 */
package com.teltaria.zhanqiAndroid.IxteRen.Adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TaskPublishedAdapter$UserTaskVH_ViewBinding extends TaskPublishedAdapter$BaseTaskVH_ViewBinding {
  private TaskPublishedAdapter.UserTaskVH target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View startPlayView;

  @UiThread
  public TaskPublishedAdapter$UserTaskVH_ViewBinding(final TaskPublishedAdapter.UserTaskVH target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_start_play, "field 'ivStartPlay' and method 'startPlay'");
    target.ivStartPlay = Utils.castView(view, R.id.iv_start_play, "field 'ivStartPlay'", ImageButton.class);
    startPlayView = view;
    // Debouncing drops repeat taps that arrive before the first click is handled, so operation 3
    // is not sent twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPlay();
      }
    });
  }

  @Override
  public void unbind() {
    TaskPublishedAdapter.UserTaskVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickname = null;
    target.tvGiftNum = null;
    target.ivStartPlay = null;

    // Detaching the listener keeps the button from holding the cleared holder after unbind.
    startPlayView.setOnClickListener(null);
    startPlayView = null;

    super.unbind();
  }
}
