package com.teltaria.framework.componentize;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;

/**
 * Entry points into XPlay screens for other modules. The two openXPlayerProfile overloads differ:
 * the Activity one also takes a chat user id. The Context and Activity parameters are not
 * interchangeable across methods.
 */
public interface IXPlayComponent extends IComponent {
    /**
     * 获取XPlay陪玩主页
     */
    Fragment getXPlayHomePage();

    /**
     * 打开XPlay商品陪玩大神页面
     *
     * @param context 上下文
     * @param accId   大神accId
     */
    void openXPlayerProfile(Context context, int accId);

    /**
     * 打开XPlay陪玩大神主页面
     *
     * @param activity 上下文
     * @param accID    用户id
     * @param chatUid  聊天用户id
     */
    void openXPlayerProfile(Activity activity, int accID, int chatUid);

    /**
     * 打开游戏商品详情页面
     *
     * @param context 上下文
     * @param itemId  商品id
     */
    void openGameItemDetail(Context context, int itemId);

    /**
     * 打开我的陪玩个人页面
     */
    void openMyXPlayProfile(Context context);

    /**
     * 打开订单详情
     *
     * @param activity  上下文
     * @param orderId   订单id
     * @param isSeller  是否为护航
     * @param orderType 订单类型
     */
    void openOrderDetail(Activity activity, String orderId, boolean isSeller, int orderType);

    /**
     * 进入订单消息页面
     *
     * @param activity 上下文
     */
    void openOrderMessagePage(Context activity);

    /**
     * 下单
     *
     * @param activity 上下文
     * @param itemId   商品id
     */
    void generateXPlayOrder(Context activity, int itemId);

    /**
     * 打开XPlay热门直播页面
     *
     * @param context 上下文
     */
    void openXPlayHotLive(Context context);
}
