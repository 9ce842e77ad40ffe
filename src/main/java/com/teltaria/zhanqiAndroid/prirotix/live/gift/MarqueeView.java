/*
 * Shows gift announcements from room messages as a one-line banner that scrolls across the screen,
 * one queued item at a time; tapping it can switch to the item's room. onTalkUserList turns each
 * "room_road" message into a MarqueeItemBean, appends it to items and starts a 200 ms polling
 * chain. While idle is true, that chain inflates the current item, and beginScroll starts the
 * pixel-by-pixel loop in run(). When a pass ends, the listener advances currentIndex; after the
 * last item it hides the view, clears the queue, stops scrolling and removes the stored polling
 * task. The context must be an Activity, since showMarquee casts it.
 */
package com.teltaria.zhanqiAndroid.prirotix.live.gift;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.MarqueeItemBean;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.MarqueeViewBean;

import app.net.mapper.GsonHelper;
import app.live.model.RoomCoverInfo;
import app.live.player.RoomInfoListener;
import app.live.player.gift.AnimationEndListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class MarqueeView extends HorizontalScrollView implements Runnable, RoomInfoListener {
    public static final int DEFAULT_DIRECTION = 1;
    // 每次滑动的位置
    private int scrollOffset;
    // 每次滑动的速度
    private int scrollSpeed = 5;
    // 滑动的方向
    private int scrollDirection = DEFAULT_DIRECTION;
    // 动画间距
    private int viewMargin = 20;
    /**
     * Width in pixels of the current item plus its left margin. run() treats reaching this offset
     * as the end of a pass.
     */
    private int contentWidth;
    private AnimationEndListener scrollListener;
    private LinearLayout contentLayout;
    /**
     * Pending announcements, consumed in order through currentIndex and cleared only after the
     * last one finishes scrolling.
     */
    private List<MarqueeItemBean> items = new ArrayList<>();
    //索引
    private int currentIndex = 0;
    /**
     * Room id from bindRoomInfo, compared as text with an item's room id when the banner is
     * tapped.
     */
    private int roomId;
    private int screenWidth;
    private Context context;
    //停闲
    private boolean idle = true;
    //判断是否继续滚动
    private boolean running = true;
    /**
     * Each getPolling call replaces this, so removeCallbacks(pollingTask) cancels only the chain
     * stored last.
     */
    private Runnable pollingTask;
    private Handler handler = new Handler();

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);

    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 轮询获取礼物信息
     */
    private void getPolling() {
        pollingTask = new Runnable() {
            @Override
            public void run() {
                if (idle && currentIndex <= items.size() - 1) {
                    //空闲时显示当前礼物信息
                    showMarquee(items.get(currentIndex));
                }
                // Reposting stops at the last index. With three items the chain reposts at index 0
                // and 1. The tick that sees index 2 shows that item (idle was set when item 1
                // finished) and posts nothing more.
                if (currentIndex != items.size() - 1) {
                    handler.postDelayed(this, 200);
                }
            }
        };
        handler.postDelayed(pollingTask, 200);
    }

    /**
     * 显示自定义横幅视图
     */
    private void showMarquee(MarqueeItemBean itemBean) {
        // Nothing is shown once the Activity is finishing or destroyed.
        if (isActivityDestroyed((Activity) context)) {
            return;
        }
        if (!contentLayout.isShown()) {
            setVisibility(VISIBLE);
        }
        // Re-enables run(), which stopScroll turned off when the previous queue ended.
        running = true;
        contentWidth = 0;
        View itemView = View.inflate(context, R.layout.item_srcoll, null);
        TextView sender = (TextView) itemView.findViewById(R.id.tv_sender);
        TextView giftName = (TextView) itemView.findViewById(R.id.tv_gift_name);
        TextView tips = (TextView) itemView.findViewById(R.id.tv_tips);
        ImageView pic = (ImageView) itemView.findViewById(R.id.iv_gift);
        sender.setText(itemBean.getSenderName() + " 送给 " + itemBean.getToUserName());
        // Car items show the tips view and end the gift name with a comma; other items get an "X1"
        // suffix.
        if (itemBean.isIfCar()) {
            tips.setVisibility(View.VISIBLE);
            giftName.setText(itemBean.getGiftName() + "，");
        } else {
            tips.setVisibility(View.GONE);
            giftName.setText(itemBean.getGiftName() + "X1");
        }
        Glide.with(context)
                .load(itemBean.getGiftPic())
                .into(pic);
        addItemView(itemView);
        beginScroll();
        // beginScroll only posts run(), so the listener set here is in place before the first
        // tick.
        setOnScrollListener(new AnimationEndListener() {
            @Override
            public void onFinished(boolean ifFinish) {
                if (ifFinish) {
                    contentLayout.removeAllViews();
                    // Only the last item ends the cycle. stopScroll ends the run() loop, which
                    // would otherwise keep wrapping back to -screenWidth.
                    if (currentIndex == items.size() - 1) {
                        setVisibility(GONE);
                        items.clear();
                        currentIndex = 0;
                        MarqueeView.this.stopScroll();
                        handler.removeCallbacks(pollingTask);
                    } else {
                        currentIndex++;
                    }
                }
            }
        });
    }

    /**
     * 添加view
     */
    private void initView(Context context) {
        //获取手机屏幕的宽度
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();

        contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.scroll_content, null);
        addView(contentLayout);
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换房间
                ZhanqiApplication.getCountData("prirotix_room_giftRoad_click", null);
                if (currentIndex <= items.size() - 1) {
                    String roomId = items.get(currentIndex).getRoomId();
                    // A tap does nothing when the item's room is the one already bound.
                    if (!String.valueOf(MarqueeView.this.roomId).equals(roomId)) {
                        new ZhanqiAlertDialog.Builder(context)
                                .setTitle(context.getString(R.string.jump_room_title))
                                .setMessage(context.getString(R.string.jump_room_tips))
                                .setPositiveButton("确定", (dialog, which) -> {
                                    // Room switching is left to the EventBus subscriber of
                                    // RoomCoverInfo; the second argument is empty.
                                    EventBus.getDefault().post(new RoomCoverInfo(roomId, ""));
                                    dialog.dismiss();
                                })
                                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                .create()
                                .show();
                    }
                }
            }
        });
    }

    /**
     * isDestroyed exists only from API 17, so older versions rely on isFinishing alone.
     */
    public static boolean isActivityDestroyed(Activity mActivity) {
        return mActivity == null ||
                mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed());
    }

    /**
     * 开始滑动
     */
    private void beginScroll() {
        idle = false;
        // Takes effect from the next addItemView, since this item's margin is already applied; the
        // first item after construction uses the default of 20.
        setViewMargin(15);
        restartScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false ignores drags, so the position changes only through scrollTo calls.
        return false;// 禁止手动滑动
    }

    public void addItemView(View itemView) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(viewMargin, 0, 0, 0);
        itemView.setLayoutParams(lp);
        contentLayout.addView(itemView);
        // measure(0, 0) passes UNSPECIFIED specs, which gives the natural width. For example, a
        // 250 px item with a margin of 20 adds 270 to contentWidth.
        itemView.measure(0, 0);
        contentWidth += itemView.getMeasuredWidth() + viewMargin;

    }

    public void restartScroll() {
        removeCallbacks(this);
        // With the default direction, the offset starts at contentWidth, so the first run() tick
        // jumps it to -screenWidth. Any other direction starts at -screenWidth directly.
        scrollOffset = scrollDirection == DEFAULT_DIRECTION ? contentWidth
                : -screenWidth;
        post(this);
    }

    @Override
    public void run() {
        // Each tick moves one pixel and reposts after 3 ms. With screenWidth 1080 and contentWidth
        // 270, a pass takes 1350 ticks from -1080 to 270, at least about 4 s, then wraps back to
        // -1080.
        if (running) {
            contentLayout.scrollTo(scrollOffset, 0);

            scrollOffset++;
            // The end of a pass is signalled only on exact equality, and idle is set only when a
            // listener exists.
            if (scrollOffset == contentWidth) {
                if (scrollListener != null) {
                    idle = true;
                    scrollListener.onFinished(true);
                }
            }
            if (scrollOffset >= contentWidth) {
                contentLayout.scrollTo(-screenWidth, 0);
                scrollOffset = -screenWidth;
            }
            postDelayed(this, 3);
        }
    }

    public void stopScroll() {
        running = false;
        removeCallbacks(this);
    }

    /**
     * 滚动监听listener
     */
    public void setOnScrollListener(AnimationEndListener onItemFinishListener) {
        scrollListener = onItemFinishListener;
    }

    public void setScrollDirection(int direction) {
        scrollDirection = direction;
    }

    public void setScrollSpeed(int speed) {
        scrollSpeed = speed;
    }

    /**
     * 设置view的margin
     */
    public void setViewMargin(int margin) {
        viewMargin = margin;
    }

    @Override
    public void onTalkUserList(JSONObject jsonObject) {
        String type = jsonObject.optString("type", "");
        if (!TextUtils.equals(type, "room_road")) {
            return;
        }
        MarqueeViewBean bean = GsonHelper.parseObject(jsonObject.toString(), MarqueeViewBean.class);
        MarqueeItemBean item = new MarqueeItemBean();
        item.setSenderName(bean.getData().getUser().getNickname());
        item.setToUserName(bean.getData().getTo_user().getNickname());
        item.setGiftName(bean.getData().getGift().getName());
        item.setRoomId(bean.getRoom_id());
        // Content mentioning 座驾 marks the item as a car item for showMarquee's layout.
        if (bean.getData().getContent().contains("座驾")) {
            item.setIfCar(true);
        } else {
            item.setIfCar(false);
        }
        String filename = bean.getData().getGift().getFilename();
        // Filenames without the first host string are treated as relative and prefixed with the
        // asset base.
        if (!filename.contains("https://img2.cdn-main.example")) {
            filename = "https://asset.cdn-static.example/" + filename;
        }
        item.setGiftPic(filename);
        items.add(item);
        // Every accepted message starts another polling chain, even if one is already running.
        getPolling();
    }

    @Override
    public void bindRoomInfo(JSONObject roomInfo) {
        int id = roomInfo.optInt("id");
        roomId = id;
    }
}
