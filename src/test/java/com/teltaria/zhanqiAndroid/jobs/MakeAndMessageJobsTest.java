package com.teltaria.zhanqiAndroid.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import app.chat.db.IMManager;
import app.core.AppPrefs;
import app.core.FreeFlowManager;
import app.esport.api.EsportApi;
import app.net.mapper.ApiClient;

import com.google.protobuf.GeneratedMessageV3;
import com.teltaria.zqproto.ImLoginRequest;
import com.teltaria.zqproto.ImRecv;
import com.teltaria.zqproto.ImSendRequest;

import com.teltaria.zhanqiAndroid.Activty.CustodyPasswordActivity;
import com.teltaria.zhanqiAndroid.Activty.FreeFlowActivity;
import com.teltaria.zhanqiAndroid.Activty.FreeFlowTMActivity;
import com.teltaria.zhanqiAndroid.Activty.GuideActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Activty.MomentsEditActivity;
import com.teltaria.zhanqiAndroid.Activty.MyWorksActivity;
import com.teltaria.zhanqiAndroid.Activty.ParentsCustodyActivity;
import com.teltaria.zhanqiAndroid.Activty.ReportRoomActivity;
import com.teltaria.zhanqiAndroid.Activty.TopicDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoUploadActivity;
import com.teltaria.zhanqiAndroid.Activty.KSYEditVideoActivity;
import com.teltaria.zhanqiAndroid.Activty.KSYShortVideoActivity;
import com.teltaria.zhanqiAndroid.Activty.PublishVideoActivity;
import com.teltaria.zhanqiAndroid.Activty.SelectVideoCategoryActivity;
import com.teltaria.zhanqiAndroid.Activty.SelectCoverActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoReviewActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.framework.widgets.ZhanqiWebView;
import com.teltaria.zhanqiAndroid.Activty.TeenagerModeActivity;
import com.teltaria.zhanqiAndroid.Activty.register.ApplyAnchorPageActivity;
import com.teltaria.zhanqiAndroid.Activty.register.SelectGameCategoryActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMConversationActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMChatActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMFollowListActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMStrangerListActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The guide, message centre, short-video upload and free-data screens, each started as its opener
 * starts it, against the backend stand-in (one server, a sandbox of its own, as in BrowseJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.teltaria.zhanqiAndroid.jobs.sandboxd")
public class MakeAndMessageJobsTest {
    private static ApiServer server;
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                .putInt("setting_debug_mode_switch", 1).putString("setting_ip", server.host()).commit();
    }

    @After
    public void signOut() {
        AppPrefs.getInstance().clearUserData();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void guideLastPageTapEntersTheMainScreenAndIsNotShownAgain() throws Exception {
        Activity guide = start(GuideActivity.class, new Intent(context, GuideActivity.class));
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        pager.setCurrentItem(2, false); // two swipes to the last page
        shadowOf(Looper.getMainLooper()).idle();
        RoomJobTest.tap(findText(pager, guide.getString(R.string.guide_page_3)));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertEquals(app.config.AppConfig.GUIDE_VERSION, app.util3.SettingsStore.getInstance().getShowGuideVersion());
    }

    /** At 360x640 the follow list, opened by a finger from the message centre, has its title over the list; a tap on a followed anchor starts a chat. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void messageCentreFollowListStartsAChatWithAFollowedAnchor() throws Exception {
        RoomJobTest.signIn();
        Map<String, Object> anchor = new HashMap<>();
        anchor.put("uid", 5001);
        ApiClient.createService(server.apiBase(), EsportApi.class)
                .postFormUrl(server.apiBase() + "/user/follow?sid=" + AppPrefs.getInstance().getUserToken(), anchor).blockingFirst();
        Activity im = start(IMConversationActivity.class, new Intent(context, IMConversationActivity.class));
        RoomJobTest.tap(im.findViewById(R.id.iv_follow));
        Activity follows = start(IMFollowListActivity.class, shadowOf(im).getNextStartedActivity());
        assertTrue(TestServer.waitFor(() -> findText(follows.findViewById(R.id.rcv_list), "Aster") != null));
        assertTrue("the title over the list", RoomJobTest.bounds(follows.findViewById(R.id.tv_title)).bottom <= RoomJobTest.bounds(follows.findViewById(R.id.rcv_list)).top);
        RoomJobTest.tap(findText(follows.findViewById(R.id.rcv_list), "Aster"));
        Intent chat = shadowOf(follows).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(5001, chat.getIntExtra(IMChatActivity.UID_EXTRA, 0));
    }

    /**
     * At 360x640 the message centre's back, follow and settings lie in one row over the list; by finger its settings
     * open the chat limit settings, whose three choices lie apart, the level picker closed until its row is tapped.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void messageSettingsShowTheirChoicesApartWithTheLevelPickerClosed() throws Exception {
        RoomJobTest.signIn();
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        RoomJobTest.tap(main.findViewById(R.id.iv_message));
        Activity im = start(IMConversationActivity.class, shadowOf(main).getNextStartedActivity());
        RoomJobTest.assertApart(im.getWindow().getDecorView(), R.id.iv_back, R.id.iv_follow, R.id.iv_settings);
        for (int id : new int[]{R.id.iv_follow, R.id.iv_settings}) {
            assertTrue("in the back arrow's row, over the list", RoomJobTest.bounds(im.findViewById(id)).top == RoomJobTest.bounds(im.findViewById(R.id.iv_back)).top
                    && RoomJobTest.bounds(im.findViewById(id)).bottom <= RoomJobTest.bounds(im.findViewById(R.id.rcv_conversation_list)).top);
        }
        RoomJobTest.tap(im.findViewById(R.id.iv_settings));
        RoomJobTest.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_limit_setting));
        Activity settings = start(com.teltaria.zhanqiAndroid.Activty.setting.IMSettingsActivity.class, shadowOf(im).getNextStartedActivity());
        idle();
        assertTrue("the level picker waits for its tap", !settings.findViewById(R.id.choose_im_setting_level_view).isShown());
        RoomJobTest.tap(settings.findViewById(R.id.tv_level));
        View picker = settings.findViewById(R.id.choose_im_setting_level_view);
        assertTrue(picker.isShown());
        RoomJobTest.assertApart(picker, R.id.choose_level_cancel, R.id.choose_level_sure, R.id.wv_level);
        RoomJobTest.tap(settings.findViewById(R.id.choose_level_cancel));
        assertTrue("cancel closes it", !picker.isShown());
        RoomJobTest.tap(im.findViewById(R.id.iv_settings));
        RoomJobTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_block_setting));
        Activity blocked = start(com.teltaria.zhanqiAndroid.Activty.im.IMBlackListActivity.class, shadowOf(im).getNextStartedActivity());
        RoomJobTest.tap(blocked.findViewById(R.id.setting_barrage_back));
        assertTrue("the block list's back arrow closes it", blocked.isFinishing());
        int[] tops = new int[3];
        int[] ids = {R.id.rb_setting_chat_limit_all, R.id.rb_setting_chat_limit_follow_only, R.id.rb_setting_chat_limit_block_all};
        for (int i = 0; i < 3; i++) {
            int[] at = new int[2];
            settings.findViewById(ids[i]).getLocationInWindow(at);
            tops[i] = at[1];
        }
        assertTrue("one under another", settings.findViewById(ids[0]).getHeight() > 0 && tops[0] + settings.findViewById(ids[0]).getHeight() <= tops[1]
                && tops[1] + settings.findViewById(ids[1]).getHeight() <= tops[2]);
    }

    /** A minimum level saved in the chat limit settings stays when 所有人 is tapped again without opening the level picker. */
    @Test
    public void chatLimitForEveryoneKeepsTheSavedMinimumLevel() throws Exception {
        RoomJobTest.signIn();
        Activity im = start(IMConversationActivity.class, new Intent(context, IMConversationActivity.class));
        assertTrue("signed in to IM", TestServer.waitFor(() -> IMManager.getInstance().isLoggedIn()));
        Activity settings = chatLimitSettings(im);
        RoomJobTest.tap(settings.findViewById(R.id.tv_level));
        ((com.teltaria.framework.widgets.wheelview.WheelView) settings.findViewById(R.id.wv_level)).setCurrentItem(5); // the wheel turned to 5级
        RoomJobTest.tap(settings.findViewById(R.id.choose_level_sure));
        assertTrue("level 5 saved", TestServer.waitFor(() -> IMManager.getInstance().getRecvFactorSettings().getRecvLevel() == 5));
        Activity again = chatLimitSettings(im);
        TextView shown = again.findViewById(R.id.tv_level);
        assertTrue("the saved level shows", TestServer.waitFor(() -> "5".equals(shown.getText().toString())));
        RoomJobTest.tap(again.findViewById(R.id.rb_setting_chat_limit_all));
        TextView kept = chatLimitSettings(im).findViewById(R.id.tv_level);
        assertTrue("the level is kept", TestServer.waitFor(() -> "5".equals(kept.getText().toString())));
    }

    /** The chat limit settings, opened from the message centre's settings menu, once loaded. */
    private static Activity chatLimitSettings(Activity im) throws InterruptedException {
        RoomJobTest.tap(im.findViewById(R.id.iv_settings));
        RoomJobTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_limit_setting));
        Activity settings = start(com.teltaria.zhanqiAndroid.Activty.setting.IMSettingsActivity.class, shadowOf(im).getNextStartedActivity());
        android.widget.CompoundButton all = settings.findViewById(R.id.rb_setting_chat_limit_all);
        assertTrue("the saved settings load", TestServer.waitFor(all::isChecked)); // a user chooses once they show
        return settings;
    }

    /**
     * Another user's message lists its conversation in the message centre opened from the Mine
     * tab; at 360x640, by finger taps, the line typed in it and an emoticon, each sent by the emoticon
     * panel's 发送 (after a tap of it with nothing typed), reach that user's link.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void messageCentreListsAConversationAndTheReplyReachesTheOtherUser() throws Exception {
        RoomJobTest.signIn();
        Robolectric.buildActivity(com.teltaria.zhanqiAndroid.Activty.LaunchActivity.class).setup(); // the start loads the emoticon packages
        assertTrue(TestServer.waitFor(() -> app.core.EmotManager.getInstance().expressionsByPackage.get(1) != null));
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        RoomJobTest.tap(main.findViewById(R.id.iv_message));
        Activity im = start(IMConversationActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue("signed in to IM", TestServer.waitFor(() -> IMManager.getInstance().isLoggedIn()));
        RoomJobTest.tap(im.findViewById(R.id.item_interact_msg)); // the interaction row: the upvotes and comments received
        Activity interactions = start(com.teltaria.zhanqiAndroid.Activty.im.InteractiveMessageActivity.class, shadowOf(im).getNextStartedActivity());
        assertTrue("the comment received", waitFor(interactions.getWindow().getDecorView(), "Which build was that?"));
        assertTrue("above it the newer upvote", findText(interactions.getWindow().getDecorView(), "Cedar") != null);

        Map<String, Object> form = new HashMap<>();
        form.put("account", "forgetful");
        form.put("password", "forgotten1");
        String token = new JSONObject(ApiClient.createService(server.apiBase(), EsportApi.class)
                .postFormUrl(server.apiBase() + "/auth/user.login", form).blockingFirst().data).getString("token");
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(server.host().split(":")[1]))) {
            other.setSoTimeout(10000);
            send(other, "ImLoginRequest", ImLoginRequest.newBuilder().setUid(9002).setToken(token).setPlatform(4).build());
            send(other, "ImSendRequest", ImSendRequest.newBuilder().setConversationId("9001-9002").setToUid(9001)
                    .setContent("{\"text\":\"Hi Tester\"}").setTypeValue(1).build());
            RecyclerView list = im.findViewById(R.id.rcv_conversation_list);
            assertTrue("the message centre lists the conversation", TestServer.waitFor(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1); // below the interaction, broadcast and system rows
                return findText(list, "Hi Tester") != null;
            }));
            View row = findText(list, "Hi Tester");
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            assertTrue("the last message beside the avatar", RoomJobTest.bounds(row.findViewById(R.id.tv_last_msg)).left >= RoomJobTest.bounds(row.findViewById(R.id.sdv_avatar)).right);
            RoomJobTest.tap(row);
            IMChatActivity chat = start(IMChatActivity.class, shadowOf(im).getNextStartedActivity());
            assertTrue(TestServer.waitFor(() -> findText(chat.rvChatMessageList, "Hi Tester") != null));
            RoomJobTest.tap(chat.ivChatEmot);
            assertTrue("the emoticon button opens the panel", TestServer.waitFor(() -> chat.mEmotView.isShown()));
            RoomJobTest.tap(chat.mEmotView.mEmotSend);
            RoomJobTest.tap(chat.etChatInput); // which closes the panel
            chat.etChatInput.setText("Hello Forgetful");
            RoomJobTest.tap(chat.ivChatEmot);
            assertTrue(TestServer.waitFor(() -> chat.mEmotView.isShown()));
            RoomJobTest.tap(chat.mEmotView.mEmotSend);
            assertTrue(TestServer.waitFor(() -> findText(chat.rvChatMessageList, "Hello Forgetful") != null));
            RoomJobTest.tap(((ViewGroup) chat.mEmotView.mEmotViewPager.getChildAt(0)).getChildAt(0));
            assertEquals("the emoticon goes into the box", "[1#smile]", chat.etChatInput.getText().toString());
            RoomJobTest.tap(chat.mEmotView.mEmotSend);
            DataInputStream in = new DataInputStream(other.getInputStream());
            for (String text : new String[] {"Hello Forgetful", "[1#smile]"}) {
                ImRecv recv = null;
                while (recv == null) {
                    byte[] head = new byte[12];
                    in.readFully(head);
                    byte[] body = new byte[(head[0] & 0xFF) | (head[1] & 0xFF) << 8];
                    in.readFully(body);
                    recv = (head[4] & 0xFF) == cmd("ImRecv") ? ImRecv.parseFrom(body) : null;
                }
                assertEquals(9001, recv.getMsg().getFromUid());
                assertEquals("9001-9002", recv.getConversationId());
                assertEquals(text, new JSONObject(recv.getMsg().getContent()).getString("text"));
            }
        }
    }

    /**
     * A chat whose messages came while the app was away shows the whole history the server gives, its oldest too.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void chatShowsEveryMessageOfTheServersHistory() throws Exception {
        Map<String, Object> form = new HashMap<>();
        form.put("account", "warden");
        form.put("password", "warden9006");
        String token = new JSONObject(ApiClient.createService(server.apiBase(), EsportApi.class)
                .postFormUrl(server.apiBase() + "/auth/user.login", form).blockingFirst().data).getString("token");
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(server.host().split(":")[1]))) {
            other.setSoTimeout(10000);
            send(other, "ImLoginRequest", ImLoginRequest.newBuilder().setUid(9006).setToken(token).setPlatform(4).build());
            for (String text : new String[] {"Are you there?", "Write when you can"}) { // the chat's id: md5 of "9005-9006", as the app names it
                send(other, "ImSendRequest", ImSendRequest.newBuilder().setConversationId("7aeaa57fd431841e9eb85b054763d9c5").setToUid(9005)
                        .setContent("{\"text\":\"" + text + "\"}").setTypeValue(1).build());
            }
            DataInputStream in = new DataInputStream(other.getInputStream());
            for (int replies = 0; replies < 2; ) { // both kept before the app asks
                byte[] head = new byte[12];
                in.readFully(head);
                in.readFully(new byte[(head[0] & 0xFF) | (head[1] & 0xFF) << 8]);
                replies += (head[4] & 0xFF) == cmd("ImSendReply") ? 1 : 0;
            }
        }
        if (IMManager.getInstance().isLoggedIn()) {
            IMManager.getInstance().logout(); // an earlier test's user
        }
        RoomJobTest.signIn("keeper", "keeper9005");
        IMChatActivity chat = start(IMChatActivity.class, new Intent(context, IMChatActivity.class).putExtra(IMChatActivity.UID_EXTRA, 9006));
        assertTrue(TestServer.waitFor(() -> findText(chat.rvChatMessageList, "Write when you can") != null));
        assertTrue("the oldest message too", findText(chat.rvChatMessageList, "Are you there?") != null);
    }

    /**
     * The message centre's interaction row counts the three items received; a reply to the comment received is kept
     * under that comment, on its video.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void interactionRowCountsTheItemsReceivedAndAReplyLandsUnderTheCommentAnswered() throws Exception {
        RoomJobTest.signIn();
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        RoomJobTest.tap(main.findViewById(R.id.iv_message));
        Activity im = start(IMConversationActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue("the interaction row counts the upvotes and the comment received", waitFor(im.findViewById(R.id.item_interact_msg), "您有3条新消息未读"));
        View interact = im.findViewById(R.id.item_interact_msg);
        assertTrue("its line beside its avatar", RoomJobTest.bounds(interact.findViewById(R.id.tv_last_msg)).left >= RoomJobTest.bounds(interact.findViewById(R.id.sdv_avatar)).right);
        RoomJobTest.tap(im.findViewById(R.id.item_interact_msg));
        Activity interactions = start(com.teltaria.zhanqiAndroid.Activty.im.InteractiveMessageActivity.class, shadowOf(im).getNextStartedActivity());
        assertTrue(waitFor(interactions.getWindow().getDecorView(), "Which build was that?"));
        View row = findText(interactions.getWindow().getDecorView(), "Which build was that?");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue("the page's bar over the list", RoomJobTest.bounds(interactions.findViewById(R.id.tv_title)).bottom <= RoomJobTest.bounds(interactions.findViewById(R.id.rcv_message_list)).top);
        RoomJobTest.tap(row);
        RoomJobTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reply));
        EditText box = ShadowDialog.getLatestDialog().findViewById(R.id.et_comment);
        View send = ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_comment);
        assertTrue("the box across the row, 发送 beside it", RoomJobTest.bounds(box).width() > 180 && RoomJobTest.bounds(box).right <= RoomJobTest.bounds(send).left);
        RoomJobTest.tap(box);
        box.setText("The tank build");
        RoomJobTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_comment));
        assertTrue(TestServer.waitFor(() -> "回复评论成功!".equals(ShadowToast.getTextOfLatestToast())));
        RoomJobTest.tap(row);
        RoomJobTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_jump_details));
        Activity video = start(com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity.class, shadowOf(interactions).getNextStartedActivity());
        assertTrue("the reply is on the commented video", waitFor(video.findViewById(R.id.rv_comments), "The tank build"));
        assertTrue("under Brook's comment", findText(video.findViewById(R.id.rv_comments), "Brook：Which build was that?") != null);
    }

    /**
     * In the message centre's interactions, the comment received shows when it was made, as the upvote does.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void interactionsShowTheCommentsTime() throws Exception {
        RoomJobTest.signIn();
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        RoomJobTest.tap(main.findViewById(R.id.iv_message));
        Activity im = start(IMConversationActivity.class, shadowOf(main).getNextStartedActivity());
        RoomJobTest.tap(im.findViewById(R.id.item_interact_msg));
        Activity interactions = start(com.teltaria.zhanqiAndroid.Activty.im.InteractiveMessageActivity.class, shadowOf(im).getNextStartedActivity());
        assertTrue(waitFor(interactions.getWindow().getDecorView(), "Which build was that?"));
        View row = findText(interactions.getWindow().getDecorView(), "Which build was that?");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue("the comment's time", ((TextView) row.findViewById(R.id.tv_msg_time)).getText().length() > 0);
    }

    /** The strangers' list shows the chat of a user not followed, not that of a followed anchor. */
    @Test
    public void strangersListHoldsOnlyChatsWithUsersNotFollowed() throws Exception {
        RoomJobTest.signIn();
        EsportApi api = ApiClient.createService(server.apiBase(), EsportApi.class);
        Map<String, Object> anchor = new HashMap<>();
        anchor.put("uid", 5001);
        api.postFormUrl(server.apiBase() + "/user/follow?sid=" + AppPrefs.getInstance().getUserToken(), anchor).blockingFirst();
        Activity strangers = start(IMStrangerListActivity.class, new Intent(context, IMStrangerListActivity.class));
        assertTrue("signed in to IM", TestServer.waitFor(() -> IMManager.getInstance().isLoggedIn()));
        RecyclerView list = strangers.findViewById(R.id.rcv_conversation_list);
        try (Socket forgetful = imUser(api, "forgetful", "forgotten1", 9002); Socket aster = imUser(api, "aster", "aster5001", 5001)) {
            send(aster, "ImSendRequest", ImSendRequest.newBuilder().setConversationId("5001-9001").setToUid(9001)
                    .setContent("{\"text\":\"From Aster\"}").setTypeValue(1).build());
            send(forgetful, "ImSendRequest", ImSendRequest.newBuilder().setConversationId("9001-9002").setToUid(9001)
                    .setContent("{\"text\":\"From Forgetful\"}").setTypeValue(1).build());
            assertTrue(TestServer.waitFor(() -> findText(list, "From Forgetful") != null));
            assertTrue(findText(list, "From Aster") == null);
        }
    }

    private Socket imUser(EsportApi api, String account, String password, int uid) throws Exception {
        Map<String, Object> form = new HashMap<>();
        form.put("account", account);
        form.put("password", password);
        String token = new JSONObject(api.postFormUrl(server.apiBase() + "/auth/user.login", form).blockingFirst().data).getString("token");
        Socket socket = new Socket("127.0.0.1", Integer.parseInt(server.host().split(":")[1]));
        send(socket, "ImLoginRequest", ImLoginRequest.newBuilder().setUid(uid).setToken(token).setPlatform(4).build());
        return socket;
    }

    private int cmd(String name) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets/cmdid.json")), "UTF-8"))
                .getJSONObject("name2id").getJSONArray(name).getInt(0);
    }

    private void send(Socket socket, String name, GeneratedMessageV3 message) throws Exception {
        byte[] body = message.toByteArray();
        byte[] frame = Arrays.copyOf(new byte[]{(byte) body.length, 0, 1, 0, (byte) cmd(name), 0, 100}, 12 + body.length);
        System.arraycopy(body, 0, frame, 12, body.length);
        socket.getOutputStream().write(frame);
    }

    @Test
    public void uploadListWithNoUploadsShowsTheEmptyView() {
        Activity uploads = start(VideoUploadActivity.class, new Intent(context, VideoUploadActivity.class));
        assertTrue(findText(uploads.findViewById(R.id.rcv_uploading_videos), "暂无数据") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void freeDataPageShowsItsTitleAndItsBackButtonReportsOkToTheOpener() throws Exception {
        Activity page = start(FreeFlowTMActivity.class, new Intent(context, FreeFlowTMActivity.class).putExtra("title", "Data plan"));
        assertEquals("Data plan", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RoomJobTest.tap(page.findViewById(R.id.iv_back));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void freeDataPlansListedAndActivatedOnTheirPage() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        View row = main.findViewById(R.id.item_free_traffic);
        row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true); // a swipe to it
        idle();
        RoomJobTest.tap(row);
        Activity plans = start(FreeFlowActivity.class, shadowOf(main).getNextStartedActivity());
        View list = plans.findViewById(R.id.rv_content);
        assertTrue(waitFor(list, "Wo video pack"));
        RoomJobTest.tap(((View) findText(list, "Wo video pack").getParent()).findViewById(R.id.tv_activate));
        Intent page = shadowOf(plans).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://" + server.host() + "/h5/flow/2012/activate", page.getStringExtra("url"));
        // the page's button hands the app the subscribed mobile typed, as its script does
        android.webkit.CookieSyncManager.createInstance(context); // a device's WebView allows its getInstance(), Robolectric's not
        Activity web = start(WebViewActivity.class, page);
        String html;
        try (InputStream in = new URL(shadowOf((WebView) web.findViewById(R.id.zq_webview)).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher button = Pattern.compile("data-event=\"(\\w+)\" data-content='([^']*)'").matcher(html);
        assertTrue(button.find());
        JSONObject call = new JSONObject().put("event_id", button.group(1)).put("content", new JSONObject(button.group(2)).put("mobile", "13800000000"));
        ((ZhanqiWebView.JsBridge) shadowOf((WebView) web.findViewById(R.id.zq_webview)).getJavascriptInterface("WebViewJavascriptBridge"))
                .callHandler(button.group(1), new JSONObject().put("data", call).toString(), null);
        assertTrue(web.isFinishing());
        assertTrue("the plan is checked", TestServer.waitFor(() -> !FreeFlowManager.getInstance().getDomain().isEmpty()));
        // a room on mobile data then plays at once, with the free-data mark
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomOpenHelper.operatorForRoomId(opener, 101).open();
        QupaiLiveActivity room = Robolectric.buildActivity(QupaiLiveActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
        assertTrue(TestServer.waitFor(() -> room.hasFirstFrame));
        assertEquals(View.VISIBLE, room.findViewById(R.id.zq_freeflow_logo).getVisibility());
        RoomJobTest.tap(((View) findText(list, "Tian video pack").getParent()).findViewById(R.id.tv_activate));
        assertEquals(plans.getString(R.string.free_flow_unavailable), ShadowToast.getTextOfLatestToast());
    }

    /** The settings opened from the Mine tab show the app's version. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void settingsShowTheAppsVersion() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        RoomJobTest.tap(main.findViewById(R.id.iv_settings));
        Activity settings = start(com.teltaria.zhanqiAndroid.Activty.setting.SettingActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(findText(settings.getWindow().getDecorView(), "v" + com.teltaria.zhanqiAndroid.ZhanqiApplication.ANDROID_VERSION) != null);
        assertNull("no version 0", findText(settings.getWindow().getDecorView(), "v0"));
    }

    /** At 360x640 the settings' rows scroll, so a swipe to their end brings 当前版本 onto the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void settingsRowsScrollToTheVersionRow() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        RoomJobTest.tap(main.findViewById(R.id.iv_settings));
        Activity settings = start(com.teltaria.zhanqiAndroid.Activty.setting.SettingActivity.class, shadowOf(main).getNextStartedActivity());
        View version = settings.findViewById(R.id.setting_item_version);
        for (View view = version; view.getParent() instanceof View; view = (View) view.getParent()) {
            if (view instanceof android.widget.ScrollView) {
                ((android.widget.ScrollView) view).fullScroll(View.FOCUS_DOWN); // the swipe to the rows' end
            }
        }
        idle();
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("当前版本 lies whole on the screen", version.getGlobalVisibleRect(shown) && version.getHeight() > 0 && shown.height() == version.getHeight());
    }

    /** At 360x640 the settings' 网络诊断 row opens the network check, whose 开始诊断 a finger starts. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void networkCheckStartsByAFingerOnItsStartButton() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        RoomJobTest.tap(main.findViewById(R.id.iv_settings));
        Activity settings = start(com.teltaria.zhanqiAndroid.Activty.setting.SettingActivity.class, shadowOf(main).getNextStartedActivity());
        View row = settings.findViewById(R.id.setting_item_network_check);
        row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
        idle();
        RoomJobTest.tap(row);
        Activity check = start(com.teltaria.zhanqiAndroid.Activty.setting.NetworkConsoleActivity.class, shadowOf(settings).getNextStartedActivity());
        TextView output = check.findViewById(R.id.text);
        RoomJobTest.tap(check.findViewById(R.id.tv_start_net_console));
        assertTrue("the diagnosis starts", output.getText().length() > 0);
    }

    /** At 360x640, by finger from the Mine tab's 意见反馈 and the help centre: the form's title bar (back, 意见反馈) on top, the fields wide and apart, the question hinted, the add-image button its own with a word (it opens the picker), a type tapped (功能相关, then 充值相关) marked alone, the order number shown once 充值相关 is tapped; what is sent carries the app's version. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void feedbackSendsTheAppsVersion() throws Exception {
        Activity main = start(MainActivity.class, null);
        View tab = main.findViewById(R.id.main_bottom_mine_btn);
        for (int i = 0; i < 2 && !tab.isSelected(); i++) {
            RoomJobTest.tap(tab); // a first tap may only take the home page's one-time guide away
        }
        View row = main.findViewById(R.id.item_feedback);
        row.requestRectangleOnScreen(new android.graphics.Rect(0, -main.findViewById(R.id.fl_nickname_container).getHeight(), row.getWidth(), row.getHeight()), true); // a swipe
        RoomJobTest.idle();
        RoomJobTest.tap(row);
        Activity help = start(com.teltaria.zhanqiAndroid.Activty.HelpCenterActivity.class, shadowOf(main).getNextStartedActivity());
        RoomJobTest.tap(help.findViewById(R.id.tv_feedback));
        Activity feedback = start(com.teltaria.zhanqiAndroid.Activty.FeedBackActivity.class, shadowOf(help).getNextStartedActivity());
        View form = feedback.findViewById(android.R.id.content);
        RoomJobTest.tap(findText(form, "功能相关"));
        RoomJobTest.idle(); // the grid clicks its row once the press has shown
        View mark = ((View) findText(form, "功能相关").getParent()).findViewById(R.id.zq_feedback_type_select);
        assertTrue("功能相关 tapped shows its mark", mark.isSelected() && mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0);
        RoomJobTest.tap(findText(form, "充值相关"));
        RoomJobTest.idle();
        assertTrue("another type tapped unmarks it", !((View) findText(form, "功能相关").getParent()).findViewById(R.id.zq_feedback_type_select).isSelected()
                && ((View) findText(form, "充值相关").getParent()).findViewById(R.id.zq_feedback_type_select).isSelected());
        RoomJobTest.assertApart(form, R.id.zq_feedback_back, R.id.zq_feedback_title, R.id.zq_feedback_type_gridview, R.id.zq_feedback_order_info,
                R.id.zq_feedback_question_edit, R.id.zq_feedback_add_img, R.id.zq_feedback_user_info, R.id.zq_feedback_user_submit);
        EditText question = feedback.findViewById(R.id.zq_feedback_question_edit);
        android.graphics.Rect types = RoomJobTest.bounds(feedback.findViewById(R.id.zq_feedback_type_gridview));
        assertTrue("the title bar (back, 意见反馈) on top, the order number under the types, the question wide and hinted", RoomJobTest.bounds(feedback.findViewById(R.id.zq_feedback_back)).bottom <= types.top
                && RoomJobTest.bounds(feedback.findViewById(R.id.zq_feedback_title)).bottom <= types.top && types.bottom <= RoomJobTest.bounds(feedback.findViewById(R.id.zq_feedback_order_info)).top
                && question.getWidth() > 300 && question.getHint().length() > 0);
        assertTrue("the add-image button has its word", RoomJobTest.bounds(feedback.findViewById(R.id.zq_feedback_add_img)).contains(RoomJobTest.bounds(findText(form, "添加图片"))));
        RoomJobTest.tap(findText(form, "添加图片"));
        assertEquals(Intent.ACTION_PICK, shadowOf(feedback).getNextStartedActivity().getAction());
        RoomJobTest.tap(question);
        question.setText("The chat scrolls too fast");
        RoomJobTest.tap(feedback.findViewById(R.id.zq_feedback_user_submit));
        assertTrue(TestServer.waitFor(feedback::isFinishing));
        java.lang.reflect.Field data = ApiServer.class.getDeclaredField("data"); // what the stand-in kept
        data.setAccessible(true);
        org.json.JSONArray kept = ((JSONObject) data.get(server)).getJSONArray("suggestions");
        JSONObject sent = kept.getJSONObject(kept.length() - 1);
        assertEquals(com.teltaria.zhanqiAndroid.ZhanqiApplication.ANDROID_VERSION, new JSONObject(sent.getString("env")).getString("版本"));
    }

    /** Custody turned on with a password typed twice (read in order by one row of boxes over the input) opens the teenager screen; forty minutes on, at 360x640, the time-up dialog's password boxes are reached by a finger and the password typed there lets the user go on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void custodyTurnedOnWithAPasswordTypedTwice() throws Exception {
        signIn();
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        RoomJobTest.tap(main.findViewById(R.id.iv_settings));
        Activity settings = start(com.teltaria.zhanqiAndroid.Activty.setting.SettingActivity.class, shadowOf(main).getNextStartedActivity());
        View custodyRow = settings.findViewById(R.id.setting_item_custody);
        custodyRow.requestRectangleOnScreen(new android.graphics.Rect(0, 0, custodyRow.getWidth(), custodyRow.getHeight()), true); // a swipe to it
        idle();
        RoomJobTest.tap(custodyRow);
        Activity custody = start(ParentsCustodyActivity.class, shadowOf(settings).getNextStartedActivity());
        RoomJobTest.tap(custody.findViewById(R.id.parents_custody_button));
        Intent asked = shadowOf(custody).getNextStartedActivity();
        Activity password = start(CustodyPasswordActivity.class, asked);
        View[] boxes = {password.findViewById(R.id.passwordText_one), password.findViewById(R.id.passwordText_two),
                password.findViewById(R.id.passwordText_three), password.findViewById(R.id.passwordText_four)};
        for (String typed : new String[]{"2468", "2469", "2468"}) {
            RoomJobTest.tap(boxes[0]);
            EditText input = password.findViewById(R.id.input_edit);
            input.setText("");
            for (char digit : typed.toCharArray()) {
                input.append(String.valueOf(digit)); // typed a key at a time
            }
            String row = "";
            for (int i = 0; i < 4; i++) { // one row of boxes over the input, each right of the one before and on top
                android.graphics.Rect at = RoomJobTest.bounds(boxes[i]), before = RoomJobTest.bounds(boxes[Math.max(i - 1, 0)]);
                assertTrue("box " + (i + 1) + " in the row", RoomJobTest.reached(boxes[i]) && at.top == before.top && (i == 0 || at.left >= before.right));
                row += ((TextView) boxes[i]).getText();
            }
            assertEquals("the boxes read it in order", typed, row);
            assertEquals("the input shows no digits", 0, android.graphics.Color.alpha(input.getCurrentTextColor()));
            RoomJobTest.tap(password.findViewById(R.id.sure_password_img));
        }
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 100 && !password.isFinishing(); i++) {
            idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
        shadowOf(custody).receiveResult(asked, Activity.RESULT_OK, shadowOf(password).getResultIntent());
        // Leaving the page with the mode on opens the teenager screen and its videos.
        RoomJobTest.tap(((ViewGroup) ((ViewGroup) custody.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0));
        Intent leaving = shadowOf(custody).getNextStartedActivity();
        assertEquals(TeenagerModeActivity.class.getName(), leaving.getComponent().getClassName());
        Activity teen = start(TeenagerModeActivity.class, leaving);
        assertTrue(waitFor(teen.getWindow().getDecorView(), "Cup finals recap"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(41)); // the Mine tab left open
        Intent limit = shadowOf(main).getNextStartedActivity();
        while (limit != null && !com.teltaria.zhanqiAndroid.dialog.ForbiddenDialogActivity.class.getName().equals(limit.getComponent().getClassName())) {
            limit = shadowOf(main).getNextStartedActivity();
        }
        assertTrue("the time is up", limit != null);
        Activity lock = start(com.teltaria.zhanqiAndroid.dialog.ForbiddenDialogActivity.class, limit);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.passwordText_one, R.id.passwordText_two, R.id.passwordText_three, R.id.passwordText_four, R.id.forget_password}) {
            assertTrue(context.getResources().getResourceEntryName(id) + " is reached by a tap", RoomJobTest.reached(dialog.findViewById(id)));
        }
        RoomJobTest.tap(dialog.findViewById(R.id.passwordText_one));
        ((EditText) dialog.findViewById(R.id.input_edit)).setText("2468");
        for (int i = 0; i < 100 && !lock.isFinishing(); i++) {
            idle();
        }
        assertTrue("the password lets the user go on", lock.isFinishing());
        AppPrefs.getInstance().clearUserData();
        signIn();
        assertEquals(1, AppPrefs.getInstance().getCustodyState());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void wrongCustodyPasswordsAreCountedApartFromThePlayTime() throws Exception {
        AppPrefs.getInstance().setCustodyPassword("1357");
        AppPrefs.getInstance().saveCustodyRecord("{\"timeStamp\":1,\"leftTime\":30}");
        Activity password = start(CustodyPasswordActivity.class, new Intent(context, CustodyPasswordActivity.class).putExtra("type", 3));
        for (int i = 0; i < 2; i++) {
            ((EditText) password.findViewById(R.id.input_edit)).setText("1358");
            RoomJobTest.tap(password.findViewById(R.id.sure_password_img));
        }
        assertEquals("密码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"timeStamp\":1,\"leftTime\":30}", AppPrefs.getInstance().getCustodyRecord());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void roomReportSentWithAReasonPicked() throws Exception {
        signIn();
        File shot = new File(context.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomOpenHelper.operatorForRoomId(opener, 101).open(); // as a live list row opens it
        QupaiLiveActivity room = Robolectric.buildActivity(QupaiLiveActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
        assertTrue(TestServer.waitFor(() -> "Aster".equals(com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo.getInstance().nickName)));
        room.onScreenshot(shot.getPath()); // the device's screenshot, as its watcher tells the room
        idle();
        RoomJobTest.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ib_report));
        Intent intent = shadowOf(room).getNextStartedActivity();
        assertEquals("Aster", intent.getStringExtra("room_name"));
        Activity report = start(ReportRoomActivity.class, intent);
        View reasons = report.findViewById(R.id.rcv_reason);
        assertTrue(waitFor(reasons, "Advertising"));
        RoomJobTest.tap(report.findViewById(R.id.btn_submit));
        assertEquals("请选择举报理由", ShadowToast.getTextOfLatestToast());
        RoomJobTest.tap(findText(reasons, "Advertising"));
        RoomJobTest.tap(report.findViewById(R.id.btn_submit));
        for (int i = 0; i < 100 && !report.isFinishing(); i++) {
            idle();
        }
        assertEquals("感谢您的举报，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void momentPostedOnATopicShowsAmongMyWorks() throws Exception {
        signIn();
        Activity topic = start(TopicDetailActivity.class, new Intent(context, TopicDetailActivity.class).putExtra("topicId", 802));
        RoomJobTest.tap(topic.findViewById(R.id.fl_topic_add));
        Activity editor = start(MomentsEditActivity.class, shadowOf(topic).getNextStartedActivity());
        RoomJobTest.tap(editor.findViewById(R.id.tv_publish));
        assertEquals("必须填写动态内容", ShadowToast.getTextOfLatestToast());
        File picture = new File(context.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        RoomJobTest.tap(editor.findViewById(R.id.iv_add_image)); // a picture picked, then its add tile and its delete tapped
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        RoomJobTest.tap(((MomentsEditActivity) editor).footerAddImageView);
        assertEquals("the add tile opens the picker", Intent.ACTION_GET_CONTENT, shadowOf(editor).getNextStartedActivity().getAction());
        RoomJobTest.tap(editor.findViewById(R.id.rcv_moment_images).findViewById(R.id.iv_delete));
        assertEquals("the picture is taken off", View.GONE, editor.findViewById(R.id.rcv_moment_images).getVisibility());
        RoomJobTest.tap(editor.findViewById(R.id.iv_add_video)); // the video's sources, rows across the sheet, 取消 at their foot
        View sources = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RoomJobTest.assertApart(sources, R.id.tv_upload_new, R.id.tv_uploaded, R.id.tv_cancel);
        assertTrue("取消 last, rows across", RoomJobTest.bounds(sources.findViewById(R.id.tv_cancel)).top > RoomJobTest.bounds(sources.findViewById(R.id.tv_uploaded)).top
                && sources.findViewById(R.id.tv_cancel).getWidth() > sources.getWidth() / 2);
        RoomJobTest.tap(sources.findViewById(R.id.tv_cancel));
        assertTrue("取消 closes them", !ShadowDialog.getLatestDialog().isShowing());
        idle();
        ((EditText) editor.findViewById(R.id.et_content_text)).setText("First clip of the cup");
        RoomJobTest.tap(editor.findViewById(R.id.tv_publish));
        for (int i = 0; i < 100 && !editor.isFinishing(); i++) {
            idle();
        }
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        RoomJobTest.tap(main.findViewById(R.id.item_video));
        Activity works = start(MyWorksActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(waitFor(works.getWindow().getDecorView(), "#Esports#First clip of the cup"));
        assertNull("with its time and topic's name, no missing field", findText(works.getWindow().getDecorView(), "null"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anchorApplicationSentForTheGamePicked() throws Exception {
        signIn();
        Activity apply = start(ApplyAnchorPageActivity.class, new Intent(context, ApplyAnchorPageActivity.class));
        RoomJobTest.tap(apply.findViewById(R.id.bt_apply));
        assertEquals("请选择游戏分类", ShadowToast.getTextOfLatestToast());
        idle();
        RoomJobTest.tap(apply.findViewById(R.id.live_category));
        Intent pick = shadowOf(apply).getNextStartedActivity();
        Activity games = start(SelectGameCategoryActivity.class, pick);
        View list = games.findViewById(R.id.rv_category);
        assertTrue(waitFor(list, "Star Tactics"));
        RoomJobTest.tap(findText(list, "Star Tactics"));
        shadowOf(apply).receiveResult(pick, shadowOf(games).getResultCode(), shadowOf(games).getResultIntent());
        idle();
        RoomJobTest.tap(apply.findViewById(R.id.bt_apply));
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            idle();
        }
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请5分钟后开播") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void localVideoPickedPublishedAndUploadedAwaitsReview() throws Exception {
        signIn();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        File clip = new File(context.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[8192]); // 8 KB: the upload hashes its first and last 4 KB
        }
        // what the device's decoder reads of the file: its first frame and its length
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.fromFile(clip)), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        RoomJobTest.tap(main.findViewById(R.id.item_video));
        org.robolectric.android.controller.ActivityController<MyWorksActivity> worksScreen = Robolectric.buildActivity(MyWorksActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity works = worksScreen.get();
        assertTrue(waitFor(works.getWindow().getDecorView(), works.getString(R.string.screens_publish)));
        RoomJobTest.tap(works.findViewById(R.id.tv_publish_video)); // my videos' 发布
        System.setProperty("robolectric.areWindowsMarkedVisible", "true"); // its window shown as on a device, so the chronometer ticks
        Activity camera = start(KSYShortVideoActivity.class, shadowOf(works).getNextStartedActivity());
        System.clearProperty("robolectric.areWindowsMarkedVisible");
        RoomJobTest.tap(camera.findViewById(R.id.tv_upload_video));
        // the picker's answer: the local file tapped in its gallery
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("filePath", clip.getPath()));
        Activity edit = start(KSYEditVideoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RoomJobTest.tap(camera.findViewById(R.id.iv_start_record)); // a clip of its own: its bar shows, 上传视频 hides
        assertEquals(View.VISIBLE, camera.findViewById(R.id.record_progress).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.tv_upload_video).getVisibility());
        RoomJobTest.tap(edit.findViewById(R.id.iv_next));
        Activity publish = start(PublishVideoActivity.class, shadowOf(edit).getNextStartedActivity());
        RoomJobTest.tap(publish.findViewById(R.id.bt_start_publish));
        assertEquals("视频分类不能为空", ShadowToast.getTextOfLatestToast());
        RoomJobTest.tap(publish.findViewById(R.id.video_category));
        Intent pick = shadowOf(publish).getNextStartedActivity();
        Activity cats = start(SelectVideoCategoryActivity.class, pick);
        ViewGroup games = cats.findViewById(R.id.rv_second_category);
        for (int i = 0; i < games.getChildCount(); i++) {
            if (findText(games.getChildAt(i), "Star Tactics") != null) {
                RoomJobTest.tap(games.getChildAt(i));
            }
        }
        shadowOf(publish).receiveResult(pick, shadowOf(cats).getResultCode(), shadowOf(cats).getResultIntent());
        RoomJobTest.tap(publish.findViewById(R.id.tv_edit_cover));
        pick = shadowOf(publish).getNextStartedActivity();
        Activity cover = start(SelectCoverActivity.class, pick);
        RoomJobTest.tap(cover.findViewById(R.id.iv_sure));
        shadowOf(publish).receiveResult(pick, shadowOf(cover).getResultCode(), null);
        TestServer.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(publish, "coverPath") != null); // set by the cover's upload
        RoomJobTest.tap(publish.findViewById(R.id.et_edit_video_title));
        ((EditText) publish.findViewById(R.id.et_edit_video_title)).setText("My first local clip");
        android.view.inputmethod.InputMethodManager keys = context.getSystemService(android.view.inputmethod.InputMethodManager.class);
        assertTrue("the title box shows the keyboard", shadowOf(keys).isSoftInputVisible());
        android.graphics.Rect around = RoomJobTest.bounds(publish.findViewById(R.id.rl_cover_blur));
        RoomJobTest.tapAt(publish.getWindow().getDecorView(), around.left + 10, around.exactCenterY()); // beside the cover
        assertTrue("a tap on the cover's area hides it", !shadowOf(keys).isSoftInputVisible());
        RoomJobTest.tap(publish.findViewById(R.id.bt_start_publish));
        for (int i = 0; i < 100 && !publish.isFinishing(); i++) {
            idle();
        }
        Intent uploads = shadowOf(publish).getNextStartedActivity();
        assertEquals(VideoUploadActivity.class.getName(), uploads.getComponent().getClassName());
        start(VideoUploadActivity.class, uploads);
        for (int i = 0; i < 100 && clip.exists(); i++) {
            idle(); // the upload list drops the local file once it is uploaded
        }
        worksScreen.pause().resume(); // back on My Works, which reads its counts again
        View reviewRow = works.findViewById(R.id.rl_review);
        assertTrue("审核中 counts the upload", TestServer.waitFor(reviewRow::isShown));
        RoomJobTest.tap(findText(works.findViewById(R.id.tab_layout), "视频"));
        android.graphics.Canvas screen = new android.graphics.Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        assertTrue("the 视频 tab turns to its page", TestServer.waitFor(() -> {
            works.getWindow().getDecorView().draw(screen); // the frames the page's scroll moves on
            return RoomJobTest.bounds(reviewRow).left == 0;
        }));
        RoomJobTest.tap(reviewRow);
        Activity review = start(VideoReviewActivity.class, shadowOf(works).getNextStartedActivity());
        assertTrue("the uploaded video awaits review", waitFor(review.getWindow().getDecorView(), "My first local clip"));
    }

    @Test
    @Config(instrumentedPackages = "app.common.module.shortvideo.progress") // the record timer's clock is the looper's
    public void recordedClipStopsAfterThreeSecondsAndIsPublishedToAwaitReview() throws Exception {
        signIn();
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("selected", MainActivity.PAGE_MINE));
        RoomJobTest.tap(main.findViewById(R.id.item_video));
        Activity works = start(MyWorksActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(waitFor(works.getWindow().getDecorView(), works.getString(R.string.screens_publish)));
        RoomJobTest.tap(works.findViewById(R.id.tv_publish_video)); // my videos' 发布
        System.setProperty("robolectric.areWindowsMarkedVisible", "true"); // its window shown as on a device, so the chronometer ticks
        Activity camera = start(KSYShortVideoActivity.class, shadowOf(works).getNextStartedActivity());
        System.clearProperty("robolectric.areWindowsMarkedVisible");
        android.widget.ImageView record = camera.findViewById(R.id.iv_start_record);
        assertTrue("the record button laid out", TestServer.waitFor(() -> record.isShown() && record.getWidth() > 0));
        // While recording the button pulses without end, and an unpaused Choreographer moves the clock on at each frame,
        // about two seconds in one idle; paused, the clock moves only as the test moves it.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        RoomJobTest.tap(record);
        assertTrue("it records", TestServer.waitFor(() -> shadowOf(record.getDrawable()).getCreatedFromResId() == R.drawable.ic_recording_normal));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RoomJobTest.tap(camera.findViewById(R.id.iv_start_record)); // a stop after 1 s is refused
        assertEquals("录制时间至少要3秒", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idle(); // the record timer's tick
        idle();
        RoomJobTest.tap(camera.findViewById(R.id.iv_start_record)); // after 4 s it stops and goes on to the editor
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        idle(); // the frame asked for while paused
        Intent toEdit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File clip = new File(toEdit.getStringExtra(KSYEditVideoActivity.KEY_SRC_URL));
        assertTrue("the recorded file", clip.exists());
        // what the device's decoder reads of the file: its first frame and its length
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.fromFile(clip)), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        Activity edit = start(KSYEditVideoActivity.class, toEdit);
        RoomJobTest.tap(edit.findViewById(R.id.iv_next));
        Activity publish = start(PublishVideoActivity.class, shadowOf(edit).getNextStartedActivity());
        RoomJobTest.tap(publish.findViewById(R.id.tv_edit_cover));
        Intent pick = shadowOf(publish).getNextStartedActivity();
        Activity cover = start(SelectCoverActivity.class, pick);
        RoomJobTest.tap(cover.findViewById(R.id.iv_sure));
        shadowOf(publish).receiveResult(pick, shadowOf(cover).getResultCode(), null);
        TestServer.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(publish, "coverPath") != null);
        RoomJobTest.tap(publish.findViewById(R.id.bt_start_publish));
        for (int i = 0; i < 100 && !publish.isFinishing(); i++) {
            idle();
        }
        start(VideoUploadActivity.class, shadowOf(publish).getNextStartedActivity());
        assertTrue("uploaded", TestServer.waitFor(() -> app.video.upload.UploadManager2.getInstance().getTasks().stream().noneMatch(t -> t.isUploading())));
        Activity review = start(VideoReviewActivity.class, new Intent(context, VideoReviewActivity.class).putExtra("status", 0));
        assertTrue("the recorded video awaits review", waitFor(review.getWindow().getDecorView(), "我录制了一个小视频"));
    }

    /** Signs in on the login screen. */
    private static void signIn() throws InterruptedException {
        RoomJobTest.signIn();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean waitFor(View view, String text) throws InterruptedException {
        for (int i = 0; i < 100 && findText(view, text) == null; i++) {
            idle();
        }
        return findText(view, text) != null;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
