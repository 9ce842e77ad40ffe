/*
 * Shows a dialog pinned to the bottom of the screen at full width. Its body is a chosen layout, or
 * a default frame, with an optional extra view added on top. A view passed to addContent is stored
 * and attached in onCreateView, or attached at once if the view already exists. onStart styles the
 * window and dismisses the dialog on touches that reach the decor view.
 */
package ui.popup;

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

public class BottomDialogFragment extends DialogFragment{

    private View rootView;

    private View contentView;
    private FrameLayout.LayoutParams contentParams;

    private int layoutResId;

    public static BottomDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        BottomDialogFragment rankingDialogFragment = new BottomDialogFragment();
        rankingDialogFragment.setArguments(bundle);
        return rankingDialogFragment;
    }

    /**
     * Returns this only when the view already exists and the content was added. Before
     * onCreateView it returns null but still stores the view and params for onCreateView, so a
     * caller chaining on the result must allow for null. A default params built here applies only
     * to this add and is not stored.
     */
    public BottomDialogFragment addContent(View contentView, FrameLayout.LayoutParams params) {
        this.contentView = contentView;
        this.contentParams = params;
        if (contentView != null && rootView != null) {
            if (params == null) {
                params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                );
            }
            if (rootView != null && rootView instanceof ViewGroup) {
                ((ViewGroup)rootView).addView(contentView, params);
            }
            return this;
        } else {
            return null;
        }
    }

    /**
     * 0 selects the default frame layout; the value must be set before onCreateView to take
     * effect.
     */
    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (layoutResId != 0) {
            rootView = inflater.inflate(layoutResId, container, false);
        } else {
            rootView = inflater.inflate(R.layout.layout_util_frame_bg, container, false);
        }
        if (contentView != null) {
            // Without stored params the extra view is centred at its wrapped size.
            if (contentParams == null) {
                contentParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                );
            }
            if (rootView != null && rootView instanceof ViewGroup) {
                ((ViewGroup) rootView).addView(contentView, contentParams);
            }
        }
        ViewUtils.fitContent(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        final WindowManager.LayoutParams windowParams = window.getAttributes();
        // The attributes are applied after super.onStart. The window dims what lies behind it,
        // sits at the bottom, spans the full width and is transparent, so only the layout's own
        // background shows.
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Any ACTION_DOWN that no child view consumes dismisses the dialog; returning true also
        // consumes the rest of such touches.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return true;
            }
        });
    }

    @Override
    public void show(FragmentManager fragmentManager, String event) {
        super.show(fragmentManager, event);
    }
}
