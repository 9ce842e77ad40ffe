/*
 * ButterKnife view binding for IMChatActivity. The constructor looks up the six annotated views in
 * the source view, checks and casts their types, and gives the emoticon, back and more views
 * debounced click listeners that call onClickChatEmot, onClickBack and onClickMore. Those three
 * views are kept in fields so unbind can detach their listeners. unbind clears the target's bound
 * fields and throws when it is called a second time.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IMChatActivity_ViewBinding implements Unbinder {
  private IMChatActivity target;

  private View chatEmotView;
  private View backView;
  private View moreView;

  @UiThread
  public IMChatActivity_ViewBinding(IMChatActivity target) {
    // Uses the window's decor view as the source, so it has to run after setContentView;
    // IMChatActivity calls it through ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMChatActivity_ViewBinding(final IMChatActivity target, View source) {
    this.target = target;

    target.tvChatTitle = Utils.findRequiredViewAsType(source, R.id.tv_im_chat_title, "field 'tvChatTitle'", TextView.class);
    target.etChatInput = Utils.findRequiredViewAsType(source, R.id.et_im_chat_input, "field 'etChatInput'", EditText.class);
    // One view both fills ivChatEmot and gets the onClickChatEmot listener, so it is found once
    // and cast afterwards.
    View view = Utils.findRequiredView(source, R.id.iv_im_chat_emot, "field 'ivChatEmot' and method 'onClickChatEmot'");
    target.ivChatEmot = Utils.castView(view, R.id.iv_im_chat_emot, "field 'ivChatEmot'", ImageView.class);
    chatEmotView = view;
    // DebouncingOnClickListener forwards taps to the activity method with debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickChatEmot();
      }
    });
    target.prlLoadMore = Utils.findRequiredViewAsType(source, R.id.prl_load_more, "field 'prlLoadMore'", PullRefreshLayout.class);
    target.rvChatMessageList = Utils.findRequiredViewAsType(source, R.id.rv_im_chat_message, "field 'rvChatMessageList'", RecyclerView.class);
    target.mEmotView = Utils.findRequiredViewAsType(source, R.id.zqm_emot_view, "field 'mEmotView'", EmotView.class);
    view = Utils.findRequiredView(source, R.id.iv_im_chat_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_im_chat_more, "method 'onClickMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IMChatActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvChatTitle = null;
    target.etChatInput = null;
    target.ivChatEmot = null;
    target.prlLoadMore = null;
    target.rvChatMessageList = null;
    target.mEmotView = null;

    // The click listeners are removed so the kept views stop calling the activity.
    chatEmotView.setOnClickListener(null);
    chatEmotView = null;
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
