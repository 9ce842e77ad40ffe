package com.teltaria.zhanqiAndroid.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import app.core.AppPrefs;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teltaria.zhanqiAndroid.Activty.AccountDetailSortActivity;
import com.teltaria.zhanqiAndroid.Activty.AccountDetailedActivity;
import com.teltaria.zhanqiAndroid.Activty.BeautyRankActivity;
import com.teltaria.zhanqiAndroid.Activty.CarManagerActivity;
import com.teltaria.zhanqiAndroid.Activty.HistoryActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.LaunchActivity;
import com.teltaria.zhanqiAndroid.Activty.LevelActivity;
import com.teltaria.zhanqiAndroid.Activty.LiveRemindActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Activty.MedalManagerActivity;
import com.teltaria.zhanqiAndroid.Activty.MissionActivity;
import com.teltaria.zhanqiAndroid.Activty.RechargeSuccessActivity;
import com.teltaria.zhanqiAndroid.Activty.SelectManagerActivity;
import com.teltaria.zhanqiAndroid.Activty.SubscriptionActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.BindMailActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.BindPhoneActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.CheckFullPhoneActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.CheckPhoneActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.ModifyNewPasswordActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.SecurityActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.SelectAuthenticationActivity;
import com.teltaria.zhanqiAndroid.Activty.UserCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.UpMasterCertificationActivity;
import com.teltaria.zhanqiAndroid.Activty.MyWorksActivity;
import com.teltaria.zhanqiAndroid.Activty.UserFollowActivity;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.UserPhoneEditActivity;
import com.teltaria.zhanqiAndroid.Activty.im.CommentMessageActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMFriendActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMNewFansActivity;
import com.teltaria.zhanqiAndroid.Activty.im.UpvoteMessageActivity;
import com.teltaria.zhanqiAndroid.Activty.register.MoreInformation;
import com.teltaria.zhanqiAndroid.Activty.register.PersonalInformationActivity;
import com.teltaria.zhanqiAndroid.Activty.register.ApplyAnchorPageActivity;
import com.teltaria.zhanqiAndroid.Activty.register.PhoneBind;
import com.teltaria.zhanqiAndroid.Activty.register.RealNameCheck;
import com.teltaria.zhanqiAndroid.Activty.register.SelectGameCategoryActivity;
import com.teltaria.zhanqiAndroid.Activty.register.RealNameVerifiedActivity;
import com.teltaria.zhanqiAndroid.Activty.register.SampleResultActivity;
import com.teltaria.zhanqiAndroid.Activty.letter.LetterActivity;
import com.teltaria.zhanqiAndroid.Activty.reg.AccountRegistryActivity;
import com.teltaria.zhanqiAndroid.Fragment.MineFragment;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.Fragment.MyPageFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The account, mine, subscription, IM, letters and anchor-application screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class UserJobsTest {
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent == null
                ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent).setup().get();
    }

    /** The recharge result names the signed-in account and the coins of the amount paid. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rechargeSuccessShowsAccountAndAmount() throws Exception {
        TestServer.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeSuccessActivity.class).putExtra("amount", 30);
        RechargeSuccessActivity activity = start(RechargeSuccessActivity.class, intent);

        assertEquals("tester", ((TextView) activity.findViewById(R.id.zq_recharge_acount)).getText().toString());
        assertEquals("30 金币", ((TextView) activity.findViewById(R.id.zq_recharge_count)).getText().toString());
        RoomJobTest.tap(activity.findViewById(R.id.recharge_success_back));
        assertTrue(activity.isFinishing());
    }

    /** At 360x640 the profile's address row opens the address page; a finger on its region row brings the picker up at the window's foot, where a swipe on the province wheel and 确定 set the region; with a street, 保存 keeps both, read back on reopening; there a swipe on the district wheel alone sets the region the wheels show, saved and read back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theAddressRegionIsPickedByFingerOnThePickersWheels() throws Exception {
        TestServer.start();
        RoomJobTest.signIn(); // through the login page, which keeps the session's cookie the save sends
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        BrowseJobsTest.tapAwayGuides(main);
        RoomJobTest.tap(main.findViewById(R.id.tv_header_nickname));
        Activity profile = start(com.teltaria.zhanqiAndroid.Activty.edit.UserInfoActivity.class, shadowOf(main).getNextStartedActivity());
        RoomJobTest.tap(profile.findViewById(R.id.user_main_item_address));
        Activity address = start(com.teltaria.zhanqiAndroid.Activty.setting.SettingAddressActivity.class, shadowOf(profile).getNextStartedActivity());
        TextView region = address.findViewById(R.id.set_address_district);
        assertTrue(TestServer.waitFor(() -> region.getText().length() > 0));
        View picker = address.findViewById(R.id.choose_address);
        RoomJobTest.tap(address.findViewById(R.id.set_address_district_view));
        assertTrue("the picker comes up at the window's foot", picker.isShown() && RoomJobTest.bounds(picker).bottom == address.getWindow().getDecorView().getHeight());
        swipeUpOneItem(address.findViewById(R.id.id_province));
        RoomJobTest.tap(address.findViewById(R.id.choose_address_sure));
        assertTrue("the next province is set", region.getText().toString().startsWith("上海市 上海市") && !picker.isShown());
        String picked = region.getText().toString();
        RoomJobTest.tap(address.findViewById(R.id.set_address_addr));
        ((EditText) address.findViewById(R.id.set_address_addr)).setText("2 Harbour Rd");
        RoomJobTest.tap(address.findViewById(R.id.set_address_submit));
        assertTrue("保存 is answered", TestServer.waitFor(address::isFinishing));
        RoomJobTest.tap(profile.findViewById(R.id.user_main_item_address));
        Activity again = start(com.teltaria.zhanqiAndroid.Activty.setting.SettingAddressActivity.class, shadowOf(profile).getNextStartedActivity());
        assertTrue("the saved address is read back", TestServer.waitFor(() -> ((TextView) again.findViewById(R.id.set_address_district)).getText().toString().equals(picked)
                && ((TextView) again.findViewById(R.id.set_address_addr)).getText().toString().equals("2 Harbour Rd")));
        RoomJobTest.tap(again.findViewById(R.id.set_address_district_view)); // the wheels show the first province; only the district wheel turns
        swipeUpOneItem(again.findViewById(R.id.id_district));
        RoomJobTest.tap(again.findViewById(R.id.choose_address_sure));
        assertEquals("the region on the wheels is set", "北京市 北京市 西城区", ((TextView) again.findViewById(R.id.set_address_district)).getText().toString());
        RoomJobTest.tap(again.findViewById(R.id.set_address_submit));
        assertTrue("保存 is answered", TestServer.waitFor(again::isFinishing));
        RoomJobTest.tap(profile.findViewById(R.id.user_main_item_address));
        Activity third = start(com.teltaria.zhanqiAndroid.Activty.setting.SettingAddressActivity.class, shadowOf(profile).getNextStartedActivity());
        assertTrue("the wheels' region is read back", TestServer.waitFor(() -> ((TextView) third.findViewById(R.id.set_address_district)).getText().toString().equals("北京市 北京市 西城区")));
    }

    /** A finger drawn up over the wheel by a little more than one of its seven rows, sent through its window. */
    private static void swipeUpOneItem(View wheel) {
        android.graphics.Rect at = RoomJobTest.bounds(wheel);
        long now = android.os.SystemClock.uptimeMillis();
        View window = wheel.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, at.exactCenterX(), at.exactCenterY() - at.height() / 7f * 1.2f, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY() - at.height() / 7f * 1.2f, 0));
    }

    /** At 360x640 the home page's scan button opens the scanner, whose album button reads a QR picture of a web sign-in code and opens the scan login: 确认登录 confirms the code for the user, 取消登录 cancels a second one. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the picture's real pixels
    public void aQrCodePickedFromTheAlbumConfirmsOrCancelsAWebSignIn() throws Exception {
        apiserver.ApiServer server = TestServer.start();
        RoomJobTest.signIn(); // through the login page, which keeps the session's cookie the scan login sends
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity main = start(MainActivity.class, null);
        BrowseJobsTest.tapAwayGuides(main);
        java.io.File file = new java.io.File(main.getCacheDir(), "qr.png");
        for (int button : new int[] {R.id.scan_login_confirm, R.id.scan_login_cancel}) {
            String code = server.newLoginCode();
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(code, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
            int[] pixels = new int[300 * 300];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = matrix.get(i % 300, i / 300) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE;
            }
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(pixels, 300, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            RoomJobTest.tap(main.findViewById(R.id.main_scan_btn));
            Activity capture = start(com.teltaria.zhanqiAndroid.Zxing.activity.CaptureActivity.class, shadowOf(main).getNextStartedActivity());
            RoomJobTest.tap(capture.findViewById(R.id.btn_openimg));
            shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            Intent opened = shadowOf(capture).getNextStartedActivity();
            String id = Uri.parse(code).getQueryParameter("id");
            assertEquals("the picture's code opens the scan login", id, opened == null ? null : opened.getStringExtra("id"));
            Activity scan = start(com.teltaria.zhanqiAndroid.Activty.ScanLoginActivity.class, opened);
            RoomJobTest.tap(scan.findViewById(button));
            assertTrue(TestServer.waitFor(scan::isFinishing));
            assertEquals(button == R.id.scan_login_confirm ? "confirmed:9001" : "cancelled", server.loginCodeState(id));
        }
    }

    /** At 360x640 the mine tab's recharge, tapped by finger, opens the recharge page: its bar (back, title, 明细) on top, the amounts, the box, the rule box with its text beside it and 去支付 under one another, each reached by a finger; an amount and the rule box tapped, 去支付 opens the order, its bar on top and 去支付 under the pay ways. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void mineTabRechargeShowsItsRuleTextBesideTheRuleBox() throws Exception {
        TestServer.signIn();
        FragmentActivity mine = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(mine);
        RoomJobTest.tap(mine.findViewById(R.id.item_recharge));
        Activity recharge = start(com.teltaria.zhanqiAndroid.Activty.RechargeActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent);
        View box = recharge.findViewById(R.id.recharge_rule), rule = RoomJobTest.find(recharge.findViewById(android.R.id.content), recharge.getString(R.string.recharge_rule_text));
        assertTrue("the rule text lies beside its box", rule.getTop() == box.getTop() && rule.getLeft() >= box.getRight());
        int[] column = {R.id.recharge_back, R.id.current_gold_count, R.id.recharge_item_1, R.id.recharge_item_4, R.id.recharge_input_count_edit, R.id.recharge_rule, R.id.recharge_enter_pay};
        for (int i = 1; i < column.length; i++) {
            assertTrue(recharge.getResources().getResourceEntryName(column[i]) + " lies under the one before", RoomJobTest.bounds(recharge.findViewById(column[i - 1])).bottom <= RoomJobTest.bounds(recharge.findViewById(column[i])).top);
        }
        RoomJobTest.assertApart(recharge.findViewById(android.R.id.content), R.id.recharge_back, R.id.recharge_title, R.id.recharge_enter_detailed);
        for (int id : new int[]{R.id.recharge_back, R.id.recharge_enter_detailed, R.id.recharge_item_2, R.id.recharge_input_count_edit, R.id.recharge_rule, R.id.recharge_enter_pay}) {
            assertTrue(recharge.getResources().getResourceEntryName(id) + " is reached by a finger", RoomJobTest.reached(recharge.findViewById(id)));
        }
        RoomJobTest.tap(recharge.findViewById(R.id.recharge_item_2));
        assertTrue("the amount tapped is picked", recharge.findViewById(R.id.recharge_item_2).isSelected() && recharge.findViewById(R.id.recharge_item_2).getBackground() != null);
        RoomJobTest.tap(box);
        RoomJobTest.tap(recharge.findViewById(R.id.recharge_enter_pay));
        Activity pay = start(com.teltaria.zhanqiAndroid.Activty.RechargePayActivity.class, shadowOf(recharge).getNextStartedActivityForResult().intent);
        assertTrue("the order's bar on top, 去支付 under the pay ways", RoomJobTest.bounds(pay.findViewById(R.id.recharge_pay_back)).bottom <= RoomJobTest.bounds(pay.findViewById(R.id.recharge_pay_account)).top
                && RoomJobTest.bounds(pay.findViewById(R.id.rg_payment_method)).bottom <= RoomJobTest.bounds(pay.findViewById(R.id.recharge_pay_submit)).top);
        assertTrue(RoomJobTest.reached(pay.findViewById(R.id.recharge_pay_back)) && RoomJobTest.reached(pay.findViewById(R.id.crb_wxpay)) && RoomJobTest.reached(pay.findViewById(R.id.recharge_pay_submit)));
    }

    /** At 360x640 the mine tab's 我的关注, tapped, lists the followed anchor's room under its title row, whose manage button, at the row's right beside the tab, a finger's tap opens one's follows with. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void attentionPageListsTheFollowedRoomUnderItsRowWhoseManageButtonOpensTheFollows() throws Exception {
        TestServer.signIn();
        TestServer.post("/user/follow", "uid=5002");
        FragmentActivity mine = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(mine);
        RoomJobTest.tap(mine.findViewById(R.id.item_attention));
        Activity attention = start(com.teltaria.zhanqiAndroid.Activty.AttentionActivity.class, shadowOf(mine).getNextStartedActivity());
        assertTrue(TestServer.waitFor(() -> TestServer.texts(attention.findViewById(R.id.vp_container)).contains("Late night scrims")));
        android.graphics.Rect tab = RoomJobTest.bounds(attention.findViewById(R.id.attention_fragment_tab_layout)), manage = RoomJobTest.bounds(attention.findViewById(R.id.ib_attention_manager));
        assertTrue("the button at the row's right, beside the tab", manage.left >= tab.right && manage.top < tab.bottom && manage.right == attention.getWindow().getDecorView().getWidth());
        assertTrue("the list under the row", RoomJobTest.bounds(attention.findViewById(R.id.vp_container)).top >= Math.max(tab.bottom, manage.bottom));
        RoomJobTest.tap(attention.findViewById(R.id.ib_attention_manager));
        Intent next = shadowOf(attention).getNextStartedActivity();
        assertEquals(UserFollowActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** The subscriptions page lists the rooms of the anchors the user follows. */
    @Test
    public void subscriptionsListFollowedRooms() throws Exception {
        TestServer.signIn();
        TestServer.post("/user/follow", "uid=5002");
        SubscriptionActivity activity = start(SubscriptionActivity.class, null);
        View root = activity.getWindow().getDecorView();

        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Late night scrims")));
        View grid = activity.findViewById(R.id.zq_subscription_livegridview);
        assertEquals("a room card fills its column of two", grid.getWidth() / 2, grid.findViewById(R.id.channel_grid_item_view).getWidth(), 2);
    }

    /** The old mine page, as a tab shows it. */
    private static FragmentActivity myPage() {
        return myPage(new MyPageFragment());
    }

    /** A mine page (the old one or the mine tab), as a tab shows it. */
    private static FragmentActivity myPage(androidx.fragment.app.Fragment page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }

    /** The old mine page shows the user's gold and coins, and its letters row opens the mailbox; at 360x640 a
     *  letter's avatar, sender and date lie in one row, and a finger on the row opens that letter (the framework's TabHost,
     *  as the mailbox's own test has it). */
    @Test
    @Config(qualifiers = "w360dp-h640dp", shadows = {com.teltaria.zhanqiAndroid.Activty.letter.LetterSendActivityTest.RealTabHost.class,
            com.teltaria.zhanqiAndroid.Activty.letter.LetterSendActivityTest.RealTabSpec.class})
    public void myPageShowsRichesAndOpensLetters() throws Exception {
        TestServer.signIn();
        JSONObject rich = TestServer.post("/user/rich.get", "").getJSONObject("data");
        FragmentActivity activity = myPage();
        TextView gold = activity.findViewById(R.id.mypage_gold);
        String count = rich.getJSONObject("gold").getString("count");

        boolean shown = TestServer.waitFor(() -> gold.getText().toString().equals(count));
        assertTrue("the stand-in's gold " + count + " (the page shows " + gold.getText() + ")", shown);
        assertEquals(rich.getJSONObject("coin").getString("count"), ((TextView) activity.findViewById(R.id.mypage_zhanqibi)).getText().toString());
        RoomJobTest.tap(activity.findViewById(R.id.home_item_message));
        LetterActivity letters = start(LetterActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(TestServer.waitFor(() -> RoomJobTest.find(letters.getWindow().getDecorView(), "Scrim on Friday") != null));
        View row = RoomJobTest.find(letters.getWindow().getDecorView(), "Scrim on Friday");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        RoomJobTest.assertApart(row, R.id.letter_item_icon, R.id.letter_item_name, R.id.letter_item_date);
        android.graphics.Rect icon = RoomJobTest.bounds(row.findViewById(R.id.letter_item_icon));
        for (int id : new int[] {R.id.letter_item_name, R.id.letter_item_date}) {
            int y = RoomJobTest.bounds(row.findViewById(id)).centerY();
            assertTrue(row.getResources().getResourceEntryName(id) + " lies beside the avatar", icon.top <= y && y <= icon.bottom);
        }
        RoomJobTest.tap(row);
        assertTrue("the row opens a letter", TestServer.waitFor(() -> shadowOf(letters).peekNextStartedActivity() != null));
        Intent read = shadowOf(letters).getNextStartedActivity();
        assertEquals("the row opens its letter", 1, read.getIntExtra("letter_id", 0));
    }

    /** Where the phone's id is withheld (Android 10 and later), the signed-in old mine page still opens and shows the gold. */
    @Test
    public void myPageOpensWhereThePhoneIdIsWithheld() throws Exception {
        TestServer.signIn();
        android.telephony.TelephonyManager phone = (android.telephony.TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE);
        shadowOf(phone).setReadPhoneStatePermission(false);
        String count = TestServer.post("/user/rich.get", "").getJSONObject("data").getJSONObject("gold").getString("count");
        FragmentActivity activity = myPage();
        TextView gold = activity.findViewById(R.id.mypage_gold);
        assertTrue(TestServer.waitFor(() -> gold.getText().toString().equals(count)));
    }

    /** At 360x640 the notices, opened by a finger on the old mine page's notice row, show their tabs in the window, and a tap on 公告 turns to its page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void noticeTabsLieInTheWindowAndATapTurnsToTheTabsPage() throws Exception {
        TestServer.signIn();
        FragmentActivity page = myPage();
        RoomJobTest.tap(page.findViewById(R.id.home_item_notice));
        Activity notices = start(com.teltaria.zhanqiAndroid.Activty.notice.NoticeActivity.class, shadowOf(page).getNextStartedActivity());
        androidx.viewpager.widget.ViewPager pager = notices.findViewById(R.id.notice_child_view_pager);
        RoomJobTest.tap(RoomJobTest.find(notices.findViewById(R.id.notice_tab_layout), "公告"));
        assertEquals("the 公告 page", 1, pager.getCurrentItem());
    }

    /** The mine tab's medal and car row opens the cars page, which lists the user's cars and puts each in use or out by itself. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void carsPageListsTheUsersCarsAndPutsOneInUse() throws Exception {
        TestServer.signIn();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        BrowseJobsTest.tapAwayGuides(activity);
        RoomJobTest.tap(activity.findViewById(R.id.item_my_medal));
        SelectManagerActivity select = start(SelectManagerActivity.class, shadowOf(activity).getNextStartedActivity());
        RoomJobTest.tap(select.findViewById(R.id.tv_car));
        CarManagerActivity cars = start(CarManagerActivity.class, shadowOf(select).getNextStartedActivity());
        RecyclerView rows = cars.findViewById(R.id.rv_car);

        assertTrue(TestServer.waitFor(() -> TestServer.texts(rows).contains("Red racer") && TestServer.texts(rows).contains("Blue coupe")));
        // Blue coupe is in use: a tap stops it, then taps put Blue coupe and Red racer in use, each row flipping.
        for (int row : new int[]{1, 1, 0}) {
            boolean using = rows.getChildAt(row).findViewById(R.id.tv_use).isSelected();
            RoomJobTest.tap(rows.getChildAt(row).findViewById(R.id.tv_use));
            assertTrue(TestServer.waitFor(() -> rows.getChildCount() == 2 && rows.getChildAt(row).findViewById(R.id.tv_use).isSelected() != using));
        }
        JSONArray mine = TestServer.post("/user/car.list", "").getJSONArray("data");
        assertEquals("Red racer and Blue coupe in use", "1 1", mine.getJSONObject(0).getInt("using") + " " + mine.getJSONObject(1).getInt("using"));
        RoomJobTest.tap(select.findViewById(R.id.tv_car));
        RecyclerView again = start(CarManagerActivity.class, shadowOf(select).getNextStartedActivity()).findViewById(R.id.rv_car);
        assertTrue("the page reopened reads both in use", TestServer.waitFor(() -> again.getChildCount() == 2
                && "Stop using Stop using".equals(((TextView) again.getChildAt(0).findViewById(R.id.tv_use)).getText() + " " + ((TextView) again.getChildAt(1).findViewById(R.id.tv_use)).getText())));
    }

    /** The medals page, opened from the mine tab's medal and car row, lists the user's fans medal under its fans tab. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void medalsPageFansTabListsTheUsersFansMedal() throws Exception {
        TestServer.signIn();
        FragmentActivity activity = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(activity);
        RoomJobTest.tap(activity.findViewById(R.id.item_my_medal));
        SelectManagerActivity select = start(SelectManagerActivity.class, shadowOf(activity).getNextStartedActivity());
        RoomJobTest.tap(select.findViewById(R.id.tv_medal));
        MedalManagerActivity medals = start(MedalManagerActivity.class, shadowOf(select).getNextStartedActivity());
        TextView fans = medals.findViewById(R.id.tv_medal_fans_btn);
        assertTrue(TestServer.waitFor(() -> fans.getText().toString().equals("粉丝(1)")));
        RoomJobTest.tap(fans);
        RecyclerView rows = medals.findViewById(R.id.rv_fans_medal);
        assertTrue(TestServer.waitFor(() -> TestServer.texts(rows).contains("Stars")));
    }

    /** The medal table loaded at the start names the user's activity medal, which the medals page's activity tab shows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void medalsPageActivityTabShowsTheUsersActivityMedal() throws Exception {
        TestServer.signIn();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertTrue(TestServer.waitFor(() -> app.core.MedalManager.getInstance().getMedal(11) != null));
        FragmentActivity activity = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(activity);
        RoomJobTest.tap(activity.findViewById(R.id.item_my_medal));
        SelectManagerActivity select = start(SelectManagerActivity.class, shadowOf(activity).getNextStartedActivity());
        RoomJobTest.tap(select.findViewById(R.id.tv_medal));
        MedalManagerActivity medals = start(MedalManagerActivity.class, shadowOf(select).getNextStartedActivity());
        RecyclerView rows = medals.findViewById(R.id.rv_activi_medal);
        assertTrue(TestServer.waitFor(() -> TestServer.texts(rows).contains("Winter champion")));
    }

    /** The mine page's reminder row lists the followed anchors with their reminder state, which the bell turns. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void liveRemindsListFollowedAnchors() throws Exception {
        TestServer.signIn();
        TestServer.post("/user/follow", "uid=5002");
        FragmentActivity activity = myPage();
        RoomJobTest.tap(activity.findViewById(R.id.home_item_liveremind));
        LiveRemindActivity reminds = start(LiveRemindActivity.class, shadowOf(activity).getNextStartedActivity());
        View root = reminds.getWindow().getDecorView();

        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Brook")));
        assertTrue(TestServer.texts(root).contains("410 关注"));
        // the bell (the push registration's client id is sent) turns the reminder over once the server took it
        android.widget.ImageView bell = reminds.findViewById(R.id.remind_state);
        int before = shadowOf(bell.getDrawable()).getCreatedFromResId();
        RoomJobTest.tap(bell);
        assertTrue(TestServer.waitFor(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() != before));
    }

    /** At 360x640 a room the user entered is listed in the history that the mine tab's history row opens; a finger on the row enters it (twice); 编辑 on the title row brings up 全选 and 删除 at the page's foot, under the list, hidden before; a finger on 全选 counts the room on 删除. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void historyListsTheRoomEntered() throws Exception {
        TestServer.signIn();
        TestServer.post("/public/room.viewer", "uid=5002");
        FragmentActivity activity = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(activity);
        RoomJobTest.tap(activity.findViewById(R.id.item_history));
        HistoryActivity history = start(HistoryActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
        View root = history.getWindow().getDecorView();

        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Late night scrims")));
        assertTrue(!TestServer.texts(root).contains("Ranked climb to the top"));
        // Entered from the list twice: the second visit's room asks for nothing before its data has come.
        for (int visit = 0; visit < 2; visit++) {
            RoomJobTest.tap(RoomJobTest.find(root, "Late night scrims"));
            QupaiLiveActivity room = start(QupaiLiveActivity.class, shadowOf(history).getNextStartedActivity());
            assertTrue(TestServer.waitFor(() -> room.isLinkedChatServer));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast == null || !toast.contains("null value"));
        View selectAll = history.findViewById(R.id.tv_select_all), delete = history.findViewById(R.id.tv_delete);
        assertTrue("全选 and 删除 wait for 编辑", !selectAll.isShown() && !delete.isShown());
        RoomJobTest.tap(history.findViewById(R.id.tv_edit));
        assertTrue("at the foot, under the list", RoomJobTest.bounds(delete).bottom == root.getHeight() && RoomJobTest.bounds(history.findViewById(R.id.vp_history)).bottom <= RoomJobTest.bounds(selectAll).top);
        RoomJobTest.assertApart(root, R.id.tb_title, R.id.tv_edit, R.id.tv_select_all, R.id.tv_delete);
        assertTrue(RoomJobTest.reached(selectAll));
        RoomJobTest.tap(selectAll);
        assertTrue("全选 picks the room, which 删除 counts", TestServer.waitFor(() -> ((TextView) delete).getText().toString().equals("删除(1)")) && RoomJobTest.reached(delete));
    }

    /** Deleting one picked room of two ends editing: the title row's button reads 编辑 again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void historyDeletingAPickedRoomEndsEditing() throws Exception {
        TestServer.signIn();
        TestServer.post("/public/room.viewer", "uid=5002");
        TestServer.post("/public/room.viewer", "uid=5003");
        HistoryActivity history = start(HistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class));
        View root = history.getWindow().getDecorView();
        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Tactics cup finals")));
        TextView edit = history.findViewById(R.id.tv_edit);
        RoomJobTest.tap(edit);
        RoomJobTest.tap(RoomJobTest.find(root, "Tactics cup finals"));
        RoomJobTest.tap(history.findViewById(R.id.tv_delete));
        assertTrue(TestServer.waitFor(() -> !TestServer.texts(root).contains("Tactics cup finals")));
        assertEquals("编辑", edit.getText().toString());
    }

    /** One's own home page, opened from the mine tab, shows the user's level and the fans the data file gives (Forgetful and Aster); its level opens the user centre, which names the next level. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ownHomePageShowsLevelAndFans() throws Exception {
        TestServer.signIn();
        FragmentActivity activity = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(activity);
        RoomJobTest.tap(activity.findViewById(R.id.tv_entry_home_page));
        UserHomePageActivity home = start(UserHomePageActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
        TextView fans = home.findViewById(R.id.tv_fans_count);

        assertTrue(TestServer.waitFor(() -> fans.getText().toString().equals("2")));
        assertTrue(TestServer.texts(home.getWindow().getDecorView()).contains("LV 3"));
        assertTrue("one's own page offers no follow", !home.findViewById(R.id.tv_switch_follow).isShown());
        assertTrue(TestServer.waitFor(() -> home.findViewById(R.id.ctv_sLevel).isShown()));
        RoomJobTest.idle();
        RoomJobTest.tap(home.findViewById(R.id.ctv_sLevel));
        UserCenterActivity centre = start(UserCenterActivity.class, shadowOf(home).getNextStartedActivity());
        TextView next = centre.findViewById(R.id.tv_level_next);
        assertTrue("the user centre names the next level", TestServer.waitFor(() -> next.getText().toString().equals("Level 4")));
    }

    /** One's own home page lays out its level row (LV, the experience left), whose tap opens the level page, and its guard row's avatar; an anchor's page shows the contribution rank row, which opens the room's rank. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ownHomePageLevelRowOpensTheLevelPageAndTheGuardAndRankRowsShow() throws Exception {
        TestServer.signIn();
        FragmentActivity activity = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(activity);
        RoomJobTest.tap(activity.findViewById(R.id.tv_entry_home_page));
        UserHomePageActivity home = start(UserHomePageActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
        TextView level = home.findViewById(R.id.tv_level), left = home.findViewById(R.id.tv_level_desc);
        ViewGroup guards = home.findViewById(R.id.container_guard_anchors);
        assertTrue(TestServer.waitFor(() -> level.getText().toString().equals("LV 3") && guards.getChildAt(0).getWidth() > 0));
        assertTrue("LV and the experience left take room", level.getWidth() > 0 && left.getWidth() > 0 && left.getText().toString().startsWith("距离下一次升级还差"));
        assertTrue("one guarded anchor, one avatar", guards.getChildAt(0).isShown() && guards.getChildAt(1).getVisibility() == View.GONE);
        assertTrue("a user with no room has no rank row", !home.findViewById(R.id.item_contribute_rank).isShown());
        RoomJobTest.tap(home.findViewById(R.id.item_plevel));
        assertEquals(LevelActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        MainActivity main = start(MainActivity.class, null);
        BrowseJobsTest.tapAwayGuides(main);
        View tabs = main.findViewById(R.id.main_fragment_tab_layout);
        assertTrue(TestServer.waitFor(() -> RoomJobTest.find(tabs, "视频") != null));
        RoomJobTest.tap(RoomJobTest.find(tabs, "视频"));
        View root = main.getWindow().getDecorView();
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        View[] name = {null};
        assertTrue("the video page slides into the window", TestServer.waitFor(() -> { // the window drawing frames, as the pager slides on with each
            root.draw(screen);
            View row = RoomJobTest.find(main.findViewById(R.id.rv_video), "Cup finals recap");
            while (row != null && row.findViewById(R.id.tv_user_name) == null) {
                row = (View) row.getParent();
            }
            name[0] = row == null ? null : row.findViewById(R.id.tv_user_name);
            return name[0] != null && RoomJobTest.bounds(name[0]).left >= 0 && RoomJobTest.bounds(name[0]).right <= root.getWidth();
        }));
        RoomJobTest.tap(name[0]); // the author's name on the row of Cedar's video
        UserHomePageActivity cedar = start(UserHomePageActivity.class, shadowOf(main).getNextStartedActivity());
        View rank = cedar.findViewById(R.id.item_contribute_rank);
        assertTrue("the anchor's rank row shows", TestServer.waitFor(() -> rank.isShown() && rank.getHeight() > 0));
        RoomJobTest.idle();
        RoomJobTest.tap(rank);
        Intent next = shadowOf(cedar).getNextStartedActivity();
        assertEquals(BeautyRankActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(103, next.getIntExtra("roomId", 0));
    }

    /** At 360x640 the user centre, opened by finger by the level on one's home page (from the mine tab): its bar fills by the share of the level's range earned (level n starts at n x 100, 100 wide), the current and the next level at its two ends just above it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void userCentreBarShowsTheShareOfTheLevelEarned() throws Exception {
        TestServer.signIn();
        FragmentActivity activity = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(activity);
        RoomJobTest.tap(activity.findViewById(R.id.tv_entry_home_page));
        UserHomePageActivity home = start(UserHomePageActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
        assertTrue(TestServer.waitFor(() -> home.findViewById(R.id.ctv_sLevel).isShown()));
        RoomJobTest.idle();
        RoomJobTest.tap(home.findViewById(R.id.ctv_sLevel));
        UserCenterActivity centre = start(UserCenterActivity.class, shadowOf(home).getNextStartedActivity());
        TextView exp = centre.findViewById(R.id.tv_exp);
        assertTrue(TestServer.waitFor(() -> exp.getText().toString().startsWith("当前经验值")));
        Matcher m = Pattern.compile("当前经验值：\\d+，距升级还需(\\d+)").matcher(exp.getText());
        assertTrue(exp.getText().toString(), m.matches());
        int share = 100 - Integer.parseInt(m.group(1));
        assertEquals("the share earned (a bare start drawn as 5)", share == 0 ? 5 : share, ((ProgressBar) centre.findViewById(R.id.pb_exp)).getProgress());
        android.graphics.Rect bar = RoomJobTest.bounds(centre.findViewById(R.id.pb_exp)), current = RoomJobTest.bounds(centre.findViewById(R.id.tv_level_current)), next = RoomJobTest.bounds(centre.findViewById(R.id.tv_level_next));
        assertTrue("the levels at the bar's two ends, just above it", current.bottom == bar.top && next.bottom == bar.top && current.left == bar.left && next.right == bar.right);
    }

    /** The tasks page's header draws its experience bar (a horizontal bar, not a spinner); at 360x640 the back arrow, over the header, closes the page by finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tasksPageDrawsTheExperienceBar() throws Exception {
        TestServer.signIn();
        FragmentActivity activity = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(activity);
        RoomJobTest.tap(activity.findViewById(R.id.item_mission));
        MissionActivity tasks = start(MissionActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
        ProgressBar bar = tasks.findViewById(R.id.pb_exp);
        assertTrue(TestServer.waitFor(() -> bar.getProgress() > 0));
        assertTrue("a horizontal bar across the header", !bar.isIndeterminate() && bar.getWidth() > 0);
        View back = tasks.findViewById(R.id.mission_back);
        assertTrue("the back arrow over the header", RoomJobTest.bounds(back).bottom <= RoomJobTest.bounds(tasks.findViewById(R.id.ll_mission_box_view)).top);
        RoomJobTest.tap(back);
        assertTrue(tasks.isFinishing());
    }

    /** Once a room was entered (from the history row), the tasks page names a task's prop reward from the props the room loaded. */
    @Test
    public void tasksPageNamesThePropRewardOnceARoomWasEntered() throws Exception {
        TestServer.signIn();
        TestServer.post("/public/room.viewer", "uid=5002");
        FragmentActivity page = myPage();
        RoomJobTest.tap(page.findViewById(R.id.home_item_history));
        HistoryActivity history = start(HistoryActivity.class, shadowOf(page).getNextStartedActivity());
        assertTrue(TestServer.waitFor(() -> RoomJobTest.find(history.getWindow().getDecorView(), "Late night scrims") != null));
        RoomJobTest.tap(RoomJobTest.find(history.getWindow().getDecorView(), "Late night scrims"));
        QupaiLiveActivity room = start(QupaiLiveActivity.class, shadowOf(history).getNextStartedActivity());
        assertTrue(TestServer.waitFor(() -> room.isLinkedChatServer));
        FragmentActivity mine = myPage(new MineFragment());
        RoomJobTest.tap(mine.findViewById(R.id.item_mission));
        MissionActivity tasks = start(MissionActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent);
        assertTrue("the Watch task's reward names its prop", TestServer.waitFor(() -> TestServer.texts(tasks.getWindow().getDecorView()).contains("1 Experience card")));
    }

    /** The tasks page, opened from the mine tab: the gift boxes' labels show inside their row, which hides them when there are none. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tasksPageShowsTheGiftBoxesInTheirRow() throws Exception {
        TestServer.signIn();
        FragmentActivity activity = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(activity);
        RoomJobTest.tap(activity.findViewById(R.id.item_mission));
        MissionActivity tasks = start(MissionActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
        View row = tasks.findViewById(R.id.ll_mission_box_view);
        for (int id : new int[]{R.id.tv_mission_box_1, R.id.tv_mission_box_2}) { // the stand-in's two boxes
            TextView box = tasks.findViewById(id);
            assertTrue(TestServer.waitFor(() -> box.getText().length() > 0 && box.getWidth() > 0));
            assertTrue(box.getText() + " shows inside the box row", row.isShown() && RoomJobTest.bounds(row).contains(RoomJobTest.bounds(box)));
        }
    }

    /** The tasks page, opened from the mine tab: a claimed task (at 360x640 its button beside its title, its progress a bar under it, tapped by finger) raises the header's experience by its amount, and its gold is in the gold record. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void claimedTaskRaisesTheExperienceShown() throws Exception {
        TestServer.signIn("forgetful", "forgotten1"); // level 1: 100 experience
        FragmentActivity activity = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(activity);
        RoomJobTest.tap(activity.findViewById(R.id.item_mission));
        MissionActivity tasks = start(MissionActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
        TextView exp = tasks.findViewById(R.id.tv_exp);
        assertTrue(TestServer.waitFor(() -> exp.getText().toString().equals("当前经验值：100，距升级还需100")));
        View claim = RoomJobTest.find(tasks.findViewById(R.id.lv_mission), "已完成"), row = (View) claim.getParent(); // Bind: 10 经验, 100 gold
        ProgressBar progress = row.findViewById(R.id.pb_progress);
        assertTrue("the button beside the title, the progress a bar under it", RoomJobTest.bounds(row.findViewById(R.id.tv_title)).right <= RoomJobTest.bounds(claim).left
                && !progress.isIndeterminate() && RoomJobTest.bounds(progress).top >= RoomJobTest.bounds(row.findViewById(R.id.tv_title)).bottom);
        RoomJobTest.tap(claim);
        assertTrue(TestServer.waitFor(() -> exp.getText().toString().equals("当前经验值：110，距升级还需90")));
        assertEquals(100, TestServer.post("/user/log.gold", "").getJSONObject("data").getJSONArray("logs").getJSONObject(0).getInt("count"));
    }

    /** An ordinary user followed from their home page is listed under 关注的旗友 of one's own follows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void followedUserIsListedUnderFellowUsers() throws Exception {
        TestServer.signIn();
        UserHomePageActivity patron = start(UserHomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class).putExtra(UserHomePageActivity.EXTRA_UID, "9003"));
        TextView follow = patron.findViewById(R.id.tv_switch_follow);
        assertTrue(TestServer.waitFor(() -> follow.getText().toString().equals("关注")));
        RoomJobTest.idle();
        RoomJobTest.tap(patron.findViewById(R.id.item_switch_follow));
        assertTrue(TestServer.waitFor(() -> follow.getText().toString().equals("已关注")));
        FragmentActivity mine = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(mine);
        RoomJobTest.tap(mine.findViewById(R.id.tv_entry_home_page));
        UserHomePageActivity own = start(UserHomePageActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent);
        assertTrue(TestServer.waitFor(() -> ((TextView) own.findViewById(R.id.tv_follow_count)).getText().length() > 0));
        RoomJobTest.idle();
        RoomJobTest.tap(own.findViewById(R.id.item_follow_count));
        UserFollowActivity follows = start(UserFollowActivity.class, shadowOf(own).getNextStartedActivity());
        assertEquals("关注", ((TextView) follows.findViewById(R.id.tv_im_friend_title)).getText().toString());
        TextView tab = (TextView) ((ViewGroup) follows.tabStrip.getChildAt(0)).getChildAt(1);
        RoomJobTest.tap(tab);

        assertEquals("关注的旗友", tab.getText().toString());
        assertTrue(TestServer.waitFor(() -> TestServer.texts(follows.getWindow().getDecorView()).contains("Patron")));
    }

    /** At 360x640 one's own fans, opened by finger from the mine tab's home page, show a fan followed back as 互相关注, with the fan's own fans, in one row: the avatar, the name over the fans count, the button at the right, where a finger's tap on Aster's button switches following back; back on the bar above the list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ownFansShowTheFanFollowedBack() throws Exception {
        TestServer.signIn();
        TestServer.post("/user/follow", "uid=9002"); // Forgetful follows the tester
        FragmentActivity mine = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(mine);
        RoomJobTest.tap(mine.findViewById(R.id.tv_entry_home_page));
        UserHomePageActivity own = start(UserHomePageActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent);
        assertTrue(TestServer.waitFor(() -> ((TextView) own.findViewById(R.id.tv_fans_count)).getText().length() > 0));
        RoomJobTest.idle();
        RoomJobTest.tap(own.findViewById(R.id.item_fans_count));
        Activity page = start(com.teltaria.zhanqiAndroid.Activty.UserFansActivity.class, shadowOf(own).getNextStartedActivity());
        View fans = page.getWindow().getDecorView();
        assertTrue(TestServer.waitFor(() -> RoomJobTest.find(fans, "Forgetful") != null && RoomJobTest.find(fans, "Aster") != null));
        RoomJobTest.idle();
        View row = (View) RoomJobTest.find(fans, "Forgetful").getParent();
        assertTrue(TestServer.texts(row), TestServer.texts(row).contains("互相关注") && TestServer.texts(row).contains("粉丝: 1"));
        RoomJobTest.assertApart(row, R.id.sdv_avatar, R.id.tv_nickname, R.id.tv_fans_count, R.id.tv_change_follow);
        android.graphics.Rect avatar = RoomJobTest.bounds(row.findViewById(R.id.sdv_avatar)), button = RoomJobTest.bounds(row.findViewById(R.id.tv_change_follow));
        assertTrue("the button at the row's right, beside the avatar", button.top < avatar.bottom && button.bottom > avatar.top && button.left > RoomJobTest.bounds(row.findViewById(R.id.tv_nickname)).right);
        assertTrue("back on the bar above the list", RoomJobTest.bounds(page.findViewById(R.id.iv_back)).bottom <= RoomJobTest.bounds(page.findViewById(R.id.rcv_fans)).top);
        TextView aster = ((View) RoomJobTest.find(fans, "Aster").getParent()).findViewById(R.id.tv_change_follow);
        String before = aster.getText().toString();
        RoomJobTest.tap(aster);
        assertTrue("a finger switches following Aster back", TestServer.waitFor(() -> !before.equals(((TextView) ((View) RoomJobTest.find(fans, "Aster").getParent()).findViewById(R.id.tv_change_follow)).getText().toString())));
        RoomJobTest.tap(page.findViewById(R.id.iv_back));
        assertTrue(page.isFinishing());
    }

    /** An anchor who is also a user (Aster, level 9, a fan of the tester), opened from one's own fans, shows the user's LV and the experience left. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anAnchorsHomePageShowsTheirUserLevelAndExperienceLeft() throws Exception {
        TestServer.signIn();
        FragmentActivity mine = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(mine);
        RoomJobTest.tap(mine.findViewById(R.id.tv_entry_home_page));
        UserHomePageActivity own = start(UserHomePageActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent);
        assertTrue(TestServer.waitFor(() -> ((TextView) own.findViewById(R.id.tv_fans_count)).getText().length() > 0));
        RoomJobTest.idle();
        RoomJobTest.tap(own.findViewById(R.id.item_fans_count));
        Activity fans = start(com.teltaria.zhanqiAndroid.Activty.UserFansActivity.class, shadowOf(own).getNextStartedActivity());
        assertTrue(TestServer.waitFor(() -> RoomJobTest.find(fans.getWindow().getDecorView(), "Aster") != null));
        View row = RoomJobTest.find(fans.getWindow().getDecorView(), "Aster");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RoomJobTest.idle();
        RoomJobTest.tap(row);
        UserHomePageActivity aster = start(UserHomePageActivity.class, shadowOf(fans).getNextStartedActivity());
        TextView level = aster.findViewById(R.id.tv_level_other), left = aster.findViewById(R.id.tv_level_desc);
        assertTrue("the anchor's page shows the room", TestServer.waitFor(() -> aster.findViewById(R.id.item_contribute_rank).isShown()));
        assertEquals("LV 9 还差 100 经验值", level.getText() + " " + left.getText().toString().replace("距离下一次升级", ""));
    }

    /** At 360x640 one's own home page (Tester's, then Patron's, from the mine tab) shows in its level row the LV and experience left that the level page, opened by a tap on that row, shows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ownHomePageLevelRowAgreesWithTheLevelPage() throws Exception {
        TestServer.start();
        for (String[] who : new String[][]{{"tester", "secret123"}, {"patron", "patron9003"}}) {
            RoomJobTest.signIn(who[0], who[1]);
            FragmentActivity mine = myPage(new MineFragment());
            BrowseJobsTest.tapAwayGuides(mine);
            RoomJobTest.tap(mine.findViewById(R.id.tv_entry_home_page));
            ActivityController<UserHomePageActivity> home = Robolectric.buildActivity(UserHomePageActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent).setup();
            TextView level = home.get().findViewById(R.id.tv_level), left = home.get().findViewById(R.id.tv_level_desc);
            View row = home.get().findViewById(R.id.item_plevel);
            assertTrue(TestServer.waitFor(() -> row.isShown() && row.getHeight() > 0 && level.getText().length() > 0));
            String onHome = level.getText() + " " + left.getText().toString().replace("距离下一次升级", "");
            RoomJobTest.tap(row);
            LevelActivity page = start(LevelActivity.class, shadowOf(home.get()).getNextStartedActivity());
            TextView lv = page.findViewById(R.id.tv_level), exp = page.findViewById(R.id.tv_exp);
            assertTrue(TestServer.waitFor(() -> exp.getText().length() > 0));
            Matcher m = Pattern.compile("当前经验值：\\d+，距升级还需(\\d+)").matcher(exp.getText());
            assertTrue(exp.getText().toString(), m.matches());
            String shown = lv.getText().toString().replace("Lv.", "LV ") + " 还差 " + m.group(1) + " 经验值";
            assertEquals(who[0], shown, onHome);
        }
    }

    /** At 360x640 one's own follows, opened by finger from the mine tab's home page, show a followed anchor and (under the tab 关注的旗友, tapped) a followed user who follow back as 互相关注, the mark at the row's right beside the avatar; the bar (back, 关注) above the tabs. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ownFollowsShowTheOnesFollowingBackAsMutual() throws Exception {
        TestServer.signIn();
        TestServer.post("/user/follow", "uid=5001"); // the anchor Aster, who follows the tester
        TestServer.post("/user/follow", "uid=9002"); // Forgetful, who does too
        FragmentActivity mine = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(mine);
        RoomJobTest.tap(mine.findViewById(R.id.tv_entry_home_page));
        UserHomePageActivity own = start(UserHomePageActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent);
        assertTrue(TestServer.waitFor(() -> ((TextView) own.findViewById(R.id.tv_follow_count)).getText().length() > 0));
        RoomJobTest.idle();
        RoomJobTest.tap(own.findViewById(R.id.item_follow_count));
        UserFollowActivity follows = start(UserFollowActivity.class, shadowOf(own).getNextStartedActivity());
        View page = follows.getWindow().getDecorView();
        assertTrue(TestServer.waitFor(() -> RoomJobTest.find(page, "Aster") != null));
        RoomJobTest.idle();
        assertTrue("the bar above the tabs", RoomJobTest.bounds(follows.findViewById(R.id.iv_back)).bottom <= RoomJobTest.bounds(follows.tabStrip).top
                && RoomJobTest.bounds(follows.findViewById(R.id.tv_im_friend_title)).bottom <= RoomJobTest.bounds(follows.tabStrip).top);
        View row = (View) RoomJobTest.find(page, "Aster").getParent();
        assertTrue(TestServer.texts(row).contains("互相关注"));
        RoomJobTest.assertApart(row, R.id.sdv_avatar, R.id.tv_nickname, R.id.item_change_follow, R.id.item_enable_notify);
        assertTrue("the mark beside the avatar", RoomJobTest.bounds(row.findViewById(R.id.item_change_follow)).top < RoomJobTest.bounds(row.findViewById(R.id.sdv_avatar)).bottom);
        assertTrue(RoomJobTest.reached(row.findViewById(R.id.item_change_follow)) && RoomJobTest.reached(row.findViewById(R.id.iv_enable_notify)));
        RoomJobTest.tap(((ViewGroup) follows.tabStrip.getChildAt(0)).getChildAt(1));
        assertTrue(TestServer.waitFor(() -> ((androidx.viewpager.widget.ViewPager) follows.findViewById(R.id.vp_follow)).getCurrentItem() == 1 && RoomJobTest.find(page, "Forgetful") != null));
        assertTrue(TestServer.texts((View) RoomJobTest.find(page, "Forgetful").getParent()).contains("互相关注"));
    }

    /** A user's home page lists their album and their videos, under TA的视频. */
    @Test
    public void userHomePageListsTheirAlbumAndVideos() throws Exception {
        TestServer.signIn();
        View cedar = start(UserHomePageActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class)
                .putExtra(UserHomePageActivity.EXTRA_UID, "5003")).getWindow().getDecorView();

        assertTrue(TestServer.waitFor(() -> TestServer.texts(cedar).contains("Spring cup") && TestServer.texts(cedar).contains("Cup finals recap")));
        assertTrue(!TestServer.texts(cedar).contains("Three new builds to try"));
        assertTrue("the videos' heading", TestServer.texts(cedar).contains("TA的视频"));
    }

    /** At 360x640 the videos the signed-in user watched are listed on the video tab of the history that the mine tab's history row opens; 编辑, a finger on one row and 删除 remove that one for good (the page reopened lists only the other); 全选 and 删除 remove the rest. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void historyListsTheVideoWatched() throws Exception {
        TestServer.signIn();
        for (int id : new int[] {203, 202}) {
            View video = start(VideoPlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                    .putExtra("videoId", id)).getWindow().getDecorView();
            assertTrue(TestServer.waitFor(() -> TestServer.texts(video).contains(id == 203 ? "Three new builds to try" : "Cup finals recap")));
        }
        FragmentActivity mine = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(mine);
        HistoryActivity history = videoHistory(mine, "Cup finals recap");
        assertTrue(TestServer.texts(history.getWindow().getDecorView()).contains("Three new builds to try"));

        RoomJobTest.tap(history.findViewById(R.id.tv_edit));
        RoomJobTest.tap(RoomJobTest.find(history.mHistoryView, "Three new builds to try"));
        assertTrue(TestServer.waitFor(() -> ((TextView) history.findViewById(R.id.tv_delete)).getText().toString().equals("删除(1)")));
        RoomJobTest.tap(history.findViewById(R.id.tv_delete));
        assertTrue(TestServer.waitFor(() -> RoomJobTest.find(history.mHistoryView, "Three new builds to try") == null));
        HistoryActivity again = videoHistory(mine, "Cup finals recap");
        assertTrue("the deleted video stays deleted", RoomJobTest.find(again.mHistoryView, "Three new builds to try") == null);

        RoomJobTest.tap(again.findViewById(R.id.tv_edit));
        RoomJobTest.tap(again.findViewById(R.id.tv_select_all));
        RoomJobTest.tap(again.findViewById(R.id.tv_delete));
        assertTrue(TestServer.waitFor(() -> RoomJobTest.find(again.mHistoryView, "Cup finals recap") == null));
        HistoryActivity emptied = videoHistory(mine, null);
        View videos = emptied.mHistoryView.getChildAt(emptied.mHistoryView.getChildAt(0).getLeft() == emptied.mHistoryView.getScrollX() ? 0 : 1);
        assertTrue("none left", TestServer.waitFor(() -> TestServer.texts(videos).contains("暂无内容")) && RoomJobTest.find(videos, "Cup finals recap") == null);
    }

    /** The history opened by a finger on the mine tab's history row, turned to its video tab by a finger (the window drawing frames, as the pager slides on with each); waits for the row of that title (when one is given) to lie on the screen. */
    private static HistoryActivity videoHistory(FragmentActivity mine, String title) throws Exception {
        RoomJobTest.tap(mine.findViewById(R.id.item_history));
        HistoryActivity history = start(HistoryActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent);
        View root = history.getWindow().getDecorView();
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        RoomJobTest.tap(((ViewGroup) history.mTitleView.getChildAt(0)).getChildAt(1));
        assertTrue(TestServer.waitFor(() -> {
            root.draw(screen);
            View row = title == null ? null : RoomJobTest.find(history.mHistoryView, title);
            return history.mHistoryView.getScrollX() == history.mHistoryView.getWidth() && (title == null || row != null && RoomJobTest.bounds(row).left < root.getWidth());
        }));
        return history;
    }

    /** A new mobile and the code texted to it become the account's bound mobile. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void phoneEditBindsTheNewMobile() throws Exception {
        TestServer.signIn();
        UserPhoneEditActivity activity = start(UserPhoneEditActivity.class, null);
        RoomJobTest.tap(activity.findViewById(R.id.user_page_phone_phone));
        ((EditText) activity.findViewById(R.id.user_page_phone_phone)).setText("13700000002");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        Matcher sent = Pattern.compile("code for 13700000002: (\\d+)").matcher("");
        try {
            RoomJobTest.tap(activity.findViewById(R.id.user_page_phone_codebutton));
            assertTrue("the code is sent (no SMS: the server's log)", TestServer.waitFor(() -> sent.reset(log.toString()).find()));
        } finally {
            System.setOut(out);
        }
        RoomJobTest.tap(activity.findViewById(R.id.user_page_phone_code));
        ((EditText) activity.findViewById(R.id.user_page_phone_code)).setText(sent.group(1));
        RoomJobTest.tap(activity.findViewById(R.id.user_page_phone_submit));

        assertTrue(TestServer.waitFor(activity::isFinishing));
        assertEquals("13700000002", AppPrefs.getInstance().getString("user_phone"));
        assertEquals("13700000002", TestServer.post("/user/user.info", "").getJSONObject("data").getString("bindMobile"));
    }

    /** The e-mail binding asks the full bound mobile first; a wrong one is refused once, the right one opens the binding. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void emailBindingChecksTheFullMobile() throws Exception {
        TestServer.signIn();
        SecurityActivity security = security();
        RoomJobTest.tap(security.findViewById(R.id.modify_email));
        CheckFullPhoneActivity check = start(CheckFullPhoneActivity.class, shadowOf(security).getNextStartedActivity());
        CodeEditLayout phone = check.findViewById(R.id.check_phone_phonenum_edit_layout);
        assertTrue("the area label is shown", phone.findViewById(R.id.code_edit_area_label).isShown());
        RoomJobTest.tap(phone.getEditTextView());
        phone.setEditText("13800000009");
        RoomJobTest.tap(check.findViewById(R.id.check_phone_btn));
        assertTrue(TestServer.waitFor(() -> ShadowToast.shownToastCount() == 1));
        assertEquals("not the bound mobile", ShadowToast.getTextOfLatestToast());
        RoomJobTest.tap(phone.getEditTextView());
        phone.setEditText(TestServer.post("/user/user.info", "").getJSONObject("data").getString("bindMobile")); // another test may have changed it
        RoomJobTest.tap(check.findViewById(R.id.check_phone_btn));
        assertTrue(TestServer.waitFor(check::isFinishing));
        assertEquals(BindMailActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    /** A mobile change: the code texted to the bound mobile, then the new mobile by its own code. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void mobileChangeChecksTheBoundMobileThenBindsTheNewOne() throws Exception {
        signInThroughApp();
        SecurityActivity security = security();
        RoomJobTest.tap(security.findViewById(R.id.modify_mobile));
        SelectAuthenticationActivity select = start(SelectAuthenticationActivity.class, shadowOf(security).getNextStartedActivity());
        RoomJobTest.tap(select.findViewById(R.id.authentication_mobile));
        CheckPhoneActivity check = start(CheckPhoneActivity.class, shadowOf(select).getNextStartedActivity());
        CodeEditLayout code = check.findViewById(R.id.check_phone_code_edit_layout);
        assertTrue(code.getSendCodeBtn().isShown());
        RoomJobTest.tap(code.getEditTextView());
        code.setEditText(texted(TestServer.post("/user/user.info", "").getJSONObject("data").getString("bindMobile"), code.getSendCodeBtn()));
        RoomJobTest.tap(check.findViewById(R.id.check_phone_btn));
        assertTrue(TestServer.waitFor(check::isFinishing));

        BindPhoneActivity bind = start(BindPhoneActivity.class, shadowOf(check).getNextStartedActivity());
        CodeEditLayout mobile = bind.findViewById(R.id.bind_phone_mobile_edit_layout);
        assertTrue(mobile.findViewById(R.id.code_edit_area_label).isShown());
        RoomJobTest.tap(mobile.getEditTextView());
        mobile.setEditText("13700000008");
        CodeEditLayout newCode = bind.findViewById(R.id.bind_phone_code_edit_layout);
        assertTrue(newCode.getSendCodeBtn().isShown());
        RoomJobTest.tap(newCode.getEditTextView());
        newCode.setEditText(texted("13700000008", newCode.getSendCodeBtn()));
        RoomJobTest.tap(bind.findViewById(R.id.bind_phone_verify));
        assertTrue(TestServer.waitFor(bind::isFinishing));
        assertEquals("13700000008", AppPrefs.getInstance().getUserPhone());
        assertEquals("13700000008", TestServer.post("/user/user.info", "").getJSONObject("data").getString("bindMobile"));
    }

    /** At 360x640 a password change by finger from the Mine tab's profile and its account row: the code texted to the bound mobile, then on the new-password page (back on top, the fields, 提交 under them, each reached by a finger) the new password twice (a mismatch refused once) signs in. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void passwordChangeByTheBoundMobileSignsInWithTheNewPassword() throws Exception {
        TestServer.start();
        RoomJobTest.signIn("changer", "changer9004");
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        BrowseJobsTest.tapAwayGuides(main);
        RoomJobTest.tap(main.findViewById(R.id.tv_header_nickname));
        Activity profile = start(com.teltaria.zhanqiAndroid.Activty.edit.UserInfoActivity.class, shadowOf(main).getNextStartedActivity());
        RoomJobTest.tap(profile.findViewById(R.id.user_main_item_account));
        SecurityActivity security = start(SecurityActivity.class, shadowOf(profile).getNextStartedActivity());
        RoomJobTest.tap(security.findViewById(R.id.modify_password));
        CheckPhoneActivity check = start(CheckPhoneActivity.class, shadowOf(security).getNextStartedActivity());
        CodeEditLayout code = check.findViewById(R.id.check_phone_code_edit_layout);
        RoomJobTest.tap(code.getEditTextView());
        code.setEditText(texted("13800000004", code.getSendCodeBtn()));
        RoomJobTest.tap(check.findViewById(R.id.check_phone_btn));
        assertTrue(TestServer.waitFor(check::isFinishing));

        ModifyNewPasswordActivity modify = start(ModifyNewPasswordActivity.class, shadowOf(check).getNextStartedActivity());
        View back = modify.findViewById(R.id.ll_back), submit = modify.findViewById(R.id.bt_submit);
        View first = ((CodeEditLayout) modify.findViewById(R.id.modify_login_password_edit)).getEditTextView(), second = ((CodeEditLayout) modify.findViewById(R.id.modify_verify_password_edit)).getEditTextView();
        assertTrue("back on top, the fields under it, 提交 under them", RoomJobTest.bounds(back).bottom <= RoomJobTest.bounds(first).top
                && RoomJobTest.bounds(first).bottom <= RoomJobTest.bounds(second).top && RoomJobTest.bounds(second).bottom <= RoomJobTest.bounds(submit).top);
        assertTrue("each reached by a finger", RoomJobTest.reached(back) && RoomJobTest.reached(first) && RoomJobTest.reached(second) && RoomJobTest.reached(submit));
        ((CodeEditLayout) modify.findViewById(R.id.modify_login_password_edit)).setEditText("renewed9004");
        CodeEditLayout confirm = modify.findViewById(R.id.modify_verify_password_edit);
        RoomJobTest.tap(confirm.getEditTextView());
        confirm.setEditText("renewed9005");
        RoomJobTest.tap(modify.findViewById(R.id.bt_submit));
        assertTrue(TestServer.waitFor(() -> "the passwords differ".equals(ShadowToast.getTextOfLatestToast())));
        RoomJobTest.tap(confirm.getEditTextView());
        confirm.setEditText("renewed9004");
        RoomJobTest.tap(modify.findViewById(R.id.bt_submit));
        assertTrue(TestServer.waitFor(modify::isFinishing));
        assertEquals(0, TestServer.post("/auth/user.login", "account=changer&password=renewed9004").getInt("code"));
        assertTrue(TestServer.post("/auth/user.login", "account=changer&password=changer9004").getInt("code") != 0);
    }

    /** The account's security page, opened by finger from the mine tab's name and the profile's account row. */
    private static SecurityActivity security() throws Exception {
        FragmentActivity mine = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(mine);
        RoomJobTest.tap(mine.findViewById(R.id.tv_header_nickname));
        Activity profile = start(com.teltaria.zhanqiAndroid.Activty.edit.UserInfoActivity.class, shadowOf(mine).getNextStartedActivity());
        RoomJobTest.tap(profile.findViewById(R.id.user_main_item_account));
        return start(SecurityActivity.class, shadowOf(profile).getNextStartedActivity());
    }

    /** Taps the send button and returns the code the server texted to the mobile (no SMS: the server's log). */
    private static String texted(String mobile, View send) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        Matcher sent = Pattern.compile("code for " + mobile + ": (\\d+)").matcher("");
        try {
            RoomJobTest.tap(send);
            assertTrue(TestServer.waitFor(() -> sent.reset(log.toString()).find()));
        } finally {
            System.setOut(out);
        }
        return sent.group(1);
    }

    /** The friends screen lists the followed anchors who follow back; its new-fans row, tapped by finger at 360x640, opens the new fans, their back arrow over the list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void friendsScreenOpensNewFans() throws Exception {
        signInThroughApp();
        TestServer.post("/user/follow", "uid=5001");
        TestServer.post("/user/follow", "uid=5002");
        IMFriendActivity activity = start(IMFriendActivity.class, null);
        View root = activity.getWindow().getDecorView();

        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("好友(1)") && TestServer.texts(root).contains("关注(2)")));
        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Aster"))); // the rows, laid out after the tab titles
        RoomJobTest.tap(activity.findViewById(R.id.im_friend_new_fans));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMNewFansActivity.class.getName(), next.getComponent().getClassName());
        IMNewFansActivity fans = start(IMNewFansActivity.class, next);
        assertTrue(fans.findViewById(R.id.im_fans_list).isShown());
        assertTrue("back over the list", RoomJobTest.bounds(fans.findViewById(R.id.iv_im_fans_back)).bottom <= RoomJobTest.bounds(fans.findViewById(R.id.im_fans_list)).top);
    }

    /** Signs in as the login screen does, through the app's own client, whose cookie jar keeps the session. */
    private static void signInThroughApp() throws Exception {
        signInThroughApp("tester", "secret123");
    }

    private static void signInThroughApp(String account, String password) throws Exception {
        String base = TestServer.signIn(account, password).apiBase();
        app.net.mapper.ApiClient.getClient().newCall(new okhttp3.Request.Builder().url(base + "/auth/user.login")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"),
                        "account=" + account + "&password=" + password)).build()).execute().close();
    }

    /** The upvotes page lists who upvoted the user's videos and comments, newest first. */
    @Test
    public void upvotesListTheUsersUpvoters() throws Exception {
        signInThroughApp();
        UpvoteMessageActivity activity = start(UpvoteMessageActivity.class, null);
        View root = activity.getWindow().getDecorView();

        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Cedar")));
        String texts = TestServer.texts(root);
        assertTrue(texts.contains("我的评论：Great final"));
        assertTrue(texts.indexOf("Cedar") < texts.indexOf("Aster"));
    }

    /** The comments page shows who commented, what, when, and the user's own comment it answers. */
    @Test
    public void commentsListTheCommentsOnTheUser() throws Exception {
        signInThroughApp();
        CommentMessageActivity activity = start(CommentMessageActivity.class, null);
        View root = activity.getWindow().getDecorView();

        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Which build was that?")));
        assertTrue(TestServer.texts(root).contains("Brook"));
        assertTrue(TestServer.texts(root).contains("我的评论：Nice plays"));
        View row = (View) RoomJobTest.find(root, "Brook").getParent();
        assertEquals("the comment's date", "2020-06-04", ((TextView) row.findViewById(R.id.tv_msg_time)).getText().toString());
    }

    /** The anchor application binds the mobile by its texted code, then hands the form's details and the game picked on to the real-name check, whose photo buttons, examples and 提交 a finger reaches (the form's controls tapped by a finger at 360x640). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anchorApplicationBindsMobileThenGoesToRealNameCheck() throws Exception {
        TestServer.signIn();
        PhoneBind bind = start(PhoneBind.class, null);
        RoomJobTest.tap(bind.findViewById(R.id.anchor_page_phone_phone));
        ((EditText) bind.findViewById(R.id.anchor_page_phone_phone)).setText("13700000005");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        Matcher sent = Pattern.compile("code for 13700000005: (\\d+)").matcher("");
        try {
            RoomJobTest.tap(bind.findViewById(R.id.anchor_page_phone_codebutton));
            assertTrue(TestServer.waitFor(() -> sent.reset(log.toString()).find()));
        } finally {
            System.setOut(out);
        }
        RoomJobTest.tap(bind.findViewById(R.id.anchor_page_phone_code));
        ((EditText) bind.findViewById(R.id.anchor_page_phone_code)).setText(sent.group(1));
        RoomJobTest.tap(bind.findViewById(R.id.anchor_page_phone_submit));
        assertTrue(TestServer.waitFor(bind::isFinishing));
        assertEquals("13700000005", TestServer.post("/user/user.info", "").getJSONObject("data").getString("bindMobile"));

        MoreInformation form = start(MoreInformation.class, shadowOf(bind).getNextStartedActivity());
        RoomJobTest.tap(form.findViewById(R.id.rl_game_category));
        Intent pick = shadowOf(form).getNextStartedActivity();
        Activity games = start(SelectGameCategoryActivity.class, pick);
        assertTrue(TestServer.waitFor(() -> TestServer.texts(games.findViewById(R.id.rv_category)).contains("Star Tactics")));
        RecyclerView categories = games.findViewById(R.id.rv_category);
        for (int i = 0; i < categories.getChildCount(); i++) {
            if (TestServer.texts(categories.getChildAt(i)).contains("Star Tactics")) {
                RoomJobTest.tap(categories.getChildAt(i));
            }
        }
        shadowOf(form).receiveResult(pick, shadowOf(games).getResultCode(), shadowOf(games).getResultIntent());
        RoomJobTest.tap(form.findViewById(R.id.anchor_name));
        ((EditText) form.findViewById(R.id.anchor_name)).setText("张三");
        RoomJobTest.tap(form.findViewById(R.id.anchor_qq));
        ((EditText) form.findViewById(R.id.anchor_qq)).setText("12345");
        RoomJobTest.tap(form.findViewById(R.id.anchor_id));
        ((EditText) form.findViewById(R.id.anchor_id)).setText("11010119900101123X");
        RoomJobTest.tap(form.findViewById(R.id.anchor_registry_phone_rule));
        assertTrue(((CheckBox) form.findViewById(R.id.anchor_registry_phone_rule)).isChecked());
        // The gender buttons sit in their group: 女 picked after 男 leaves 男 unchecked and is what is handed on.
        RoomJobTest.tap(form.findViewById(R.id.anchor_gender_man));
        RoomJobTest.tap(form.findViewById(R.id.anchor_gender_woman));
        assertTrue(!((RadioButton) form.findViewById(R.id.anchor_gender_man)).isChecked());
        RoomJobTest.tap(form.findViewById(R.id.anchor_more_info_next));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals("woman", 1, next.getIntExtra("gender", 0));
        assertEquals(RealNameCheck.class.getName(), next.getComponent().getClassName());
        assertEquals("11010119900101123X", next.getStringExtra("idnumber"));
        assertEquals("the game picked", 13, next.getIntExtra("gameid", 0));
        RealNameCheck photos = start(RealNameCheck.class, next);
        for (int id : new int[]{R.id.ll_back, R.id.ib_positive, R.id.iv_example_positive, R.id.ib_negative, R.id.iv_example_negative, R.id.ib_handheld, R.id.iv_example_handheld, R.id.bt_next}) {
            assertTrue(photos.getResources().getResourceEntryName(id) + " is reached by a tap", RoomJobTest.reached(photos.findViewById(id)));
        }
    }

    /** At 360x640 the security page's 实名认证 row, then 人工审核 on the real-name page, opens the form with the ID photos, its prompt's warning in red; a finger on a photo opens the picker, on the title bar's back closes the form. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void manualReviewOpensTheIdPhotoForm() throws Exception {
        TestServer.signIn();
        SecurityActivity security = security();
        assertTrue("the row is named", ((TextView) security.findViewById(R.id.personal_certification).findViewById(R.id.home_item_name)).getText().toString().startsWith("实名认证"));
        RoomJobTest.tap(security.findViewById(R.id.personal_certification));
        RealNameVerifiedActivity verified = start(RealNameVerifiedActivity.class, shadowOf(security).getNextStartedActivity());
        RoomJobTest.tap(verified.findViewById(R.id.tv_artificial_verified));
        PersonalInformationActivity form = start(PersonalInformationActivity.class, shadowOf(verified).getNextStartedActivity());
        android.text.Spanned prompt = (android.text.Spanned) ((TextView) form.findViewById(R.id.tv_upload_prompt)).getText();
        Object red = prompt.getSpans(0, prompt.length(), android.text.style.ForegroundColorSpan.class)[0];
        assertEquals("证件信息须清晰可见", prompt.subSequence(prompt.getSpanStart(red), prompt.getSpanEnd(red)).toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.fi_card_front).getVisibility());
        RoomJobTest.tap(form.findViewById(R.id.fi_card_front));
        assertEquals("the front photo's picker", Intent.ACTION_OPEN_DOCUMENT, shadowOf(form).getNextStartedActivityForResult().intent.getAction());
        RoomJobTest.tap(form.findViewById(R.id.iv_navigation_back));
        assertTrue("back closes the form", form.isFinishing());
    }

    /** At 360x640 the gold record of a user who spent gold, opened by finger from the mine tab's 我的账户 and its 金币明细 row, lists it, with no empty text over the rows; each page's bar holds its back button and title in one row over the page, where a finger's tap on back closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void goldRecordListsTheGoldSpentWithoutTheEmptyText() throws Exception {
        TestServer.signIn("patron", "patron9003");
        TestServer.post("/user/user.edit", "nickname=Patron&useType=2"); // a rename card paid in gold
        FragmentActivity activity = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(activity);
        RoomJobTest.tap(activity.findViewById(R.id.item_my_account));
        AccountDetailSortActivity kinds = start(AccountDetailSortActivity.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView rows = kinds.findViewById(R.id.rv_list);
        TestServer.waitFor(() -> rows.getChildCount() == 5);
        RoomJobTest.tap(rows.getChildAt(3));
        AccountDetailedActivity records = start(AccountDetailedActivity.class, shadowOf(kinds).getNextStartedActivity());
        for (Activity page : new Activity[]{kinds, records}) {
            android.graphics.Rect back = RoomJobTest.bounds(page.findViewById(R.id.detailed_back)), title = RoomJobTest.bounds(page.findViewById(R.id.detailed_title));
            assertTrue("back and title in one row", title.left >= back.right && title.centerY() > back.top && title.centerY() < back.bottom);
            assertTrue("over the page", back.bottom <= RoomJobTest.bounds(page == kinds ? rows : records.findViewById(R.id.account_detailed_gold_record_fragment)).top);
        }
        View gold = records.getSupportFragmentManager().findFragmentById(R.id.account_detailed_gold_record_fragment).getView();
        ListView list = ((PullToRefreshListView) gold.findViewById(R.id.recharge_record_refresh_list)).getRefreshableView();
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("-5000", ((TextView) row.findViewById(R.id.recharge_record_count)).getText().toString());
        assertEquals(View.GONE, gold.findViewById(R.id.recharge_record_empty_text).getVisibility());
        assertTrue("the gold page has the screen", gold.getHeight() > 0);
        assertTrue("no older screen's tabs or records", !TestServer.texts(records.getWindow().getDecorView()).contains("充值记录"));
        RoomJobTest.tap(records.findViewById(R.id.detailed_back));
        assertTrue(records.isFinishing());
    }

    /** At 360x640 the gold record of a user who has spent no gold says so; after the user spends gold, a finger's pull down the list shows the record, with the empty text gone. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void goldRecordPulledAfterTheFirstSpendHidesTheEmptyText() throws Exception {
        TestServer.signIn("keeper", "keeper9005");
        FragmentActivity activity = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(activity);
        RoomJobTest.tap(activity.findViewById(R.id.item_my_account));
        AccountDetailSortActivity kinds = start(AccountDetailSortActivity.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView rows = kinds.findViewById(R.id.rv_list);
        TestServer.waitFor(() -> rows.getChildCount() == 5);
        RoomJobTest.tap(rows.getChildAt(3));
        AccountDetailedActivity records = start(AccountDetailedActivity.class, shadowOf(kinds).getNextStartedActivity());
        View gold = records.getSupportFragmentManager().findFragmentById(R.id.account_detailed_gold_record_fragment).getView();
        View empty = gold.findViewById(R.id.recharge_record_empty_text);
        assertTrue("no gold spent yet", TestServer.waitFor(empty::isShown));
        TestServer.post("/user/user.edit", "nickname=Keeper&useType=2"); // a rename card paid in gold
        View pulled = gold.findViewById(R.id.recharge_record_refresh_list), window = records.getWindow().getDecorView();
        android.graphics.Rect at = RoomJobTest.bounds(pulled);
        long now = android.os.SystemClock.uptimeMillis(); // a finger's pull down from the top of the list
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at.exactCenterX(), at.top + 20, 0));
        for (int y = 1; y <= 10; y++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * y, android.view.MotionEvent.ACTION_MOVE, at.exactCenterX(), at.top + 20 + 30 * y, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 250, android.view.MotionEvent.ACTION_UP, at.exactCenterX(), at.top + 320, 0));
        ListView list = ((PullToRefreshListView) pulled).getRefreshableView();
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("-5000", ((TextView) row.findViewById(R.id.recharge_record_count)).getText().toString());
        assertEquals("no empty text over the record", View.GONE, empty.getVisibility());
    }

    /** A real-name check sent for manual review shows its in-review state from the security page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void realNameCheckInReviewShowsItsStateFromTheSecurityPage() throws Exception {
        TestServer.signIn("forgetful", "forgotten1");
        TestServer.post("/user/cert_data", "certName=Li&certNo=11010119900101123X&certFront=f.jpg&certBack=b.jpg&certInOne=h.jpg");
        signInThroughApp("forgetful", "forgotten1"); // signed in again, the user's state is the one sent
        SecurityActivity security = security();
        RoomJobTest.tap(security.findViewById(R.id.personal_certification));
        SampleResultActivity result = start(SampleResultActivity.class, shadowOf(security).getNextStartedActivity());
        TextView status = result.findViewById(R.id.app_status);
        assertTrue(TestServer.waitFor(() -> status.isShown() && status.getText().toString().equals(result.getString(R.string.apply_status_submit))));
        assertEquals("the in-review mark", 2, status.getCompoundDrawables()[1].getLevel());
    }

    /** The recharge and gift records of a user who has none say so. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void emptyRechargeAndGiftRecordsSaySo() throws Exception {
        TestServer.signIn("changer", "changer9004");
        FragmentActivity activity = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(activity);
        RoomJobTest.tap(activity.findViewById(R.id.item_my_account));
        AccountDetailSortActivity kinds = start(AccountDetailSortActivity.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView rows = kinds.findViewById(R.id.rv_list);
        TestServer.waitFor(() -> rows.getChildCount() == 5);
        RoomJobTest.tap(rows.getChildAt(0));
        View recharges = start(AccountDetailedActivity.class, shadowOf(kinds).getNextStartedActivity()).getSupportFragmentManager()
                .findFragmentById(R.id.account_detailed_recharge_record_fragment).getView().findViewById(R.id.recharge_record_empty_text);
        assertTrue(TestServer.waitFor(() -> recharges.isShown() && TestServer.texts(recharges).contains("暂无充值记录")));
        RoomJobTest.tap(rows.getChildAt(1));
        View gifts = start(AccountDetailedActivity.class, shadowOf(kinds).getNextStartedActivity()).getSupportFragmentManager()
                .findFragmentById(R.id.account_detailed_spend_record_fragment).getView().findViewById(R.id.spend_record_empty_text);
        assertTrue(TestServer.waitFor(() -> gifts.isShown() && TestServer.texts(gifts).contains("暂无送礼记录")));
    }

    /** The guess record shows the tester's won guess with its winnings and the lost one with its loss. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void guessRecordShowsTheWonAndTheLostGuess() throws Exception {
        TestServer.signIn();
        FragmentActivity activity = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(activity);
        RoomJobTest.tap(activity.findViewById(R.id.item_my_account));
        AccountDetailSortActivity kinds = start(AccountDetailSortActivity.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView rows = kinds.findViewById(R.id.rv_list);
        TestServer.waitFor(() -> rows.getChildCount() == 5);
        RoomJobTest.tap(rows.getChildAt(2));
        View guesses = start(AccountDetailedActivity.class, shadowOf(kinds).getNextStartedActivity()).getSupportFragmentManager()
                .findFragmentById(R.id.account_detailed_guess_record_fragment).getView();
        assertTrue(TestServer.waitFor(() -> TestServer.texts(guesses).contains("赢 180") && TestServer.texts(guesses).contains("输 50")));
    }

    /** At 360x640 the home page's float button, then 户外直播 in its popup, opens the real-name check of one not yet an anchor; the face-check page, tapped through as a person does, returns to the app, whose result says 审核通过 and leads on to the application. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void faceCheckPassesTheRealNameStep() throws Exception {
        signInThroughApp();
        MainActivity main = start(MainActivity.class, null);
        BrowseJobsTest.tapAwayGuides(main);
        RoomJobTest.tap(((com.teltaria.zhanqiAndroid.Fragment.HomeMainFragment) main.getSupportFragmentManager().findFragmentByTag("page" + MainActivity.PAGE_HOME)).floatButtonView);
        View popup = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestServer.waitFor(() -> RoomJobTest.find(popup, "户外直播") != null));
        RoomJobTest.tap(RoomJobTest.find(popup, "户外直播"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(RealNameVerifiedActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue("as one to be an anchor", opened.getBooleanExtra("tobeAnchor", false));
        RealNameVerifiedActivity entry = start(RealNameVerifiedActivity.class, opened);
        RoomJobTest.tap(entry.findViewById(R.id.bt_verify));
        Intent verify = shadowOf(entry).getNextStartedActivity();
        assertEquals(PersonalInformationActivity.class.getName(), verify.getComponent().getClassName());
        ActivityController<PersonalInformationActivity> form = Robolectric.buildActivity(PersonalInformationActivity.class, verify).setup();
        String[] typed = {"张三", "11010119900101123X"};
        int[] boxes = {R.id.cel_name, R.id.cel_id_card};
        for (int i = 0; i < boxes.length; i++) {
            CodeEditLayout box = form.get().findViewById(boxes[i]);
            RoomJobTest.tap(box.getEditTextView()); // a finger in the box, then the typing
            box.setEditText(typed[i]);
        }
        RoomJobTest.tap(form.get().findViewById(R.id.bt_submit));
        Intent[] browser = {null};
        assertTrue(TestServer.waitFor(() -> (browser[0] = shadowOf(form.get()).getNextStartedActivity()) != null));
        Matcher link = Pattern.compile("张三.*href=\"([^\"]+)").matcher(read(browser[0].getDataString()));
        assertTrue(link.find());
        Matcher done = Pattern.compile("href=\"([^\"]+)").matcher(read(new URL(new URL(browser[0].getDataString()), link.group(1)).toString()));
        assertTrue("the check is passed", done.find()); // a tap on each page's link
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(done.group(1)));
        assertEquals(PersonalInformationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0).activityInfo.name);
        form.pause().newIntent(back).resume();
        assertTrue(form.get().passed);

        SampleResultActivity result = start(SampleResultActivity.class, shadowOf(form.get()).getNextStartedActivity());
        TextView title = result.findViewById(R.id.tv_navigation_title);
        assertTrue(TestServer.waitFor(() -> title.getText().toString().equals(result.getString(R.string.verified_result_title))));
        assertEquals("the passed word", "审核通过", ((TextView) result.findViewById(R.id.app_status)).getText().toString());
        RoomJobTest.tap(result.findViewById(R.id.bt_sure));
        assertEquals(ApplyAnchorPageActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        RealNameCheck photos = start(RealNameCheck.class, null); // the face checked, the photo step needs no liveness step
        assertTrue(TestServer.waitFor(() -> (int) ReflectionHelpers.getField(photos, "livenessStatusCode") != 0));
    }

    /** The view's pixels as it draws now, its ripples run out. */
    private static android.graphics.Bitmap drawn(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    private static String read(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), "UTF-8");
    }

    /** At 360x640 a guest's name on the mine tab opens the login: the title row (close, 登录) on top, the account and password boxes across the row, the terms box beside its text, each control reached by a finger; the four sign-ins drawn unlike one another, the password switch and terms box drawn otherwise once tapped; typed in, 登录 signs in. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the controls' real pixels
    public void theLoginsControlsLieInTheirRowsAndATapOnLoginSignsIn() throws Exception {
        TestServer.start();
        Activity guest = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        RoomJobTest.tap(guest.findViewById(R.id.tv_header_nickname)); // a guest's name opens the login
        Activity login = start(com.teltaria.zhanqiAndroid.Activty.login.LoginActivity.class, shadowOf(guest).getNextStartedActivity());
        View page = login.findViewById(android.R.id.content), box = login.findViewById(R.id.check_view);
        android.graphics.Rect all = RoomJobTest.bounds(page), close = RoomJobTest.bounds(login.findViewById(R.id.login_exit)), title = RoomJobTest.bounds(login.findViewById(R.id.zq_login_title)),
                account = RoomJobTest.bounds(login.findViewById(R.id.login_account)), password = RoomJobTest.bounds(login.findViewById(R.id.login_password)), rule = RoomJobTest.bounds(login.findViewById(R.id.registry_phone_rule));
        assertTrue("the title row (close, 登录) on top", close.top == all.top && title.left > close.right && Math.max(close.bottom, title.bottom) <= account.top);
        assertTrue("the account and password boxes across the row", account.width() == all.width() && password.width() > all.width() / 2 && password.top >= account.bottom);
        assertTrue("the terms box beside its text", rule.left >= RoomJobTest.bounds(box).right && rule.centerY() > RoomJobTest.bounds(box).top && rule.centerY() < RoomJobTest.bounds(box).bottom);
        int[] controls = {R.id.login_exit, R.id.login_account, R.id.login_password, R.id.login_password_switch, R.id.login_submit, R.id.login_phone, R.id.login_register,
                R.id.login_retrieve, R.id.login_sms, R.id.login_qq, R.id.login_weixin, R.id.login_sina, R.id.check_view, R.id.registry_phone_rule};
        RoomJobTest.assertApart(page, controls);
        for (int id : controls) {
            assertTrue(login.getResources().getResourceEntryName(id) + " is reached by a finger", RoomJobTest.reached(login.findViewById(id)));
        }
        int[] ways = {R.id.login_sms, R.id.login_qq, R.id.login_weixin, R.id.login_sina};
        for (int i = 0; i < ways.length; i++) {
            for (int j = i + 1; j < ways.length; j++) {
                assertTrue("each sign-in looks its own", !drawn(login.findViewById(ways[i])).sameAs(drawn(login.findViewById(ways[j]))));
            }
        }
        View show = login.findViewById(R.id.login_password_switch);
        android.graphics.Bitmap masked = drawn(show), unticked = drawn(box);
        RoomJobTest.tap(show);
        assertTrue("the switch's face looks otherwise while the password shows", masked.getPixel(show.getWidth() / 2, show.getHeight() / 2) != drawn(show).getPixel(show.getWidth() / 2, show.getHeight() / 2));
        RoomJobTest.tap(show);
        assertTrue("and as before once it is masked again", masked.sameAs(drawn(show)));
        RoomJobTest.tap(login.findViewById(R.id.login_account));
        ((EditText) login.findViewById(R.id.login_account)).setText("tester");
        RoomJobTest.tap(login.findViewById(R.id.login_password));
        ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
        RoomJobTest.tap(box);
        assertTrue("the terms box is ticked", box.isSelected() && !unticked.sameAs(drawn(box)));
        RoomJobTest.tap(login.findViewById(R.id.login_submit));
        assertTrue("signed in", TestServer.waitFor(login::isFinishing));
        assertEquals("tester", AppPrefs.getInstance().getString("user_account"));
    }

    /** At 360x640 by finger: the login's 注册 opens the phone registry (back and 登录 on top, its boxes, send button, switch, 注册 and terms box apart, each reached): the mobile, its texted code, a nickname and password register the user; then signed out, the login's 手机登录 (back on top, its controls apart and reached) signs in by that mobile. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void phoneRegistryAndPhoneLoginByFinger() throws Exception {
        TestServer.start();
        Activity guest = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        RoomJobTest.tap(guest.findViewById(R.id.tv_header_nickname)); // a guest's name opens the login
        Activity login = start(com.teltaria.zhanqiAndroid.Activty.login.LoginActivity.class, shadowOf(guest).getNextStartedActivity());
        RoomJobTest.tap(login.findViewById(R.id.login_register));
        Activity registry = start(com.teltaria.zhanqiAndroid.Activty.reg.PhoneRegistryActivity.class, shadowOf(login).getNextStartedActivity());
        CodeEditLayout phone = registry.findViewById(R.id.registry_phone_phone), code = registry.findViewById(R.id.registry_phone_verifycode), nickname = registry.findViewById(R.id.registry_phone_nickname);
        assertReachedApart(registry, phone.getEditTextView(), phone.findViewById(R.id.code_edit_area_label), code.getEditTextView(), code.getSendCodeBtn(), nickname.getEditTextView(),
                registry.findViewById(R.id.registry_phone_password), registry.findViewById(R.id.registry_password_switch), registry.findViewById(R.id.zq_phone_login_submit), registry.findViewById(R.id.check_view));
        RoomJobTest.tap(phone.getEditTextView());
        phone.setEditText("13900000007");
        String sent = texted("13900000007", code.getSendCodeBtn());
        RoomJobTest.tap(code.getEditTextView());
        code.setEditText(sent);
        RoomJobTest.tap(nickname.getEditTextView());
        nickname.setEditText("Fingered");
        RoomJobTest.tap(registry.findViewById(R.id.registry_phone_password));
        ((EditText) registry.findViewById(R.id.registry_phone_password)).setText("finger123");
        RoomJobTest.tap(registry.findViewById(R.id.check_view));
        RoomJobTest.tap(registry.findViewById(R.id.zq_phone_login_submit));
        assertTrue("registered and signed in", TestServer.waitFor(registry::isFinishing) && "Fingered".equals(AppPrefs.getInstance().getString("user_nickname")));

        AppPrefs.getInstance().clearUserData();
        login = start(com.teltaria.zhanqiAndroid.Activty.login.LoginActivity.class, null);
        RoomJobTest.tap(login.findViewById(R.id.login_phone));
        Activity byPhone = start(com.teltaria.zhanqiAndroid.Activty.login.PhoneLoginActivity.class, shadowOf(login).getNextStartedActivity());
        CodeEditLayout mobile = byPhone.findViewById(R.id.zq_phone_login_account);
        assertReachedApart(byPhone, mobile.getEditTextView(), mobile.findViewById(R.id.code_edit_area_label), byPhone.findViewById(R.id.zq_phone_login_password), byPhone.findViewById(R.id.login_password_switch),
                byPhone.findViewById(R.id.zq_phone_login_submit), byPhone.findViewById(R.id.zq_phone_login_register), byPhone.findViewById(R.id.zq_phone_login_retrieve), byPhone.findViewById(R.id.check_view));
        RoomJobTest.tap(mobile.getEditTextView());
        mobile.setEditText("13900000007");
        RoomJobTest.tap(byPhone.findViewById(R.id.zq_phone_login_password));
        ((EditText) byPhone.findViewById(R.id.zq_phone_login_password)).setText("finger123");
        RoomJobTest.tap(byPhone.findViewById(R.id.check_view));
        RoomJobTest.tap(byPhone.findViewById(R.id.zq_phone_login_submit));
        assertTrue("signed in by the mobile", TestServer.waitFor(byPhone::isFinishing) && "Fingered".equals(AppPrefs.getInstance().getString("user_nickname")));
    }

    /** At 360x640 the login's SMS sign-in (back on top, its boxes, send button, 登录 and terms box apart, each reached by a finger) signs in by the code texted to a bound mobile. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void smsLoginByFingerSignsInWithTheTextedCode() throws Exception {
        TestServer.start();
        Activity login = start(com.teltaria.zhanqiAndroid.Activty.login.LoginActivity.class, null);
        RoomJobTest.tap(login.findViewById(R.id.login_sms));
        Activity sms = start(com.teltaria.zhanqiAndroid.Activty.login.SMSLoginActivity.class, shadowOf(login).getNextStartedActivity());
        CodeEditLayout mobile = sms.findViewById(R.id.zq_sms_login_account), code = sms.findViewById(R.id.zq_sms_login_code);
        assertReachedApart(sms, mobile.getEditTextView(), mobile.findViewById(R.id.code_edit_area_label), code.getEditTextView(), code.getSendCodeBtn(), sms.findViewById(R.id.zq_sms_login_submit), sms.findViewById(R.id.check_view));
        RoomJobTest.tap(mobile.getEditTextView());
        mobile.setEditText("13800000002");
        String sent = texted("13800000002", code.getSendCodeBtn());
        RoomJobTest.tap(code.getEditTextView());
        code.setEditText(sent);
        RoomJobTest.tap(sms.findViewById(R.id.check_view));
        RoomJobTest.tap(sms.findViewById(R.id.zq_sms_login_submit));
        assertTrue("signed in", TestServer.waitFor(sms::isFinishing) && "Forgetful".equals(AppPrefs.getInstance().getString("user_nickname")));
    }

    /** At 360x640 the SMS sign-in of a mobile no account has opens the account setting (back on top, the avatar, nickname and password boxes, 完成 and the terms box apart, each reached by a finger), which registers it by the texted code and signs it in. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void smsLoginOfANewMobileSetsTheAccountUpByFinger() throws Exception {
        TestServer.start();
        Activity login = start(com.teltaria.zhanqiAndroid.Activty.login.LoginActivity.class, null);
        RoomJobTest.tap(login.findViewById(R.id.login_sms));
        Activity sms = start(com.teltaria.zhanqiAndroid.Activty.login.SMSLoginActivity.class, shadowOf(login).getNextStartedActivity());
        CodeEditLayout mobile = sms.findViewById(R.id.zq_sms_login_account), code = sms.findViewById(R.id.zq_sms_login_code);
        RoomJobTest.tap(mobile.getEditTextView());
        mobile.setEditText("13900000009");
        String sent = texted("13900000009", code.getSendCodeBtn());
        RoomJobTest.tap(code.getEditTextView());
        code.setEditText(sent);
        RoomJobTest.tap(sms.findViewById(R.id.check_view));
        RoomJobTest.tap(sms.findViewById(R.id.zq_sms_login_submit));
        assertTrue(TestServer.waitFor(sms::isFinishing));
        Activity setting = start(com.teltaria.zhanqiAndroid.Activty.login.AccountSettingActivity.class, shadowOf(sms).getNextStartedActivity());
        CodeEditLayout nickname = setting.findViewById(R.id.zq_account_setting_nickname), password = setting.findViewById(R.id.zq_account_setting_password);
        assertReachedApart(setting, setting.findViewById(R.id.zq_account_setting_avatar), nickname.getEditTextView(), password.getEditTextView(),
                setting.findViewById(R.id.zq_account_setting_submit), setting.findViewById(R.id.check_view));
        RoomJobTest.tap(nickname.getEditTextView());
        nickname.setEditText("Texted");
        RoomJobTest.tap(password.getEditTextView());
        password.setEditText("texted123");
        RoomJobTest.tap(setting.findViewById(R.id.check_view));
        RoomJobTest.tap(setting.findViewById(R.id.zq_account_setting_submit));
        assertTrue("registered and signed in", TestServer.waitFor(setting::isFinishing) && "Texted".equals(AppPrefs.getInstance().getString("user_nickname")));
    }

    /** A back arrow on top (the window's top row), the views under it, apart, each reached by a finger. */
    private static void assertReachedApart(Activity screen, View... views) throws InterruptedException {
        android.graphics.Rect top = RoomJobTest.bounds(screen.findViewById(android.R.id.content));
        for (int i = 0; i < views.length; i++) {
            android.graphics.Rect at = RoomJobTest.bounds(views[i]);
            assertTrue(i + ": under the top row, in the window, reached by a finger", !at.isEmpty() && at.top >= top.top + 40 && at.bottom <= top.bottom && RoomJobTest.reached(views[i]));
            for (int j = 0; j < i; j++) {
                assertTrue(i + " lies apart from " + j, !android.graphics.Rect.intersects(at, RoomJobTest.bounds(views[j])));
            }
        }
    }

    /** At 360x640 the login's 忘记密码 opens the retrieval by finger: back and the title on top of each page, its controls reached; the account and captcha, the mobile way, the texted code, the new password twice, then 登录 opens the login and the new password signs in. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void retrievalByFingerSetsANewPasswordThatSignsIn() throws Exception {
        TestServer.start();
        Activity guest = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        RoomJobTest.tap(guest.findViewById(R.id.tv_header_nickname)); // a guest's name opens the login
        Activity login = start(com.teltaria.zhanqiAndroid.Activty.login.LoginActivity.class, shadowOf(guest).getNextStartedActivity());
        RoomJobTest.tap(login.findViewById(R.id.login_retrieve));
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        Matcher captcha = Pattern.compile("captcha \\w+: (\\d+)").matcher(""), texted = Pattern.compile("code for 13800000006: (\\d+)").matcher("");
        com.teltaria.zhanqiAndroid.Activty.RetrieveActivity retrieve;
        try {
            retrieve = start(com.teltaria.zhanqiAndroid.Activty.RetrieveActivity.class, shadowOf(login).getNextStartedActivity());
            assertTrue(TestServer.waitFor(() -> captcha.reset(log.toString()).find() && ((app.util3.VerifyCodePresenter) ReflectionHelpers.getField(retrieve.getSupportFragmentManager()
                    .findFragmentById(R.id.retrieve_page_main), "captchaController")).getVerifyCode().getCaptchaKey().length() > 0));
            assertFingerReaches(retrieve, R.id.retrieve_mainpage_account, R.id.retrieve_mainpage_code, R.id.retrieve_mainpage_code_img, R.id.retrieve_mainpage_submit);
            CodeEditLayout account = retrieve.findViewById(R.id.retrieve_mainpage_account), code = retrieve.findViewById(R.id.retrieve_mainpage_code);
            RoomJobTest.tap(account.getEditTextView());
            account.setEditText("13800000006");
            RoomJobTest.tap(code.getEditTextView());
            code.setEditText(captcha.group(1));
            RoomJobTest.tap(retrieve.findViewById(R.id.retrieve_mainpage_submit));
            assertTrue(TestServer.waitFor(() -> retrieve.findViewById(R.id.retrieve_way_phone).isShown()));
            assertFingerReaches(retrieve, R.id.retrieve_way_account, R.id.retrieve_way_mail, R.id.retrieve_way_phone);
            RoomJobTest.tap(retrieve.findViewById(R.id.retrieve_way_phone));
            CodeEditLayout sent = retrieve.findViewById(R.id.retrieve_verify_code);
            assertFingerReaches(retrieve, R.id.retrieve_verify_code, R.id.retrieve_verify_submit);
            assertTrue("the send button is reached", RoomJobTest.reached(sent.getSendCodeBtn()));
            RoomJobTest.tap(sent.getSendCodeBtn());
            assertTrue(TestServer.waitFor(() -> texted.reset(log.toString()).find()));
        } finally {
            System.setOut(out);
        }
        RoomJobTest.tap(((CodeEditLayout) retrieve.findViewById(R.id.retrieve_verify_code)).getEditTextView());
        ((CodeEditLayout) retrieve.findViewById(R.id.retrieve_verify_code)).setEditText(texted.group(1));
        RoomJobTest.tap(retrieve.findViewById(R.id.retrieve_verify_submit));
        assertTrue(TestServer.waitFor(() -> retrieve.findViewById(R.id.retrieve_setup_submit).isShown()));
        assertFingerReaches(retrieve, R.id.retrieve_setup_password, R.id.retrieve_setup_password2, R.id.retrieve_setup_submit);
        for (int id : new int[] {R.id.retrieve_setup_password, R.id.retrieve_setup_password2}) {
            RoomJobTest.tap(((CodeEditLayout) retrieve.findViewById(id)).getEditTextView());
            ((CodeEditLayout) retrieve.findViewById(id)).setEditText("retrieved77");
        }
        RoomJobTest.tap(retrieve.findViewById(R.id.retrieve_setup_submit));
        assertTrue(TestServer.waitFor(() -> retrieve.findViewById(R.id.retrieve_success_button).isShown()));
        assertFingerReaches(retrieve, R.id.retrieve_success_button);
        RoomJobTest.tap(retrieve.findViewById(R.id.retrieve_success_button));
        assertEquals(com.teltaria.zhanqiAndroid.Activty.login.LoginActivity.class.getName(), shadowOf(retrieve).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, TestServer.post("/auth/user.login", "account=warden&password=retrieved77").getInt("code"));
    }

    /** The retrieval's back and title on top, the page's views under them apart, each reached by a finger. */
    private static void assertFingerReaches(Activity retrieve, int... ids) throws InterruptedException {
        View back = retrieve.findViewById(R.id.retrieve_back), title = retrieve.findViewById(R.id.retrieve_title);
        assertTrue("back and the title on top", RoomJobTest.bounds(back).top == RoomJobTest.bounds(retrieve.findViewById(android.R.id.content)).top && RoomJobTest.bounds(title).left >= RoomJobTest.bounds(back).right);
        RoomJobTest.assertApart(retrieve.getWindow().getDecorView(), ids);
        for (int id : ids) {
            View view = retrieve.findViewById(id) instanceof CodeEditLayout ? ((CodeEditLayout) retrieve.findViewById(id)).getEditTextView() : retrieve.findViewById(id);
            assertTrue(retrieve.getResources().getResourceEntryName(id) + " under the title, reached by a finger (if it takes one)", RoomJobTest.bounds(view).top >= RoomJobTest.bounds(back).bottom
                    && (!view.isEnabled() || RoomJobTest.reached(view)));
        }
    }

    /** An account registered with the image captcha's answer is signed in and kept. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void accountRegistrySignsTheNewAccountIn() throws Exception {
        TestServer.start();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        Matcher shown = Pattern.compile("captcha \\w+: (\\d+)").matcher("");
        AccountRegistryActivity activity;
        try {
            activity = start(AccountRegistryActivity.class, null);
            assertTrue(TestServer.waitFor(() -> shown.reset(log.toString()).find()));
            TestServer.waitFor(() -> ((app.util3.VerifyCodePresenter) ReflectionHelpers.getField(activity, "captchaManager")).getVerifyCode().getCaptchaKey().length() > 0); // the server logs the captcha before its answer reaches the screen
        } finally {
            System.setOut(out);
        }
        RoomJobTest.tap(activity.findViewById(R.id.registry_account));
        ((EditText) activity.findViewById(R.id.registry_account)).setText("newcomer1");
        RoomJobTest.tap(activity.findViewById(R.id.registry_nickname));
        ((EditText) activity.findViewById(R.id.registry_nickname)).setText("Newcomer");
        RoomJobTest.tap(activity.findViewById(R.id.registry_password));
        ((EditText) activity.findViewById(R.id.registry_password)).setText("secret456");
        String answer = shown.group(1);
        while (shown.find()) {
            answer = shown.group(1); // the captcha shown last
        }
        RoomJobTest.tap(activity.findViewById(R.id.registry_code));
        ((EditText) activity.findViewById(R.id.registry_code)).setText(answer);
        RoomJobTest.tap(activity.findViewById(R.id.registry_rule));
        RoomJobTest.tap(activity.findViewById(R.id.registry_submit));

        assertTrue(TestServer.waitFor(activity::isFinishing));
        assertEquals("newcomer1", AppPrefs.getInstance().getString("user_account"));
        assertEquals("Newcomer", TestServer.post("/user/user.info", "").getJSONObject("data").getString("nickname"));
    }

    /** At 360x640 the Mine tab, opened by its tab after the start, lays its entries apart, each a finger's tap (the row scrolled whole into the window, below the title bar) opening its own screen; a swipe scrolls the rows up under the title bar, which fades in. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void mineTabEntriesLieApartAndATapOnEachOpensItsOwnScreen() throws Exception {
        TestServer.signIn();
        Robolectric.buildActivity(LaunchActivity.class).setup(); // the start reads the server's switches: free data is on
        assertTrue(TestServer.waitFor(() -> com.teltaria.zhanqiAndroid.ZhanqiApplication.isFreeFlowOpen));
        MainActivity main = start(MainActivity.class, null);
        View tab = main.findViewById(R.id.main_bottom_mine_btn), page = main.findViewById(R.id.main_fragment_container);
        for (int i = 0; i < 2 && !tab.isSelected(); i++) {
            RoomJobTest.tap(tab); // a first tap may only take the home page's one-time guide away
        }
        View scroll = page.findViewById(R.id.sv_container), bar = page.findViewById(R.id.fl_nickname_container), feedback = page.findViewById(R.id.item_feedback);
        assertTrue(TestServer.waitFor(() -> page.findViewById(R.id.item_activity).isShown())); // the activities in force
        RoomJobTest.tap(page.findViewById(R.id.tv_title_nickname)); // takes the Mine tab's one-time guide away, if shown
        int[] rows = {R.id.fi_user_avatar, R.id.tv_header_nickname, R.id.tv_entry_home_page, R.id.iv_message, R.id.iv_settings, R.id.item_recharge,
                R.id.item_my_account, R.id.item_mission, R.id.item_activity, R.id.item_my_medal, R.id.item_rank, R.id.item_match, R.id.item_esport_guess,
                R.id.item_video, R.id.item_attention, R.id.item_history, R.id.item_free_traffic, R.id.item_feedback};
        String[] screens = {"edit.UserInfoActivity", "edit.UserInfoActivity", "UserHomePageActivity", "im.IMConversationActivity", "setting.SettingActivity", "RechargeActivity",
                "AccountDetailSortActivity", "MissionActivity", "ActivityCenterActivity", "SelectManagerActivity", "MainRankActivity", "MyMatchActivity", "ESportGuessRecordActivity",
                "MyWorksActivity", "AttentionActivity", "HistoryActivity", "FreeFlowActivity", "HelpCenterActivity"};
        RoomJobTest.assertApart(page, rows);
        int top = RoomJobTest.bounds(feedback).top;
        long now = android.os.SystemClock.uptimeMillis();
        main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 180, 500, 0));
        for (int i = 1; i <= 10; i++) {
            main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * i, android.view.MotionEvent.ACTION_MOVE, 180, 500 - 30 * i, 0));
        }
        main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 220, android.view.MotionEvent.ACTION_UP, 180, 200, 0));
        RoomJobTest.idle();
        assertTrue("a swipe up scrolls the rows up", scroll.getScrollY() > 0 && RoomJobTest.bounds(feedback).top == top - scroll.getScrollY());
        assertTrue("and fades the title bar in", bar.getAlpha() > 0);
        for (int i = 0; i < rows.length; i++) {
            View row = page.findViewById(rows[i]);
            row.requestRectangleOnScreen(new android.graphics.Rect(0, -bar.getHeight(), row.getWidth(), row.getHeight()), true); // scrolled into view below the bar
            RoomJobTest.idle();
            android.graphics.Rect at = RoomJobTest.bounds(row);
            assertTrue(row.getResources().getResourceEntryName(rows[i]) + " lies whole in the window, below the title bar or on it", RoomJobTest.bounds(scroll).contains(at)
                    && (at.top >= RoomJobTest.bounds(bar).bottom || row.getParent() == bar.getParent()));
            shadowOf(main).clearNextStartedActivities();
            RoomJobTest.tap(row);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(row.getResources().getResourceEntryName(rows[i]), "com.teltaria.zhanqiAndroid.Activty." + screens[i], next == null ? null : next.getComponent().getClassName());
        }
    }

    /** A home page lists the videos it has with no 暂无内容 over them: one's own (as Aster, from the mine tab) and another user's (Aster's, from the author of their video). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homePagesListTheirVideosWithNoEmptyTextOverThem() throws Exception {
        TestServer.signIn("aster", "aster5001");
        FragmentActivity mine = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(mine);
        RoomJobTest.tap(mine.findViewById(R.id.tv_entry_home_page));
        View own = start(UserHomePageActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent).getWindow().getDecorView();
        assertTrue("one's own page lists one's video", TestServer.waitFor(() -> TestServer.texts(own).contains("Best plays of the week")));
        assertTrue("with no 暂无内容 over one's own", !TestServer.texts(own).contains("暂无内容"));

        TestServer.signIn();
        Activity video = start(VideoPlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("videoId", 201)); // as a row of the video tab opens it
        assertTrue(TestServer.waitFor(() -> TestServer.texts(video.getWindow().getDecorView()).contains("Aster")));
        RoomJobTest.tap(video.findViewById(R.id.fi_author_img));
        View aster = start(UserHomePageActivity.class, shadowOf(video).getNextStartedActivity()).getWindow().getDecorView();
        assertTrue("Aster's page lists their video", TestServer.waitFor(() -> TestServer.texts(aster).contains("Best plays of the week")));
        assertTrue("with no 暂无内容 over Aster's", !TestServer.texts(aster).contains("暂无内容"));
    }

    /** At 360x640 one's own home page, opened from the mine tab, lays its header's controls apart; a finger's tap on the fans row opens one's fans, on the follows row one's follows, on the back button closes the page; another user's page (Cedar's) has its chat and follow buttons at its bottom, under its pager, where a tap reaches them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homePageRowsBackAndBottomButtonsAreReachedByATap() throws Exception {
        TestServer.start();
        RoomJobTest.signIn(); // through the login page, which keeps the session's cookie
        FragmentActivity mine = myPage(new MineFragment());
        BrowseJobsTest.tapAwayGuides(mine);
        RoomJobTest.tap(mine.findViewById(R.id.tv_entry_home_page));
        UserHomePageActivity own = start(UserHomePageActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent);
        TextView fans = own.findViewById(R.id.tv_fans_count);
        assertTrue(TestServer.waitFor(() -> fans.getText().toString().equals("2")));
        RoomJobTest.idle();
        RoomJobTest.assertApart(own.getWindow().getDecorView(), R.id.iv_back, R.id.iv_right, R.id.sdv_avatar, R.id.iv_sex, R.id.item_follow_count, R.id.item_fans_count);
        int[][] rows = {{R.id.item_fans_count, R.id.tv_fans_count}, {R.id.item_follow_count, R.id.tv_follow_count}};
        String[] lists = {"UserFansActivity", "UserFollowActivity"};
        for (int i = 0; i < rows.length; i++) {
            View row = own.findViewById(rows[i][0]);
            assertTrue(lists[i] + ": the count lies in its row", RoomJobTest.bounds(row).contains(RoomJobTest.bounds(own.findViewById(rows[i][1]))));
            RoomJobTest.tap(row);
            Intent next = shadowOf(own).getNextStartedActivity();
            assertEquals("com.teltaria.zhanqiAndroid.Activty." + lists[i], next == null ? null : next.getComponent().getClassName());
        }
        RoomJobTest.tap(own.findViewById(R.id.tv_upmaster_sign)); // not an up-master yet: the sign opens the certification
        Activity certification = start(UpMasterCertificationActivity.class, shadowOf(own).getNextStartedActivity());
        assertTrue(TestServer.waitFor(() -> RoomJobTest.find(certification.getWindow().getDecorView(), "去投稿") != null));
        RoomJobTest.tap(RoomJobTest.find(certification.getWindow().getDecorView(), "去投稿")); // the second row's condition
        assertEquals(MyWorksActivity.class.getName(), shadowOf(certification).getNextStartedActivity().getComponent().getClassName());
        RoomJobTest.tap(certification.findViewById(R.id.ll_back));
        assertTrue("its back closes it", certification.isFinishing());
        RoomJobTest.tap(own.findViewById(R.id.iv_back));
        assertTrue("the back button closes the page", own.isFinishing());

        UserHomePageActivity cedar = start(UserHomePageActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class)
                .putExtra(UserHomePageActivity.EXTRA_UID, "5003"));
        TextView follow = cedar.findViewById(R.id.tv_switch_follow);
        assertTrue(TestServer.waitFor(() -> follow.getText().length() > 0));
        RoomJobTest.idle();
        View bar = cedar.findViewById(R.id.bottom_bar), root = cedar.findViewById(android.R.id.content);
        assertTrue("the bottom bar lies at the page's bottom, under the pager", RoomJobTest.bounds(bar).bottom == RoomJobTest.bounds(root).bottom
                && RoomJobTest.bounds(cedar.findViewById(R.id.vp_user_home_page)).bottom <= RoomJobTest.bounds(bar).top);
        RoomJobTest.assertApart(root, R.id.item_chat, R.id.item_switch_follow);
        RoomJobTest.tap(cedar.findViewById(R.id.tv_upmaster_metal)); // an up-master's medal opens the title's card
        View card = ((androidx.fragment.app.DialogFragment) cedar.getSupportFragmentManager().findFragmentByTag("UpMasterDialog")).getView();
        RoomJobTest.tap(card.findViewById(R.id.ll_view_detail));
        assertEquals(UpMasterCertificationActivity.class.getName(), shadowOf(cedar).getNextStartedActivity().getComponent().getClassName());
        String before = follow.getText().toString();
        RoomJobTest.tap(cedar.findViewById(R.id.item_switch_follow));
        assertTrue("a tap on follow switches it", TestServer.waitFor(() -> !follow.getText().toString().equals(before)));
        RoomJobTest.tap(cedar.findViewById(R.id.item_chat));
        Intent chat = shadowOf(cedar).getNextStartedActivity();
        assertEquals("a tap on chat opens the chat", "com.teltaria.zhanqiAndroid.Activty.im.IMChatActivity", chat == null ? null : chat.getComponent().getClassName());
    }
}
