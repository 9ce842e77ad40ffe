/*
 * Binds the chat send panel's child views to PrirotixChatSendView fields and routes clicks on
 * seven of them to its handler methods. Each clickable view is also kept in a private field of
 * this binding, so unbind can clear its listener after the target's fields are nulled. The binding
 * holds its target until unbind, which may run only once.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;

public class PrirotixChatSendView_ViewBinding implements Unbinder {
  private PrirotixChatSendView target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View roomTypeView;

  @UiThread
  public PrirotixChatSendView_ViewBinding(PrirotixChatSendView target) {
    // Looks up children under the target view itself.
    this(target, target);
  }

  private View broadcastTypeView;

  @UiThread
  public PrirotixChatSendView_ViewBinding(final PrirotixChatSendView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the type; the quoted
    // text names the field and handler in either error.
    view = Utils.findRequiredView(source, R.id.tv_danmu_type_room, "field 'tvDanmuTypeRoom' and method 'onSelectTypeRoom'");
    target.tvDanmuTypeRoom = Utils.castView(view, R.id.tv_danmu_type_room, "field 'tvDanmuTypeRoom'", TextView.class);
    roomTypeView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
    // re-enable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTypeRoom(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_danmu_type_broadcast, "field 'tvDanmuTypeBroadcast' and method 'onSelectTypeBroadcast'");
    target.tvDanmuTypeBroadcast = Utils.castView(view, R.id.tv_danmu_type_broadcast, "field 'tvDanmuTypeBroadcast'", TextView.class);
    broadcastTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTypeBroadcast(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_danmu_type_speaker, "field 'tvDanmuTypeSpeaker' and method 'onSelectTypeSpeaker'");
    target.tvDanmuTypeSpeaker = Utils.castView(view, R.id.tv_danmu_type_speaker, "field 'tvDanmuTypeSpeaker'", TextView.class);
    // speakerTypeView is declared further down; field order does not matter for this assignment.
    speakerTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTypeSpeaker(p0);
      }
    });
    // Views without handlers are bound directly with a type check.
    target.llDanmuTypeSelect = Utils.findRequiredViewAsType(source, R.id.ll_danmu_type_select, "field 'llDanmuTypeSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.chat_danmu_switch, "field 'chatDanmuSwitch' and method 'onDanmuSwitch'");
    target.chatDanmuSwitch = Utils.castView(view, R.id.chat_danmu_switch, "field 'chatDanmuSwitch'", CheckBox.class);
    // chatDanmuSwitch is a CheckBox, so its handler runs after the box has already toggled its
    // checked state.
    danmuSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDanmuSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_medal, "field 'tvFansMedal' and method 'onShowFansMedalList'");
    target.tvFansMedal = Utils.castView(view, R.id.tv_fans_medal, "field 'tvFansMedal'", TextView.class);
    fansMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowFansMedalList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onSend'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emot, "field 'ivEmot' and method 'onEmot'");
    target.ivEmot = Utils.castView(view, R.id.iv_emot, "field 'ivEmot'", ImageView.class);
    emotButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmot(p0);
      }
    });
    target.editChat = Utils.findRequiredViewAsType(source, R.id.edit_chat, "field 'editChat'", SuperEditText.class);
    target.rcvFansClubList = Utils.findRequiredViewAsType(source, R.id.rcv_fans_club_list, "field 'rcvFansClubList'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.flFansClub = Utils.findRequiredViewAsType(source, R.id.fl_fans_club, "field 'flFansClub'", FrameLayout.class);
    // emotView must be a PrirotixEmotView, a type in this package.
    target.emotView = Utils.findRequiredViewAsType(source, R.id.emot_view, "field 'emotView'", PrirotixEmotView.class);
  }

  /**
   * Like the other saved views, these four exist only so that unbind can detach the listeners set
   * in the constructor.
   */
  private View danmuSwitchView;

  private View fansMedalView;

  private View sendView;

  private View emotButtonView;

  @Override
  @CallSuper
  public void unbind() {
    PrirotixChatSendView target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled first; the listener-holding views are handled separately
    // below because this binding keeps them itself.
    target.tvDanmuTypeRoom = null;
    target.tvDanmuTypeBroadcast = null;
    target.tvDanmuTypeSpeaker = null;
    target.llDanmuTypeSelect = null;
    target.chatDanmuSwitch = null;
    target.tvFansMedal = null;
    target.tvSend = null;
    target.ivEmot = null;
    target.editChat = null;
    target.rcvFansClubList = null;
    target.loadingView = null;
    target.flFansClub = null;
    target.emotView = null;

    // Detaching the listeners stops the anonymous listeners, which capture target, from calling
    // handlers after unbind.
    roomTypeView.setOnClickListener(null);
    roomTypeView = null;
    broadcastTypeView.setOnClickListener(null);
    broadcastTypeView = null;
    speakerTypeView.setOnClickListener(null);
    speakerTypeView = null;
    danmuSwitchView.setOnClickListener(null);
    danmuSwitchView = null;
    fansMedalView.setOnClickListener(null);
    fansMedalView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    emotButtonView.setOnClickListener(null);
    emotButtonView = null;
  }

  /**
   * Assigned in the constructor along with the other clickable views.
   */
  private View speakerTypeView;
}
