/*
 * Binds and unbinds the six view fields of a game row holder. The constructor looks up each view
 * by id under the given root and stores it in the holder. unbind clears the fields again. The
 * constructor has to run before unbind, and each binding can be unbound only once, because a
 * second call finds no target.
 */
package com.teltaria.xplay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.widget.VoicePlayingView;

public class XplayUserProfileGameAdapter$GameItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null on unbind, which is how a repeated unbind is
   * detected.
   */
  private XplayUserProfileGameAdapter.GameItemHolder target;

  @UiThread
  public XplayUserProfileGameAdapter$GameItemHolder_ViewBinding(
      XplayUserProfileGameAdapter.GameItemHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is absent or the view has a
    // different type. The string argument only feeds that message.
    target.fiGameIcon = Utils.findRequiredViewAsType(source, R.id.fi_game_icon, "field 'fiGameIcon'", FrescoImage.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvGameDesc = Utils.findRequiredViewAsType(source, R.id.tv_game_desc, "field 'tvGameDesc'", TextView.class);
    target.tvGamePrice = Utils.findRequiredViewAsType(source, R.id.tv_game_price, "field 'tvGamePrice'", TextView.class);
    target.rlGameVoice = Utils.findRequiredViewAsType(source, R.id.rl_game_voice, "field 'rlGameVoice'", VoicePlayingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XplayUserProfileGameAdapter.GameItemHolder target = this.target;
    // A second unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's view references so the holder no longer keeps the inflated views
    // alive.
    target.fiGameIcon = null;
    target.tvGameName = null;
    target.tvOrderCount = null;
    target.tvGameDesc = null;
    target.tvGamePrice = null;
    target.rlGameVoice = null;
  }
}
