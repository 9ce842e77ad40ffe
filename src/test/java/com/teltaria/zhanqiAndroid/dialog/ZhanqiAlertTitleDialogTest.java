package com.teltaria.zhanqiAndroid.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The titled alert shows its texts; its confirm button only reports, its cancel button closes the dialog and its screen; a countdown ends with the dialog. */
@RunWith(RobolectricTestRunner.class)
public class ZhanqiAlertTitleDialogTest {

    @Test
    public void confirmReportsAndCancelClosesDialogAndScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] clicked = {0};
        ZhanqiAlertTitleDialog dialog = new ZhanqiAlertTitleDialog.Builder(activity)
                .setTitle("标题")
                .setMessage("内容")
                .setPositiveButton("确定", (d, which) -> clicked[0] = which)
                .setNegativeButton("取消", null)
                .create();
        dialog.show();

        assertEquals("标题", ((TextView) dialog.findViewById(R.id.zq_alert_title)).getText().toString());
        assertEquals("内容", ((TextView) dialog.findViewById(R.id.zq_alert_dialog_text)).getText().toString());

        dialog.findViewById(R.id.zq_alert_dialog_positive_btn).performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.zq_alert_dialog_negative_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCountdownDialogClosedByBackPressesNoButtonLater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] clicked = {0};
        ZhanqiAlertTitleDialog dialog = new ZhanqiAlertTitleDialog.Builder(activity)
                .setAutoDismiss(true)
                .setMessage("内容")
                .setNegativeButton("家长验证", (d, which) -> clicked[0]++)
                .create();
        dialog.show();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("the 15 s countdown no longer presses 家长验证", 0, clicked[0]);
    }
}
