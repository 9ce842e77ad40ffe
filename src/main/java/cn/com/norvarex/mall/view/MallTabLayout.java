/*
 * Builds a fixed-height bar of three equally wide tabs with a cart count badge drawn over it. The
 * constructor runs its steps in a set order. The cart cache is created first because the badge
 * reads its starting count from it. The tab group is added before the badge, so the badge is drawn
 * above the tabs. Tab clicks go to listeners stored in fields and read only when a click happens,
 * so they can be set at any time after construction. After that, setCartCount, showCartBadge and
 * hideCartBadge change the badge without reading the cache again.
 */
package cn.com.norvarex.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.norvarex.common.cache.GoodFileCache;

import cn.com.norvarex.common.utils.ResourceUtil;

/**
 * 商城底部tab栏
 */

public class MallTabLayout extends BaseTagView {

    private static final String DEFAULT_BG_COLOR = "#282828";// 纯色底部bar背景色

    private static final String BADGE_COLOR = "#E9595E";// tab角标颜色

    private TextView cartBadge;// 角标数字

    private RadioGroup tabGroup;

    private GoodFileCache cartCache;

    public static final String CART_COUNT_ACTION = "ACTION_CART_COUNT";

    /**
     * Targets for the tab click forwarders in initTabs; each may stay null, in which case clicking
     * that tab only changes the group's checked tab.
     */
    private OnClickListener cartClickListener, orderClickListener,
            rackClickListener;

    public MallTabLayout(Context context) {
        super(context);
        initCartCache();
        initBackground();
        initTabs(context);
        initCartBadge();
    }

