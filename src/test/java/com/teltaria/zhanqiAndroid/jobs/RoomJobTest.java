package com.teltaria.zhanqiAndroid.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import app.chat.MqttChatManager;
import app.core.AppPrefs;
import app.esport.api.EsportApiProvider;
import app.prirotix.api.PrirotixApi;
import app.esport.api.EsportApi;
import app.net.mapper.ApiClient;

import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixChatSendView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixGiftSendView;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixLiveActivity;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import live.chat.ChatClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A live room opened by its id against the stand-in shows its anchor, and another viewer's chat message shows in its chat panel. */
@RunWith(RobolectricTestRunner.class)
// Own sandbox (the app reads its API base once per class loader); cdnDictionary is native, so instrumented.
@Config(instrumentedPackages = {"com.teltaria.zhanqiAndroid.jobs.room", "com.teltaria.zhanqiAndroid.common.cdnDictionary"})
public class RoomJobTest {
    private final ApiServer server = ApiServer.start();

    public RoomJobTest() throws Exception {
    }

    @After
    public void stop() {
        ChatClient.getInstance().disconnect(true);
        server.stop();
    }

    @Test
    public void roomShowsItsAnchorAndAnotherViewersChatMessage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                .putInt("setting_debug_mode_switch", 1).putString("setting_ip", server.host()).commit();
        AtomicBoolean loggedIn = new AtomicBoolean();
        ChatClient.getInstance().addListener(json -> loggedIn.compareAndSet(false, "loginresp".equals(json.optString("cmdid"))));
        Activity list = Robolectric.buildActivity(Activity.class).setup().get(); // the screen the room is opened from
        LiveRoomOpenHelper.operatorForRoomId(list, 101).open();
        Intent intent = shadowOf(list).getNextStartedActivity();
        QupaiLiveActivity room = Robolectric.buildActivity(QupaiLiveActivity.class, intent).setup().get();
        assertTrue("the room shows its anchor", waitFor(room.getWindow().getDecorView(), "Aster"));
        for (int i = 0; i < 100 && !loggedIn.get(); i++) {
            idle();
        }
        assertTrue("the room's chat logs in", loggedIn.get());

        EsportApi api = ApiClient.createService(server.apiBase(), EsportApi.class);
        Map<String, Object> form = new HashMap<>();
        form.put("account", "tester");
        form.put("password", "secret123");
        String token = new JSONObject(api.postFormUrl(server.apiBase() + "/auth/user.login", form).blockingFirst().data).getString("token");
        Map<String, Object> anchor = new HashMap<>();
        anchor.put("uid", 5001);
        JSONObject other = new JSONObject(api.postFormUrl(server.apiBase() + "/public/room.viewer?sid=" + token, anchor).blockingFirst().data);
        LiveRoomInfo info = LiveRoomInfo.getInstance();
        try (Socket socket = new Socket(info.chatIP, info.chatPort)) {
            OutputStream out = socket.getOutputStream();
            out.write(frame(new JSONObject().put("cmdid", "loginreq").put("roomid", 101).put("uid", other.getInt("uid"))
                    .put("gid", other.getInt("gid")).put("sid", other.getString("sid"))));
            out.write(frame(new JSONObject().put("cmdid", "chatmessage").put("toid", 0).put("content", "good game")));
            assertTrue("the chat panel shows the message", waitFor(room.mRoomChatFragment.getView(), "good game"));
        }
    }


    @Test
    @Config(instrumentedPackages = "com.teltaria.zhanqiAndroid.jobs.show") // a sandbox of its own: the show-room host is read once
    public void showTabOpensARoomWhoseChatShowsAMessageSentAndAGift() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                .putInt("setting_debug_mode_switch", 1).putString("setting_ip", server.host()).commit();
        Map<String, Object> form = new HashMap<>();
        form.put("account", "tester");
        form.put("password", "secret123");
        AppPrefs.getInstance().saveUserData(new JSONObject(EsportApiProvider.getApi().postFormUrl(server.apiBase() + "/auth/user.login", form).blockingFirst().data));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.prirotixButton.performClick();
        assertTrue("the Show tab lists the live show rooms", waitFor(main.flContainer, "Mira"));
        assertTrue("a room that is not live is left out", !hasText(main.flContainer, "Nova"));
        itemOf(find(main.flContainer, "Luna")).performClick();
        PrirotixLiveActivity room = Robolectric.buildActivity(PrirotixLiveActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue("the room shows its anchor", waitFor(room.findViewById(R.id.tv_follow_name), "Luna"));
        for (int i = 0; i < 100 && !MqttChatManager.getInstance().isConnected(); i++) {
            idle();
        }
        assertTrue("the room's chat connects", MqttChatManager.getInstance().isConnected());
        idle();

        room.findViewById(R.id.tv_chat_button).performClick();
        PrirotixChatSendView chat = room.findViewById(R.id.prirotix_chat_send_view);
        chat.editChat.setText("hello show");
        chat.tvSend.performClick();
        assertTrue("the chat shows the message sent", waitFor(room.findViewById(R.id.chat_msg_view), "hello show"));

        idle();
        room.findViewById(R.id.iv_room_gift).performClick();
        PrirotixGiftSendView gifts = room.findViewById(R.id.prirotix_gift_send_view);
        assertTrue(waitFor(gifts, "Rose"));
        itemOf(find(gifts, "Rose")).performClick();
        idle();
        gifts.tvSend.performClick();
        assertTrue("the chat shows the gift", waitFor(room.findViewById(R.id.chat_msg_view), "Rose"));
        assertEquals(context.getString(R.string.prirotix_room_gift_send_success), ShadowToast.getTextOfLatestToast());
        JSONObject coins = new JSONObject(EsportApiProvider.getApi().get(PrirotixApi.getUserInfoFor("coins")).blockingFirst().body().string());
        assertEquals("the gift is paid from the coins", 800 - 10, coins.getInt("coins"));
        MqttChatManager.getInstance().disconnect();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row that holds {@code view}. */
    private static View itemOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean waitFor(View view, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            if (hasText(view, text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** ChatClient's frame: 12-byte little-endian header with the payload length at bytes 6-9. */
    private static byte[] frame(JSONObject msg) {
        byte[] payload = msg.toString().getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[12 + payload.length];
        for (int i = 0; i < 4; i++) {
            frame[6 + i] = (byte) (payload.length >> (8 * i));
        }
        System.arraycopy(payload, 0, frame, 12, payload.length);
        return frame;
    }
}
