/*
 * Butter Knife binding for VoicePlayingView: the constructor looks up the three child views by id
 * and stores them in the view's public fields, and unbind sets those fields back to null.
 */
package com.teltaria.xplay.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.xplay.R;

import butterknife.internal.Utils;

public class VoicePlayingView_ViewBinding implements Unbinder {
  public VoicePlayingView target;

  @UiThread
  public VoicePlayingView_ViewBinding(VoicePlayingView target) {
    // The view serves as its own source, so the ids are looked up within its own hierarchy.
    this(target, target);
  }

  @UiThread
  public VoicePlayingView_ViewBinding(VoicePlayingView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
    // name goes into that error message.
    target.ivVoiceIcon = Utils.findRequiredViewAsType(source, R.id.iv_voice_icon, "field 'ivVoiceIcon'", ImageView.class);
    target.tvVoiceLength = Utils.findRequiredViewAsType(source, R.id.tv_voice_length, "field 'tvVoiceLength'", TextView.class);
    target.rlVoicePlay = Utils.findRequiredViewAsType(source, R.id.rl_voice_play, "field 'rlVoicePlay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoicePlayingView target = this.target;
    // Clearing target first makes a second unbind call fail here instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVoiceIcon = null;
    target.tvVoiceLength = null;
    target.rlVoicePlay = null;
  }
}
