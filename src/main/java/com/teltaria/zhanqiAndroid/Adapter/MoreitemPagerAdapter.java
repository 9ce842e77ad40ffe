/*
 * Builds a paged grid menu. The pager splits the filtered menu labels into pages of up to eight,
 * and each page is a four-column GridView backed by its own GridMenuAdapter. That adapter picks
 * icons and captions from shared state and reports clicks to an OnItemSelectListener. The label
 * set comes from LiveRoomInfo's permission data and the optional gift provider, and refreshItems
 * rebuilds it whenever either changes. Static fields hold the chat mode, sign-in status and
 * tiger-cell state, so the static setters can update the bound tiger cell through tigerHolder
 * without an adapter instance.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.SGSGiftInfo;
import com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.GiftState;

import app.core.AppLog;
import app.core.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreitemPagerAdapter extends PagerAdapter {
    public Context context;
    public String[] items;
    /**
     * Labels for users with manage rights; GIFT_MARK is a placeholder that filterItems replaces
     * with the gift provider's name, or drops when there is no provider.
     */
    public static final String[] allMenuItems = new String[]{"去摇金", "任务", "充值", "禁言管理", "聊天模式", "GIFT_MARK", "设置", "签到", "消息", "猜测"};
    /**
     * Same list without the mute-management entry, used when the user lacks manage rights or no
     * level data is loaded.
     */
    public static final String[] menuItemsNoManage = new String[]{"去摇金", "任务", "充值", "聊天模式", "GIFT_MARK", "设置", "签到", "消息", "猜测"};
    public GridMenuAdapter gridAdapter;
    public PopupWindow popupWindow;
    public int selectedIndex = -1;
    private OnItemSelectListener itemSelectListener = null;
    /**
     * Static sign-in state (0 none, 1 signed in) shared by all instances; it drives the sign-in
     * icon, the caption and the click guard.
     */
    public static int signStatus = 0;
    public boolean taskHasPoint = false;
    public boolean imHasPoint = false;

    /**
     * Static chat-mode flag read for the chat-mode icon and caption and toggled on click;
     * getItemImageRes overwrites it from chatModeEnabled on each call.
     */
    public static boolean chatMode = false;
    public boolean chatModeEnabled;
    public static String leftTime;
    private static boolean tigerVisible = true;
    public static int tigerCountImageRes = R.drawable.zq_tiger_num_0;
    public static int tigerIconRes = R.drawable.icon_slot_entry_default;
    /**
     * The tiger cell that the static setters write into; getView reassigns it whenever a tiger
     * cell is bound, and it is null until then.
     */
    public static GridItemHolder tigerHolder;
    private Activity activity;

    public MoreitemPagerAdapter(Context context) {
        this.context = context;
        activity = (Activity)context;
        loadItems();
        // A change in rights rebuilds the label list on the UI thread, but only once a page has
        // created gridAdapter.
        LiveRoomInfo.getInstance().setOnPermissionCallback(new LiveRoomInfo.OnPermissionCallback() {
            @Override
            public void onGetPermission(int permission, boolean ishost) {
                if (gridAdapter != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshItems();
                        }
                    });
                }
            }
        });
    }

    /**
     * Keeps every label that does not end in MARK. GIFT_MARK becomes roomGift's name when a
     * provider is set and is dropped otherwise, and any other MARK label is dropped. Example:
     * menuItemsNoManage with no provider yields eight labels, which fill one page.
     */
    private String[] filterItems(String[] source) {
        List<String> newItems = new ArrayList();
        String[] sourceItems = source;
        int count = source.length;

        for (int index = 0; index < count; ++index) {
            String item = sourceItems[index];
            if (!item.endsWith("MARK")) {
                newItems.add(item);
            } else if (item.equals("GIFT_MARK") && this.roomGift != null) {
                newItems.add(this.roomGift.getName());
            }
        }

        return newItems.toArray(new String[newItems.size()]);
    }

    /**
     * Picks the full list when level data exists and either permission is at least 10 or
     * slevelpower is at least 1. Missing level data falls back to the list without manage rights.
     * Example: permission 5 with slevelpower 0 gives menuItemsNoManage.
     */
    private void loadItems() {
        if (LiveRoomInfo.getInstance().userLevelData != null) {
            if (LiveRoomInfo.getInstance().userLevelData.permission < 10 && LiveRoomInfo.getInstance().userLevelData.slevelpower < 1) {
                items = menuItemsNoManage;
            } else {
                items = allMenuItems;
            }
        } else {
            items = menuItemsNoManage;
        }

        // Filtering runs after the choice so the gift placeholder is resolved against the current
        // roomGift.
        items = filterItems(items);
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so pages
        // already shown pick up refreshed labels.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Example: 10 labels give (10 + 7) / 8 = 2 pages, and 8 labels give exactly 1.
        return (items.length + 7) / 8;// 每页 8 项，向上取整
    }

    /**
     * Only SIGN_IN_STATUS_NONE and SIGN_IN_STATUS_SIGNED_IN are kept; any other value resets to
     * SIGN_IN_STATUS_NONE. The field is static, so every menu instance sees the change.
     */
    public void setSignStatus(int status) {
        signStatus = SIGN_IN_STATUS_NONE;
        if (status == SIGN_IN_STATUS_NONE) {
            signStatus = SIGN_IN_STATUS_NONE;
        } else if (status == SIGN_IN_STATUS_SIGNED_IN) {
            signStatus = SIGN_IN_STATUS_SIGNED_IN;
        }
        // Rebuilds the pages so the sign-in icon and caption are redrawn.
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call builds a fresh grid and a new GridMenuAdapter for its page. gridAdapter ends
        // up pointing at the most recently built page, which is the only one refreshItems notifies
        // directly.
        GridView gridView = new GridView(this.context);
        gridView.setNumColumns(4);
        gridView.setSelector(new StateListDrawable());
        gridView.setVerticalSpacing(ZhanqiApplication.dip2px(0.0F));
        this.gridAdapter = new GridMenuAdapter();
        // Every page but the last takes 8 labels, and the last takes the remainder: with 10
        // labels, page 1 gets 10 - 8 = 2 labels copied from index 8.
        String[] pageItems = new String[(position + 1) * 8 <= items.length ? 8 : items.length - position * 8];
        System.arraycopy(items, position * 8, pageItems, 0, pageItems.length);
        this.gridAdapter.setPageItems(pageItems);
        gridView.setAdapter(this.gridAdapter);
        gridView.setOnItemClickListener(gridAdapter);

        container.addView(gridView);
        // Always returns false so the grid still receives taps and item clicks. When the finger
        // lifts, it dismisses popupWindow if it is showing and lets the parent intercept touches
        // again.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    gridView.requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int columnW = gridView.getWidth() / 4;
                    int rowH = gridView.getHeight() / 2;
                    int x = (int)event.getX();
                    int y = (int)event.getY();
                    int line = (y) / rowH;
                    int column = (x + columnW - 1) / columnW;
                    int currentIndex = (line * 4) + column - 1;
                    if (selectedIndex == currentIndex) {
                        return false;
                    }
                }
                return false;
            }
        });
        return gridView;
    }

    private static final int SIGN_IN_STATUS_NONE = 0;
    private static final int SIGN_IN_STATUS_SIGNED_IN = 1;
    /**
     * Optional gift provider; its name replaces GIFT_MARK, and its state drives the gift cell's
     * icon, countdown and count image.
     */
    private RoomChatFragment.SGSGiftProvider roomGift;

    /**
     * Receives the caption a cell showed when it was clicked; for the chat-mode cell that is the
     * mode label shown before the toggle.
     */
    public static interface OnItemSelectListener {
        public void onItemSelected(String menuItem);
    }

    public void setItemSelectListener(OnItemSelectListener cb) {
        this.itemSelectListener = cb;
    }

    /**
     * Holder of the gift cell bound most recently; the countdown task reads its views on every
     * tick.
     */
    private GridItemHolder gridHolder;
    /**
     * Non-null while a countdown tick is scheduled, so repeated binds do not start a second loop;
     * the task clears it when it stops.
     */
    private Runnable countdownTask;

    public void setRoomGift(RoomChatFragment.SGSGiftProvider giftPageSource) {
        this.roomGift = giftPageSource;
        // A null provider returns before any refresh, so labels built with the previous provider
        // stay until the next refreshItems.
        if (this.roomGift == null) {
            return;
        }
        if (gridAdapter != null) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLog.verbose("MoreitemPagerAdapter : 更新三国杀礼包按钮");
                    refreshItems();
                }
            });
        }
    }

    /**
     * Rebuilds the labels from the current permissions and gift, then notifies the latest grid and
     * the pager; through POSITION_NONE the pager re-instantiates every page.
     */
    public void refreshItems() {
        loadItems();
        if (this.gridAdapter != null) {
            this.gridAdapter.notifyDataSetChanged();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Serves one page's labels to its GridView and handles that page's clicks. pageItems must be
     * set through setPageItems before the grid asks for its count.
     */
    public class GridMenuAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        public String[] pageItems;

        @Override
        public int getCount() {
            return this.pageItems.length;
        }

        public String getItem(int i) {
            // Returns null past the end of the page instead of throwing.
            return i < this.pageItems.length ? this.pageItems[i] : null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Maps a label to its icon by exact string match, checked in order. The gift check
         * compares against the provider's current name. Labels with no match, including sign-in
         * with an unknown status, fall through to an empty drawable.
         */
        public int getItemImageRes(String menuName) {
            chatMode = chatModeEnabled;
            if (menuName.equals("去摇金")) {
                return tigerIconRes;
            }
            if (menuName.equals("聊天模式")) {
                return MoreitemPagerAdapter.chatMode ? R.drawable.zq_more_camera_bg : R.drawable.zq_more_videomode_bg;
            }
            if (menuName.equals("充值")) {
                return R.drawable.zq_more_recharge_bg;
            }
            if (menuName.equals("设置")) {
                return R.drawable.zq_more_setting_bg;
            }
            if (roomGift != null && menuName.equals(roomGift.getName())) {
                // A provider with this fixed name always gets the normal icon, whatever its gift
                // states.
                if ("三国杀礼包".equals(roomGift.getName())) {
                    return R.drawable.zq_more_game_bg;
                }
                // Any gift whose status is not RECEIVED selects the pressed icon; an empty list,
                // or one where every gift is received, gives the normal icon.
                for (SGSGiftInfo info : roomGift.getGiftInfos()) {
                    if (GiftState.getByValue(info.getStatus()) != GiftState.RECEIVED) {
                        return R.drawable.zq_more_game_press;
                    }
                }
                return R.drawable.zq_more_game_bg;
            }
            if (menuName.equals("举报")) {
                return R.drawable.zq_more_report_bg;
            }
            if (menuName.equals("排行榜")) {
                return R.drawable.zq_more_rank_bg;
            }
            if (menuName.equals("签到")) {
                if (signStatus == SIGN_IN_STATUS_NONE) {
                    return R.drawable.zq_more_signin_bg;
                } else if (signStatus == SIGN_IN_STATUS_SIGNED_IN) {
                    return R.drawable.zq_more_signin_post;
                }
            }
            if (menuName.equals("斗地主")) {
                return R.drawable.zq_more_game_bg;
            }
            if (menuName.equals("禁言管理")) {
                return R.drawable.zq_more_block_manage_bg;
            }
            if (menuName.equals("任务")) {
                return taskHasPoint ? R.drawable.zq_more_task_point : R.drawable.zq_more_task;
            }
            if (menuName.equals("消息")) {
                return imHasPoint ? R.drawable.zq_more_im_message_point : R.drawable.zq_more_im_message;
            }
            if (menuName.equals("猜测")) {
                return R.drawable.zq_guess_button_portrait;
            }
            return R.drawable.zq_empty_empty;
        }

        public void setPageItems(String... params) {
            this.pageItems = params;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            GridItemHolder holder;
            // A view is inflated only when none is recycled. The holder is stored as the view's
            // tag so recycled views skip the lookups.
            if (view == null) {
                holder = new GridItemHolder();
                view = LayoutInflater.from(context).inflate(R.layout.zqm_more_item, null);
                holder.timeView = (TextView)view.findViewById(R.id.zq_tiger_time);
                holder.itemImage = (ImageView)view.findViewById(R.id.zq_more_item_image);
                holder.itemText = (TextView)view.findViewById(R.id.zq_more_item_text);
                holder.countImage = (ImageView)view.findViewById(R.id.zq_tiger_count);
                view.setTag(holder);
                // A newly inflated "去摇金" cell becomes tigerHolder here while none is set yet; any
                // bound tiger cell takes it over below. The static setters update that cell directly.
                if (tigerHolder == null && pageItems[i].equals("去摇金")) {
                    tigerHolder = holder;
                    holder.timeView.setText(leftTime);
                }
            } else {
                holder = (GridItemHolder)view.getTag();
            }
            holder.itemImage.setImageResource(getItemImageRes(pageItems[i]));
            // The tiger cell being bound becomes tigerHolder and receives the tiger state.
            if (pageItems[i].equals("去摇金")) {
                tigerHolder = holder;
                tigerHolder.timeView.setText(leftTime);
                if (isTigerVisible()) {
                    tigerHolder.timeView.setVisibility(View.VISIBLE);
                } else {
                    tigerHolder.timeView.setVisibility(View.GONE);
                }
                tigerHolder.countImage.setImageResource(tigerCountImageRes);
            } else {
                holder.timeView.setVisibility(View.GONE);
                holder.countImage.setImageResource(R.drawable.zq_tiger_num_0);
            }
            // Chat-mode and sign-in captions reflect the current state rather than the label
            // itself.
            if (getItem(i) != null) {
                if (pageItems[i].equals("聊天模式")) {
                    if (!MoreitemPagerAdapter.chatMode) {
                        holder.itemText.setText("聊天模式");
                    } else {
                        holder.itemText.setText("视频模式");
                    }
                } else if (pageItems[i].equals("签到")) {
                    if (signStatus == SIGN_IN_STATUS_SIGNED_IN) {
                        holder.itemText.setText("已签到");
                    } else {
                        holder.itemText.setText("签到");
                    }
                } else {
                    holder.itemText.setText(pageItems[i]);
                }
            }

            if (roomGift != null && pageItems[i].equals(roomGift.getName())) {
                gridHolder = holder;
                if (roomGift.isEnabled()) {
                    gridHolder.timeView.setVisibility(View.VISIBLE);
                    // The countdown text is the provider's getSelectedIndex value, formatted by
                    // DateUtils as minutes and seconds.
                    gridHolder.timeView.setText(DateUtils.formatSecondsAsMmSs(roomGift.getSelectedIndex()));
                    if (countdownTask == null) {
                        // Each tick refreshes the text and count, then reposts itself after 1000
                        // ms while the provider is enabled and the time view is visible. Otherwise
                        // it clears countdownTask so a later bind can start a new loop.
                        countdownTask = new Runnable() {
                            @Override
                            public void run() {
                                if (roomGift != null && roomGift.isEnabled()) {
                                    if (gridHolder.timeView.getVisibility() == View.VISIBLE) {
                                        gridHolder.timeView.setText(DateUtils.formatSecondsAsMmSs(roomGift.getSelectedIndex()));
                                        int count = roomGift.getCount();
                                        if (count > 0) {
                                            // 数字图片资源连续排列，按数量偏移
                                            gridHolder.countImage.setImageResource(count + 2131235271);
                                            gridHolder.countImage.setVisibility(View.VISIBLE);
                                        } else {
                                            gridHolder.countImage.setVisibility(View.GONE);
                                        }
                                        gridHolder.timeView.postDelayed(this, 1000);
                                    } else {
                                        countdownTask = null;
                                        AppLog.debugFormat("ROOM_GIFT", "view end tick2");
                                    }
                                    return;
                                }
                                countdownTask = null;
                                AppLog.debugFormat("ROOM_GIFT", "view end tick");
                            }
                        };
                        gridHolder.timeView.postDelayed(countdownTask, 1000);
                        AppLog.debugFormat("ROOM_GIFT", "view start tick");
                    }
                }
                // The count image is also set at bind time, so it is correct before the first tick
                // fires.
                int count = roomGift.getCount();
                if (count > 0) {
                    holder.countImage.setVisibility(View.VISIBLE);
                    holder.countImage.setImageResource(count + 2131235271);
                } else {
                    holder.countImage.setVisibility(View.GONE);
                }
            }
            return view;
        }

        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Ignores empty labels and clicks with no listener set; a click on sign-in after
            // signing in is swallowed.
            if (!pageItems[position].equals("") && itemSelectListener != null && position < pageItems.length) {
                if (signStatus != SIGN_IN_STATUS_NONE && pageItems[position].equals("签到")) {
                    return;
                }
                // The mode flips before the listener runs, and the listener gets the caption shown
                // before the flip.
                if (pageItems[position].equals("聊天模式")) {
                    if (chatMode) {
                        chatMode = !chatMode;
                        itemSelectListener.onItemSelected("视频模式");
                    } else {
                        chatMode = !chatMode;
                        itemSelectListener.onItemSelected("聊天模式");
                    }
                } else {
                    itemSelectListener.onItemSelected(pageItems[position]);
                }
                // Redraws this page's cells so the click's effect on captions and icons appears.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Caches one cell's four views; the private constructor keeps creation inside the enclosing
     * adapter.
     */
    public static class GridItemHolder {
        private TextView timeView;
        private ImageView itemImage;
        private TextView itemText;
        private ImageView countImage;

        private GridItemHolder() {}
    }

    public static void setChatMode(boolean v) {
        chatMode = v;
    }

    /**
     * Each static tiger setter stores its value for later binds and, once a tiger cell has been
     * bound, also writes it straight into tigerHolder.
     */
    public static void setTigerLeftTime(String s) {
        leftTime = s;
        if (tigerHolder != null) {
            tigerHolder.timeView.setText(leftTime);
        }
    }

    public static boolean isTigerVisible() {
        return tigerVisible;
    }

    public static void setTigerVisible(boolean show) {
        tigerVisible = show;
        if (tigerHolder != null) {
            if (tigerVisible) {
                tigerHolder.timeView.setVisibility(View.VISIBLE);
            } else {
                tigerHolder.timeView.setVisibility(View.GONE);
            }
        }
    }

    public static void setTigerIconRes(int resId) {
        tigerIconRes = resId;
        if (tigerHolder != null) {
            tigerHolder.itemImage.setImageResource(resId);
        }
    }

    public static void setTigerCountImageRes(int resId) {
        tigerCountImageRes = resId;
        if (tigerHolder != null) {
            tigerHolder.countImage.setImageResource(resId);
        }
    }
}
