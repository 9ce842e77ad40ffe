/*
 * Bottom tab bar of the mall: a fixed-height strip holding a horizontal RadioGroup of three
 * equal-width buttons (rack, buyOff, cart) and a small red badge with the cart count. Each
 * button's look comes from a StateListDrawable keyed on the checked state. Clicks are forwarded to
 * listeners the owner sets later, and checked changes can be observed through
 * setOnCheckedChangeListener. The badge starts from a count read from a GoodFileCache at
 * construction, so initGoodFileCache has to run before initCountView. After that, the owner keeps
 * the badge current with updateCardCount and the show and hide methods.
 */
package cn.com.norvarex.common.widget.shop;

import android.content.Context;
import android.graphics.Color;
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
import cn.com.norvarex.common.widget.shop.base.BaseTagView;

public class MallTabLayout extends BaseTagView {
    private static final String COLOR_BACKGROUND_TAB = "#282828";
    private static final String COLOR_BACKGROUND_COUNT_VIEW = "#E9595E";
    private RadioGroup radioGroup;
    /**
     * These listeners may stay null; each button's click handler checks before forwarding.
     */
    private View.OnClickListener mClickRackTabListener;
    private View.OnClickListener mOrderTabListener;
    private View.OnClickListener mCartTabListener;
    private TextView mCountView;
    private GoodFileCache mGoodFileCache;
    public static final String ACTION_CART_COUNT = "ACTION_CART_COUNT";

    public MallTabLayout(Context context) {
        super(context);
        initGoodFileCache();
        initTabSize();
        initTabItem(context);
        initCountView();
    }

    public void setClickRackTabListener(View.OnClickListener listener) {
        mClickRackTabListener = listener;
    }

    public void setClickOrderTabListener(View.OnClickListener listener) {
        mOrderTabListener = listener;
    }

    public void setClickCartTabListener(View.OnClickListener listener) {
        mCartTabListener = listener;
    }

    /**
     * Zero hides the badge and returns before the text changes; any other value shows the badge
     * and sets its text, capped so 42 shows "42" and 150 shows "99+".
     */
    public void updateCardCount(int cardCount) {
        String count;
        if (cardCount == 0) {
            mCountView.setVisibility(GONE);
            return;
        } else {
            if (mCountView.getVisibility() == GONE) {
                mCountView.setVisibility(VISIBLE);
            }

            count = "" + cardCount;
            if (cardCount > 99) {
                count = "99+";
            }
        }
        mCountView.setText(count);
    }

    public void hideCardCountView() {
        if (mCountView != null && mCountView.getVisibility() == VISIBLE) {
            mCountView.setVisibility(GONE);
        }
    }

    /**
     * Hiding and showing leave the badge text untouched, so showing it again redisplays the last
     * count.
     */
    public void showCardCountView() {
        if (mCountView != null && mCountView.getVisibility() == GONE) {
            mCountView.setVisibility(VISIBLE);
        }
    }

    private void initTabSize() {
        setBackgroundColor(Color.parseColor(COLOR_BACKGROUND_TAB));
        // Height is 42 scaled units, pinned to the bottom of a FrameLayout parent by the gravity
        // in these params.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (42 * scale), Gravity.BOTTOM);
        setLayoutParams(layoutParams);
    }

