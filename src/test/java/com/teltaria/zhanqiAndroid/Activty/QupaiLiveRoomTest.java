package com.teltaria.zhanqiAndroid.Activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.GuessManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live room opened by its room id comes up with its chat panel, whose guess button opens the guess panel; its rank button opens the room's rank. */
@RunWith(RobolectricTestRunner.class)
public class QupaiLiveRoomTest {

    @Test
    public void roomShowsItsChatPanelWhoseGuessButtonOpensTheGuessPanel() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, QupaiLiveActivity.class).putExtra("roomId", 100).putExtra("room_type", 1);
        QupaiLiveActivity room = Robolectric.buildActivity(QupaiLiveActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the chat panel is added", room.mRoomChatFragment.isAdded());
        View panel = room.mRoomChatFragment.getView();
        assertEquals("a game room shows it as a tab page", R.id.zqm_roomTab_pager, ((View) panel.getParent()).getId());

        panel.findViewById(R.id.fl_guess).performClick();
        assertTrue("the guess panel shows", GuessManager.getPopupWindow(room.guessManager).isShowing());

        room.findViewById(R.id.zq_room_qupai_rank_btn).performClick();
        Intent rank = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(BeautyRankActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals(100, rank.getIntExtra("roomId", 0));
    }
}
