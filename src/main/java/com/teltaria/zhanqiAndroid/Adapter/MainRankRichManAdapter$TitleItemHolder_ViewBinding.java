/*
 * Binds the avatar, name and level views of the ranking title card into a TitleItemHolder's fields
 * and releases them again. Each id must be found under source as the given type or binding fails
 * at once. unbind can run only once: it clears the stored holder reference first, so a repeat call
 * throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class MainRankRichManAdapter$TitleItemHolder_ViewBinding implements Unbinder {
  private MainRankRichManAdapter.TitleItemHolder holder;

  @UiThread
  public MainRankRichManAdapter$TitleItemHolder_ViewBinding(MainRankRichManAdapter.TitleItemHolder target, View source) {
    this.holder = target;

    target.fciAvator = Utils.findRequiredViewAsType(source, R.id.fci_avator, "field 'fciAvator'", FrescoImage.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRankRichManAdapter.TitleItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.fciAvator = null;
    holder.tvName = null;
    holder.ivLevel = null;
  }
}
