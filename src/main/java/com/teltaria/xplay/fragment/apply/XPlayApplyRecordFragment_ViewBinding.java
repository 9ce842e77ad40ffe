/*
 * Connects XPlayApplyRecordFragment to its layout with ButterKnife: the constructor looks up each
 * required view by id, assigns it to the matching fragment field and routes clicks on five of them
 * to the fragment's handler methods. unbind reverses this by clearing the fields and click
 * listeners, and may be called only once.
 */
package com.teltaria.xplay.fragment.apply;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;

/**
 * XPlayApplyRecordFragment 的 ViewBinding
 */
public class XPlayApplyRecordFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private XPlayApplyRecordFragment target;

    /**
     * Kept only so unbind can remove the click listeners from these five views.
     */
    private View backView;
    private View referenceView;
    private View changeButtonView;
    private View saveButtonView;
    private View playButtonView;

    @UiThread
    public XPlayApplyRecordFragment_ViewBinding(final XPlayApplyRecordFragment target, View source) {
        this.target = target;

        View view;
        // The description names the field and method and appears in the error raised when the id
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.xplay_record_back, "field 'xplayRecordBack' and method 'onBackClick'");
        // castView checks that the found view is an ImageView and reports the same field name if
        // it is not.
        target.xplayRecordBack = Utils.castView(view, R.id.xplay_record_back, "field 'xplayRecordBack'", ImageView.class);
        backView = view;
        // Clicks pass through ButterKnife's debouncing listener, which ignores clicks arriving in
        // quick succession, before reaching the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.xplayRecordGameImg = Utils.findRequiredViewAsType(source, R.id.xplay_record_game_img, "field 'xplayRecordGameImg'", FrescoImage.class);
        target.xplayRecordAvatar = Utils.findRequiredViewAsType(source, R.id.xplay_record_avatar, "field 'xplayRecordAvatar'", FrescoImage.class);
        view = Utils.findRequiredView(source, R.id.xplay_record_change_reference, "field 'xplayRecordChangeReference' and method 'onChangeVoiceTextClick'");
        target.xplayRecordChangeReference = Utils.castView(view, R.id.xplay_record_change_reference, "field 'xplayRecordChangeReference'", TextView.class);
        referenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeVoiceTextClick(p0);
            }
        });
        target.xplayRecordReference = Utils.findRequiredViewAsType(source, R.id.xplay_record_reference, "field 'xplayRecordReference'", TextView.class);
        view = Utils.findRequiredView(source, R.id.xplay_record_change_button, "field 'xplayRecordChangeButton' and method 'onChangeRecordClick'");
        target.xplayRecordChangeButton = Utils.castView(view, R.id.xplay_record_change_button, "field 'xplayRecordChangeButton'", ImageButton.class);
        changeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeRecordClick(p0);
            }
        });
        target.xplayRecordChangeText = Utils.findRequiredViewAsType(source, R.id.xplay_record_change_text, "field 'xplayRecordChangeText'", TextView.class);
        target.xplayRecordTime = Utils.findRequiredViewAsType(source, R.id.xplay_record_time, "field 'xplayRecordTime'", TextView.class);
        // The start button gets no click binding here; the fragment attaches its own touch
        // listener to it.
        target.xplayRecordStartButton = Utils.findRequiredViewAsType(source, R.id.xplay_record_start_button, "field 'xplayRecordStartButton'", ImageButton.class);
        target.xplayRecordStartText = Utils.findRequiredViewAsType(source, R.id.xplay_record_start_text, "field 'xplayRecordStartText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.xplay_record_save_button, "field 'xplayRecordSaveButton' and method 'onSaveRecordClick'");
        target.xplayRecordSaveButton = Utils.castView(view, R.id.xplay_record_save_button, "field 'xplayRecordSaveButton'", ImageButton.class);
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveRecordClick(p0);
            }
        });
        target.xplayRecordSaveText = Utils.findRequiredViewAsType(source, R.id.xplay_record_save_text, "field 'xplayRecordSaveText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.xplay_record_play_button, "field 'xplayRecordPlayButton' and method 'onPlayRecordClick'");
        target.xplayRecordPlayButton = Utils.castView(view, R.id.xplay_record_play_button, "field 'xplayRecordPlayButton'", ImageButton.class);
        playButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayRecordClick(p0);
            }
        });
        // The progress view is the last required lookup, so every field is set once the
        // constructor returns.
        target.xplayRecordProgress = Utils.findRequiredViewAsType(source, R.id.xplay_record_progress, "field 'xplayRecordProgress'", CircleProgressView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying the target first lets the field be nulled before the fragment's views are
        // cleared.
        XPlayApplyRecordFragment mTarget = target;
        // A second call finds target null and throws.
        if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clears every bound field in the fragment, so code reading them afterwards sees null, as
        // the progress check in onHiddenChanged allows for.
        mTarget.xplayRecordBack = null;
        mTarget.xplayRecordGameImg = null;
        mTarget.xplayRecordAvatar = null;
        mTarget.xplayRecordChangeReference = null;
        mTarget.xplayRecordReference = null;
        mTarget.xplayRecordChangeButton = null;
        mTarget.xplayRecordChangeText = null;
        mTarget.xplayRecordTime = null;
        mTarget.xplayRecordStartButton = null;
        mTarget.xplayRecordStartText = null;
        mTarget.xplayRecordSaveButton = null;
        mTarget.xplayRecordSaveText = null;
        mTarget.xplayRecordPlayButton = null;
        mTarget.xplayRecordProgress = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the fragment.
        backView.setOnClickListener(null);
        backView = null;
        referenceView.setOnClickListener(null);
        referenceView = null;
        changeButtonView.setOnClickListener(null);
        changeButtonView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        playButtonView.setOnClickListener(null);
        playButtonView = null;
    }
}
