package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.Adapter.FireItemAdapter;
import com.teltaria.zhanqiAndroid.Adapter.FirebroPagerAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.CustomView.BanSlideViewPager;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.fragment.BaseLifecycleFragment;
import app.adapter.PropsBagPagerAdapter;
import app.adapter.GiftPagerAdapter;
import app.util3.SoftKeyboardHelper;

/**
 * Chat fragment hosting the gift, firework and bag panels. It handles their button clicks itself
 * and listens for the soft keyboard.
 */
public class RoomChatFragment extends BaseLifecycleFragment implements View.OnClickListener, SoftKeyboardHelper.SoftKeyboardListener {

    public View mFirebroAnimLayout;
    public RelativeLayout mFirebroAnimRLY;

    public View mFirebroLayout;
    public TextView mFirebroClock;

    public BanSlideViewPager mFirebroViewPager;
    public TextView mFirebroCurText, mFirebroTotalText;
    public GridView firebroGridView;
    public FireItemAdapter fireItemAdapter;
    /**
     * mFireLevel, mFirePrice and mFireName hold the firework tier chosen in firebroGridView. They
     * change only when an unlocked tier is tapped at user level 2 or above.
     */
    public int mFireLevel;
    public int mFirePrice;
    public String mFireName;

    public LinearLayout mGiftViewLLy;// 送礼物用的

    public View mGiftViewPan;
    public View mGiftPanBottomBar;
    public LinearLayout mGiftPointLly;

    public RelativeLayout mEntryRecharge;

    public TextView switchGiftBtn;
    public TextView switchFirebroBtn;
    public TextView switchBagBtn;

    public NestedViewPager mGiftViewPager;

    public LinearLayout mGiftSendComboView;
    public CircleProgressView mGiftSendCombo;
    public Button mGiftSendButton;
    public TextView userGoldNumber;

    public View mBagViewPan;
    public TextView mBagGiftButton;
    public TextView mBagInteractiveButton;
    public TextView mBagPropsButton;
    public NestedViewPager mBagViewPager;
    public View mBagDivider;
    public View mBagDivider2;

    public View mBagPropsShopButton; // 点击进入道具商店

    public int FireHeight;

    public GiftPagerAdapter mBeautyGiftPagerAdapter; // 送礼界面 礼物子页面
    public FirebroPagerAdapter mFirebroPagerAdapter; // 焰火子页面
    public PropsBagPagerAdapter mPropsPageAdapter; //背包子页面

    public View mRoomChatFragment;

    /**
     * GiftPageChanged is set on every gift page change. GiftPageChangedAndClicked is cleared after
     * each change, so it describes only the next one.
     */
    public boolean GiftPageChanged;
    public boolean GiftPageChangedAndClicked;

