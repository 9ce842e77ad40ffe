/*
 * Connects a VisitorListAdapter.VisitorItemHolder to the views of one visitor row, and later
 * releases them. The constructor finds four views by id and stores them in the holder's public
 * fields. It then gives the private-letter button a click listener that calls the holder's
 * sendPrivateLetter. unbind undoes all of this and may succeed only once per binding.
 */
package com.teltaria.xplay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;

public class VisitorListAdapter$VisitorItemHolder_ViewBinding implements Unbinder {
    private VisitorListAdapter.VisitorItemHolder target;

    /**
     * Kept so that unbind can remove the click listener, because the holder has no field for this
     * button.
     */
    private View viewPrivateLetter;

    @UiThread
    public VisitorListAdapter$VisitorItemHolder_ViewBinding(final VisitorListAdapter.VisitorItemHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if source lacks the id or if the view has a different
        // type, so the row layout must contain every one of these ids.
        target.fiAvatar = Utils.findRequiredViewAsType(source, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", CustomDrawableTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvRecent = Utils.findRequiredViewAsType(source, R.id.tv_recent, "field 'tvRecent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_private_letter, "method 'sendPrivateLetter'");
        viewPrivateLetter = view;
        // The debouncing listener filters out repeated rapid taps, so a quick double tap results
        // in a single sendPrivateLetter call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendPrivateLetter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitorListAdapter.VisitorItemHolder target = this.target;
        // target is nulled on the first call, so a second unbind throws here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fiAvatar = null;
        target.tvNickname = null;
        target.tvTime = null;
        target.tvRecent = null;

        // Removing the listener drops the anonymous class's captured reference to target.
        viewPrivateLetter.setOnClickListener(null);
        viewPrivateLetter = null;
    }
}
