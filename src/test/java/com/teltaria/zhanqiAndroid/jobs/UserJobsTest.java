package com.teltaria.zhanqiAndroid.jobs;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.core.AppPrefs;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teltaria.zhanqiAndroid.Activty.AccountDetailSortActivity;
import com.teltaria.zhanqiAndroid.Activty.AccountDetailedActivity;
import com.teltaria.zhanqiAndroid.Activty.HistoryActivity;
import com.teltaria.zhanqiAndroid.Activty.LiveRemindActivity;
import com.teltaria.zhanqiAndroid.Activty.RechargeSuccessActivity;
import com.teltaria.zhanqiAndroid.Activty.SubscriptionActivity;
import com.teltaria.zhanqiAndroid.Activty.UserFollowActivity;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.UserPhoneEditActivity;
import com.teltaria.zhanqiAndroid.Activty.im.CommentMessageActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMFriendActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMNewFansActivity;
import com.teltaria.zhanqiAndroid.Activty.im.UpvoteMessageActivity;
import com.teltaria.zhanqiAndroid.Activty.register.MoreInformation;
import com.teltaria.zhanqiAndroid.Activty.register.PhoneBind;
import com.teltaria.zhanqiAndroid.Activty.register.RealNameCheck;
import com.teltaria.zhanqiAndroid.Activty.letter.LetterActivity;
import com.teltaria.zhanqiAndroid.Activty.reg.AccountRegistryActivity;
import com.teltaria.zhanqiAndroid.Fragment.MineFragment;
import com.teltaria.zhanqiAndroid.Fragment.MyPageFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The account, mine, subscription, IM, letters and anchor-application screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apiserver")
public class UserJobsTest {
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent == null
                ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent).setup().get();
    }

    /** J16: the recharge result names the signed-in account and the coins of the amount paid. */
    @Test
    public void rechargeSuccessShowsAccountAndAmount() throws Exception {
        TestServer.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeSuccessActivity.class).putExtra("amount", 30);
        RechargeSuccessActivity activity = start(RechargeSuccessActivity.class, intent);

        assertEquals("tester", ((TextView) activity.findViewById(R.id.zq_recharge_acount)).getText().toString());
        assertEquals("30 金币", ((TextView) activity.findViewById(R.id.zq_recharge_count)).getText().toString());
        activity.findViewById(R.id.recharge_success_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** J18: the subscriptions page lists the rooms of the anchors the user follows. */
    @Test
    public void subscriptionsListFollowedRooms() throws Exception {
        TestServer.signIn();
        TestServer.post("/user/follow", "uid=5002");
        SubscriptionActivity activity = start(SubscriptionActivity.class, null);
        View root = activity.getWindow().getDecorView();

        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Late night scrims")));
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

    /** J15, J26: the old mine page shows the user's gold and coins, and its letters row opens the mailbox. */
    @Test
    public void myPageShowsRichesAndOpensLetters() throws Exception {
        TestServer.signIn();
        JSONObject rich = TestServer.post("/user/rich.get", "").getJSONObject("data");
        FragmentActivity activity = myPage();
        TextView gold = activity.findViewById(R.id.mypage_gold);
        String count = rich.getJSONObject("gold").getString("count");

        assertTrue(TestServer.waitFor(() -> gold.getText().toString().equals(count)));
        assertEquals(rich.getJSONObject("coin").getString("count"), ((TextView) activity.findViewById(R.id.mypage_zhanqibi)).getText().toString());
        activity.findViewById(R.id.home_item_message).performClick();
        assertEquals(LetterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** J18: the mine page's reminder row lists the followed anchors with their reminder state. */
    @Test
    public void liveRemindsListFollowedAnchors() throws Exception {
        TestServer.signIn();
        TestServer.post("/user/follow", "uid=5002");
        FragmentActivity activity = myPage();
        activity.findViewById(R.id.home_item_liveremind).performClick();
        LiveRemindActivity reminds = start(LiveRemindActivity.class, shadowOf(activity).getNextStartedActivity());
        View root = reminds.getWindow().getDecorView();

        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Brook")));
        assertTrue(TestServer.texts(root).contains("410 关注"));
    }

    /** J18: a room the user entered is listed in the history that the mine page's history row opens. */
    @Test
    public void historyListsTheRoomEntered() throws Exception {
        TestServer.signIn();
        TestServer.post("/public/room.viewer", "uid=5002");
        FragmentActivity activity = myPage();
        activity.findViewById(R.id.home_item_history).performClick();
        HistoryActivity history = start(HistoryActivity.class, shadowOf(activity).getNextStartedActivity());
        View root = history.getWindow().getDecorView();

        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Late night scrims")));
        assertTrue(!TestServer.texts(root).contains("Ranked climb to the top"));
    }

    /** J15: a gift sent in a room shows in the gold record, reached from the mine tab, as gold spent: its name and its price times the count. */
    @Test
    public void goldRecordShowsAGiftAsSpent() throws Exception {
        TestServer.signIn();
        JSONObject viewer = TestServer.post("/public/room.viewer", "uid=5004").getJSONObject("data");
        String servers = TestServer.post("/static/v2.2/room/104.json", "").getJSONObject("data").getJSONObject("flashvars").getString("Servers");
        int port = new JSONObject(new String(Base64.getDecoder().decode(servers), UTF_8)).getJSONArray("list").getJSONObject(0).getInt("port");
        try (Socket chat = new Socket("127.0.0.1", port)) {
            chat.setSoTimeout(10000);
            for (JSONObject msg : new JSONObject[]{new JSONObject().put("cmdid", "loginreq").put("roomid", 104).put("uid", viewer.getInt("uid"))
                    .put("sid", viewer.getString("sid")), new JSONObject().put("cmdid", "Gift.Send").put("pid", 1).put("count", 4)}) {
                byte[] payload = msg.toString().getBytes(UTF_8);
                chat.getOutputStream().write(ByteBuffer.allocate(12 + payload.length).order(ByteOrder.LITTLE_ENDIAN).putInt(6, payload.length).put(12, payload).array());
            }
            DataInputStream in = new DataInputStream(chat.getInputStream());
            for (String got = ""; !got.contains("Gift.Display"); ) { // the room shows the gift once it is paid
                byte[] head = new byte[12], payload;
                in.readFully(head);
                in.readFully(payload = new byte[ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt(6)]);
                got = new String(payload, UTF_8);
            }
        }
        FragmentActivity activity = myPage(new MineFragment());
        activity.findViewById(R.id.item_my_account).performClick();
        AccountDetailSortActivity kinds = start(AccountDetailSortActivity.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView rows = kinds.findViewById(R.id.rv_list);
        TestServer.waitFor(() -> rows.getChildCount() == 5);
        rows.getChildAt(3).performClick();
        View gold = start(AccountDetailedActivity.class, shadowOf(kinds).getNextStartedActivity()).findViewById(R.id.account_detailed_gold_record_fragment);
        ListView list = ((PullToRefreshListView) gold.findViewById(R.id.recharge_record_refresh_list)).getRefreshableView();

        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Glow stick", ((TextView) row.findViewById(R.id.recharge_record_recharge_text)).getText().toString());
        assertEquals("-4", ((TextView) row.findViewById(R.id.recharge_record_count)).getText().toString());
    }

    /** J15: one's own home page, opened from the mine tab, shows the user's level and the fans the data file gives (Forgetful and Aster). */
    @Test
    public void ownHomePageShowsLevelAndFans() throws Exception {
        TestServer.signIn();
        FragmentActivity activity = myPage(new MineFragment());
        activity.findViewById(R.id.tv_entry_home_page).performClick();
        UserHomePageActivity home = start(UserHomePageActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
        TextView fans = home.findViewById(R.id.tv_fans_count);

        assertTrue(TestServer.waitFor(() -> fans.getText().toString().equals("2")));
        assertTrue(TestServer.texts(home.getWindow().getDecorView()).contains("LV 3"));
    }

    /** J17: an ordinary user followed from their home page is listed under 关注的旗友 of one's own follows. */
    @Test
    public void followedUserIsListedUnderFellowUsers() throws Exception {
        TestServer.signIn();
        UserHomePageActivity patron = start(UserHomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class).putExtra(UserHomePageActivity.EXTRA_UID, "9003"));
        TextView follow = patron.findViewById(R.id.tv_switch_follow);
        assertTrue(TestServer.waitFor(() -> follow.getText().toString().equals("关注")));
        patron.findViewById(R.id.item_switch_follow).performClick();
        assertTrue(TestServer.waitFor(() -> follow.getText().toString().equals("已关注")));
        UserHomePageActivity own = start(UserHomePageActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class)
                .putExtra(UserHomePageActivity.EXTRA_UID, AppPrefs.getInstance().getUserUid()));
        own.findViewById(R.id.item_follow_count).performClick();
        UserFollowActivity follows = start(UserFollowActivity.class, shadowOf(own).getNextStartedActivity());
        TextView tab = (TextView) ((ViewGroup) follows.tabStrip.getChildAt(0)).getChildAt(1);
        tab.performClick();

        assertEquals("关注的旗友", tab.getText().toString());
        assertTrue(TestServer.waitFor(() -> TestServer.texts(follows.getWindow().getDecorView()).contains("Patron")));
    }

    /** J17: a user's home page lists their album and their videos. */
    @Test
    public void userHomePageListsTheirAlbumAndVideos() throws Exception {
        TestServer.signIn();
        View cedar = start(UserHomePageActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class)
                .putExtra(UserHomePageActivity.EXTRA_UID, "5003")).getWindow().getDecorView();

        assertTrue(TestServer.waitFor(() -> TestServer.texts(cedar).contains("Spring cup") && TestServer.texts(cedar).contains("Cup finals recap")));
        assertTrue(!TestServer.texts(cedar).contains("Three new builds to try"));
    }

    /** J18: a video the signed-in user watched is listed on the video tab of the history that the mine page's history row opens. */
    @Test
    public void historyListsTheVideoWatched() throws Exception {
        TestServer.signIn();
        View video = start(VideoPlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("videoId", 203)).getWindow().getDecorView();
        assertTrue(TestServer.waitFor(() -> TestServer.texts(video).contains("Three new builds to try")));
        FragmentActivity activity = myPage();
        activity.findViewById(R.id.home_item_history).performClick();
        HistoryActivity history = start(HistoryActivity.class, shadowOf(activity).getNextStartedActivity());
        ((ViewGroup) history.mTitleView.getChildAt(0)).getChildAt(1).performClick();
        View root = history.getWindow().getDecorView();

        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Three new builds to try")));
    }

    /** J14: a new mobile and the code texted to it become the account's bound mobile. */
    @Test
    public void phoneEditBindsTheNewMobile() throws Exception {
        TestServer.signIn();
        UserPhoneEditActivity activity = start(UserPhoneEditActivity.class, null);
        ((EditText) activity.findViewById(R.id.user_page_phone_phone)).setText("13700000002");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        Matcher sent = Pattern.compile("code for 13700000002: (\\d+)").matcher("");
        try {
            activity.findViewById(R.id.user_page_phone_codebutton).performClick();
            assertTrue("the code is sent (no SMS: the server's log)", TestServer.waitFor(() -> sent.reset(log.toString()).find()));
        } finally {
            System.setOut(out);
        }
        ((EditText) activity.findViewById(R.id.user_page_phone_code)).setText(sent.group(1));
        activity.findViewById(R.id.user_page_phone_submit).performClick();

        assertTrue(TestServer.waitFor(activity::isFinishing));
        assertEquals("13700000002", AppPrefs.getInstance().getString("user_phone"));
        assertEquals("13700000002", TestServer.post("/user/user.info", "").getJSONObject("data").getString("bindMobile"));
    }

    /** J25: the friends screen lists the followed anchors who follow back; its new-fans row opens the new fans. */
    @Test
    public void friendsScreenOpensNewFans() throws Exception {
        signInThroughApp();
        TestServer.post("/user/follow", "uid=5001");
        TestServer.post("/user/follow", "uid=5002");
        IMFriendActivity activity = start(IMFriendActivity.class, null);
        View root = activity.getWindow().getDecorView();

        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("好友(1)") && TestServer.texts(root).contains("关注(2)")));
        assertTrue(TestServer.texts(root).contains("Aster"));
        activity.findViewById(R.id.im_friend_new_fans).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMNewFansActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start(IMNewFansActivity.class, next).findViewById(R.id.im_fans_list).isShown());
    }

    /** Signs in as the login screen does, through the app's own client, whose cookie jar keeps the session. */
    private static void signInThroughApp() throws Exception {
        String base = TestServer.signIn().apiBase();
        app.net.mapper.ApiClient.getClient().newCall(new okhttp3.Request.Builder().url(base + "/auth/user.login")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"),
                        "account=tester&password=secret123")).build()).execute().close();
    }

    /** J25: the upvotes page lists who upvoted the user's videos and comments, newest first. */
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

    /** J25: the comments page shows who commented, what, and the user's own comment it answers. */
    @Test
    public void commentsListTheCommentsOnTheUser() throws Exception {
        signInThroughApp();
        CommentMessageActivity activity = start(CommentMessageActivity.class, null);
        View root = activity.getWindow().getDecorView();

        assertTrue(TestServer.waitFor(() -> TestServer.texts(root).contains("Which build was that?")));
        assertTrue(TestServer.texts(root).contains("Brook"));
        assertTrue(TestServer.texts(root).contains("我的评论：Nice plays"));
    }

    /** J10: the anchor application binds the mobile by its texted code, then hands the form's details on to the real-name check. */
    @Test
    public void anchorApplicationBindsMobileThenGoesToRealNameCheck() throws Exception {
        TestServer.signIn();
        PhoneBind bind = start(PhoneBind.class, null);
        ((EditText) bind.findViewById(R.id.anchor_page_phone_phone)).setText("13700000005");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        Matcher sent = Pattern.compile("code for 13700000005: (\\d+)").matcher("");
        try {
            bind.findViewById(R.id.anchor_page_phone_codebutton).performClick();
            assertTrue(TestServer.waitFor(() -> sent.reset(log.toString()).find()));
        } finally {
            System.setOut(out);
        }
        ((EditText) bind.findViewById(R.id.anchor_page_phone_code)).setText(sent.group(1));
        bind.findViewById(R.id.anchor_page_phone_submit).performClick();
        assertTrue(TestServer.waitFor(bind::isFinishing));
        assertEquals("13700000005", TestServer.post("/user/user.info", "").getJSONObject("data").getString("bindMobile"));

        MoreInformation form = start(MoreInformation.class, shadowOf(bind).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.anchor_name)).setText("张三");
        ((EditText) form.findViewById(R.id.anchor_qq)).setText("12345");
        ((EditText) form.findViewById(R.id.anchor_id)).setText("11010119900101123X");
        ((CheckBox) form.findViewById(R.id.anchor_registry_phone_rule)).setChecked(true);
        form.findViewById(R.id.anchor_more_info_next).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(RealNameCheck.class.getName(), next.getComponent().getClassName());
        assertEquals("11010119900101123X", next.getStringExtra("idnumber"));
        assertTrue(!start(RealNameCheck.class, next).isFinishing());
    }

    /** J12: an account registered with the image captcha's answer is signed in and kept. */
    @Test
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
            int[] ticks = {0};
            TestServer.waitFor(() -> ++ticks[0] > 5); // the server logs the captcha before its answer reaches the screen
        } finally {
            System.setOut(out);
        }
        ((EditText) activity.findViewById(R.id.registry_account)).setText("newcomer1");
        ((EditText) activity.findViewById(R.id.registry_nickname)).setText("Newcomer");
        ((EditText) activity.findViewById(R.id.registry_password)).setText("secret456");
        String answer = shown.group(1);
        while (shown.find()) {
            answer = shown.group(1); // the captcha shown last
        }
        ((EditText) activity.findViewById(R.id.registry_code)).setText(answer);
        ((CheckBox) activity.findViewById(R.id.registry_rule)).setChecked(true);
        activity.findViewById(R.id.registry_submit).performClick();

        assertTrue(TestServer.waitFor(activity::isFinishing));
        assertEquals("newcomer1", AppPrefs.getInstance().getString("user_account"));
        assertEquals("Newcomer", TestServer.post("/user/user.info", "").getJSONObject("data").getString("nickname"));
    }
}
