/*
 * Builds a shop rack showcase panel with three parts: a stacked-card RecyclerView of goods, a
 * counter row at the bottom showing the current position and the total, and up and down arrows
 * that page the stack through a RackShowCallback. The panel starts hidden, and showGoodsList makes
 * it visible before handing the data to the base class. setListLayoutAdapter binds each new goods
 * list with a fresh adapter and callback, and attaches swipe handling only for two or more items.
 * dispatchTouchEvent watches every touch without consuming it, measuring drag distance and release
 * speed to tell the callback whether a swipe counts. clearAnimation releases the velocity tracker,
 * and the next touch obtains it again.
 */
package cn.com.norvarex.common.widget.shop.rack;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.norvarex.common.emall.model.GoodsData;
import cn.com.norvarex.common.interf.ILuaAddCartListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.widget.commonadapter.rv.OnItemClickListener;
import cn.com.norvarex.common.widget.layoutmanager.swipecard.OverLayCardLayoutManager;
import cn.com.norvarex.mall.layoutmanager.swipecard.CardStackConstants;
import cn.com.norvarex.common.widget.shop.adapter.RackItemAdapter;

import java.util.List;

public class RackShowCaseLayout extends RackItemBaseLayout {

    /**
     * Card stack whose adapter item count decides whether touches are fed to the velocity tracker.
     */
    private RecyclerView mRecyclerView;
    /**
     * Arrow buttons built by createUpView and createdDownView; setListLayoutAdapter disables them
     * and swaps in dark drawables for lists of zero or one item.
     */
    private ImageView mUpView;
    private ImageView mDownView;
    /**
     * Shows "/N" for the total, while mCurPosView shows the position reported by the adapter's
     * first-item listener.
     */
    private TextView mCountView;
    private TextView mCurPosView;
    /**
     * Replaced on each setListLayoutAdapter call and null before the first one, so arrow clicks
     * and release handling only reach a callback once a list has been bound.
     */
    private RackShowCallback mCallback;
    /**
     * At most one helper is bound at a time: the old one is detached and dropped before a new list
     * is bound, and a new one is only created for two or more items.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Set once by refresh(); while it is non-null, later refresh() calls return at once.
     */
    private ImageView mRefreshView;

    /**
     * Touch-down coordinates that each ACTION_MOVE measures its straight-line distance from.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Distance of the latest move from the down point, in pixels; reset to 0 on every ACTION_UP.
     */
    private double mMoveAbs;
    /**
     * True on API level 19 (KitKat) and below, where moves force a redraw and releases schedule
     * refresh().
     */
    private boolean mLowVersion;
    /**
     * Obtained per instance. clearAnimation() recycles it and sets it to null, and the next touch
     * obtains it again.
     */
    private VelocityTracker mVelocityTracker = VelocityTracker.obtain();

    /**
     * The adapter's add-cart listener built in setListLayoutAdapter reads this field at click
     * time, so a listener set after binding still receives add-cart events.
     */
    @Override
    public void setAddCartListener(RackItemAdapter.AddCartListener addCartListener) {
        this.addCartListener = addCartListener;
    }

    public void setLuaAddCartListener(ILuaAddCartListener listener) {
        this.mLuaAddCartListener = listener;
    }

    private RackItemAdapter.AddCartListener addCartListener;
    private ILuaAddCartListener mLuaAddCartListener;

    public RackShowCaseLayout(Context context) {
        super(context);
        // Computed before any view exists, since dispatchTouchEvent reads it on every touch.
        mLowVersion = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;
        // Views are created first and left hidden by initListLayout, then the panel background is
        // applied.
        initListLayout();
        setLayoutBackground();
    }

    @Override
    protected void initListLayout() {
        // The counter row is added to this layout inside initGoodsCountView, before the
        // RecyclerView and arrows, so those later children draw above it.
        initRecycleView();
        initGoodsCountView();
        addView(mRecyclerView);
        addView(createUpView());
        addView(createdDownView());
        //初始状态下不展示商品
        showItemLayout(false);
    }

    @Override
    protected void setLayoutBackground() {
        setBackgroundDrawable(ResourceUtil.getDrawable(mContext , "norvarex_library_show_case_bg"));
    }

