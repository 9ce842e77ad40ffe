/*
 * Shows a paged grid of gifts from one of three sources: the normal list, the limo list or bag
 * items. Each page holds eight entries in four columns, with page indicators under the pager and
 * an empty-state view when the chosen source has nothing. Callers hand over the lists through the
 * setters and then call switchType, which copies the chosen list into dataList, rebuilds every
 * page and returns to page 0. GiftPagerAdapter creates one RecyclerView with its own GiftAdapter
 * per page, each holding a slice of dataList. Taps, and the automatic preselection of the first
 * cell on page 0, highlight a cell and pass its gift to onGiftClickListener.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixBagInfo;
import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixGiftInfo;

import app.recycler.ItemViewHolder;
import app.util.NumberFormatter;
import app.prirotix.api.PrirotixApi;

import java.util.ArrayList;
import java.util.List;

public class PrirotixGiftListView extends FrameLayout {

    /**
     * switchType handles these three values; any other value leaves the grid empty and does not
     * change the loading view.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_LIMO = 2;
    public static final int TYPE_BAG = 3;

    @BindView(R.id.view_pager)
    public NestedViewPager viewPager;
    @BindView(R.id.switch_point)
    public LinearLayout switchPoint;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    /**
     * Four columns times two rows gives a pageSize of 8, the number of dataList entries on one
     * page.
     */
    private final int columnCount = 4;
    private final int pageSize = 2 * columnCount;

    /**
     * Holds the list for currentType, so it mixes PrirotixGiftInfo and PrirotixBagInfo entries; code
     * that reads it checks instanceof PrirotixBagInfo to tell them apart.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * Source lists are replaced whole by the setters. Only switchType reads them, copying the
     * chosen one into dataList.
     */
    private List<PrirotixGiftInfo> normalGiftList = new ArrayList<>();
    private List<PrirotixGiftInfo> limoGiftList = new ArrayList<>();
    private List<PrirotixBagInfo> bagList = new ArrayList<>();
    private int currentType = TYPE_NORMAL;

    private GiftPagerAdapter pagerAdapter;

    /**
     * This field is public and is also set by setOnGiftClickListener; GiftAdapter reads it through
     * getOuterView. When it is null, selection still highlights cells but no gift is reported.
     */
    public OnGiftClickListener onGiftClickListener;

    public interface OnGiftClickListener {
        void onGiftClick(PrirotixGiftInfo giftInfo);
    }

    public PrirotixGiftListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public PrirotixGiftListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PrirotixGiftListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PrirotixGiftListView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Shared by every constructor. The layout is inflated into this view first, so the bind that
     * follows finds view_pager, switch_point and loading_view among its children.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.prirotix_gift_list_view, this);
        ButterKnife.bind(this);

        viewPager.getCurrentItem();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws all indicators so that only the one for the newly selected page uses the
                // select drawable.
                updateSwitchPoints(switchPoint, viewPager.getAdapter().getCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The adapter is attached once here. Later data changes reach it through
        // notifyDataSetChanged in switchType, not through a new adapter.
        pagerAdapter = new GiftPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Must run after the setters for new data to appear, because the setters only swap list
     * references. Example: with 10 bag items and TYPE_BAG, dataList gets 10 entries, the pager
     * shows 2 pages, and two indicators appear with the first one selected.
     */
    public void switchType(int type) {
        currentType = type;
        // Cleared up front so that the empty branches yield zero pages and an unrecognised type
        // shows nothing.
        dataList.clear();
        switch (type) {
            case TYPE_NORMAL:
                if (normalGiftList.size() == 0) {
                    loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getContext().getResources().getString(R.string.prirotix_room_gift_none));
                } else {
                    dataList.addAll(normalGiftList);
                    loadingView.hide();
                }
                break;
            case TYPE_LIMO: {
                if (limoGiftList.size() == 0) {
                    loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getContext().getResources().getString(R.string.prirotix_room_limo_gift_none));
                } else {
                    dataList.addAll(limoGiftList);
                    loadingView.hide();
                }

                break;
            }
            case TYPE_BAG:
                if (bagList.size() == 0) {// 无背包礼物
                    loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getContext().getResources().getString(R.string.prirotix_room_bag_none));
                } else {
                    dataList.addAll(bagList);
                    loadingView.hide();
                }
                break;

        }
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop every page and
        // rebuild it from the new dataList. The page count has to be refreshed this way before
        // jumping to page 0 and counting indicators.
        pagerAdapter.notifyDataSetChanged();
        // Jumps without animation, then redraws the indicators directly instead of relying on the
        // page-change listener.
        viewPager.setCurrentItem(0, false);
        updateSwitchPoints(switchPoint, viewPager.getAdapter().getCount(), 0);
    }

    /**
     * currCount is the page count and currItem the selected page. Example: 3 pages with page 1
     * selected gives three indicators, and only the middle one uses the select drawable. Callers
     * here pass the switchPoint field itself, which the visibility changes also use.
     */
    public void updateSwitchPoints(LinearLayout switchPoint, int currCount, int currItem) {
        switchPoint.removeAllViews();
        // With zero or one page, no indicators are built and the row is hidden; the old indicators
        // have already been removed by this point.
        if (currCount < 2) {
            this.switchPoint.setVisibility(GONE);
            return;
        } else {
            this.switchPoint.setVisibility(VISIBLE);
        }
        for(int i=0;i<currCount;i++){
            ImageView iv = new ImageView(getContext());
            if(i==currItem) {
                iv.setImageResource(R.drawable.point_prirotix_gift_page_select);
            }else {
                iv.setImageResource(R.drawable.point_prirotix_gift_page_unselect);
            }

            LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so each indicator has 3 px on every side regardless of
            // screen density.
            layoutParams.setMargins(3,3,3,3);
            iv.setLayoutParams(layoutParams);
            switchPoint.addView(iv);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    // GiftPagerAdapter
    public class GiftPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Ceiling division of the dataList size by pageSize: 16 entries give 2 pages, 17 give
            // 3, and 0 give 0.
            int count = dataList.size() % pageSize;
            return count > 0 ? dataList.size() / pageSize + 1 : dataList.size() / pageSize;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Called by the ViewPager for each page it needs. The returned RecyclerView also serves as
         * the page key, which isViewFromObject compares by identity and destroyItem removes.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnCount));

            List<Object> sub = new ArrayList<>();
            // Slice bounds are inclusive. With 10 entries, page 0 takes indices 0 to 7; page 1
            // starts at 8 and, because 16 exceeds 10, ends at 9, so it holds two items.
            int start = position * pageSize;
            int end = ((position + 1) * pageSize > dataList.size() ? dataList.size() : start + pageSize) - 1;
            for (int i = start; i <= end; i++) {
                sub.add(dataList.get(i));
            }

            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            recyclerView.setLayoutParams(mLayoutParams);
            // Each page gets its own adapter, and so its own selectedPosition. setPagePosition
            // tells the adapter whether it serves page 0, which decides preselection.
            GiftAdapter giftAdapter = new GiftAdapter(getContext());
            giftAdapter.setDataSource(sub);
            giftAdapter.setPagePosition(position);
            recyclerView.setAdapter(giftAdapter);
            container.addView(recyclerView);
            // The lambda captures this page's giftAdapter, so the click handler updates selection
            // on the right page.
            giftAdapter.setOnItemClickListener((adapter, itemView, dataPosition) -> {
                onItemClick(giftAdapter, adapter, itemView, dataPosition);
            });
            return recyclerView;
        }

        /**
         * dataPosition indexes this page's slice, not dataList. The earlier selection on this page
         * is cleared only when it is a different cell; tapping the same cell again replays the
         * select highlight. The payload strings match the cases handled in
         * GiftAdapter.onBindViewHolder.
         */
        private void onItemClick(GiftAdapter mGiftListAdapter, BaseRecyclerViewAdapter adapter, View itemView, int dataPosition) {
            if (mGiftListAdapter.getSelectedPosition() >= 0 && mGiftListAdapter.getSelectedPosition() != dataPosition) {
                mGiftListAdapter.notifyDataChanged(mGiftListAdapter.getSelectedPosition(), "removeSelect");
            }
            mGiftListAdapter.notifyDataChanged(dataPosition, "select");
            if (onGiftClickListener != null) {
                Object gift = mGiftListAdapter.getDataSource().get(dataPosition);
                // A bag entry wraps a gift, and the wrapped item is what the listener receives. A
                // bag entry without one is not reported, although the cell stays highlighted.
                PrirotixGiftInfo giftInfo = gift instanceof PrirotixBagInfo ? ((PrirotixBagInfo) gift).getItem() : (PrirotixGiftInfo) gift;
                if (giftInfo == null) return;
                onGiftClickListener.onGiftClick(giftInfo);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale, so each notifyDataSetChanged
            // recreates all pages.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    // GiftAdapter
    public class GiftAdapter extends BaseRecyclerViewAdapter<Object, PrirotixGiftListView.ItemHolder> {

        /**
         * -1 means nothing is selected on this page. It is set only by the select payload and by
         * the preselection; removeSelect does not reset it.
         */
        private int selectedPosition = -1;
        /**
         * Index of the page this adapter serves, set by instantiateItem before the adapter is
         * attached; it stays -1 until then.
         */
        private int pagePosition = -1;

        public GiftAdapter(Context context) {
            super(context);
        }

        @Override
        public PrirotixGiftListView.ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new PrirotixGiftListView.ItemHolder(inflateItemView(R.layout.item_prirotix_gift, parent));
        }

        /**
         * Fills one cell. Bag entries take the icon from the gift's filename and show their count
         * text in tvNum; plain gifts use getIcon and hide tvNum. If a bag entry has no gift, the
         * method returns without touching the views.
         */
        @Override
        public void setData(PrirotixGiftListView.ItemHolder holder, int position, Object data) {
            PrirotixGiftInfo giftInfo;
            boolean isBag = false;
            String number = "";
            if (data instanceof PrirotixBagInfo) {
                isBag = true;
                giftInfo = ((PrirotixBagInfo) data).getItem();
                number = ((PrirotixBagInfo) data).getNumberText();
            } else {
                giftInfo = ((PrirotixGiftInfo) data);
            }

            if (giftInfo == null) return;
            // The price is turned into a string, passed through formatThousands, then placed into
            // the prirotix_room_gift_price format.
            String price = NumberFormatter.formatThousands(String.valueOf(giftInfo.getPrice()));
            holder.tvPrice.setText(String.format(getContext().getResources().getString(R.string.prirotix_room_gift_price), price));
            holder.tvName.setText(giftInfo.getName());
            if (isBag) {
                holder.fiIcon.setImageURI(PrirotixApi.resolveImageUrl(giftInfo.getFilename()));
            } else {
                holder.fiIcon.setImageURI(PrirotixApi.resolveImageUrl(giftInfo.getIcon()));
            }
            // Each badge is set both ways, so a holder bound again keeps no badge from an earlier
            // gift.
            if (giftInfo.isLuck()) {
                holder.ivLuck.setVisibility(View.VISIBLE);
            } else {
                holder.ivLuck.setVisibility(View.GONE);
            }

            if (giftInfo.isFans()) {
                holder.ivFans.setVisibility(View.VISIBLE);
            } else {
                holder.ivFans.setVisibility(View.GONE);
            }

            if (giftInfo.isWard()) {
                holder.ivWard.setVisibility(View.VISIBLE);
            } else {
                holder.ivWard.setVisibility(View.GONE);
            }
            if (isBag) {
                holder.tvNum.setVisibility(View.VISIBLE);
                holder.tvNum.setText(number);
            } else {
                holder.tvNum.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull PrirotixGiftListView.ItemHolder holder, int position, @NonNull List<Object> payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
                // Preselect the first gift of the first page once it has been bound
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only cell 0 of the page-0 adapter passes both checks. Because the check
                        // runs after every full bind of that cell, a rebind repeats both the
                        // highlight and the listener call.
                        if (position == 0) {
                            if (pagePosition == 0) {
                                holder.rlGiftItem.setSelected(true);
                                holder.tvPrice.setSelected(true);
                                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.prirotix_gift_select_anim);
                                animation.setAnimationListener(new Animation.AnimationListener() {

                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {


                                    }
                                });
                                holder.fiIcon.startAnimation(animation);
                                // Recorded so that a later tap on another cell of this page clears
                                // this one.
                                selectedPosition = position;
                                if (getOuterView().onGiftClickListener != null) {
                                    // Reads entry 0 of this page's slice, which on page 0 is the
                                    // first entry of dataList.
                                    Object gift = getDataSource().get(0);
                                    PrirotixGiftInfo giftInfo = gift instanceof PrirotixBagInfo ? ((PrirotixBagInfo) gift).getItem() : (PrirotixGiftInfo) gift;
                                    if (giftInfo == null) return;
                                    getOuterView().onGiftClickListener.onGiftClick(giftInfo);
                                }
                            }

                        }
                    }
                }, 100);
            } else {
                // Payloads are cast to String. A string other than the two below matches neither
                // case and changes nothing.
                String payload = (String) payloads.get(0);
                switch (payload) {
                    case "select":
                        holder.rlGiftItem.setSelected(true);
                        holder.tvPrice.setSelected(true);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.prirotix_gift_select_anim);
                        animation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {


                            }
                        });
                        holder.fiIcon.startAnimation(animation);
                        selectedPosition = position;
                        break;
                    // clearAnimation stops the animation started by the select case.
                    case "removeSelect":
                        holder.rlGiftItem.setSelected(false);
                        holder.tvPrice.setSelected(false);
                        holder.fiIcon.clearAnimation();
                        break;

                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type, so RecyclerView reuses a holder only for the
            // same position within a page.
            return position;
        }

        public void setPagePosition(int pagePosition) {
            this.pagePosition = pagePosition;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Lets code inside the adapter's anonymous classes reach the enclosing view's listener.
         */
        final PrirotixGiftListView getOuterView() {
            return PrirotixGiftListView.this;
        }
    }

    // ItemHolder
    public class ItemHolder extends ItemViewHolder {
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.fi_icon)
        public FrescoImage fiIcon;
        @BindView(R.id.iv_luck)
        public ImageView ivLuck;
        @BindView(R.id.iv_ward)
        public ImageView ivWard;
        @BindView(R.id.iv_fans)
        public ImageView ivFans;
        @BindView(R.id.rl_gift_item)
        public RelativeLayout rlGiftItem;
        @BindView(R.id.tv_num)
        public TextView tvNum;

        /**
         * Fills the eight annotated fields from the inflated item_prirotix_gift row.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the reference as given. The grid is not refreshed until switchType runs, and that
     * call reads whatever the list holds at that moment.
     */
    public void setNormalGiftList(List<PrirotixGiftInfo> normalGiftList) {
        this.normalGiftList = normalGiftList;
    }

    /**
     * Same as setNormalGiftList, but for TYPE_LIMO.
     */
    public void setLimoGiftList(List<PrirotixGiftInfo> limoGiftList) {
        this.limoGiftList = limoGiftList;
    }

    /**
     * Same as setNormalGiftList, but for TYPE_BAG; entries are PrirotixBagInfo rather than plain
     * gifts.
     */
    public void setBagList(List<PrirotixBagInfo> bagList) {
        this.bagList = bagList;
    }

    public void setOnGiftClickListener(OnGiftClickListener onGiftClickListener) {
        this.onGiftClickListener = onGiftClickListener;
    }
}
