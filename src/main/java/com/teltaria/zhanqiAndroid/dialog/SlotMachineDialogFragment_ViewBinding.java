/*
 * Binds the views of the slot machine dialog fragment's layout to the fragment's fields with
 * ButterKnife helpers, and routes four clickable views to its handler methods. The constructor
 * looks up each required view in the given root and casts it to its field type. It keeps its own
 * reference to each clickable view so that unbind() can detach the listener later. Clicks pass
 * through DebouncingOnClickListener, which ignores rapid repeat clicks. unbind() nulls every field
 * it set and every listener it attached, so it may run once only; a second call throws
 * IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class SlotMachineDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(). A later unbind() call sees the null and throws instead of clearing
     * the fields again.
     */
    private SlotMachineDialogFragment target;

    /**
     * The pole image is also stored in the fragment. This separate reference exists so unbind()
     * can remove its listener.
     */
    private View viewSlotTicketPole;

    private View viewStart;

    /**
     * The close view and the help view have no field in the fragment, so these references are the
     * only way unbind() can reach them.
     */
    private View viewClose;

    private View viewSlotHelp;

    @UiThread
    public SlotMachineDialogFragment_ViewBinding(final SlotMachineDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in source. The description string names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_slot_ticket_pole, "field 'ivSlotTicketPole' and method 'onTicketPoleClick'");
        // castView checks that the found view really is an ImageView before assigning it.
        target.ivSlotTicketPole = Utils.castView(view, R.id.iv_slot_ticket_pole, "field 'ivSlotTicketPole'", ImageView.class);
        viewSlotTicketPole = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTicketPoleClick(p0);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.tvSlotChance = Utils.findRequiredViewAsType(source, R.id.tv_slot_chance, "field 'tvSlotChance'", TextView.class);
        target.tvWinners = Utils.findRequiredViewAsType(source, R.id.tv_winners, "field 'tvWinners'", TextView.class);
        target.tvConsumedProgress = Utils.findRequiredViewAsType(source, R.id.tv_consumed_progress, "field 'tvConsumedProgress'", TextView.class);
        target.tvSlotTicketHint = Utils.findRequiredViewAsType(source, R.id.tv_slot_ticket_hint, "field 'tvSlotTicketHint'", TextView.class);
        target.pbGoldConsumed = Utils.findRequiredViewAsType(source, R.id.pb_gold_consumed, "field 'pbGoldConsumed'", ProgressBar.class);
        target.ivSlotTicket = Utils.findRequiredViewAsType(source, R.id.iv_slot_ticket, "field 'ivSlotTicket'", ImageView.class);
        target.ivSlotTicketAdd1 = Utils.findRequiredViewAsType(source, R.id.iv_slot_ticket_add_1, "field 'ivSlotTicketAdd1'", ImageView.class);
        target.ivBorderLight = Utils.findRequiredViewAsType(source, R.id.iv_border_light, "field 'ivBorderLight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onStartSlotMachineClick'");
        target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
        viewStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartSlotMachineClick(p0);
            }
        });
        target.tvSlotMachineState = Utils.findRequiredViewAsType(source, R.id.tv_slot_machine_state, "field 'tvSlotMachineState'", TextView.class);
        // iv_close is bound only to a handler method, so the fragment gets no field for it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_slot_help, "method 'onSlotMachineHelpClick'");
        viewSlotHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSlotMachineHelpClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SlotMachineDialogFragment target = this.target;
        // Nothing has been cleared yet when this throws, so a double call leaves the fragment
        // unchanged.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSlotTicketPole = null;
        target.tvSlotChance = null;
        target.tvWinners = null;
        target.tvConsumedProgress = null;
        target.tvSlotTicketHint = null;
        target.pbGoldConsumed = null;
        target.ivSlotTicket = null;
        target.ivSlotTicketAdd1 = null;
        target.ivBorderLight = null;
        target.btnStart = null;
        target.tvSlotMachineState = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment, so the views
        // stop referencing it after unbind.
        viewSlotTicketPole.setOnClickListener(null);
        viewSlotTicketPole = null;
        viewStart.setOnClickListener(null);
        viewStart = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSlotHelp.setOnClickListener(null);
        viewSlotHelp = null;
    }
}