    /**
     * Binds the firework panel and its countdown clock. mRoomChatFragment must already be inflated
     * and the fragment attached to an activity.
     */
    private void initFirebroPan() {
        mFirebroLayout = mRoomChatFragment.findViewById(R.id.zqm_firebroLayout);
        mFirebroAnimLayout = mRoomChatFragment.findViewById(R.id.zqm_firebro_animLayout);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Takes the fragment's current height; before the first layout pass this is 0.
        FireHeight = mRoomChatFragment.getHeight();
        mFirebroAnimLayout.setLayoutParams(lp);
        mFirebroAnimRLY = (RelativeLayout) mFirebroAnimLayout.findViewById(R.id.zqm_firebro_anim_rly);

        mFirebroClock = (TextView) mRoomChatFragment.findViewById(R.id.zqm_firebro_countdown_clock);
        mFirebroClock.setOnClickListener(this);
        mFirebroViewPager = (BanSlideViewPager) mFirebroLayout.findViewById(R.id.zqm_firebro_viewpage);
        mFirebroCurText = (TextView) mFirebroLayout.findViewById(R.id.zqm_firebro_current_Text);
        mFirebroTotalText = (TextView) mFirebroLayout.findViewById(R.id.zqm_firebro_total_text);

        // Pages are switched only from code, not by swiping.
        mFirebroViewPager.setScrollble(false);
        // The firework strip is a fixed 50dp band pinned to the top of its parent.
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZhanqiApplication.dip2px(50));
        lp.topMargin = 0;
        mFirebroLayout.setLayoutParams(lp);
        // The adapter is created and attached only once, but the click and countdown listeners
        // below are set on every call and replace the earlier ones.
        if (mFirebroPagerAdapter == null) {
            mFirebroPagerAdapter = new FirebroPagerAdapter(getActivity());
            mFirebroViewPager.setAdapter(mFirebroPagerAdapter);
        }
        mFirebroPagerAdapter.setClickListener(new FirebroPagerAdapter.ItemClickListener() {
            @Override
            public void onItemClick() {
                if (getActivity() != null) {
                    // Same UI-thread hand-off as the countdown callback; skipped when the fragment
                    // is detached.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only an expanded panel collapses to the clock; tapping an item while
                            // it is already hidden changes nothing.
                            if (mFirebroLayout.getVisibility() == View.VISIBLE) {
                                mFirebroLayout.setVisibility(View.GONE);
                                mFirebroClock.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
        mFirebroPagerAdapter.setCountdownListener(new FirebroPagerAdapter.CountdownListener() {
            @Override
            public void onCountdown(final int level, final int countdown) {
                if (getActivity() != null) {
                    // The countdown callback may arrive off the main thread, so view updates are
                    // posted to the UI thread. Nothing is posted once the fragment has no
                    // activity.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only levels 2 to 9 change the clock background; 8 and 9 share one
                            // drawable, and any other level keeps the previous background.
                            switch (level) {
                                case 2:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_silver_bg);
                                    break;
                                case 3:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_gold_bg);
                                    break;
                                case 4:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_platina_bg);
                                    break;
                                case 5:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_diamond_bg);
                                    break;
                                case 6:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_master_bg);
                                    break;
                                case 7:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_king_bg);
                                    break;
                                case 8:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_jesus_bg);
                                    break;
                                case 9:
                                    mFirebroClock.setBackgroundResource(R.drawable.chat_firework_icon_jesus_bg);
                                    break;
                            }

                            if (mFirebroPagerAdapter != null && mFirebroClock != null &&
                                    mFirebroTotalText != null && mFirebroLayout != null) {
                                // With pages left, e.g. 3 pages and a countdown of 12, the texts
                                // read "/3" and "12s". With no pages, both the panel and the clock
                                // are hidden.
                                if (mFirebroPagerAdapter.getCount() > 0) {
                                    mFirebroTotalText.setText("/" + String.valueOf(mFirebroPagerAdapter.getCount()));
                                    mFirebroClock.setText(String.valueOf(countdown) + "s");
                                } else {
                                    mFirebroLayout.setVisibility(View.GONE);
                                    mFirebroClock.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            }
        });
        mFirebroViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are zero-based; the counter shows them from 1, e.g. position 0
                // shows "1".
                mFirebroCurText.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Binds the gift panel, the firework grid, the bag tabs and the send and combo controls. It
     * needs an attached activity, because colours and colour lists are loaded through
     * getActivity().
     */
    private void initGiftPan() {

        mGiftViewLLy = (LinearLayout) mRoomChatFragment.findViewById(R.id.zqm_chat_gift_view_layout);
        mEntryRecharge = (RelativeLayout) mRoomChatFragment.findViewById(R.id.zq_gift_pan_bottom_rich);
        mEntryRecharge.setOnClickListener(this);
        mGiftViewPan = mRoomChatFragment.findViewById(R.id.zqm_chat_roomSendGiftView);
        mGiftViewPan.setBackgroundColor(getActivity().getResources().getColor(R.color.base_white));
        mGiftPanBottomBar = mGiftViewPan.findViewById(R.id.zq_gift_pan_bottom_bar);
        switchGiftBtn = (TextView) mGiftViewPan.findViewById(R.id.zqm_gift_pan_gift_btn);
        switchGiftBtn.setOnClickListener(this);

        switchGiftBtn.setTextColor(getActivity().getResources().getColorStateList(R.color.gift_pan_title_color_black));

        switchFirebroBtn = (TextView) mGiftViewPan.findViewById(R.id.zqm_gift_pan_firebro_btn);
        switchFirebroBtn.setOnClickListener(this);
        switchFirebroBtn.setTextColor(getActivity().getResources().getColorStateList(R.color.gift_pan_title_color_black));
        switchBagBtn = (TextView) mGiftViewPan.findViewById(R.id.zqm_gift_pan_bag_btn);
        switchBagBtn.setOnClickListener(this);
        switchBagBtn.setTextColor(getActivity().getResources().getColorStateList(R.color.gift_pan_title_color_black));

        mGiftViewPager = (NestedViewPager) mGiftViewPan.findViewById(R.id.zqm_gift_viewpage);
        firebroGridView = (GridView) mGiftViewPan.findViewById(R.id.zqm_firebro_view);
        firebroGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clicks before fireItemAdapter is assigned are ignored.
                if (fireItemAdapter == null) return;
                // firebro needs at least level 2
                if (LiveRoomInfo.getInstance().slevelpos < 2) {
                    showNotFirebroDialog();
                    return;
                }
                // Tapping a locked tier does nothing: the selection, level, name and price stay as
                // they were.
                if (!fireItemAdapter.isUnlocked(i)) {
                    return;
                }
                // Selection is stored in the adapter and redrawn before the level, name and price
                // are updated.
                fireItemAdapter.setSelectedPosition(i);
                fireItemAdapter.notifyDataSetChanged();
                // the last item takes the user's own level
                if (i == 6) {
                    mFireLevel = LiveRoomInfo.getInstance().slevelpos;
                } else {
                    // Positions 0 to 5 map to levels 2 to 7, e.g. position 0 gives level 2 and
                    // position 5 gives level 7.
                    mFireLevel = i + 2;
                }
                // tierNames and coinCosts are read with the same position, so they must stay in
                // the same order as the grid items.
                mFireName = fireItemAdapter.tierNames[i];
                mFirePrice = fireItemAdapter.coinCosts[i];
            }
        });

        mGiftPointLly = (LinearLayout) mGiftViewPan.findViewById(R.id.zq_mlyt_point);
        userGoldNumber = (TextView) mGiftViewPan.findViewById(R.id.zq_gift_pan_hint_gold_number);

        mGiftViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mGiftPointLly != null && mGiftViewPager != null) {
                    // The indicator dots are redrawn for the new page, using the adapter's current
                    // page count.
                    setPagerPoint(mGiftPointLly, mGiftViewPager.getAdapter().getCount(), position);
                }

                // GiftPageChangedAndClicked must be passed before it is reset, so it applies to
                // this one page change only.
                GiftPageChanged = true;
                mBeautyGiftPagerAdapter.setCurrentPage(position, GiftPageChangedAndClicked);
                GiftPageChangedAndClicked = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mBagViewPager = (NestedViewPager) mGiftViewPan.findViewById(R.id.zqm_bag_viewpage);
        mBagViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mGiftPointLly != null && mBagViewPager != null) {
                    // The gift pager and the bag pager share one row of indicator dots.
                    setPagerPoint(mGiftPointLly, mBagViewPager.getAdapter().getCount(), position);
                }

                if (mPropsPageAdapter != null) {
                    mPropsPageAdapter.setCurrentPage(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBagViewPan = mGiftViewPan.findViewById(R.id.zqm_bag_pan);
        mBagGiftButton = (TextView) mGiftViewPan.findViewById(R.id.zqm_bag_pan_gift_btn);
        mBagGiftButton.setTextColor(getActivity().getResources().getColorStateList(R.color.gift_pan_title_color_black));
        mBagGiftButton.setOnClickListener(this);
        // The bag panel opens on the gift tab; the props and interactive tabs start unselected.
        mBagGiftButton.setSelected(true);
        mBagDivider = mGiftViewPan.findViewById(R.id.zqm_bag_pan_sep);
        mBagDivider.setBackgroundColor(getResources().getColor(R.color.base_dividing_line));
        mBagPropsButton = (TextView) mGiftViewPan.findViewById(R.id.zqm_bag_pan_props_btn);
        mBagPropsButton.setTextColor(getActivity().getResources().getColorStateList(R.color.gift_pan_title_color_black));
        mBagPropsButton.setOnClickListener(this);
        mBagPropsButton.setSelected(false);
        mBagDivider2 = mGiftViewPan.findViewById(R.id.zqm_bag_pan_sep2);
        mBagDivider2.setBackgroundColor(getResources().getColor(R.color.base_dividing_line));
        mBagInteractiveButton = (TextView) mGiftViewPan.findViewById(R.id.zqm_bag_pan_interactive_btn);
        mBagInteractiveButton.setTextColor(getActivity().getResources().getColorStateList(R.color.gift_pan_title_color_black));
        mBagInteractiveButton.setOnClickListener(this);
        mBagInteractiveButton.setSelected(false);

        mBagPropsShopButton = mGiftViewPan.findViewById(R.id.zqm_gift_pan_props_shop_btn);
        View firstRecharge = mGiftViewPan.findViewById(R.id.zqm_gift_pan_first_recharge);
        firstRecharge.setOnClickListener(this);

        mBagPropsShopButton.setOnClickListener(this);

        mGiftSendButton = (Button) mGiftViewPan.findViewById(R.id.zqm_gift_send_button);
        mGiftSendComboView = (LinearLayout) mGiftViewPan.findViewById(R.id.zqm_gift_combo_view);
        mGiftSendCombo = (CircleProgressView) mGiftViewPan.findViewById(R.id.zqm_gift_combo);
        mGiftSendCombo.setStartColor(getResources().getColor(R.color.gift_click_progress_start_color));
        mGiftSendCombo.setEndColor(getResources().getColor(R.color.gift_click_progress_end_color));
        mGiftSendCombo.setBackgroundResource(R.drawable.gift_combo_selector);
        mGiftSendButton.setOnClickListener(this);
        mGiftSendCombo.setOnClickListener(this);

        // Runs after every button and pager is bound, so the gift tab is the one selected when the
        // panel first shows.
        setSelectedView(switchGiftBtn);
    }

}
