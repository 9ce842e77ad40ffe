/*
 * Binds a RelativeLayout-rooted view holding two TextViews and a BanSlideViewPager, giving callers
 * typed access to each. inflate builds the tree from zqm_firebro_layout and passes the root to
 * bind, which resolves all three children or throws naming the first one it could not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.BanSlideViewPager;
import com.teltaria.zhanqiAndroid.R;

public final class ZqmFirebroLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView zqmFirebroCurrentText;
    @NonNull
    public final TextView zqmFirebroTotalText;
    @NonNull
    public final BanSlideViewPager zqmFirebroViewpage;

    private ZqmFirebroLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView zqmFirebroCurrentText, @NonNull TextView zqmFirebroTotalText, @NonNull BanSlideViewPager zqmFirebroViewpage) {
        this.rootView = rootView;
        this.zqmFirebroCurrentText = zqmFirebroCurrentText;
        this.zqmFirebroTotalText = zqmFirebroTotalText;
        this.zqmFirebroViewpage = zqmFirebroViewpage;
    }

    @NonNull
    public static ZqmFirebroLayoutBinding bind(@NonNull View view) {
        // Checks the current-text, total-text and pager ids in order. id is updated before each
        // lookup, so if zqm_firebro_total_text is missing, the exception reports that id.
        int id = R.id.zqm_firebro_current_Text;
        TextView currentText = (TextView) view.findViewById(id);
        if (currentText != null) {
            id = R.id.zqm_firebro_total_text;
            TextView totalText = (TextView) view.findViewById(id);
            if (totalText != null) {
                id = R.id.zqm_firebro_viewpage;
                // The cast requires the view with this id to be a BanSlideViewPager; a plain view
                // of another type there throws ClassCastException instead.
                BanSlideViewPager banSlideViewPager = (BanSlideViewPager) view.findViewById(id);
                if (banSlideViewPager != null) {
                    // The root is taken as the passed view itself and must be a RelativeLayout.
                    return new ZqmFirebroLayoutBinding((RelativeLayout) view, currentText, totalText, banSlideViewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZqmFirebroLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZqmFirebroLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so bind runs on the new root; addView follows only when
        // requested, and then viewGroup must not be null.
        View root = layoutInflater.inflate(R.layout.zqm_firebro_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
