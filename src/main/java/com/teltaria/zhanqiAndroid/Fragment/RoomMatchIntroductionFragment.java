/*
 * Shows the match introduction web page for the current room in a ZhanqiWebView. The root view is
 * built once and reused when the view is recreated. EventBus registration is paired from
 * onCreateView to onDestroyView. The subscriber is sticky, so the last LiveEventAction posted
 * before registration arrives right away and loads the page at once.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.ZhanqiWebView;
import com.teltaria.zhanqiAndroid.R;

import app.base.fragment.BaseFragment;
import app.core.ApiUrls;
import app.live.model.LiveEventAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 直播间下添加比赛栏中的比赛介绍页面
 */

public class RoomMatchIntroductionFragment extends BaseFragment implements ZhanqiWebView.JsToNativeHandler {
    @BindView(R.id.wv_content)
    public ZhanqiWebView wvContent;

    private int roomId;
    /**
     * Holds the last URL loaded; set only when a room event carries a usable room id.
     */
    public String url;
    private View rootView;


    public static RoomMatchIntroductionFragment newInstance() {
        Bundle args = new Bundle();
        RoomMatchIntroductionFragment fragment = new RoomMatchIntroductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public RoomMatchIntroductionFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the web view finish any requests it started through the host activity.
        wvContent.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding run only on the first call. Later calls return the cached view but
        // still register with EventBus, which matches the unregister in onDestroyView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_room_match_introducation, container, false);
            ButterKnife.bind(this, rootView);
            wvContent.setJSToNativeHandler(this);
        }
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLiveRoomEvent(LiveEventAction msg){
        switch (msg.action){
            case "init":
            case "change_room":
                // Only a non-empty, all-digit room id loads a page. For example, "123" loads the
                // page for room 123, while "" or "12a" leaves the current page as it is.
                if(!TextUtils.isEmpty(msg.getLiveRoomInfo().roomID) && TextUtils.isDigitsOnly(msg.getLiveRoomInfo().roomID)){
                    url = ApiUrls.matchInfoUrlForRoom(Integer.parseInt(msg.getLiveRoomInfo().roomID));
                    wvContent.loadUrl(url);
                }
                break;
        }
    }

    @Override
    public boolean onJsCall(String event, JSONObject args, JSONObject callback) {
        // Returns false for every JS call, so none is handled here.
        return false;
    }
}
