package com.dorrobex.battlestandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.uzmap.pkg.uzcore.UZAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The room module opens its room view on the engine's activity; the definition button picks a definition. */
@RunWith(RobolectricTestRunner.class)
public class RoomVideoViewTest {

    @Test
    public void roomViewOpensAndItsDefinitionButtonPicksADefinition() {
        UZAppActivity engine = Robolectric.buildActivity(UZAppActivity.class).setup().get();
        RoomVideoView room = SingletonFaceMD.getInstance(engine, null, null).mMyVideoView;
        assertTrue("the room view is on the engine's screen", room.isAttachedToWindow());
        assertTrue(SingletonFaceMD.isInLiveRoom);

        TextView definition = room.findViewById(R.id.zqm_SelectHDView);
        long now = SystemClock.uptimeMillis();
        definition.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(engine.getApplication()).getLatestPopupWindow();
        assertTrue("the definition popup opens", popup.isShowing());
        ((android.view.ViewGroup) popup.getContentView()).getChildAt(1).performClick(); // high definition
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(engine.getString(R.string.zqm_ds_high_hd), definition.getText().toString());
        assertEquals(1, SetupMgr.getInstance(engine).getDefinitionLevel());
        assertTrue("the popup closes", !popup.isShowing());
    }
}
