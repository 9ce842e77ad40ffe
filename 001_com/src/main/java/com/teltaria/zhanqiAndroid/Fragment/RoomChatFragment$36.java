package com.teltaria.zhanqiAndroid.Fragment;

import java.util.HashMap;

/**
 * A map pre-filled with a single "from" entry. It also keeps a reference to the chat fragment.
 */
public class RoomChatFragment$36 extends HashMap<String, Object> {
    public final RoomChatFragment this$0;

    public RoomChatFragment$36(RoomChatFragment roomChatFragment) {
        this.this$0 = roomChatFragment;
        put("from", "扩展菜单");
    }
}
