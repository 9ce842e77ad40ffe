package com.teltaria.xplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.teltaria.framework.componentize.IXPlayComponent;
import com.teltaria.xplay.activity.GameItemDetailActivity;
import com.teltaria.xplay.activity.GenerateOrderActivity;
import com.teltaria.xplay.activity.HotLiveListActivity;
import com.teltaria.xplay.activity.OrderMessageActivity;
import com.teltaria.xplay.activity.PlayerOrderDetailActivity;
import com.teltaria.xplay.activity.UserOrderDetailActivity;
import com.teltaria.xplay.activity.XPlayCenterActivity;
import com.teltaria.xplay.activity.XPlayCenterOthersActivity;
import com.teltaria.xplay.fragment.XPlayMainFragment;

/**
 * The xplay module's entry points for the other modules, registered in ComponentManager under
 * IXPlayComponent: its main page and the screens others open by id.
 */
public class XPlayComponent implements IXPlayComponent {

    @Override
    public Fragment getXPlayHomePage() {
        return new XPlayMainFragment();
    }

    @Override
    public void openXPlayerProfile(Context context, int accId) {
        Intent intent = new Intent(context, XPlayCenterOthersActivity.class);
        intent.putExtra("uid", accId);
        context.startActivity(intent);
    }

    /**
     * The page is the player's; the chat user of the caller does not change it.
     */
    @Override
    public void openXPlayerProfile(Activity activity, int accID, int chatUid) {
        openXPlayerProfile((Context) activity, accID);
    }

    @Override
    public void openGameItemDetail(Context context, int itemId) {
        GameItemDetailActivity.start(context, itemId);
    }

    @Override
    public void openMyXPlayProfile(Context context) {
        context.startActivity(new Intent(context, XPlayCenterActivity.class));
    }

    /**
     * The seller (the player) gets the player's order page; the buyer the user's.
     */
    @Override
    public void openOrderDetail(Activity activity, String orderId, boolean isSeller, int orderType) {
        Intent intent;
        if (isSeller) {
            intent = new Intent(activity, PlayerOrderDetailActivity.class);
        } else {
            intent = new Intent(activity, UserOrderDetailActivity.class);
            intent.putExtra(UserOrderDetailActivity.EXTRA_ENTRY_TYPE, orderType);
        }
        intent.putExtra(PlayerOrderDetailActivity.EXTRA_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    @Override
    public void openOrderMessagePage(Context activity) {
        activity.startActivity(new Intent(activity, OrderMessageActivity.class));
    }

    @Override
    public void generateXPlayOrder(Context activity, int itemId) {
        Intent intent = new Intent(activity, GenerateOrderActivity.class);
        intent.putExtra(GenerateOrderActivity.EXTRA_GAME_ITEM_ID, itemId);
        activity.startActivity(intent);
    }

    @Override
    public void openXPlayHotLive(Context context) {
        context.startActivity(new Intent(context, HotLiveListActivity.class));
    }
}
