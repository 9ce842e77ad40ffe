package com.teltaria.zhanqiAndroid.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.teltaria.framework.componentize.ComponentManager;
import com.teltaria.framework.componentize.IXPlayComponent;
import com.teltaria.framework.prefs.PrefUtil;
import com.teltaria.xplay.R;
import com.teltaria.xplay.activity.GameItemDetailActivity;
import com.teltaria.xplay.activity.GenerateOrderActivity;
import com.teltaria.xplay.activity.UserOrderDetailActivity;
import com.teltaria.xplay.activity.UserOrderListActivity;
import com.teltaria.xplay.activity.XPlayCenterActivity;
import com.teltaria.xplay.activity.XPlayCenterOthersActivity;
import com.teltaria.zhanqiAndroid.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The play companion, from the home page the registered xplay component hands the host. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class XPlayJobTest {

    @Test
    public void homePlayerIsOrderedAndTheUnpaidOrderIsListed() throws Exception {
        apiserver.ApiServer server = TestServer.signIn();
        String base = server.apiBase();
        int before = server.received.size();
        app.net.mapper.ApiClient.getClient().newCall(new okhttp3.Request.Builder().url(base + "/auth/user.login")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"),
                        "account=tester&password=secret123")).build()).execute().close();
        PrefUtil.getInstance().putBoolean("pay_alert", false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = ComponentManager.getComponent(IXPlayComponent.class).getXPlayHomePage();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        assertTrue("the list shows price x discount (10 at 90%)", TestServer.waitFor(() -> find(home.getView(), "Quiet Rook") != null && find(home.getView(), "¥9") != null));
        assertTrue(find(home.getView(), "¥0") == null);
        java.util.List<String> sent = new java.util.ArrayList<>(server.received.subList(before, server.received.size()));
        sent.removeIf(request -> !request.contains("/xplay/"));
        assertTrue("the home's requests carry the app's version and os: " + sent, !sent.isEmpty() && sent.stream().allMatch(request ->
                "3.4.6".equals(android.net.Uri.parse(request).getQueryParameter("ver")) && android.net.Uri.parse(request).getQueryParameter("os") != null));

        View pager = home.getView().findViewById(R.id.pager_player_one);
        assertTrue(TestServer.waitFor(() -> shown(find(pager, "Stone Sage"))));
        RoomJobTest.tap(onScreen(pager, "Stone Sage")); // a finger on the top player's card (the pager keeps copies off the screen)
        Activity skill = next(host, GameItemDetailActivity.class);
        assertTrue(TestServer.waitFor(() -> TestServer.texts(skill.getWindow().getDecorView()).contains("Plays fast openings")));
        assertTrue("the skill page shows the discounted and the original price", TestServer.waitFor(() -> TestServer.texts(skill.getWindow().getDecorView()).contains("9元/round\n")
                && TestServer.texts(skill.getWindow().getDecorView()).contains("原价10元/round"))); // yuan per round, as the player's page
        RoomJobTest.tap(skill.findViewById(R.id.ctv_follow));
        assertTrue("the player is followed", TestServer.waitFor(() -> skill.findViewById(R.id.ctv_follow).isSelected()));
        RoomJobTest.tap(skill.findViewById(R.id.fi_player_avatar));
        Activity others = next(skill, XPlayCenterOthersActivity.class);
        assertTrue("the player's page counts the new fan", TestServer.waitFor(() -> TestServer.texts(others.getWindow().getDecorView()).contains("粉丝 1")
                && TestServer.texts(others.getWindow().getDecorView()).contains("取消关注")));
        assertTrue("its skill at the discount, in yuan of the price in fen", TestServer.waitFor(() -> find(others.getWindow().getDecorView(), "9元/round") != null));
        assertTrue("the page's header and skills take room", others.findViewById(R.id.sv_detail_content).getHeight() > 0);

        RoomJobTest.tap(skill.findViewById(R.id.tv_generate_order));
        Activity order = next(skill, GenerateOrderActivity.class);
        assertTrue(TestServer.waitFor(() -> TestServer.texts(order.getWindow().getDecorView()).contains("Stone Sage")));
        assertTrue("the order is paid at the discount", TestServer.waitFor(() -> TestServer.texts(order.getWindow().getDecorView()).contains("¥9\n")));
        View submit = order.findViewById(R.id.btn_submit);
        submit.requestRectangleOnScreen(new android.graphics.Rect(0, 0, submit.getWidth(), submit.getHeight()), true); // a swipe up to it
        assertTrue("去支付 scrolls into the 320x470 window", submit.getHeight() > 0 && new android.graphics.Rect(0, 0, 320, 470).contains(RoomJobTest.bounds(submit)));
        RoomJobTest.tap(submit);
        assertTrue(TestServer.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast())));

        RoomJobTest.tap(home.getView().findViewById(R.id.ib_main_user_center));
        Activity center = next(host, XPlayCenterActivity.class);
        assertTrue(TestServer.waitFor(() -> center.findViewById(R.id.tv_user_order_entry) != null
                && center.findViewById(R.id.tv_user_order_entry).isShown()));
        RoomJobTest.tap(center.findViewById(R.id.tv_user_order_entry));
        Activity list = next(center, UserOrderListActivity.class);
        assertTrue(TestServer.waitFor(() -> TestServer.texts(list.getWindow().getDecorView()).contains("Stone Sage")));
        assertTrue("the order waits for its payment", TestServer.texts(list.getWindow().getDecorView()).contains("待支付"));
        assertTrue("placed this year, not 1970", TestServer.texts(list.getWindow().getDecorView()).contains("下单时间：" + java.time.Year.now() + "/"));
    }

    /** The skill page shows its comment and order button, the order page its pay ways and submit, the order's detail every row and the amount paid. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void twoRoundsOrderedShowTheirDetailAndTheAmountPaid() throws Exception {
        String base = TestServer.signIn().apiBase();
        app.net.mapper.ApiClient.getClient().newCall(new okhttp3.Request.Builder().url(base + "/auth/user.login")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"),
                        "account=tester&password=secret123")).build()).execute().close();
        PrefUtil.getInstance().putBoolean("pay_alert", false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = ComponentManager.getComponent(IXPlayComponent.class).getXPlayHomePage();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        assertTrue(TestServer.waitFor(() -> find(home.getView(), "Stone Sage") != null));
        View pager = home.getView().findViewById(R.id.pager_player_one);
        assertTrue("the top player's card shows down to the player's name", TestServer.waitFor(() -> shown(find(pager, "Stone Sage"))
                && RoomJobTest.bounds(find(pager, "Stone Sage")).bottom <= RoomJobTest.bounds(pager).bottom));
        View sage = onScreen(pager, "Stone Sage"), rook = onScreen(pager, "Quiet Rook"); // the two top players, from the left
        assertTrue("the two top players' cards lie side by side", RoomJobTest.bounds(sage).right <= RoomJobTest.bounds(rook).left
                && RoomJobTest.bounds(rook).right <= 360);
        for (View text : new View[]{sage, onScreen(pager, "¥9/round"), rook, onScreen(pager, "¥8/round")}) {
            assertTrue(((TextView) text).getText() + " is seen: a finger there reaches it", RoomJobTest.reached(text));
        }
        RoomJobTest.tap(rook); // a finger on the second card
        assertEquals("the second card opens its player", 8, shadowOf(host).getNextStartedActivity().getIntExtra(GameItemDetailActivity.EXTRA_GAME_ITEM_ID, 0));
        androidx.recyclerview.widget.RecyclerView rows = home.getView().findViewById(R.id.rcv_home_recommend);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // a swipe up to the game's section
        assertTrue(TestServer.waitFor(() -> rows.findViewById(R.id.ctv_more) != null && shown(rows.findViewById(R.id.ctv_more))));
        View more = rows.findViewById(R.id.ctv_more), title = ((View) more.getParent()).findViewById(R.id.ctv_title);
        assertTrue("更多 at the section title's end", "更多".contentEquals(((TextView) more).getText())
                && RoomJobTest.bounds(more).right == 360 && RoomJobTest.bounds(more).top == RoomJobTest.bounds(title).top);
        RoomJobTest.tap(more);
        assertEquals("Gomoku", next(host, com.teltaria.xplay.activity.XPlayGamePageActivity.class).getIntent().getStringExtra("game_name"));
        rows.scrollToPosition(0);
        assertTrue(TestServer.waitFor(() -> shown(find(pager, "Stone Sage"))));
        RoomJobTest.tap(onScreen(pager, "Stone Sage")); // a finger on the card
        Activity skill = next(host, GameItemDetailActivity.class);
        assertTrue("the skill's comment takes room", TestServer.waitFor(() -> shown(find(skill.getWindow().getDecorView(), "Taught me a lot"))));
        assertTrue("the order button is named", TestServer.waitFor(() -> shown(find(skill.getWindow().getDecorView(), "下单"))));

        RoomJobTest.tap(find(skill.getWindow().getDecorView(), "下单"));
        Activity order = next(skill, GenerateOrderActivity.class);
        assertTrue(TestServer.waitFor(() -> TestServer.texts(order.getWindow().getDecorView()).contains("¥9\n")));
        RoomJobTest.tap(((ViewGroup) order.findViewById(R.id.hnp_quantity)).getChildAt(2));
        assertTrue("two rounds at the discount", TestServer.waitFor(() -> TestServer.texts(order.getWindow().getDecorView()).contains("¥18\n")));
        RoomJobTest.tap(find(order.getWindow().getDecorView(), "微信"));
        assertTrue("WeChat can be picked", ((android.widget.RadioButton) order.findViewById(R.id.crb_wxpay)).isChecked());
        assertTrue("the submit button is named", shown(find(order.getWindow().getDecorView(), "去支付")));
        RoomJobTest.tap(find(order.getWindow().getDecorView(), "去支付"));
        assertTrue("the order's pay request goes to WeChat", TestServer.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null));
        Intent reply = shadowOf(order).getNextStartedActivity(); // WeChat's reply (not installed here: unpaid) for the stand-in's prepay id
        assertEquals(com.teltaria.zhanqiAndroid.wxapi.WXPayEntryActivity.class.getName(), reply.getComponent().getClassName());
        assertTrue(reply.getStringExtra("_wxapi_payresp_prepayid").matches("x\\d+"));
        Robolectric.buildActivity(com.teltaria.zhanqiAndroid.wxapi.WXPayEntryActivity.class, reply).setup();
        assertTrue("WeChat sent no text", TestServer.waitFor(() -> "支付失败, 请重新支付".equals(ShadowToast.getTextOfLatestToast())));

        RoomJobTest.tap(home.getView().findViewById(R.id.ib_main_user_center));
        Activity center = next(host, XPlayCenterActivity.class);
        assertTrue(TestServer.waitFor(() -> center.findViewById(R.id.tv_user_order_entry) != null && center.findViewById(R.id.tv_user_order_entry).isShown()));
        RoomJobTest.tap(center.findViewById(R.id.tv_user_order_entry));
        Activity list = next(center, UserOrderListActivity.class);
        assertTrue(TestServer.waitFor(() -> find(list.getWindow().getDecorView(), "Gomoku x2") != null));
        View row = find(list.getWindow().getDecorView(), "Gomoku x2");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        RoomJobTest.tap(row);
        Activity detail = next(list, UserOrderDetailActivity.class);
        assertTrue("the amount paid for two rounds at 90%", TestServer.waitFor(() -> "￥18".contentEquals(((TextView) detail.findViewById(R.id.tv_actually_amount)).getText())));
        for (int id : new int[]{R.id.tv_order_game_name, R.id.tv_order_start_time, R.id.tv_player_nickname, R.id.tv_order_quantity,
                R.id.tv_order_number, R.id.tv_order_remark, R.id.tv_order_create_time, R.id.tv_actually_amount}) {
            assertTrue("the detail row " + detail.getResources().getResourceEntryName(id) + " takes room", shown(detail.findViewById(id)));
        }
        assertTrue("the detail's title shows in its bar", shown(find(detail.findViewById(R.id.navigation_bar), "订单详情")));
        RoomJobTest.tap(detail.findViewById(R.id.iv_navigation_back)); // a finger on the back arrow
        assertTrue("the back arrow closes the detail", detail.isFinishing());
    }

    /** A player's page that did not load answers its chat button with a message; the screen stays. */
    @Test
    public void playerPageThatDidNotLoadAnswersChatWithAMessage() throws Exception {
        TestServer.signIn();
        Activity others = Robolectric.buildActivity(XPlayCenterOthersActivity.class,
                new Intent().putExtra("uid", 9002)).setup().get(); // a user who offers no skill
        assertTrue(TestServer.waitFor(() -> others.findViewById(R.id.loading_view).isShown()
                && ((com.teltaria.framework.widgets.LoadingView) others.findViewById(R.id.loading_view)).getState() != com.teltaria.framework.widgets.LoadingView.STATE_LOADING));
        RoomJobTest.tap(others.findViewById(R.id.tv_chat_entry));
        assertEquals(others.getString(R.string.err_no_item_data), ShadowToast.getTextOfLatestToast());
        assertTrue(!others.isFinishing());
    }

    private static Activity next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean shown(View view) {
        return view != null && view.isShown() && view.getHeight() > 0;
    }

    /** The leftmost copy of the text whose left edge lies on the 360 px wide screen (the pager keeps copies off it). */
    private static View onScreen(View pager, String text) {
        java.util.List<View> copies = new java.util.ArrayList<>();
        collect(pager, text, copies);
        copies.removeIf(copy -> RoomJobTest.bounds(copy).left < 0 || RoomJobTest.bounds(copy).left >= 360);
        copies.sort(java.util.Comparator.comparingInt(copy -> RoomJobTest.bounds(copy).left));
        assertTrue(text + " on the screen", !copies.isEmpty());
        return copies.get(0);
    }

    private static void collect(View view, String text, java.util.List<View> found) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
