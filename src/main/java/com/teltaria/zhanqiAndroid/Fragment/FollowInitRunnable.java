/*
 * Shows the fragment's follow view filled from the LiveRoomInfo singleton's avatar, nickname,
 * follower and online counts, and wires its listener. A follow result is stored back into that
 * singleton and announced as a follow_state_change RoomEvent, while clicks go to the activity's
 * follow handler.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.CustomView.RoomChatFollowView;

import app.live.bean2.RoomEvent;

import org.greenrobot.eventbus.EventBus;

public class FollowInitRunnable implements Runnable {
    public final RoomChatFragment this$0;

    public FollowInitRunnable(RoomChatFragment roomChatFragment) {
        this.this$0 = roomChatFragment;
    }

    @Override
    public void run() {
        this.this$0.mRoomChatFollowView.show(LiveRoomInfo.getInstance().avatarPic, LiveRoomInfo.getInstance().nickName, LiveRoomInfo.getInstance().followsCount, LiveRoomInfo.getInstance().onlineCount, new RoomChatFollowView.FollowListener() {
            @Override
            public void onResult(Boolean follow) {
                // Set before the post, since the event carries only its name, so a handler reading
                // LiveRoomInfo sees the new value.
                LiveRoomInfo.getInstance().isFollow = follow;
                EventBus.getDefault().post(new RoomEvent("follow_state_change"));
            }

            @Override
            public void onClick() {
                FollowInitRunnable.this.this$0.liveActivty.callOnClickFollow();
            }
        });
    }
}
