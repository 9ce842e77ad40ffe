/*
 * Shows a full-screen popup for picking a cast device found through the Lelink SDK. It shows one
 * of three states: a spinning scan indicator from setScanningStatus, the device list from
 * setDataSource or showDevices, or a no-devices view from showEmptyDevicesView. setDataSource
 * drops offline devices and grows the list panel by 45dp for each device beyond two. Taps outside
 * the panel dismiss it; device taps and the jump icon call clickToPostToTv and clickToJump, which
 * are empty here so a subclass can override them.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Adapter.LeboDevicesAdapter;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.core.ThrottledClickListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.Iterator;
import java.util.List;

public class LeboFindDevicesPopupWindow extends PopupWindow {
    private Activity mActivity;
    private Context mContext;
    private View mParent;
    private View mMainView;
    private RecyclerView mRecyclerView;
    public LeboDevicesAdapter mLeboDevicesAdapter;
    private String mShareContent;
    private View mRlScanView;
    /**
     * The list panel view whose height setDataSource adjusts.
     */
    private RelativeLayout mLlPopRecMainViewLayoutParams;
    /**
     * Panel height as inflated, the base for every resize.
     */
    private int originHeight;
    private View mViewNoDevices;
    private ImageView mIvScanning;
    /**
     * Last list passed to setDataSource, null until then, and shown again by showDevices.
     */
    private List<LelinkServiceInfo> mList;
    private Animation rotate;

    public LeboFindDevicesPopupWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
        mContext=activity;
        initView();
        setupView();
    }

    private void initView() {
        mMainView = View.inflate(mActivity, R.layout.popup_window_lebo_find_devices, null);
        mRecyclerView = (RecyclerView) mMainView.findViewById(R.id.recycler_view);
        mRlScanView = mMainView.findViewById(R.id.rl_scan_view);
        mViewNoDevices = mMainView.findViewById(R.id.view_no_devices);
        mLlPopRecMainViewLayoutParams = (RelativeLayout) mMainView.findViewById(R.id.ll_pop_rec_main_view);
        mIvScanning = (ImageView) mMainView.findViewById(R.id.iv_scanning);
        View rlOutSide = mMainView.findViewById(R.id.rl_out_side);
        rlOutSide.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });
        View ivJump = mMainView.findViewById(R.id.iv_jump);
        ivJump.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The popup closes before the clickToJump hook runs.
                dismiss();
                clickToJump();
            }
        });

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mLeboDevicesAdapter = new LeboDevicesAdapter(mActivity);
        // mList is still null here; data arrives through setDataSource.
        mLeboDevicesAdapter.setDataSource(mList);
        mLeboDevicesAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                LelinkServiceInfo lelinkServiceInfo = mLeboDevicesAdapter.getFromDataSource(position);
                clickToPostToTv(lelinkServiceInfo);
            }
        });
        mRecyclerView.setAdapter(mLeboDevicesAdapter);

        // Read once at construction, before setDataSource can change it, so repeated resizes start
        // from the same base.
        originHeight = ((RelativeLayout.LayoutParams) mLlPopRecMainViewLayoutParams.getLayoutParams()).height;

    }

    private void setupView() {
        this.setContentView(mMainView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mMainView.setOnTouchListener(new View.OnTouchListener() {

            // Consumes every touch on the root. An ACTION_UP outside a rect built from the panel's
            // getLeft, getTop, width and height dismisses the popup.
            public boolean onTouch(View v, MotionEvent event) {
                //获取下边的view距上面布局的距离
                int recLeft = mMainView.findViewById(R.id.ll_pop_rec_main_view).getTop();
                int recRight = mMainView.findViewById(R.id.ll_pop_rec_main_view).getLeft();//获取下边的view距离左侧的距离
                int x = (int) event.getX();
                int y = (int) event.getY();
                int width = mMainView.findViewById(R.id.ll_pop_rec_main_view).getWidth();
                int height = mMainView.findViewById(R.id.ll_pop_rec_main_view).getHeight();
                Rect rect = new Rect(recRight, recLeft, recRight + width, recLeft + height);
                if (event.getAction() == MotionEvent.ACTION_UP) {//手指抬起的同时
                    if (!checkInRect(x, y, rect)) {//如果手指触摸的不是下面的view，则popupWindow退出
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    private boolean checkInRect(int x, int y, Rect rect) {
        // Strict comparisons, so a point on the edge counts as outside: with left 0 and width 100,
        // x = 0 and x = 100 both fail and the popup closes.
        if (x > rect.left && x < (rect.left + rect.width())
                && y > rect.top && y < (rect.top + rect.height())) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void showAsDropDown(View parent) {
        // Ignores the anchor's position and centres the popup in the window that holds parent.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setDataSource(List<LelinkServiceInfo> list) {
        // The same list object is stored and then filtered in place, so offline devices are
        // removed from the caller's list too.
        mList = list;
        // Any exception during filtering, such as from a null list, is caught and the entries not
        // yet checked are kept.
        try {
            Iterator<LelinkServiceInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                boolean onLine = iterator.next().isOnLine();
                if (!onLine) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
        }

        if (list != null && list.size() > 2) {
            // Each device beyond two adds 45dp. For example, 5 devices add 3 × 45dp = 135dp to
            // originHeight. With two or fewer the height returns to originHeight.
            int dip2px = (list.size() - 2) * ZhanqiApplication.dip2px(45.0F);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlPopRecMainViewLayoutParams.getLayoutParams();
            layoutParams.height = originHeight + dip2px;
            mLlPopRecMainViewLayoutParams.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlPopRecMainViewLayoutParams.getLayoutParams();
            layoutParams.height = originHeight;
            mLlPopRecMainViewLayoutParams.setLayoutParams(layoutParams);
        }
        // Showing data always switches to the list state and stops the scanning spin.
        mLeboDevicesAdapter.setDataSource(list);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRlScanView.setVisibility(View.GONE);
        mViewNoDevices.setVisibility(View.GONE);
        mIvScanning.clearAnimation();
    }

    public void showDevices() {
        mLeboDevicesAdapter.setDataSource(mList);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRlScanView.setVisibility(View.GONE);
        mViewNoDevices.setVisibility(View.GONE);
        mIvScanning.clearAnimation();
    }

    public void setScanningStatus() {
        mRecyclerView.setVisibility(View.GONE);
        mRlScanView.setVisibility(View.VISIBLE);
        mViewNoDevices.setVisibility(View.GONE);
        // A fresh rotation is loaded from the application context on each call and started on the
        // scan icon.
        rotate = AnimationUtils.loadAnimation(ZhanqiApplication.mContext, R.anim.anim_lebo_rotate);
        mIvScanning.startAnimation(rotate);
    }

    public void showEmptyDevicesView() {
        // Stops the scanning spin before switching to the no-devices view.
        mIvScanning.clearAnimation();
        mRecyclerView.setVisibility(View.GONE);
        mRlScanView.setVisibility(View.GONE);
        mViewNoDevices.setVisibility(View.VISIBLE);
    }

    /**
     * Empty hook, given the device at the tapped adapter position.
     */
    public void clickToPostToTv(LelinkServiceInfo lelinkServiceInfo) {

    }

    /**
     * Empty hook, run after the jump icon has closed the popup.
     */
    public void clickToJump() {

    }

}
