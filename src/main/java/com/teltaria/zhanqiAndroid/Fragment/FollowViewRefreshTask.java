/*
 * Runnable that, when run, hides the given fragment's follow view and makes no other change.
 */
package com.teltaria.zhanqiAndroid.Fragment;

/*
关注界面任务
 */
public class FollowViewRefreshTask implements Runnable{
    public final RoomChatFragment fragment;

    public FollowViewRefreshTask(RoomChatFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void run() {
        fragment.mRoomChatFollowView.hide();
    }
}
