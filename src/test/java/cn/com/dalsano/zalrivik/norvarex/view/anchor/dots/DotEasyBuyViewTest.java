package cn.com.dalsano.zalrivik.norvarex.view.anchor.dots;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import cn.com.dalsano.zalrivik.norvarex.bean.AnchorItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A shopping-card dot takes a tap in the middle of the card as a tap on its status button. */
@RunWith(RobolectricTestRunner.class)
public class DotEasyBuyViewTest {

    @Test
    public void tapInTheMiddleOfTheCardHitsTheButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        DotEasyBuyView dot = new DotEasyBuyView(activity);
        dot.bindData(new Gson().fromJson("{\"type\":\"_goods_\",\"anchorId\":\"7\"}", AnchorItemBean.class));
        container.addView(dot);
        shadowOf(Looper.getMainLooper()).idle();

        float x = dot.getWidth() / 2f;
        float y = dot.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        dot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        dot.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dot.isContain());
    }
}