    /**
     * Reads the total from the cache and starts the badge hidden when it is zero or less. Counts
     * above 99 show as "99+", e.g. 150 becomes "99+" while 42 stays "42". The badge is a 10 by 10
     * box times scale with a corner radius of half its side, so it draws as a circle. It is pinned
     * to the top-right of the bar by a 20 right and 12 top margin.
     */
    private void initCartBadge() {
        int cartCount = getNativeCartCount();
        cartBadge = new TextView(context);
        if (cartCount <= 0) {
            cartBadge.setVisibility(View.GONE);
        }
        cartBadge.setTextSize(6);
        cartBadge.setSingleLine(true);
        cartBadge.setText(String.valueOf(cartCount));
        cartBadge.setGravity(Gravity.CENTER);
        cartBadge.setTextColor(Color.WHITE);
        String countText = cartCount > 99 ? "99+" : cartCount + "";
        cartBadge.setText(countText);
        GradientDrawable badgeBg = new GradientDrawable();
        int bgColor = Color.parseColor(BADGE_COLOR);
        badgeBg.setColor(bgColor);
        int radii = (int) (5 * scale);
        badgeBg.setCornerRadius(radii);
        cartBadge.setBackgroundDrawable(badgeBg);
        int size = (int) (10 * scale);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.RIGHT | Gravity.END);
        params.rightMargin = (int) (20 * scale);
        params.topMargin = (int) (12 * scale);
        addView(cartBadge, params);
    }

    private void initCartCache() {
        cartCache = new GoodFileCache(context);

    }

    /**
     * Total returned by the cache's sumNumbers; zero or less keeps the badge hidden at start.
     */
    private int getNativeCartCount() {

        return cartCache.sumNumbers();
    }

    /**
     * Three radio buttons go in a horizontal RadioGroup, with ids looked up by name; these ids are
     * the values the group's checked-change listener receives. Each tab has width 0 and weight 1,
     * so the bar is split into equal thirds.
     */
    private void initTabs(Context context) {
        tabGroup = new RadioGroup(context);
        tabGroup.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams groupLP = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(tabGroup, groupLP);
        RadioButton tabRack = new RadioButton(context);

        tabRack.setId(ResourceUtil.getId(context, "rack"));

        RadioButton tabOffer = new RadioButton(context);
        tabOffer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderClickListener != null) {
                    orderClickListener.onClick(v);
                }
            }
        });

        tabOffer.setId(ResourceUtil.getId(context, "buyOff"));

        RadioButton tabCart = new RadioButton(context);
        tabCart.setId(ResourceUtil.getId(context, "cart"));
        tabGroup.addView(tabRack);
        tabGroup.addView(tabOffer);
        tabGroup.addView(tabCart);

        // Checked here, before any outside listener can be set through setOnCheckedChangeListener,
        // so the rack tab starts selected without notifying it.
        tabRack.setChecked(true);

        // A transparent button drawable hides the radio circle, so the tab's look comes from its
        // state-list background.
        tabRack.setButtonDrawable(android.R.color.transparent);
        tabRack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rackClickListener != null) {
                    rackClickListener.onClick(v);
                }
            }
        });
        tabRack.setGravity(Gravity.CENTER);
        tabRack.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Shows the checked image when state_checked is set and the unchecked one when it is
        // absent; the minus sign negates the state.
        StateListDrawable tabBgRack = new StateListDrawable();
        Drawable rackChecked = ResourceUtil.getDrawable(context, "norvarex_library_rack_state_checked");
        Drawable rackUnChecked = ResourceUtil.getDrawable(context, "norvarex_library_rack_state_unchecked");
        tabBgRack.addState(new int[]{android.R.attr.state_checked},
                rackChecked);
        tabBgRack.addState(new int[]{-android.R.attr.state_checked},
                rackUnChecked);
        tabRack.setBackgroundDrawable(tabBgRack);

        tabOffer.setButtonDrawable(android.R.color.transparent);
        tabOffer.setGravity(Gravity.CENTER);
        tabOffer.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        StateListDrawable tabBgOffer = new StateListDrawable();
        Drawable buyOffChecked = ResourceUtil.getDrawable(context, "norvarex_library_buyoff_state_checked");
        Drawable buyOffUnChecked = ResourceUtil.getDrawable(context, "norvarex_library_buyoff_state_unchecked");
        tabBgOffer.addState(new int[]{android.R.attr.state_checked},
                buyOffChecked);
        tabBgOffer.addState(new int[]{-android.R.attr.state_checked},
                buyOffUnChecked);
        tabOffer.setBackgroundDrawable(tabBgOffer);
        tabCart.setButtonDrawable(android.R.color.transparent);
        tabCart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartClickListener != null) {
                    cartClickListener.onClick(v);
                }
            }
        });
        tabCart.setGravity(Gravity.CENTER);
        tabCart.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        StateListDrawable tabBgCart = new StateListDrawable();
        Drawable cartChecked = ResourceUtil.getDrawable(context, "norvarex_library_cart_state_checked");
        Drawable cartUnChecked = ResourceUtil.getDrawable(context, "norvarex_library_cart_state_unchecked");
        tabBgCart.addState(new int[]{android.R.attr.state_checked},
                cartChecked);
        tabBgCart.addState(new int[]{-android.R.attr.state_checked},
                cartUnChecked);
        tabCart.setBackgroundDrawable(tabBgCart);
    }

    /**
     * Sets this view's own layout params: full width, 42 times scale high, and bottom gravity,
     * which a FrameLayout parent uses to pin the bar to its bottom edge.
     */
    private void initBackground() {
        int bgColor = Color.parseColor(DEFAULT_BG_COLOR);
        setBackgroundColor(bgColor);
        FrameLayout.LayoutParams selfLP = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (42 * scale), Gravity.BOTTOM);
        setLayoutParams(selfLP);
    }


    /**
     * 将购物车数量角标隐藏
     */
    public void hideCartBadge() {
        // Returns quietly if the badge has not been built.
        if (cartBadge == null) {
            return;
        }
        if (cartBadge.getVisibility() == View.VISIBLE) {
            cartBadge.setVisibility(View.GONE);
        }
    }

    /**
     * 将购物车数量角标显示
     */
    public void showCartBadge() {
        if (cartBadge == null) {
            return;
        }
        // Only a GONE badge is made visible; showing it does not refresh the count text.
        if (cartBadge.getVisibility() == View.GONE) {
            cartBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置商品数量
     *
     * @param count 商品数量
     */
    public void setCartCount(int count) {
        // Exactly zero hides the badge and leaves the old text. Any other count shows it, capped
        // as in initCartBadge, e.g. 120 displays "99+".
        if (count == 0) {
            cartBadge.setVisibility(View.GONE);
            return;
        }
        if (cartBadge.getVisibility() == View.GONE) {
            cartBadge.setVisibility(View.VISIBLE);
        }
        String countText = count > 99 ? "99+" : count + "";
        cartBadge.setText(countText);
    }

    /**
     * 设置购物车标签的点击监听器
     *
     * @param listener 点击事件监听器
     */
    public void setClickCartTabListener(OnClickListener listener) {
        this.cartClickListener = listener;
    }

    /**
     * 设置订单标签的点击监听器
     *
     * @param listener 点击事件监听器
     */
    public void setClickOrderTabListener(OnClickListener listener) {
        this.orderClickListener = listener;
    }

    /**
     * 设置货架标签的点击监听器
     *
     * @param listener 点击事件监听器
     */
    public void setClickRackTabListener(OnClickListener listener) {
        this.rackClickListener = listener;
    }

    /**
     * 设置tab选中状态变化的监听器
     *
     * @param listener 选中状态变化监听器
     */
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        // Clicking the tab that is already checked fires only that tab's click listener and not
        // this one, since a radio button does not uncheck itself on click.
        tabGroup.setOnCheckedChangeListener(listener);
    }


}
