/*
 * Abstract base for main tab screens: a ViewPager whose pages and titles subclasses put into the
 * public lists, with a tab bar that subclasses supply through createTabNav. onCreateView inflates
 * and binds only once, then init runs setupViews. setupViews inflates the tab bar from its stub,
 * wires the page-change and scroll listeners, builds the pager adapter and applies any insets
 * received too early. Window insets from the activity are deferred until the tab strip exists.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.R;

import app.base.fragment.BaseFragment;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;

import java.util.ArrayList;
import java.util.List;

import org.qcode.qskinloader.SkinManager;

public abstract class BaseMainFragment extends BaseFragment implements MainActivity.InsetsListener {

    @BindView(R.id.vp_container)
    public ViewPager vpContainer;

    @BindView(R.id.vs_tab_nav)
    public ViewStub vsTabLayout;

    @BindView(R.id.divider)
    public View divider;

    /**
     * Null until setupViews runs; onWindowInsetsChanged relies on that to decide whether to defer
     * insets.
     */
    public PagerSlidingTabStrip tabStrip;

    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentStatePagerAdapter pagerAdapter;

    public TabNav tabNav;

    public View navDivider;

    /**
     * Cached so that returning to this fragment reuses the same view and does not bind or init it
     * a second time.
     */
    private View rootView;

    private WindowInsetsCompat pendingInsets;

    /**
     * Subclasses may override this to supply a layout, which must still contain vp_container,
     * vs_tab_nav and divider for binding.
     */
    public int getLayoutResId() {
        return R.layout.base_main_fragment_layout;
    }

    public OnScrollChangedListener scrollObserver = new OnScrollChangedListener() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onScrollChanged(ScrollObservable observable, int scrolledY, int lastScrolledY) {

            // The divider is hidden while the current page shows its own tag or category row, for
            // any scroll offset.
            if (observable instanceof GamePageFragment) {
                GamePageFragment fragment = (GamePageFragment) observable;
                if (fragment.hasTags()) {
                    divider.setVisibility(View.GONE);
                    return;
                }
            } else if (observable instanceof VideoPageFragment) {
                VideoPageFragment fragment = (VideoPageFragment) observable;
                if (fragment.hasCategories()) {
                    divider.setVisibility(View.GONE);
                    return;
                }
            } else if (observable instanceof VideoAlbumFragment) {
                VideoAlbumFragment fragment = (VideoAlbumFragment) observable;
                if (fragment.hasCategories()) {
                    divider.setVisibility(View.GONE);
                    return;
                }
            }

            divider.setVisibility(View.VISIBLE);

            // Here the scroll offset only affects the nav divider below API 21; the main divider
            // is never resized.
            if (navDivider != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                navDivider.setVisibility(scrolledY > 0 ? View.VISIBLE : View.GONE);
            }
        }
    };

    public void init() {
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the page currently shown, so fragments must hold an entry at the
        // current index.
        fragments.get(vpContainer.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    private void setupViews() {
        // The tab nav must be built first, since tabStrip and navDivider both come from it.
        tabNav = createTabNav(vsTabLayout);
        tabStrip = tabNav.getTabStrip();
        navDivider = tabNav.getDivider();

        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (fragments.get(position) instanceof ScrollObservable) {
                    ScrollObservable observable = (ScrollObservable) fragments.get(position);
                    // 0 is passed as the previous offset, so the divider matches the new page
                    // before it scrolls.
                    scrollObserver.onScrollChanged(observable, observable.getScrollOffset(), 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        pagerAdapter = new FragmentStatePagerAdapter(this.getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }


            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager re-create all pages on a data change, so edits to
                // fragments show up.
                return POSITION_NONE;
            }

            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {
            }
        };

        // getTabStrip may return null, so tab text styling is set only when a strip is present.
        if (tabStrip != null) {
            tabStrip.setItemSelectChangeListener(new PagerSlidingTabStrip.OnItemSelectChangeListener() {
                @Override
                public void onItemUnselected(TextView tv) {
                    tv.setTypeface(null, Typeface.NORMAL);
                    tv.setTextSize(14);
                }

                @Override
                public void onItemSelected(TextView tv) {
                    tv.setTypeface(null, Typeface.BOLD);
                    tv.setTextSize(18);
                }
            });
        }

        // Applies insets that arrived before the tab strip existed, then clears them through
        // onWindowInsetsChanged.
        WindowInsetsCompat i = pendingInsets;
        if (null != i) {
            onWindowInsetsChanged(i);
        }
    }

    @Override
    public void onWindowInsetsChanged(WindowInsetsCompat insets) {
        // Insets that arrive before the tab strip exists are applied once it is created
        if (null == tabStrip) {
            pendingInsets = insets;
            return;
        }

        // fitsSystemWindows is on only while the insets are dispatched, so the strip's parent pads
        // itself once and later dispatches leave its padding alone.
        View v = (View) tabStrip.getParent();
        v.setFitsSystemWindows(true);
        ViewCompat.onApplyWindowInsets(v, insets);
        v.setFitsSystemWindows(false);
        pendingInsets = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls return the cached view unchanged.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResId(), container, false);
            // The skin is applied to the whole tree before binding, so the bound views already
            // carry the skin.
            SkinManager.getInstance().applySkin(rootView, true);
            ButterKnife.bind(this, rootView);
            init();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    /**
     * Hook for subclasses, called after the view is destroyed; the base does nothing.
     */
    public void releaseViews() {}

    public abstract TabNav createTabNav(ViewStub stub);

    public abstract class TabNav {

        /**
         * getLayoutId is called from the constructor, before the subclass's own fields are set, so
         * it must not depend on them.
         */
        public TabNav(ViewStub stub) {
            stub.setLayoutResource(getLayoutId());
            View tabInflate = stub.inflate();
            // Binds the subclass's annotated fields against the inflated tab bar, not the
            // fragment's root view.
            ButterKnife.bind(this, tabInflate);
            SkinManager.getInstance().applySkin(tabInflate, true);
        }

        public abstract int getLayoutId();

        public abstract View getDivider();

        public abstract PagerSlidingTabStrip getTabStrip();
    }

}