    private void initTabItem(Context context) {
        radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(radioGroup, layoutParams);

        RadioButton rackButton = new RadioButton(context);
        // The ids are looked up by resource name, so a checked-change listener can tell the three
        // tabs apart by them.
        rackButton.setId(ResourceUtil.getId(context, "rack"));

        RadioButton buyOffButton = new RadioButton(context);
        buyOffButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderTabListener != null) {
                    mOrderTabListener.onClick(v);
                }
            }
        });
        buyOffButton.setId(ResourceUtil.getId(context, "buyOff"));
        RadioButton cartButton = new RadioButton(context);
        cartButton.setId(ResourceUtil.getId(context, "cart"));
        radioGroup.addView(rackButton);
        radioGroup.addView(buyOffButton);
        radioGroup.addView(cartButton);

        // The rack tab starts checked. This happens before any owner can call
        // setOnCheckedChangeListener, so no listener hears about this first choice.
        rackButton.setChecked(true);
        // A transparent button drawable removes the radio circle, leaving the background drawable
        // as the tab's whole image.
        rackButton.setButtonDrawable(android.R.color.transparent);
        rackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickRackTabListener != null)
                    mClickRackTabListener.onClick(v);
            }
        });
        rackButton.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 on each of the three buttons splits the row into equal thirds.
        rackButton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        StateListDrawable rack = new StateListDrawable();
        // Checked and unchecked states map to separate drawables looked up by name; the other two
        // tabs follow the same pattern.
        rack.addState(new int[]{android.R.attr.state_checked}, ResourceUtil.getDrawable(context, "norvarex_library_rack_state_checked"));
        rack.addState(new int[]{-android.R.attr.state_checked}, ResourceUtil.getDrawable(context, "norvarex_library_rack_state_unchecked"));
        rackButton.setBackgroundDrawable(rack);

        buyOffButton.setButtonDrawable(android.R.color.transparent);
        buyOffButton.setGravity(Gravity.CENTER);
        buyOffButton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        StateListDrawable buyOff = new StateListDrawable();
        buyOff.addState(new int[]{android.R.attr.state_checked}, ResourceUtil.getDrawable(context, "norvarex_library_buyoff_state_checked"));
        buyOff.addState(new int[]{-android.R.attr.state_checked}, ResourceUtil.getDrawable(context, "norvarex_library_buyoff_state_unchecked"));
        buyOffButton.setBackgroundDrawable(buyOff);

        cartButton.setButtonDrawable(android.R.color.transparent);
        cartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCartTabListener != null)
                    mCartTabListener.onClick(v);
            }
        });
        cartButton.setGravity(Gravity.CENTER);
        cartButton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        StateListDrawable cart = new StateListDrawable();
        cart.addState(new int[]{android.R.attr.state_checked}, ResourceUtil.getDrawable(context, "norvarex_library_cart_state_checked"));
        cart.addState(new int[]{-android.R.attr.state_checked}, ResourceUtil.getDrawable(context, "norvarex_library_cart_state_unchecked"));
        cartButton.setBackgroundDrawable(cart);
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        radioGroup.setOnCheckedChangeListener(listener);
    }

    /**
     * Reads the count from the file cache; it is called once, during construction.
     */
    private int getNativeCartCount() {
        return mGoodFileCache.getCount();
    }

    private void initCountView() {
        int cartCount = getNativeCartCount();
        mCountView = new TextView(mContext);
        // A count of zero or less hides the badge at start; its text is still set below.
        if (cartCount <= 0) {
            mCountView.setVisibility(GONE);
        }
        mCountView.setTextSize(6);
        mCountView.setSingleLine(true);
        mCountView.setText(String.valueOf(cartCount));
        mCountView.setGravity(Gravity.CENTER);
        mCountView.setTextColor(Color.WHITE);
        // Counts above 99 show as "99+", the same cap that updateCardCount applies.
        String countViewText = cartCount > 99 ? "99+" : cartCount + "";
        mCountView.setText(countViewText);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(COLOR_BACKGROUND_COUNT_VIEW));
        // A corner radius of 5 on a 10 by 10 box makes the badge a circle.
        background.setCornerRadius((int) (5 * scale));
        mCountView.setBackgroundDrawable(background);
        // Gravity END puts the badge at the right edge, 20 scaled units in and 12 down. Because it
        // is added after the RadioGroup, it is drawn on top of the buttons.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (10 * scale), (int) (10 * scale),
                Gravity.END);
        layoutParams.rightMargin = (int) (20 * scale);
        layoutParams.topMargin = (int) (12 * scale);
        addView(mCountView, layoutParams);
    }

    private void initGoodFileCache() {
        mGoodFileCache = new GoodFileCache(mContext);
    }
}
