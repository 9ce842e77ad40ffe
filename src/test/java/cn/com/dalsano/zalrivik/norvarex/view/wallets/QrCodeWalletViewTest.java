package cn.com.dalsano.zalrivik.norvarex.view.wallets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The QR-code wallet page shows the opened ad's button text; its button hands on the ad's link. A tap
 * outside its panel closes it, and the next ad opens it again.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeWalletViewTest {

    private static void find(View view, String text, List<TextView> out) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, out);
            }
        }
    }

    @Test
    public void buttonShowsItsTextAndOpensTheAdLink() {
        QrCodeWalletView view = new QrCodeWalletView(RuntimeEnvironment.getApplication());
        final List<String> opened = new ArrayList<>();
        view.setBtnClickListener(url -> opened.add(url));
        view.setData(new Gson().fromJson("{\"id\":\"w1\",\"adInfo\":{\"jumpUrl\":\"http://127.0.0.1/get\","
                + "\"afterOpenBean\":{\"btnText\":\"Take it\"}}}", LiveHotDataMsg.class));
        List<TextView> buttons = new ArrayList<>();
        find(view, "Take it", buttons);
        assertEquals(1, buttons.size());
        buttons.get(0).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(opened.toString(), opened.contains("http://127.0.0.1/get"));
    }

    @Test
    public void tapOutsideClosesThePageAndTheNextAdOpensItAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QrCodeWalletView view = new QrCodeWalletView(activity);
        activity.setContentView(view);
        String ad = "{\"id\":\"w1\",\"adInfo\":{\"afterOpenBean\":{\"btnText\":\"Take it\"}}}";
        view.setData(new Gson().fromJson(ad, LiveHotDataMsg.class));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(view.isType());

        View overlay = view.getChildAt(0);
        overlay.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        view.setData(new Gson().fromJson(ad, LiveHotDataMsg.class));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(view.isType());
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }
}
