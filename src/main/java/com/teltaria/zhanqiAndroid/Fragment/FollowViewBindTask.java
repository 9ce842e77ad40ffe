/*
 * Runnable that, when run, shows the fragment's follow view filled with the current room's avatar,
 * nickname, follower count and online count from the shared LiveRoomInfo singleton. Taps go to the
 * activity's follow toggle, and a reported follow result is written back to the singleton and
 * announced on the default EventBus.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.CustomView.RoomChatFollowView;

import app.live.model.LiveEventAction;

import org.greenrobot.eventbus.EventBus;

public class FollowViewBindTask implements Runnable{
    public final RoomChatFragment fragment;

    public FollowViewBindTask(RoomChatFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void run() {
        fragment.mRoomChatFollowView.show(LiveRoomInfo.getInstance().avatarPic, LiveRoomInfo.getInstance().nickName, LiveRoomInfo.getInstance().followsCount, LiveRoomInfo.getInstance().onlineCount, new RoomChatFollowView.FollowClickListener() {
            @Override
            public void onFollowResult(Boolean isFollow) {
                LiveRoomInfo.getInstance().isFollow = isFollow;
                EventBus.getDefault().post(new LiveEventAction("follow_state_change"));
            }

            @Override
            public void onClick() {
                fragment.liveActivty.toggleFollow();
            }
        });
    }
}
