/*
 * Binds ESportRegisterResultActivity to its layout. The constructor finds every required view
 * under the source root, casts it and stores it on the activity's matching field. Each of the
 * seven clickable views gets a debounced listener that calls the matching activity method, and is
 * also kept in a field of this class. unbind clears the activity's view fields, then uses those
 * kept views to detach each listener; it works once and throws on a second call.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.zhanqiAndroid.R;

public class ESportRegisterResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ESportRegisterResultActivity target;

  /**
   * Each of the seven view fields exists only so unbind can remove that view's click listener.
   */
  private View backView;

  private View rightButtonView;

  private View qqShareView;

  private View weiboShareView;

  private View wechatShareView;

  private View copyClipboardView;

  private View shareToTeamView;

  @UiThread
  public ESportRegisterResultActivity_ViewBinding(ESportRegisterResultActivity target) {
    // Searches from the window's decor view, so this constructor is valid only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESportRegisterResultActivity_ViewBinding(final ESportRegisterResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Missing ids fail here with an error that quotes the description string, naming both the
    // field and the handler method.
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "field 'ivNavigationBack' and method 'onClickBack'");
    target.ivNavigationBack = Utils.castView(view, R.id.iv_navigation_back, "field 'ivNavigationBack'", ImageView.class);
    backView = view;
    // Debounced, so a burst of taps is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    // The right button both fills ctvRightButton and opens the detail screen through
    // onClickRightButton.
    view = Utils.findRequiredView(source, R.id.ctv_right_button, "field 'ctvRightButton' and method 'onClickRightButton'");
    target.ctvRightButton = Utils.castView(view, R.id.ctv_right_button, "field 'ctvRightButton'", CustomDrawableTextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightButton();
      }
    });
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    // The three share icons all follow the same find, cast, store and listen pattern, each calling
    // its own share handler.
    view = Utils.findRequiredView(source, R.id.ic_share_qq, "field 'icShareQQ' and method 'onClickShareQQ'");
    target.icShareQQ = Utils.castView(view, R.id.ic_share_qq, "field 'icShareQQ'", ImageView.class);
    qqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_share_weibo, "field 'icShareWeibo' and method 'onClickShareWeibo'");
    target.icShareWeibo = Utils.castView(view, R.id.ic_share_weibo, "field 'icShareWeibo'", ImageView.class);
    weiboShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_share_wechat, "field 'icShareWechat' and method 'onClickShareWechat'");
    target.icShareWechat = Utils.castView(view, R.id.ic_share_wechat, "field 'icShareWechat'", ImageView.class);
    wechatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareWechat();
      }
    });
    // Panels and the code text have no click handlers, so they are only looked up and cast, and
    // are not kept here.
    target.llIndividualShare = Utils.findRequiredViewAsType(source, R.id.ll_individual_share, "field 'llIndividualShare'", LinearLayout.class);
    target.tvRegisterCode = Utils.findRequiredViewAsType(source, R.id.tv_register_code, "field 'tvRegisterCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy_to_clipboard, "field 'btnCopyToClipboard' and method 'onClickCopyToClipboard'");
    target.btnCopyToClipboard = Utils.castView(view, R.id.btn_copy_to_clipboard, "field 'btnCopyToClipboard'", Button.class);
    copyClipboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopyToClipboard();
      }
    });
    // The button with id btn_share_to_team is wired to onClickCopyShareToTeam, which opens the
    // team share dialog.
    view = Utils.findRequiredView(source, R.id.btn_share_to_team, "field 'btnShareToTeam' and method 'onClickCopyShareToTeam'");
    target.btnShareToTeam = Utils.castView(view, R.id.btn_share_to_team, "field 'btnShareToTeam'", Button.class);
    shareToTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopyShareToTeam();
      }
    });
    target.llRegisterCodeShare = Utils.findRequiredViewAsType(source, R.id.ll_register_code_share, "field 'llRegisterCodeShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportRegisterResultActivity target = this.target;
    // Guards against clearing twice; after the first unbind, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity holds, so any view access after unbind sees null.
    target.ivNavigationBack = null;
    target.tvNavigationTitle = null;
    target.ctvRightButton = null;
    target.navigationBar = null;
    target.icShareQQ = null;
    target.icShareWeibo = null;
    target.icShareWechat = null;
    target.llIndividualShare = null;
    target.tvRegisterCode = null;
    target.btnCopyToClipboard = null;
    target.btnShareToTeam = null;
    target.llRegisterCodeShare = null;

    // Listeners are removed in the same order they were added, and each stored view is then nulled
    // so this object no longer holds any view.
    backView.setOnClickListener(null);
    backView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    qqShareView.setOnClickListener(null);
    qqShareView = null;
    weiboShareView.setOnClickListener(null);
    weiboShareView = null;
    wechatShareView.setOnClickListener(null);
    wechatShareView = null;
    copyClipboardView.setOnClickListener(null);
    copyClipboardView = null;
    shareToTeamView.setOnClickListener(null);
    shareToTeamView = null;
  }
}
