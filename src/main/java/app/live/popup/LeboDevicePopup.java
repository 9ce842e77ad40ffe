/*
 * Full-screen popup that lists cast target devices, switching one panel among three states: a
 * spinning scan indicator, the device list, and an empty notice. The constructor inflates and
 * wires the views, then configures the window. Callers drive the states with showScanning,
 * setDevices or showDevices, and showNoDevices. setDevices drops offline entries and grows the
 * panel for long lists. A tap outside the panel or on the outside area closes the window, and
 * device taps and the jump icon go to two empty hooks that a subclass can override.
 */
package app.live.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Adapter.LeboDevicesAdapter;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.util3.ThrottledClickListener;

import java.util.Iterator;
import java.util.List;

public class LeboDevicePopup extends PopupWindow {
    public Activity activity;
    public Context context;
    public View scanView;
    public ImageView scanningIcon;
    public RecyclerView deviceList;
    public View noDevicesView;
    public RelativeLayout mainView;
    public View contentView;
    /**
     * Set only by setDevices and null until then, so the adapter starts with a null data source.
     */
    public List<LelinkServiceInfo> devices;
    /**
     * Panel height from the inflated layout, captured once so every resize in setDevices starts
     * from the original value and not from an enlarged one.
     */
    public int baseHeight;
    public String title;
    public View headerView;
    public Animation rotateAnimation;
    public LeboDevicesAdapter devicesAdapter;


    public LeboDevicePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        context = activity;
        // initViews must run first, because initWindow installs contentView, which initViews
        // creates.
        initViews();
        initWindow();
    }


    private void initViews() {
        contentView = View.inflate(activity, R.layout.popup_window_lebo_find_devices, null);
        deviceList = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        scanView = contentView.findViewById(R.id.rl_scan_view);
        noDevicesView = contentView.findViewById(R.id.view_no_devices);
        mainView = (RelativeLayout) contentView.findViewById(R.id.ll_pop_rec_main_view);
        scanningIcon = (ImageView) contentView.findViewById(R.id.iv_scanning);
        contentView.findViewById(R.id.rl_out_side).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.iv_jump).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
                onJumpClicked();
            }
        });
        ((SimpleItemAnimator) deviceList.getItemAnimator()).setSupportsChangeAnimations(false);
        deviceList.setLayoutManager(new LinearLayoutManager(activity));
        devicesAdapter = new LeboDevicesAdapter(activity);
        devicesAdapter.setDataSource(devices);
        devicesAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data source, which setDevices has
                // already stripped of offline devices.
                LelinkServiceInfo serviceInfo = devicesAdapter.getFromDataSource(position);
                onDeviceSelected(serviceInfo);
            }
        });
        deviceList.setAdapter(devicesAdapter);
        // Read before any setDevices call changes these same layout params.
        baseHeight = ((RelativeLayout.LayoutParams) mainView.getLayoutParams()).height;
    }

    private void initWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(com.teltaria.xplay.R.style.AnimBottom);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window fills the screen and the panel is only part of it, so each touch is measured
        // against the panel's bounds to tell inside from outside.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取弹出窗口的main_view的高度、宽度以及距离左边、上边位置
                int height = contentView.findViewById(R.id.ll_pop_rec_main_view).getTop();
                int left = contentView.findViewById(R.id.ll_pop_rec_main_view).getLeft();
                int x = (int) event.getX();
                int y = (int) event.getY();
                int width = contentView.findViewById(R.id.ll_pop_rec_main_view).getWidth();
                int mainViewHeight = contentView.findViewById(R.id.ll_pop_rec_main_view).getHeight();
                Rect rect = new Rect(left, height, left + width, height + mainViewHeight);
                // Only the finger-up ends a tap; down and move events are consumed without action.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!isPointInRect(x, y, rect)) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the content view, including
                // those inside the panel that no child handled.
                return true;
            }
        });
    }

    public void showScanning() {
        deviceList.setVisibility(View.GONE);
        scanView.setVisibility(View.VISIBLE);
        noDevicesView.setVisibility(View.GONE);
        // Loaded anew on each call; the other two states stop it with clearAnimation.
        rotateAnimation = AnimationUtils.loadAnimation(ZhanqiApplication.mContext, R.anim.anim_lebo_rotate);
        scanningIcon.startAnimation(rotateAnimation);
    }

    /**
     * 有设备
     */
    public void showDevices() {
        // Shows the stored list as it is, without filtering or resizing; setDevices does both.
        devicesAdapter.setDataSource(devices);
        deviceList.setVisibility(View.VISIBLE);
        scanView.setVisibility(View.GONE);
        noDevicesView.setVisibility(View.GONE);
        scanningIcon.clearAnimation();
    }

    /**
     * 无设备时显示
     */
    public void showNoDevices() {
        scanningIcon.clearAnimation();
        deviceList.setVisibility(View.GONE);
        scanView.setVisibility(View.GONE);
        noDevicesView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAsDropDown(View parent) {
        // Ignores the anchor's position and centers the full-screen window in the anchor's window.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 判断点坐标是否在矩形内
     */
    private boolean isPointInRect(int x, int y, Rect rect) {
        // The comparisons are strict, so edges count as outside: for left 0 and width 100, x of 0
        // or 100 is outside and 50 is inside.
        if (x > rect.left && x < rect.left + rect.width() && y > rect.top && y < rect.top + rect.height()) {
            return true;
        }
        return false;
    }

    public void setDevices(List<LelinkServiceInfo> data) {
        // Stores the caller's own list and filters it in place, so the caller also sees offline
        // entries removed.
        this.devices = data;
        // If the list is null or cannot remove entries, the exception is swallowed and the list
        // stays as it was at the failure.
        try {
            Iterator<LelinkServiceInfo> it = data.iterator();
            while (it.hasNext()) {
                LelinkServiceInfo x = it.next();
                if (x.isOnLine() == false) {
                    it.remove();
                }
            }
        } catch (Exception e) {

        }
        // Two rows fit in the base height, and each further row adds 45 dp. With 5 online devices
        // the panel becomes baseHeight + 3 × dip2px(45); with 0 to 2 devices, or a null list, it
        // resets to baseHeight.
        if (devices != null && devices.size() > 2) {
            int itemHeight = (devices.size() - 2) * ZhanqiApplication.dip2px(45);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
            layoutParams.height = baseHeight + itemHeight;
            mainView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
            layoutParams.height = baseHeight;
            mainView.setLayoutParams(layoutParams);
        }
        // An empty list still shows the list state here; the no-devices notice appears only
        // through showNoDevices.
        devicesAdapter.setDataSource(devices);
        deviceList.setVisibility(View.VISIBLE);
        scanView.setVisibility(View.GONE);
        noDevicesView.setVisibility(View.GONE);
        scanningIcon.clearAnimation();
    }

    /**
     * Empty hook, called after the jump icon has already dismissed the window.
     */
    public void onJumpClicked() {
    }

    /**
     * Empty hook that receives the tapped device; the popup stays open.
     */
    public void onDeviceSelected(LelinkServiceInfo deviceSelected) {
    }
}
