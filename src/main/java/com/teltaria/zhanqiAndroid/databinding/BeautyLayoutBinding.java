/*
 * Binds the beauty controls layout: two SeekBars and two TextViews under a LinearLayout root.
 * inflate creates the tree from beauty_layout and delegates to bind, which also serves when the
 * layout is included in another, as in the beautify settings preview. bind looks up the four views
 * in order and throws naming the first one it cannot find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class BeautyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SeekBar sbBeautify;

    @NonNull
    public final SeekBar sbBrightness;

    @NonNull
    public final TextView tvBeautifySeekBar;

    @NonNull
    public final TextView tvBrightness;

    private BeautyLayoutBinding(@NonNull LinearLayout rootView, @NonNull SeekBar sbBeautify,
            @NonNull SeekBar sbBrightness, @NonNull TextView tvBeautifySeekBar, @NonNull TextView tvBrightness) {
        this.rootView = rootView;
        this.sbBeautify = sbBeautify;
        this.sbBrightness = sbBrightness;
        this.tvBeautifySeekBar = tvBeautifySeekBar;
        this.tvBrightness = tvBrightness;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BeautyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BeautyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate is asked not to attach, so it returns the layout root, which bind casts to
        // LinearLayout; attaching follows through addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.beauty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BeautyLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The block is left by a break as soon as a lookup returns null, so id then identifies the
        // missing view. With both SeekBars present but tv_beautify_SeekBar absent, two lookups
        // pass and the third sets the ID named in the exception.
        missingId: {
            id = R.id.sb_beautify;
            SeekBar sbBeautify = (SeekBar) rootView.findViewById(id);
            if (sbBeautify == null) {
                break missingId;
            }

            id = R.id.sb_brightness;
            SeekBar sbBrightness = (SeekBar) rootView.findViewById(id);
            if (sbBrightness == null) {
                break missingId;
            }

            id = R.id.tv_beautify_SeekBar;
            TextView tvBeautifySeekBar = (TextView) rootView.findViewById(id);
            if (tvBeautifySeekBar == null) {
                break missingId;
            }

            id = R.id.tv_brightness;
            TextView tvBrightness = (TextView) rootView.findViewById(id);
            if (tvBrightness == null) {
                break missingId;
            }

            // Reached only when all four lookups return views; the cast to LinearLayout throws if
            // the root is of another class.
            return new BeautyLayoutBinding((LinearLayout) rootView, sbBeautify, sbBrightness, tvBeautifySeekBar,
                    tvBrightness);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
