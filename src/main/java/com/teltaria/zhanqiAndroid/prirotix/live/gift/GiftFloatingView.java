/*
 * Shows animated gift banners for a live room. It inflates a layout holding a container, hands
 * that container to a GiftControl, and feeds the control GiftModel objects. Chat messages arrive
 * through onTalkUserList, and those of type gift_log are parsed into a NormalGiftBean. The first
 * data entry is mapped to a GiftModel, and showGift passes it to the control's loadGift. stop
 * forwards to the control.
 */
package com.teltaria.zhanqiAndroid.prirotix.live.gift;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.bean.GiftModel;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.NormalGiftBean;

import app.net.mapper.GsonHelper;
import app.live.player.RoomInfoListener;
import app.live.player.gift.DefaultGiftAnimation;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 礼物展示view
 */
public class GiftFloatingView extends LinearLayout implements RoomInfoListener {

    /**
     * Created in initView, which every constructor calls, so it is set once construction finishes.
     */
    private GiftControl control;

    public GiftFloatingView(Context context) {
        super(context);
        initView(context);
    }

    public GiftFloatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftFloatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GiftFloatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_gift_view, this, true);
        // Child of the inflated layout that becomes the container the control places gift items
        // into.
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_demo_view);
        control = new GiftControl(context);
        // Each setter returns the control, so the chain runs in order, and setQueueMode(true) is
        // the last queue-mode call made.
        control
                .setGiftLayout(ll, 2)
                .setQueueMode(false)
                .setGiftAnimation(new DefaultGiftAnimation()) // 设置礼物动画
                .setQueueMode(true)
                .setDisplayMode(0);
    }

    public void stop() {
        control.stop();
    }

    /**
     * 加载礼物信息
     */
    public void showGift(GiftModel giftModel) {
        control.loadGift(giftModel);
    }
    /**
     * 补充图片地址
     */
    private String completeImageUrl(String url) {
        // URLs that don't contain the CDN host are treated as relative paths and get the static
        // asset host prepended. A null url throws NullPointerException here.
        if (!url.contains("https://img.cdn.example")) {
            return "https://asset.static.example/" + url;
        }
        return url;
    }

    @Override
    public void bindRoomInfo(JSONObject roomInfo) {

    }

    @Override
    public void onTalkUserList(JSONObject msg) {
        // A missing type becomes an empty string, which matches no case, so the message is
        // ignored.
        String type = msg.optString("type", "");
        switch (type) {
            case "gift_log":
                // The whole message is parsed again into a bean, whose type is checked once more.
                // Only the first element of data is read after that.
                NormalGiftBean normalGiftBean = GsonHelper.parseObject(msg.toString(), NormalGiftBean.class);
                if (normalGiftBean.getType().equals("gift_log")){
                    String effect_pic = normalGiftBean.getData().get(0).getGift_log().getEffect_pic();
                    String user_avatar = normalGiftBean.getData().get(0).getGift_log().getUser_avatar();
                    // number arrives as a string, and Integer.parseInt throws
                    // NumberFormatException if it is not a whole number.
                    Integer count = Integer.parseInt(normalGiftBean.getData().get(0).getGift_log().getNumber());

                    List<Integer> list = new ArrayList<>();
                    int combo_new = normalGiftBean.getData().get(0).getGift_log().getCombo_new();
                    // 判断是否需要加载礼物连发
                    if (combo_new == 0) {
                        list.add(Integer.valueOf(normalGiftBean.getData().get(0).getGift_log().getCombo_number()));
                    } else if (combo_new == 1) {
                        list.add(count);
                    }

                    // 初始化礼物信息
                    GiftModel giftModel = new GiftModel();
                    giftModel
                            // 礼物id
                            .setGiftId(normalGiftBean.getData().get(0).getGift_log().getGift_id())
                            // 礼物名字
                            .setGiftName(normalGiftBean.getData().get(0).getGift_log().getName())
                            // 礼物数量
                            .setGiftCount(count)
                            // 礼物图片路径，如果为网络图片请加https
                            .setGiftPic(completeImageUrl(effect_pic))
                            // 发送礼物用户id
                            .setSendUserId(normalGiftBean.getData().get(0).getCoin_log().getUid())
                            // 发送礼物用户名
                            .setSendUserName(normalGiftBean.getData().get(0).getGift_log().getUser_nickname())
                            // 发送礼物用户头像，如果为网络图片请加https
                            .setSendUserPic(completeImageUrl(user_avatar))
                            // 发送礼物时间
                            .setSendGiftTime(System.currentTimeMillis())
                            // 当前礼物开始
                            .setCurrentStart(true)
                            // 连发数字
                            .setComBoList(list)
                            // 开始连发
                            .setJumpCombo(count);
                    // The model is handed to GiftControl.loadGift along with the combo list and
                    // the jump count equal to the gift count.
                    showGift(giftModel);
                }
                break;
        }
    }
}
