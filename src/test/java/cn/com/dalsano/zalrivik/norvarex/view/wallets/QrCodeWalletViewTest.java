package cn.com.dalsano.zalrivik.norvarex.view.wallets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The QR-code wallet page shows the opened ad's button text; its button hands on the ad's link. */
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
}
