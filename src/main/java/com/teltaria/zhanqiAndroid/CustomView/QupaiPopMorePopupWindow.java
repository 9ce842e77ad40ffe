/*
 * Builds and drives a menu popup that slides up from the bottom of a live room screen. Its items
 * come from QupaiMoreItems and are drawn in a RecyclerView grid by QupaiMoreAdapter, which reports
 * taps back through onItemClick. The constructor inflates the grid and sizes the window, then
 * starts two background checks, slot machine status and task progress, whose results reach the
 * adapter as a status and a badge. Each showMorePopup call re-reads the requested orientation to
 * pick the column count and height, and renames the audio/live and sign-in items from current room
 * state. Taps are routed by item name to recharge, messages, tasks, sign-in, the slot machine
 * dialog, the mode switch callback, or a second full-height popup that pages the room's block list
 * from the server.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMConversationActivity;
import com.teltaria.zhanqiAndroid.Adapter.BlockListAdapter;
import com.teltaria.zhanqiAndroid.Bean.BlockListInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.QupaiMoreItem;
import com.teltaria.zhanqiAndroid.Bean.SlotMachineStatusInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.dialog.SlotMachineDialogFragment;

import app.net.mapper.ApiSubscriber;
import app.ui.adapter.QupaiMoreAdapter;
import app.live.popup.QupaiMoreItems;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.AppLog;
import app.core.ApiUrls;
import app.esport.api.EsportApiProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Menu items are shared objects looked up by name in QupaiMoreItems; this popup rewrites their
 * names and icons in place, so each later lookup by name depends on what was written last.
 */
public class QupaiPopMorePopupWindow extends PopupWindow implements QupaiMoreAdapter.QupaiMoreClickListener {
    private View anchorView;
    private Activity activity;
    private QupaiLiveActivity liveActivity;
    private View contentView;

    private PopupWindow blockManagePopup;
    private RecyclerView recyclerView;
    private Context context;
    private SlotMachineStatusInfo slotMachineStatus;
    /**
     * Requested orientation, captured at construction only for a QupaiLiveActivity and overwritten
     * each time showMorePopup runs.
     */
    private int savedOrientation;

    private QupaiMoreAdapter moreItemAdapter;
    private BlockListAdapter blockListAdapter;
    /**
     * Current block list handed to blockListAdapter; requestBlockList replaces this reference on
     * each success instead of appending to it.
     */
    private List<BlockListInfo.BlockListInfos> blockList = new ArrayList<>();
    private BlockListInfo blockListInfo = new BlockListInfo();
    /**
     * Paging state for the block list. pageIndex is 1-based and is stepped back after a failed
     * page. isLoadingBlockList keeps the scroll listener from issuing overlapping requests.
     * isBlockListEnd stops paging once a response no longer grows the list.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    private boolean isLoadingBlockList = false;
    private boolean isBlockListEnd = false;
    private String title;
    /**
     * Shared by the two task-progress callbacks, so the one that finishes second skips its scan
     * once the badge is already on.
     */
    private boolean taskCompleted = false; // 任务是否完成

    // 音频模式切换回调
    private QupaiPopMoreCallback callback = null;

    /**
     * initRecyclerView has to run before setupWindow, because setupWindow hands contentView to the
     * window and attaches its touch listener. The slot machine status is fetched only when the
     * room ID is already known. liveActivity stays null when the activity is not a
     * QupaiLiveActivity.
     */
    public QupaiPopMorePopupWindow(Activity activity, View view, QupaiPopMoreCallback audioModeCallback) {
        super(activity);
        this.activity = activity;
        if (activity instanceof QupaiLiveActivity) {
            liveActivity = (QupaiLiveActivity) activity;
            savedOrientation = activity.getRequestedOrientation();
        }
        anchorView = view;
        context = activity;

        this.callback = audioModeCallback;

        initRecyclerView();
        setupWindow();
        if (LiveRoomInfo.getInstance().roomID != null) {
            refreshSlotMachineStatus();
        }
        // 检查一次任务进度
        checkTaskProgress();
    }


