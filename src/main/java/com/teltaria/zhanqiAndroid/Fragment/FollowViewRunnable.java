/*
 * Runnable that hides the given fragment's follow view when run, undoing what FollowInitRunnable
 * shows.
 */
package com.teltaria.zhanqiAndroid.Fragment;

public class FollowViewRunnable implements Runnable {
    public final RoomChatFragment fragment;

    public FollowViewRunnable(RoomChatFragment roomChatFragment) {
        this.fragment = roomChatFragment;
    }

    @Override
    public void run() {
        this.fragment.mRoomChatFollowView.hide();
    }
}