    @Override
    protected void setListLayoutAdapter(List<GoodsData.GoodsSection.GoodItem> dataList) {
        // A null list changes nothing: the previous adapter, callback, helper and arrow states
        // stay as they were.
        if (dataList == null) {
            return;
        }
        int size = dataList.size();
        // With zero or one item both arrows are disabled and switched to dark drawables. They are
        // re-enabled with the normal drawables for a later, longer list.
        if (size <= 1) {
            if (mUpView != null) {
                mUpView.setEnabled(false);
                mUpView.setImageDrawable(ResourceUtil.getDrawable(mContext , "norvarex_mall_dark_up"));
            }
            if (mDownView != null) {
                mDownView.setEnabled(false);
                mDownView.setImageDrawable(ResourceUtil.getDrawable(mContext , "norvarex_mall_dark_down"));
            }
        } else {
            if (mUpView != null) {
                mUpView.setEnabled(true);
                mUpView.setImageDrawable(ResourceUtil.getDrawable(mContext , "norvarex_library_up"));
            }
            if (mDownView != null) {
                mDownView.setEnabled(true);
                mDownView.setImageDrawable(ResourceUtil.getDrawable(mContext , "norvarex_library_down"));
            }
        }
        // For example, five items give "/5"; the current number comes separately from the
        // first-item listener below.
        mCountView.setText("/" + String.valueOf(dataList.size()));
        RackItemAdapter adapter = new RackItemAdapter(mContext, dataList, ResourceUtil.getLayoutId(mContext , "library_rack_show_case_item"));
        adapter.setFirstItemShowListener(new RackItemAdapter.OnFirstItemShowListener() {
            @Override
            public void firstItemShow(int position) {
                // The position is shown exactly as the adapter reports it, with no offset added.
                mCurPosView.setText(String.valueOf(position));
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<GoodsData.GoodsSection.GoodItem>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, GoodsData.GoodsSection.GoodItem item, int position) {
                dispatchItemClick(parent , view ,item , position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, GoodsData.GoodsSection.GoodItem item, int position) {
                return  handleItemLongClick(parent , view , item , position);
            }

            // Forwards to the base class's click listener only when one is set; parent and
            // position are not passed on.
            public void dispatchItemClick(ViewGroup parent, View view, GoodsData.GoodsSection.GoodItem goodItem, int position) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onClick(view , goodItem);
                }
            }

            // Returning false leaves long presses unconsumed.
            public boolean handleItemLongClick(ViewGroup parent, View view, GoodsData.GoodsSection.GoodItem goodItem, int position) {
                return false;
            }
        });
        adapter.setAddCartListener(new RackItemAdapter.AddCartListener() {
            @Override
            public void addCart(GoodsData.GoodsSection.GoodItem goodItem) {
                // Items without data, and clicks before a listener is set, are dropped.
                if (goodItem != null && addCartListener != null){
                    addCartListener.addCart(goodItem);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The callback gets the same RecyclerView, adapter and list that are now displayed, so
        // arrow paging and swipes act on the shown cards.
        mCallback = new RackShowCallback(mRecyclerView , adapter , dataList);
        // Detaching first keeps a previous helper from staying bound to the RecyclerView next to
        // the new one when the list is replaced.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
            mItemTouchHelper = null;
        }
        // Empty and single-item lists get no swipe handling, matching the disabled arrows above.
        if (size > 1) {
            mItemTouchHelper = new ItemTouchHelper(mCallback);
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        }
        CardStackConstants.init(mContext);
    }

    private void initGoodsCountView() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Sizes and margins throughout are plain numbers multiplied by scale; here 6 * scale lifts
        // the counter row off the bottom edge.
        layoutParams.bottomMargin = (int) (6 * scale);
        linearLayout.setLayoutParams(layoutParams);
        addView(linearLayout);
        linearLayout.addView(initCurPosView());
        linearLayout.addView(initCountView());
    }

    private View initCurPosView() {
        mCurPosView = new TextView(mContext);
        mCurPosView.setTextSize(18);
        mCurPosView.setTextColor(Color.parseColor("#E8585B"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mCurPosView.setLayoutParams(layoutParams);
        return mCurPosView;
    }

    private View initCountView() {
        mCountView = new TextView(mContext);
        mCountView.setTextSize(8);
        mCountView.setTextColor(Color.parseColor("#CECECE"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = (int) (3 * scale);
        mCountView.setLayoutParams(layoutParams);
        return mCountView;
    }

    private void initRecycleView() {
        // Fixed 180 by 266 card area (times scale), centred horizontally below an 18 * scale top
        // margin.
        LayoutParams layoutParams = new LayoutParams((int) (180 * scale), (int) (266 * scale), Gravity.CENTER_HORIZONTAL);
        layoutParams.topMargin = (int) (18 * scale);
        layoutParams.leftMargin = (int) (6 * scale);
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutManager(new OverLayCardLayoutManager());
        mRecyclerView.setLayoutParams(layoutParams);
        mRecyclerView.setPadding(0, 0, 0, -15);
    }

    /**
     * Every view touched here must already exist, so this only works after initListLayout has
     * built them; the arrows' enabled state is not changed.
     */
    public void showItemLayout(boolean isShow) {
        if (isShow) {
            mCurPosView.setVisibility(View.VISIBLE);
            mCountView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mUpView.setVisibility(View.VISIBLE);
            mDownView.setVisibility(View.VISIBLE);
        } else {
            mCurPosView.setVisibility(View.GONE);
            mCountView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mUpView.setVisibility(View.GONE);
            mDownView.setVisibility(View.GONE);
        }
    }

    private ImageView createUpView() {
        mUpView = new ImageView(mContext);
        // The up arrow calls the callback's pageDown, and the down arrow below calls pageUp; both
        // do nothing until a callback exists.
        mUpView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.pageDown();
                }
            }
        });
        mUpView.setImageDrawable(ResourceUtil.getDrawable(mContext , "norvarex_library_up"));
        int size = (int) (20 * scale);
        // The up arrow sits at the bottom-left and the down arrow at the bottom-right, both 20 *
        // scale square and inset 44 * scale from their side.
        LayoutParams lp = new LayoutParams(size, size, Gravity.BOTTOM);
        lp.leftMargin = (int) (44 * scale);
        lp.bottomMargin = (int) (9 * scale);
        mUpView.setLayoutParams(lp);
        return mUpView;
    }

    private ImageView createdDownView() {
        mDownView = new ImageView(mContext);
        mDownView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.pageUp();
                }
            }
        });
        mDownView.setImageDrawable(ResourceUtil.getDrawable(mContext , "norvarex_library_down"));
        int size = (int) (20 * scale);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = (int) (44 * scale);
        lp.bottomMargin = (int) (9 * scale);
        lp.gravity = Gravity.BOTTOM | Gravity.END;
        mDownView.setLayoutParams(lp);
        return mDownView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // clearAnimation may have recycled and nulled the tracker, so a new one is obtained before
        // this event is used.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Movements are recorded only when the adapter holds two or more cards, the same case in
        // which swipe handling is attached.
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 1) {
            mVelocityTracker.addMovement(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // A unit of 500 gives pixels per half second, and the combined speed of both axes
                // is compared with 800. For example vx = 600 and vy = 600 give sqrt(720000) ≈
                // 848.5, so setIsOver is called; 400 and 500 give about 640, so it is not.
                mVelocityTracker.computeCurrentVelocity(500);
                float xVelocity = mVelocityTracker.getXVelocity(0);
                float yVelocity = mVelocityTracker.getYVelocity(0);
                float sqrtX = Math.abs(xVelocity);
                float sqrtY = Math.abs(yVelocity);
                double moveTraget = Math.sqrt(sqrtX * sqrtX + sqrtY * sqrtY);
                if (moveTraget > 800) {
                    mCallback.setIsOver();
                }
                // mMoveAbs is the straight-line travel from the down point, so a 30 px by 40 px
                // move gives 50 px; fingerUp is sent only when the travel is beyond 10 dp.
                if (mMoveAbs > NorvarexUIUtil.dpToPx(mContext , 10)) {
                    mCallback.fingerUp();
                }
                // Reset so that a next gesture without any move does not reuse this distance.
                mMoveAbs = 0;
                if (mLowVersion) {
                    // The first release adds an animated view through refresh(). Later releases
                    // reuse it.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refresh();
                        }
                    }, 300);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                float abssX = Math.abs(moveX - mDownX);
                float abssY = Math.abs(moveY - mDownY);
                mMoveAbs = Math.sqrt(abssX * abssX + abssY * abssY);
                if (mLowVersion) {
                    // On KitKat and below, each move forces this layout to redraw.
                    invalidate();
                }
                break;
        }
        // Events always continue to the children; this override only observes them.
        return super.dispatchTouchEvent(event);
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            // Nulling after recycle is what makes dispatchTouchEvent obtain a fresh tracker next
            // time.
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void refresh() {
        if (mRefreshView != null) {
            return;
        }
        // Adds a 100 by 100 px view at the end side and moves it 800 px down and back every 50 ms,
        // repeating without end.
        ImageView imageView = new ImageView(mContext);
        mRefreshView = imageView;
        FrameLayout.LayoutParams lp = new LayoutParams(100, 100, Gravity.END);
        addView(imageView, lp);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 800.0f);
        translateAnimation.setDuration(50);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        imageView.startAnimation(translateAnimation);
    }

    @Override
    public void showGoodsList(GoodsData goodsData) {
        // The hidden panel is made visible before the base class handles the data.
        showItemLayout(true);
        super.showGoodsList(goodsData);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        releaseVelocityTracker();
    }
}
