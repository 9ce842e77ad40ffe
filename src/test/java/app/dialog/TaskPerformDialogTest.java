package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.teltaria.zhanqiAndroid.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The task's perform prompt still shows who sent what after its screen is turned. */
@RunWith(RobolectricTestRunner.class)
public class TaskPerformDialogTest {

    @Test
    public void aTurnedScreenShowsTheSameGift() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        TaskPerformDialog prompt = new TaskPerformDialog();
        prompt.setData(new JSONObject("{\"nickname\":\"abc\",\"giftName\":\"花\",\"count\":2,\"name\":\"唱首歌\"}"));
        prompt.show(screen.get().getSupportFragmentManager(), "startPerformDialog");
        shadowOf(Looper.getMainLooper()).idle();

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        TaskPerformDialog turned = (TaskPerformDialog) screen.get().getSupportFragmentManager().findFragmentByTag("startPerformDialog");
        assertEquals("abc送出 花 * 2", ((TextView) turned.getView().findViewById(R.id.anchor_task_start_perform_nickname)).getText().toString());
    }
}
