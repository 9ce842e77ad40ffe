package com.teltaria.zhanqiAndroid.Adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.ChannelItem;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two-column room list of the amazing-gamer page opens the rooms its covers show. */
@RunWith(RobolectricTestRunner.class)
public class AmazingGamerListAdapterTest {

    private static ChannelItem room(int roomId) {
        ChannelItem item = new ChannelItem();
        item.room = new RoomListInfo();
        item.room.roomId = roomId;
        item.room.gameId = 6;
        item.room.title = "Room " + roomId;
        return item;
    }

    /** A tap on either cover of ordinary game rooms opens each as a normal room. */
    @Test
    public void coversOfOrdinaryRoomsOpenNormalRooms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AmazingGamerListAdapter adapter = new AmazingGamerListAdapter(activity);
        List<ChannelItem> items = new ArrayList<>();
        items.add(room(11));
        items.add(room(12));
        adapter.setData(items, new ArrayList<RoomListInfo>(), new ArrayList<RoomListInfo>());
        View row = adapter.getView(0, null, new FrameLayout(activity));

        int[] covers = {R.id.home_page_live_list_left_img, R.id.home_page_live_list_right_img};
        for (int i = 0; i < covers.length; i++) {
            row.findViewById(covers[i]).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(QupaiLiveActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(11 + i, opened.getIntExtra("roomId", 0));
            assertEquals("a normal room", LiveRoomOpenHelper.TYPE_NORMAL, opened.getIntExtra("room_type", 0));
        }
    }
}
