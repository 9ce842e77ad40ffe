/*
 * Connects AlbumInfoActivity's annotated fields and share handler to the views of its layout. The
 * constructor looks up each id in the source view, casts it to the field type and assigns it to
 * the activity's public field, then wires the share view's click to onShare. unbind reverses all
 * of this by nulling every field and detaching the click listener; it can run only once.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.zhanqiAndroid.CustomView.AlbumCatalogView;
import com.teltaria.zhanqiAndroid.R;

public class AlbumInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private AlbumInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View shareView;

  @UiThread
  public AlbumInfoActivity_ViewBinding(AlbumInfoActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumInfoActivity_ViewBinding(final AlbumInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent or has
    // another type.
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ObservableScrollView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fiAlbumCover = Utils.findRequiredViewAsType(source, R.id.fi_album_cover, "field 'fiAlbumCover'", FrescoImage.class);
    target.ivLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_lock_icon, "field 'ivLockIcon'", ImageView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
    target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
    target.tvVideoPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_video_play_count, "field 'tvVideoPlayCount'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.rcvAlbumWatchPoint = Utils.findRequiredViewAsType(source, R.id.rcv_album_watch_point, "field 'rcvAlbumWatchPoint'", RecyclerView.class);
    target.tvAlbumIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_album_introduction, "field 'tvAlbumIntroduction'", TextView.class);
    target.rcvAlbumRelatedAnchor = Utils.findRequiredViewAsType(source, R.id.rcv_album_related_anchor, "field 'rcvAlbumRelatedAnchor'", RecyclerView.class);
    target.llAlbumRelatedAnchor = Utils.findRequiredViewAsType(source, R.id.ll_album_related_anchor, "field 'llAlbumRelatedAnchor'", LinearLayout.class);
    target.llAlbumCatalogView = Utils.findRequiredViewAsType(source, R.id.ll_album_catalog_view, "field 'llAlbumCatalogView'", AlbumCatalogView.class);
    target.rcvAlbumVideoList = Utils.findRequiredViewAsType(source, R.id.rcv_album_video_list, "field 'rcvAlbumVideoList'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // The share view is found as a plain View first because the same view both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a burst
    // of taps opens the share dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumInfoActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svContainer = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.fiAlbumCover = null;
    target.ivLockIcon = null;
    target.tvAlbumName = null;
    target.tvVideoCount = null;
    target.tvVideoPlayCount = null;
    target.tvUpdateTime = null;
    target.rcvAlbumWatchPoint = null;
    target.tvAlbumIntroduction = null;
    target.rcvAlbumRelatedAnchor = null;
    target.llAlbumRelatedAnchor = null;
    target.llAlbumCatalogView = null;
    target.rcvAlbumVideoList = null;
    target.tvEmpty = null;
    target.ivShare = null;

    // Detaching the listener drops the anonymous listener that still refers to the activity.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