    private void setupWindow() {
        // 设置PopupWindow的高度
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // 120dp rounded to the nearest pixel: at density 3.0 that is 360 + 0.5 = 360.5, cast to
        // 360. setLayoutMode revises this height when the menu is shown.
        int popupHeight = (int) (120 * dm.density + 0.5f);
        // 设置基本属性
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(popupHeight);
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        // Transparent background with focus enabled, so the window draws no backdrop of its own
        // and takes input while open.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // 点击内容区域以外时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The bounds are the main view's left and top offsets inside its parent plus its
                // size, and they are compared against touch coordinates local to contentView.
                int top = contentView.findViewById(R.id.ll_pop_rec_main_view).getTop();
                int left = contentView.findViewById(R.id.ll_pop_rec_main_view).getLeft();
                int x = (int) event.getX();
                int y = (int) event.getY();
                int width = contentView.findViewById(R.id.ll_pop_rec_main_view).getWidth();
                int height = contentView.findViewById(R.id.ll_pop_rec_main_view).getHeight();
                Rect rect = new Rect(left, top, left + width, top + height);
                // Only lifting the finger decides dismissal. Returning true consumes every touch
                // on contentView, inside or outside the rectangle.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!isInsideRect(x, y, rect)) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    // 动态调整PopupWindow的高度和列数，1为横屏布局，2为竖屏布局
    private void setLayoutMode(int orientation) {
        // Mode 1 gives 8 columns at 120dp. Mode 2 gives 4 columns at 200dp when there are more
        // than four items, else 120dp; for example, density 2.0 with six items gives 400 + 0.5,
        // cast to 400 pixels. Any other mode leaves the layout manager unchanged and falls back to
        // 120dp below.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int popupHeight = 0;
        switch (orientation) {
            // 横屏布局
            case 1:
                popupHeight = (int) (120 * dm.density + 0.5f);
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 8));
                break;
            // 竖屏布局，菜单项多于4个时为两行
            case 2:
                popupHeight = (int) ((QupaiMoreItems.getItemCount() > 4 ? 200 * dm.density : 120 * dm.density) + 0.5f);
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                break;
        }
        // 在切换屏幕方向时更新高度值。
        if (popupHeight == 0) {
            setHeight((int) (120 * dm.density + 0.5f));
        } else {
            setHeight(popupHeight);
        }
    }

    /**
     * Uses strict comparisons, so a touch exactly on an edge counts as outside; rect.left +
     * rect.width() equals rect.right.
     */
    private boolean isInsideRect(int x, int y, Rect rect) {
        if (x > rect.left && x < (rect.left + rect.width())
                && y > rect.top && y < (rect.top + rect.height())) {
            return true;
        }
        return false;
    }


    /**
     * Builds a fresh full-height popup and starts loading page one, but does not show it;
     * onItemClick calls showAtLocation on blockManagePopup right afterwards. When activity is null
     * it returns early and leaves blockManagePopup as it was.
     */
    private void showBlockManagePopup() {
        if (activity == null) {
            return;
        }
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        // 填充 PopupWindow 的布局
        View popupView = LayoutInflater.from(activity).inflate(R.layout.zqm_block_manage_pop, null, false);
        // 标题栏
        RelativeLayout titleBar = (RelativeLayout) popupView.findViewById(R.id.zqm_block_manage_top_bar);
        // 创建 PopupWindow 实例，并设置属性
        blockManagePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, display.getHeight(), true);
        // 获取 PopupWindow 中的控件
        ImageButton cancelButton = (ImageButton) popupView.findViewById(R.id.zqm_block_manage_cancel);
        ListView listView = (ListView) popupView.findViewById(R.id.zqm_block_manage_list);
        // Emptied before the new adapter receives it, so a reopened popup does not show rows from
        // the previous session.
        blockList.clear();

        blockListAdapter = new BlockListAdapter(activity);
        // 设置 ListView 的适配器和数据源
        blockListAdapter.setBlockInfos(blockList);
        listView.setAdapter(blockListAdapter);
        // 设置 ListView 滚动时的监听器
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Prefetches when the last visible row is within three of the end. For example,
                // first 5, 4 visible and 10 total gives 9 >= 7, so pageIndex goes to 2 and that
                // page is requested.
                int lastItem = firstVisibleItem + visibleItemCount;
                // 判断是否已经滑动到底部
                if (!isLoadingBlockList && !isBlockListEnd && lastItem >= totalItemCount - 3) {
                    pageIndex++;
                    requestBlockList();
                }
            }
        });

        // Paging is reset before the first request. isLoadingBlockList is not reset here; only the
        // response handlers clear it.
        pageSize = 10;
        pageIndex = 1;
        isBlockListEnd = false;
        requestBlockList();
        // 设置取消按钮的点击事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissBlockManagePopup();
            }
        });
        // A relieve that asks for a refresh closes the whole popup rather than reloading the list.
        blockListAdapter.setOnRelieveListener(new BlockListAdapter.OnRelieveListener() {
            @Override
            public void onRelieve(boolean isNeedRefresh) {
                if (isNeedRefresh) {
                    dismissBlockManagePopup();
                }
            }
        });
    }

    private void requestBlockList() {
        // Setting the loading flag first makes scroll callbacks that arrive during the request do
        // nothing. The request uses the current pageIndex and pageSize with the shared room ID.
        isLoadingBlockList = true;
        HttpClient.get(ApiUrls.blockListUrl(LiveRoomInfo.getInstance().roomID, pageSize, pageIndex), new SimpleJsonHttpResponseHandler(context) {
            @Override
            public void onFail(int status, String errorMsg) {
                super.onFail(status, errorMsg);
                isLoadingBlockList = false;
                // Rolling back the page makes the next scroll retry the same page; page 1 is never
                // decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onSuccess(JSONObject data, String rescode) throws JSONException {
                super.onSuccess(data, rescode);
                isLoadingBlockList = false;
                // The previous size is read before blockList is replaced by the parsed result, so
                // the two can be compared: 20 entries before and 20 after sets the end flag.
                int oldSize = blockList.size();
                blockList = blockListInfo.getBlockListInfos(data);
                // A page that adds nothing ends the paging.
                if (blockList.size() == oldSize) {
                    isBlockListEnd = true;
                }
                // The adapter gets the new list reference, since the list it held is no longer the
                // field's value.
                if (blockListAdapter != null) {
                    blockListAdapter.setBlockInfos(blockList);
                    AppLog.verbose("禁言列表");
                    blockListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initRecyclerView() {
        // Inflates the content view that setupWindow installs later, with a 4-column grid as the
        // default until setLayoutMode replaces it.
        contentView = View.inflate(activity, R.layout.popup_window_qupai_more, null);
        // Change animations are switched off on the item animator, so in-place updates such as the
        // badge or a countdown redraw without a cross-fade.
        recyclerView = contentView.findViewById(R.id.recycler_view);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        moreItemAdapter = new QupaiMoreAdapter(this);
        // When the adapter's countdown finishes, the slot machine status is fetched again so the
        // item shows fresh values.
        moreItemAdapter.setCountDownListener(new QupaiMoreAdapter.CountDownListener() {
            @Override
            public void onComplete() {
                refreshSlotMachineStatus();
            }
        });
        recyclerView.setAdapter(moreItemAdapter);
    }

    /**
     * 检查两类任务的进度，有已完成的任务时显示角标
     */
    private void checkTaskProgress() {
        // When the login token is invalid, nothing is requested and the badge is left as it is.
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            return;
        }

        // 重置任务状态
        taskCompleted = false;

        // Both task types are fetched from the same URL in parallel and differ only in the type
        // parameter. Whichever response first finds a finished task sets the flag and shows the
        // badge, and the other then returns early.
        String url = ApiUrls.taskGetPageUrl();

        Map<String, Object> dailyParams = new HashMap<>();
        dailyParams.put("type", 1);
        HttpClient.fetchWithParams(url, dailyParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray data, String rescode) throws JSONException {
                // 如果其他请求已经确认任务完成，则不再处理
                if (taskCompleted) {
                    return;
                }

                boolean hasCompletedTask = false;

                for (int i = 0; i < data.length(); i++) {
                    JSONObject taskObj = data.getJSONObject(i);
                    JSONObject progress = taskObj.optJSONObject("progress");
                    int total = progress.optInt("total");
                    int current = progress.optInt("current");

                    // A task counts as finished when it has progress and has reached its total:
                    // current 3 of total 3 qualifies, current 0 of total 0 does not.
                    if (current > 0 && current >= total) {
                        hasCompletedTask = true;
                        break;
                    }
                }

                // The badge is only ever turned on here; a scan with no finished task leaves it
                // unchanged.
                if (hasCompletedTask) {
                    taskCompleted = true;
                    moreItemAdapter.updateTaskIcon(true);
                }
            }
        });

        Map<String, Object> growthParams = new HashMap<>();
        growthParams.put("type", 2);
        HttpClient.fetchWithParams(url, growthParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray data, String rescode) throws JSONException {
                // 如果其他请求已经确认任务完成，则不再处理
                if (taskCompleted) {
                    return;
                }

                boolean hasCompletedTask = false;

                for (int i = 0; i < data.length(); i++) {
                    JSONObject taskObj = data.getJSONObject(i);
                    JSONObject progress = taskObj.optJSONObject("progress");
                    int total = progress.optInt("total");
                    int current = progress.optInt("current");

                    // Same rule as for the first type: current must be positive and at least
                    // total.
                    if (current > 0 && current >= total) {
                        hasCompletedTask = true;
                        break;
                    }
                }

                if (hasCompletedTask) {
                    taskCompleted = true;
                    moreItemAdapter.updateTaskIcon(true);
                }
            }
        });
    }

    public void showMorePopup() {
        // 横竖屏判断
        savedOrientation = activity.getRequestedOrientation();
        // Unspecified also gets the landscape layout. Any other value keeps the previous layout
        // manager and height.
        if (savedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || savedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setLayoutMode(1);
        }
        if (savedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setLayoutMode(2);
        }


        // 根据isAudioMode更新音频/直播模式菜单项
        QupaiMoreItem audioModeItem = null;
        // If an item named for live mode exists it is used, otherwise the audio mode item. Either
        // way, its name and icon are then set from isAudioMode, so in audio mode the item offers
        // live mode and the other way round.
        audioModeItem = QupaiMoreItems.findItemByName("音频模式");

        QupaiMoreItem moreItemLive = QupaiMoreItems.findItemByName("直播模式");
        if (moreItemLive != null) {
            audioModeItem = moreItemLive;
        }
        if (audioModeItem != null &&
                (TextUtils.equals("音频模式", audioModeItem.getName()) || TextUtils.equals("直播模式", audioModeItem.getName()))) {
            if (liveActivity.isAudioMode) {
                audioModeItem.setName("直播模式");
                audioModeItem.setResId(R.drawable.zq_more_live_model_bg);
            } else {
                audioModeItem.setName("音频模式");
                audioModeItem.setResId(R.drawable.zq_more_media_model_bg);
            }
        }

        // 更新签到状态
        QupaiMoreItem signItem = QupaiMoreItems.findItemByName("签到");
        // Same pattern for sign-in: the signed name is preferred. fansSigninStatus 1 sets the
        // signed name and icon, and any other value sets the unsigned ones.
        QupaiMoreItem signed = QupaiMoreItems.findItemByName("已签到");
        if (signed != null) {
            signItem = signed;
        }
        if (signItem != null && (TextUtils.equals("签到", signItem.getName()) || TextUtils.equals("已签到", signItem.getName()))) {
            if (LiveRoomInfo.getInstance().fansSigninStatus == 1) {
                signItem.setName("已签到");
                signItem.setResId(R.drawable.zq_more_signin_post);
            } else {
                signItem.setName("签到");
                signItem.setResId(R.drawable.zq_more_signin_bg);
            }
        }
        // Items were changed in place, so the whole grid is redrawn before the window appears at
        // the bottom of anchorView's window.
        moreItemAdapter.notifyDataSetChanged();
        // 显示为从屏幕底部弹出的窗口
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    // 更新老虎机状态信息
    public void refreshSlotMachineStatus() {
        // Skipped when the context is null or the token is invalid. The request runs on the io
        // scheduler and its result is handled on the main thread. There, the single status object
        // is created on the first success and updated in place afterwards, then pushed to the
        // adapter.
        if (context != null && !AppPrefs.getInstance().isUserTokenInvalid()) {
            EsportApiProvider.getApi().getTigerInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<JSONObject>() {

                        @Override
                        public void onNext(JSONObject jsonObject) {

                            int chance = jsonObject.optInt("leftFreeChance");
                            int totalChance = jsonObject.optInt("totalChance");
                            int leftTime = jsonObject.optInt("leftTime");

                            if (slotMachineStatus == null) {
                                slotMachineStatus = new SlotMachineStatusInfo();
                            }
                            slotMachineStatus.setChance(chance);
                            slotMachineStatus.setTotalChance(totalChance);
                            slotMachineStatus.setLeftTime(leftTime);

                            moreItemAdapter.updateStatus(slotMachineStatus);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged; the previous status, or null, stays in
                            // place.
                            AppLog.verbose("updateSlotMachineStatus:" + getErrorMessage(e));
                        }
                    });
        }
    }

    @Override
    public void onItemClick(View item) {
        // Taps are dispatched on the item's current name, read from the view tag; views with no
        // tag or a tag of another type are ignored. A sign-in item already renamed to the signed
        // name matches no case, so tapping it does nothing, as with any other unlisted name.
        QupaiMoreItem data = null;
        Object tag = item.getTag();
        if (tag instanceof QupaiMoreItem) {
            data = (QupaiMoreItem) tag;
        }

        if (data == null) {
            return;
        }
        String title = data.getName();
        switch (title) {
            case "充值":
                if (AppPrefs.getInstance().isUserTokenInvalid()) {
                    ((QupaiLiveActivity) activity).toLoginActivity();
                } else {
                    ((QupaiLiveActivity) activity).entryRechargeActivity("meipai");
                }
                // Recharge, tasks and sign-in close the menu whether or not the user was sent to
                // login.
                dismiss();
                break;
            // Opening messages leaves the menu open.
            case "消息":
                Intent intent = new Intent(activity, IMConversationActivity.class);
                intent.putExtra("show_broadcast", false);
                activity.startActivity(intent);
                break;
            case "任务":
                if (AppPrefs.getInstance().isUserTokenInvalid()) {
                    ((QupaiLiveActivity) activity).toLoginActivity();
                } else {
                    ZhanqiApplication.getCountData("live_mission_onClick", null);
                    liveActivity.toMissionActivity();
                }
                dismiss();
                break;
            case "签到":
                if (AppPrefs.getInstance().isUserTokenInvalid()) {
                    ((QupaiLiveActivity) activity).toLoginActivity();
                } else {
                    liveActivity.switchSign();
                }
                dismiss();
                break;
            case "去摇金":
                // The slot machine case also leaves the menu open here; in landscape, the confirm
                // button in openSlotMachine closes it.
                openSlotMachine();
                ZhanqiApplication.getCountData("slotmachine_open", new HashMap<String, Object>() {
                    {
                        put("from", "扩展菜单");
                    }
                });
                break;
            case "音频模式":
            case "直播模式":
                // The item is flipped before the callback runs, so the grid shows the new mode at
                // once; showMorePopup sets it again from isAudioMode on the next open.
                if (TextUtils.equals("音频模式", data.getName()) || TextUtils.equals("直播模式", data.getName())) {
                    if (TextUtils.equals("音频模式", data.getName())) {
                        ZhanqiApplication.getCountData("qupai_switch_to_audio_onClick", null);
                        data.setName("直播模式");
                        data.setResId(R.drawable.zq_more_live_model_bg);
                    } else {
                        ZhanqiApplication.getCountData("qupai_switch_to_video_onClick", null);
                        data.setName("音频模式");
                        data.setResId(R.drawable.zq_more_media_model_bg);
                    }
                }
                // UI更新.
                moreItemAdapter.notifyDataSetChanged();
                if(callback != null){
                    callback.onModeSwitched();
                }
                // 自动消失
                dismiss();
                break;
            case "禁言管理":
                // A logged-out tap returns before dismiss, so the menu stays open and nothing
                // happens.
                if (AppPrefs.getInstance().isUserTokenInvalid()) {
                    // 未登录用户，不执行任何动作。
                    return;
                } else {
                    // showBlockManagePopup only builds the popup, so it is shown here, anchored at
                    // the bottom like the menu.
                    showBlockManagePopup();
                    blockManagePopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
                }
                // 自动消失
                dismiss();
                break;
        }
    }

    public void dismissBlockManagePopup() {
        // Clears the reference only when the popup was showing; a popup that was built but is
        // hidden keeps it.
        if (blockManagePopup != null && blockManagePopup.isShowing()) {
            blockManagePopup.dismiss();
            blockManagePopup = null;
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void onHide() {
    }


    // 打开去摇金
    public void openSlotMachine() {
        // Only an exact landscape request asks for confirmation; unspecified and other
        // orientations go straight to the direct path.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // 如果当前是横屏状态，则显示确认对话框
            ZhanqiAlertDialog dialog = new ZhanqiAlertDialog.Builder(activity)
                    .setTitle("开启去摇金将切换到竖屏模式，是否继续？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((QupaiLiveActivity) activity).switchOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            // 切换到竖屏后再次打开
                            activity.getWindow().getDecorView().post(new Runnable() {
                                @Override
                                public void run() {
                                    openSlotMachine();
                                }
                            });
                            dialog.dismiss();
                            dismiss();
                        }
                    })
                    .setNegativeVisible(true)
                    .create();
            dialog.show();
        } else {
            // 如果是竖屏，直接跳转
            if (AppPrefs.getInstance().isUserTokenInvalid()) {
                // 先判断是否登陆，未登陆直接转到登录页
                ((QupaiLiveActivity) activity).toLoginActivity();
            } else {
                // 如果登录了，继续执行正常流程
                if (AppPrefs.getInstance().getIsTrust() == 0) {
                    ((QupaiLiveActivity) activity).showBindPhoneDialog();
                } else {
                    // This refresh is asynchronous, so when no status exists yet the dialog below
                    // is created without a left time.
                    if (slotMachineStatus == null) {
                        refreshSlotMachineStatus();
                    }
                    // roomID must parse as a decimal integer; Integer.valueOf throws
                    // NumberFormatException otherwise.
                    SlotMachineDialogFragment fragment = SlotMachineDialogFragment.newInstance(Integer.valueOf(LiveRoomInfo.getInstance().roomID), QupaiLiveActivity.isLive);
                    if (slotMachineStatus != null) {
                        fragment.setLeftTime(slotMachineStatus.getLeftTime());
                    }
                    // Status is fetched again when a spin starts and when it ends. The end also
                    // calls getUserRichInfo and requestProps on the live activity.
                    fragment.setSpinListener(new SlotMachineDialogFragment.SpinListener() {
                        @Override
                        public void onSpinFinish() {
                            refreshSlotMachineStatus();
                            liveActivity.getUserRichInfo();
                            liveActivity.requestProps();
                        }

                        @Override
                        public void onSpinStart() {
                            refreshSlotMachineStatus();
                        }
                    });
                    fragment.show(liveActivity.getSupportFragmentManager(), "SlotMachineDialog");
                }
            }
        }
    }

    public void refreshMoreItems() {
        // 直接调用 updateTaskIcon(false) 隐藏角标
        moreItemAdapter.updateTaskIcon(false);

        // 重置任务状态后重新检查
        checkTaskProgress();
    }

    /**
     * Implemented by the creator and invoked after the mode item has been renamed, just before the
     * menu closes.
     */
    public interface QupaiPopMoreCallback{
        public void onModeSwitched();
    }
}
