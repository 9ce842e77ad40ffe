/*
 * Holds typed references to the views of the fragment_rich_rank layout: a root LinearLayout, a
 * SlidingTabLayout, a TextView and a ViewPager. inflate produces the tree and passes it to bind.
 * bind looks up the three ids in order, then either returns the holder or throws a
 * NullPointerException naming the first one missing.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentRichRankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SlidingTabLayout tabRankInside;

    @NonNull
    public final TextView tvRankIntro;

    @NonNull
    public final ViewPager vpRankList;

    private FragmentRichRankBinding(@NonNull LinearLayout rootView, @NonNull SlidingTabLayout tabRankInside, @NonNull TextView tvRankIntro, @NonNull ViewPager vpRankList) {
        this.rootView = rootView;
        this.tabRankInside = tabRankInside;
        this.tvRankIntro = tvRankIntro;
        this.vpRankList = vpRankList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRichRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRichRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the new root rather than parent; the
        // explicit addView then attaches when asked, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_rich_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRichRankBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Each check saves its id before the search, so breaking out leaves id at the failed
        // lookup and skips every check after it.
        missingId:
        {
            id = R.id.tab_rank_inside;
            SlidingTabLayout tabRankInside = rootView.findViewById(id);
            if (tabRankInside == null) {
                break missingId;
            }

            id = R.id.tv_rank_intro;
            TextView tvRankIntro = rootView.findViewById(id);
            if (tvRankIntro == null) {
                break missingId;
            }

            id = R.id.vp_rank_list;
            ViewPager vpRankList = rootView.findViewById(id);
            if (vpRankList == null) {
                break missingId;
            }

            // Reached only with all three views found; the layout's root must be a LinearLayout
            // for this cast.
            return new FragmentRichRankBinding((LinearLayout) rootView, tabRankInside, tvRankIntro, vpRankList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
