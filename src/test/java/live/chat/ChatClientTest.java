package live.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import apiserver.ApiServer;
import app.core.AppPrefs;
import app.esport.api.EsportApi;
import app.net.mapper.ApiClient;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room chat: the app's ChatClient joins the chat stand-in named by a room's Servers and gets another viewer's message. */
@RunWith(RobolectricTestRunner.class)
public class ChatClientTest {
    private final ApiServer server = ApiServer.start();
    private final EsportApi api = ApiClient.createService(server.apiBase(), EsportApi.class);

    public ChatClientTest() throws Exception {
    }

    @After
    public void stop() {
        QupaiLiveActivity.isLive = false;
        ChatClient.getInstance().disconnect(true);
        server.stop();
    }

    @Test
    public void aGuestInTheRoomGetsTheMessageASignedInViewerSent() throws Exception {
        LiveRoomInfo room = LiveRoomInfo.getInstance();
        room.updateChannel(new JSONObject(api.fetchUrlResult(server.apiBase() + "/static/v2.2/room/101.json").blockingFirst().data), false);
        room.setLiveRoomInfo(viewer(""));
        BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
        ChatClient.getInstance().addListener(received::add);
        AppPrefs.getInstance().setDebugModeSwitch(1); // a tester's own server: chat goes to the room's Servers
        app.util3.SettingsStore.getInstance().setSettingIp(server.host());
        QupaiLiveActivity.isLive = true;
        ChatClient.getInstance().connect(false);
        JSONObject login = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("the chat server answers the login", login);
        assertEquals("loginresp", login.getString("cmdid"));
        assertEquals(0, login.getInt("code"));

        // Another viewer, signed in, joins the same room on its own link and chats.
        Map<String, Object> account = new HashMap<>();
        account.put("account", "tester");
        account.put("password", "secret123");
        String token = new JSONObject(api.postFormUrl(server.apiBase() + "/auth/user.login", account).blockingFirst().data).getString("token");
        JSONObject other = viewer("?sid=" + token).getJSONObject("data");
        try (Socket socket = new Socket(room.chatIP, room.chatPort)) {
            OutputStream out = socket.getOutputStream();
            out.write(frame(new JSONObject().put("cmdid", "loginreq").put("roomid", 101).put("uid", other.getInt("uid"))
                    .put("gid", other.getInt("gid")).put("sid", other.getString("sid"))));
            out.write(frame(new JSONObject().put("cmdid", "chatmessage").put("toid", 0).put("content", "good game")));
            JSONObject chat = received.poll(10, TimeUnit.SECONDS);
            assertNotNull("the room's client gets the message", chat);
            assertEquals("chatmessage", chat.getString("cmdid"));
            assertEquals("good game", chat.getString("content"));
            assertEquals("Tester", chat.getString("fromname"));
        }
    }

    @Test
    public void aRoomWhoseServersNameOneChatServerJoinsThatServer() throws Exception {
        LiveRoomInfo room = LiveRoomInfo.getInstance();
        JSONObject channel = new JSONObject(api.fetchUrlResult(server.apiBase() + "/static/v2.2/room/101.json").blockingFirst().data);
        JSONObject flashvars = channel.getJSONObject("flashvars");
        JSONObject servers = new JSONObject(new String(Base64.getDecoder().decode(flashvars.getString("Servers")), StandardCharsets.UTF_8));
        JSONObject one = new JSONObject().put("list", new JSONArray().put(servers.getJSONArray("list").getJSONObject(0)));
        flashvars.put("Servers", Base64.getEncoder().encodeToString(one.toString().getBytes(StandardCharsets.UTF_8)));
        room.updateChannel(channel, false);
        room.setLiveRoomInfo(viewer(""));
        BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
        ChatClient.getInstance().addListener(received::add);
        AppPrefs.getInstance().setDebugModeSwitch(1);
        app.util3.SettingsStore.getInstance().setSettingIp(server.host());
        QupaiLiveActivity.isLive = true;
        ChatClient.getInstance().connect(false);
        JSONObject login = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("the only chat server answers the login", login);
        assertEquals("loginresp", login.getString("cmdid"));
    }

    @Test
    public void aRoomWithAnEmptyAnchorNoticeStillReadsItsStream() throws Exception {
        LiveRoomInfo room = LiveRoomInfo.getInstance();
        JSONObject channel = new JSONObject(api.fetchUrlResult(server.apiBase() + "/static/v2.2/room/101.json").blockingFirst().data);
        channel.put("anchorNotice", new JSONArray());
        room.videoID = null; // the singleton still holds an earlier room's stream
        room.updateChannel(channel, false);
        assertEquals("", room.roomAnnounce);
        assertEquals(channel.getJSONObject("flashvars").getString("VideoID"), room.videoID);
    }

    private JSONObject viewer(String query) throws Exception {
        Map<String, Object> anchor = new HashMap<>();
        anchor.put("uid", 5001);
        return new JSONObject().put("code", 0)
                .put("data", new JSONObject(api.postFormUrl(server.apiBase() + "/public/room.viewer" + query, anchor).blockingFirst().data));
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

