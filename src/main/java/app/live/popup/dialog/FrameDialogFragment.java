/*
 * Dialog fragment that shows an optional caller-supplied view inside a frame, pinned to the bottom
 * of the screen at full width over a dimmed background. The frame comes from layoutResId if it is
 * set, otherwise from a default layout. The inner view can be given before or after the view is
 * created. onCreateView attaches it, and onStart styles the window and dismisses on any touch that
 * reaches the decor view.
 */
package app.live.popup.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.teltaria.zhanqiAndroid.R;

public class FrameDialogFragment extends DialogFragment {

    public View contentView;
    public View innerView;
    public int layoutResId;
    public FrameLayout.LayoutParams innerParams;

    public static FrameDialogFragment newInstance() {

        Bundle args = new Bundle();

        FrameDialogFragment fragment = new FrameDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Before onCreateView there is no frame yet, so this only stores the view and params and
     * returns null; onCreateView attaches them later. Afterwards it adds the view at once and
     * returns this. A null view also returns null.
     */
    public FrameDialogFragment setInnerView(View view, FrameLayout.LayoutParams params) {
        this.innerView = view;
        this.innerParams = params;
        if (this.innerView == null) {
            return null;
        }
        if (this.contentView == null) {
            return null;
        }
        // This default stays local, since innerParams keeps the caller's null, which onCreateView
        // replaces with its own default.
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
        }
        if (this.contentView != null
                && this.contentView instanceof ViewGroup) {
            ((ViewGroup) this.contentView).addView(this.innerView, params);

        }
        return this;

    }

    /**
     * Takes effect only if set before onCreateView; zero selects the default frame layout.
     */
    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested here because window features must be set before the dialog's content is
        // installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (this.layoutResId != 0) {
            contentView = inflater.inflate(this.layoutResId, container, false);
        } else {
            contentView = inflater.inflate(R.layout.layout_util_frame_bg, container, false);
        }
        if (this.innerView != null) {
            if (innerParams == null) {
                innerParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER);
            }
            if (this.contentView != null
                    && this.contentView instanceof ViewGroup) {
                // A view that already has a parent cannot be added again, for example when the
                // fragment's view is recreated, so it is detached first.
                if (this.innerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) this.innerView.getParent()).removeView(this.innerView);
                }
                ((ViewGroup) this.contentView).addView(this.innerView, this.innerParams);
            }
        }
        PopupViewHelper.prepare(contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only touches that no child view consumed reach this listener, so a press on the
                // empty area dismisses on the down event; returning true swallows the rest.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return true;
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
