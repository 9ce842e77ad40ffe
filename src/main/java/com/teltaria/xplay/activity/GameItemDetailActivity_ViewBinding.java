/*
 * Connects a GameItemDetailActivity to the views of its inflated layout using the Butter Knife
 * library. The constructor looks up each view by resource id, checks its type, and stores it in a
 * field of the activity. Seven of those views get click listeners that forward taps to handler
 * methods on the activity. Those seven views are also kept in private fields here, so that unbind
 * can remove their listeners after the activity's own fields have been cleared. unbind can run
 * only once per binding; a second call throws.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.CustomRatingBar;
import com.teltaria.framework.widgets.FlowLayout;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.xplay.R;
import com.teltaria.xplay.widget.VoicePlayingView;

public class GameItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is non-null from construction until the first
   * unbind, and unbind uses it to detect a repeated call.
   */
  private GameItemDetailActivity target;

  /**
   * This field and the six below hold only the views that have click listeners, so unbind can
   * still reach them after nulling the activity's fields.
   */
  private View viewFiGameItemCover;

  private View viewIvNavigationBackDark;

  private View viewFiPlayerAvatar;

  private View viewCtvFollow;

  private View viewTvLiveSign;

  private View viewTvChatEntry;

  private View viewTvGenerateOrder;

  /**
   * Binds against the window's decor view, so every id must be found somewhere in the activity's
   * full view tree. The activity's content must already be set when this runs.
   */
  @UiThread
  public GameItemDetailActivity_ViewBinding(GameItemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills every view field on the target in a fixed order. If any id is missing from source, or a
   * view has the wrong type, the constructor throws and binding stops at that point. For example,
   * a layout without R.id.tv_price fails with a message naming field 'tvPrice'.
   */
  @UiThread
  public GameItemDetailActivity_ViewBinding(final GameItemDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps. A plain lookup keeps the View for the listener, then
    // castView checks the type before the view is stored on the target. The description string
    // names both the field and the method, so an error message identifies each of them.
    view = Utils.findRequiredView(source, R.id.fi_game_item_cover, "field 'fiGameItemCover' and method 'onClickCover'");
    target.fiGameItemCover = Utils.castView(view, R.id.fi_game_item_cover, "field 'fiGameItemCover'", FrescoImage.class);
    viewFiGameItemCover = view;
    // Butter Knife's debouncing listener ignores a rapid repeat click. This stops a double tap
    // from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCover(p0);
      }
    });
    // Stored as an untyped View, so no cast check applies. The same holds for itemGameRank and
    // bottomBar further down.
    target.ivNavigationBackground = Utils.findRequiredView(source, R.id.iv_navigation_background, "field 'ivNavigationBackground'");
    target.ivNavigationBack = Utils.findRequiredViewAsType(source, R.id.iv_navigation_back, "field 'ivNavigationBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation_back_dark, "field 'ivNavigationBackDark' and method 'onClickBack'");
    target.ivNavigationBackDark = Utils.castView(view, R.id.iv_navigation_back_dark, "field 'ivNavigationBackDark'", ImageView.class);
    viewIvNavigationBackDark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    target.svDetailContent = Utils.findRequiredViewAsType(source, R.id.sv_detail_content, "field 'svDetailContent'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.fi_player_avatar, "field 'fiPlayerAvatar' and method 'onClickUserCenterEntry'");
    target.fiPlayerAvatar = Utils.castView(view, R.id.fi_player_avatar, "field 'fiPlayerAvatar'", FrescoImage.class);
    viewFiPlayerAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserCenterEntry(p0);
      }
    });
    target.tvPlayerNickname = Utils.findRequiredViewAsType(source, R.id.tv_player_nickname, "field 'tvPlayerNickname'", TextView.class);
    target.tvLastActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_last_active_time, "field 'tvLastActiveTime'", TextView.class);
    target.ivPlayerGender = Utils.findRequiredViewAsType(source, R.id.iv_player_gender, "field 'ivPlayerGender'", ImageView.class);
    target.vpvPlayerSound = Utils.findRequiredViewAsType(source, R.id.vpv_player_sound, "field 'vpvPlayerSound'", VoicePlayingView.class);
    target.tvPlayPeriod = Utils.findRequiredViewAsType(source, R.id.tv_play_period, "field 'tvPlayPeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_follow, "field 'ctvFollow' and method 'onClickFollow'");
    target.ctvFollow = Utils.castView(view, R.id.ctv_follow, "field 'ctvFollow'", CustomDrawableTextView.class);
    viewCtvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_sign, "field 'tvLiveSign' and method 'onClickLiveSign'");
    target.tvLiveSign = Utils.castView(view, R.id.tv_live_sign, "field 'tvLiveSign'", TextView.class);
    viewTvLiveSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onClickLiveSign takes no arguments, so the clicked view is
        // not passed on.
        target.onClickLiveSign();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvPlayGame = Utils.findRequiredViewAsType(source, R.id.tv_play_game, "field 'tvPlayGame'", TextView.class);
    target.itemGameRank = Utils.findRequiredView(source, R.id.item_game_rank, "field 'itemGameRank'");
    target.tvGameRank = Utils.findRequiredViewAsType(source, R.id.tv_game_rank, "field 'tvGameRank'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvSkillDesc = Utils.findRequiredViewAsType(source, R.id.tv_skill_desc, "field 'tvSkillDesc'", TextView.class);
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    target.tvReviewSource = Utils.findRequiredViewAsType(source, R.id.tv_review_source, "field 'tvReviewSource'", TextView.class);
    target.ratingReviewStars = Utils.findRequiredViewAsType(source, R.id.rating_review_stars, "field 'ratingReviewStars'", CustomRatingBar.class);
    target.flowCommentTags = Utils.findRequiredViewAsType(source, R.id.flow_comment_tags, "field 'flowCommentTags'", FlowLayout.class);
    target.loadingComments = Utils.findRequiredViewAsType(source, R.id.loading_comments, "field 'loadingComments'", LoadingView.class);
    target.rcvComments = Utils.findRequiredViewAsType(source, R.id.rcv_comments, "field 'rcvComments'", RecyclerView.class);
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    view = Utils.findRequiredView(source, R.id.tv_chat_entry, "field 'tvChatEntry' and method 'onClickChatEntry'");
    // Assigned without castView, so any View type is accepted for tvChatEntry, even though it
    // still gets a listener.
    target.tvChatEntry = view;
    viewTvChatEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChatEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generate_order, "field 'tvGenerateOrder' and method 'onClickGenerateOrder'");
    target.tvGenerateOrder = Utils.castView(view, R.id.tv_generate_order, "field 'tvGenerateOrder'", TextView.class);
    viewTvGenerateOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGenerateOrder(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameItemDetailActivity target = this.target;
    // A null target means unbind has already run. Failing loudly here stops the listener cleanup
    // below from running a second time on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding holds no reference to the activity from
    // this point on.
    this.target = null;

    target.fiGameItemCover = null;
    target.ivNavigationBackground = null;
    target.ivNavigationBack = null;
    target.ivNavigationBackDark = null;
    target.tvNavigationTitle = null;
    target.navigationBar = null;
    target.svDetailContent = null;
    target.fiPlayerAvatar = null;
    target.tvPlayerNickname = null;
    target.tvLastActiveTime = null;
    target.ivPlayerGender = null;
    target.vpvPlayerSound = null;
    target.tvPlayPeriod = null;
    target.ctvFollow = null;
    target.tvLiveSign = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvPlayGame = null;
    target.itemGameRank = null;
    target.tvGameRank = null;
    target.tvOrderCount = null;
    target.tvSkillDesc = null;
    target.tvCommentTitle = null;
    target.tvReviewSource = null;
    target.ratingReviewStars = null;
    target.flowCommentTags = null;
    target.loadingComments = null;
    target.rcvComments = null;
    target.bottomBar = null;
    target.tvChatEntry = null;
    target.tvGenerateOrder = null;

    // The activity's fields are already null at this point, so the listeners are removed through
    // the copies kept in this class. Removing them releases the anonymous listeners, and with them
    // their captured reference to the target activity.
    viewFiGameItemCover.setOnClickListener(null);
    viewFiGameItemCover = null;
    viewIvNavigationBackDark.setOnClickListener(null);
    viewIvNavigationBackDark = null;
    viewFiPlayerAvatar.setOnClickListener(null);
    viewFiPlayerAvatar = null;
    viewCtvFollow.setOnClickListener(null);
    viewCtvFollow = null;
    viewTvLiveSign.setOnClickListener(null);
    viewTvLiveSign = null;
    viewTvChatEntry.setOnClickListener(null);
    viewTvChatEntry = null;
    viewTvGenerateOrder.setOnClickListener(null);
    viewTvGenerateOrder = null;
  }
}
