package com.teltaria.zhanqiAndroid.Fragment;

/**
 * When run, it hides the chat fragment's follow view.
 */
public class FollowViewRunnable implements Runnable {
    public final RoomChatFragment this$0;

    public FollowViewRunnable(RoomChatFragment roomChatFragment) {
        this.this$0 = roomChatFragment;
    }

    @Override
    public void run() {
        this.this$0.mRoomChatFollowView.hide();
    }
}
