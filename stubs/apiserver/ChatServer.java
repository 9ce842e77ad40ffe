package apiserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the app's room chat server (the address the room JSON gives in flashvars.Servers),
 * which cannot be had here. It speaks the frames of live.chat.ChatClient: a 12-byte little-endian
 * header (2 bytes cmd id, 4 reserved, 4 payload length, 2 bytes sub id) and a UTF-8 JSON payload
 * with a "cmdid". A client logs in with the sid the API server's /public/room.viewer handed out
 * (loginreq -> loginresp; an unknown room gets error 204, an unknown sid error 1 and the socket is
 * closed; a signed-in user who logs in again elsewhere gets error 59 on the older link). A signed-in
 * user's chatmessage goes to every client of the room, the sender included; guests' are dropped; a colorful
 * one takes a colorful danmu card from the sender's bag. A message and the login answer carry the user's worn medals
 * and guard tier in the room (ams, nfms, guard).
 * A signed-in user's Gift.Send is paid from the balance (kept in the user's records) and shown to the room as Gift.Display.
 * svrcheck is answered; heartbeat only keeps the link. It listens on 127.0.0.1 at a free port.
 * A user's permission in a room (loginresp, a message's sender) is 30 for its anchor, 10 for a manager the room's
 * "managers" names, else 0. blockuser mutes a uid for the day (type 1, permission 10 on) or for good (type 2, 30 on),
 * kept in the room's "mutes" (the block list, RoomRoutes), or lifts it (action 0); a muted user's chatmessage is dropped.
 */
public class ChatServer {
    private static final int HEADER_LENGTH = 12;

    private final ServerSocket serverSocket;
    /** Chat sids handed out by room.viewer: sid -> {uid, gid, nickname, level}. */
    private final Map<String, JSONObject> viewers;
    private final JSONArray rooms;
    /** The data file: gifts and users (whose balance a gift spends). */
    private final JSONObject data;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    /** Chat messages each signed-in user has sent (the loginresp msgcnt). */
    private final Map<Integer, Integer> sentCounts = new ConcurrentHashMap<>();

    ChatServer(Map<String, JSONObject> viewers, JSONObject data) throws IOException, JSONException {
        this.viewers = viewers;
        this.rooms = data.getJSONArray("rooms");
        this.data = data;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept, "chatserver").start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Client client : clients) {
            client.close();
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Client client = new Client(serverSocket.accept());
                clients.add(client);
                daemon(client::read, "chatserver-client").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Client client, JSONObject msg) throws JSONException {
        String cmd = msg.optString("cmdid");
        if (cmd.equals("loginreq")) {
            login(client, msg);
        } else if (cmd.equals("svrcheck")) {
            client.send(new JSONObject().put("cmdid", "svrcheck").put("askid", msg.optString("askid")).put("code", 0));
        } else if (cmd.equals("Gift.Send") && client.viewer != null && client.viewer.optInt("uid") > 0) {
            gift(client, msg.optInt("pid"), msg.optInt("count"));
        } else if (cmd.equals("blockuser") && client.viewer != null) {
            block(client, msg);
        } else if (cmd.equals("chatmessage") && client.viewer != null && client.viewer.optInt("uid") > 0
                && muted(room(client.roomId), client.viewer.getInt("uid")) == null) {
            int uid = client.viewer.getInt("uid");
            sentCounts.merge(uid, 1, Integer::sum);
            if (msg.optInt("msgm") == 8) {
                colorfulCard(uid, msg);
            }
            JSONObject out = new JSONObject(msg.toString()).put("fromuid", uid).put("fromname", client.viewer.optString("nickname"))
                    .put("fromid", String.valueOf(client.viewer.optInt("gid"))).put("level", client.viewer.optInt("level"))
                    .put("slevel", client.viewer.optInt("level")).put("permission", permission(data, uid, client.roomId)).put("ip", client.ip())
                    .put("roomid", client.roomId);
            badges(out, uid, client.roomId);
            for (Client other : clients) {
                if (other.roomId == client.roomId && other.viewer != null) {
                    other.send(out);
                }
            }
        }
    }

    /** The user's permission in the room: 30 its anchor, 10 a manager the room names, else 0. */
    static int permission(JSONObject data, int uid, int roomId) throws JSONException {
        JSONObject room = ApiServer.filter(data.getJSONArray("rooms"), r -> r.getInt("id") == roomId).optJSONObject(0);
        if (room == null || uid == 0) {
            return 0;
        }
        JSONArray managers = room.optJSONArray("managers");
        for (int i = 0; managers != null && i < managers.length(); i++) {
            if (managers.getInt(i) == uid) {
                return 10;
            }
        }
        return room.getInt("uid") == uid ? 30 : 0;
    }

    private JSONObject room(int roomId) throws JSONException {
        return ApiServer.filter(rooms, r -> r.getInt("id") == roomId).getJSONObject(0);
    }

    /** The uid's mute in the room while in force (a day's ends a day after it was set), else null. */
    static JSONObject muted(JSONObject room, int uid) {
        synchronized (room) {
            JSONObject mute = room.optJSONObject("mutes") == null ? null : room.optJSONObject("mutes").optJSONObject(String.valueOf(uid));
            return mute == null || mute.optInt("type") == 1 && mute.optLong("until") < System.currentTimeMillis() ? null : mute;
        }
    }

    /** A mute (action 1) or its lifting (action 0) by a user of permission 10 (a day's) or 30 (for good); the answer names the action. */
    private void block(Client client, JSONObject msg) throws JSONException {
        int type = msg.optInt("type");
        int action = msg.optInt("action");
        if (permission(data, client.viewer.optInt("uid"), client.roomId) < (type == 2 && action == 1 ? 30 : 10) || msg.optInt("uid") == 0) {
            client.send(new JSONObject().put("cmdid", "blockuser").put("result", 1).put("action", action).put("msg", "没有权限"));
            return;
        }
        JSONObject room = room(client.roomId);
        synchronized (room) {
            JSONObject mutes = room.optJSONObject("mutes");
            if (mutes == null) {
                room.put("mutes", mutes = new JSONObject());
            }
            if (action == 1) {
                long now = System.currentTimeMillis();
                mutes.put(String.valueOf(msg.getInt("uid")), new JSONObject().put("blockUid", msg.getInt("uid")).put("blockName", msg.optString("name"))
                        .put("msg", msg.optString("msg")).put("type", type).put("ip", msg.optString("ip")).put("until", now + 24 * 3600 * 1000L)
                        .put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date(now))));
            } else {
                mutes.remove(String.valueOf(msg.getInt("uid")));
            }
        }
        client.send(new JSONObject().put("cmdid", "blockuser").put("result", 0).put("action", action));
    }

    /**
     * The user's badges as the chat list draws them, from the data file: the activity medals worn (ams, ids
     * joined by ';'), the fans medal worn (nfms, room-title-level-fid-game) and the user's guard tier in this room.
     */
    private void badges(JSONObject out, int uid, int roomId) throws JSONException {
        StringBuilder ams = new StringBuilder();
        for (JSONObject medal : ApiServer.list(ApiServer.filter(data.getJSONArray("activityMedals"), m -> m.getInt("uid") == uid && m.optInt("status") == 1))) {
            ams.append(ams.length() > 0 ? ";" : "").append(medal.getInt("medalId"));
        }
        JSONObject fans = ApiServer.filter(data.getJSONArray("fansMedals"), m -> m.getInt("uid") == uid && m.optInt("status") == 1).optJSONObject(0);
        JSONObject guard = ApiServer.filter(data.getJSONArray("guards"), g -> g.getInt("uid") == uid && g.getInt("roomId") == roomId).optJSONObject(0);
        out.put("ams", ams.toString()).put("guard", guard == null ? 0 : guard.getInt("level")).put("nfms", fans == null ? ""
                : fans.getString("roomId") + "-" + fans.getString("fansTitle") + "-" + fans.getInt("level") + "-" + fans.getString("fid") + "-" + fans.getString("gameId"));
    }

    /** A colorful line (msgm 8) takes one of the sender's colorful danmu cards (bag props of type 4); without one it goes out plain. */
    private void colorfulCard(int uid, JSONObject msg) throws JSONException {
        JSONObject sender = ApiServer.filter(data.getJSONArray("users"), u -> u.getInt("uid") == uid).optJSONObject(0);
        JSONObject bag = sender == null ? null : sender.optJSONObject("bag");
        for (JSONObject prop : ApiServer.list(ApiServer.filter(data.getJSONArray("props"), pr -> pr.getInt("type") == 4))) {
            synchronized (data) {
                if (bag != null && bag.optInt(prop.getString("id")) > 0) {
                    bag.put(prop.getString("id"), bag.getInt(prop.getString("id")) - 1);
                    return;
                }
            }
        }
        msg.remove("msgm");
    }

    /**
     * A signed-in viewer's gift: count of gift pid, paid from the currency of its coinType (1 coins,
     * 2 gold), is shown to the room as Gift.Display and kept in the gift record; a gift the balance does not cover is refused.
     */
    private void gift(Client client, int pid, int count) throws JSONException {
        JSONObject gift = ApiServer.filter(data.getJSONArray("gifts"), g -> g.getInt("id") == pid).optJSONObject(0);
        JSONObject user = ApiServer.filter(data.getJSONArray("users"), u -> u.getInt("uid") == client.viewer.getInt("uid")).optJSONObject(0);
        String currency = gift == null ? "" : gift.optInt("coinType") == 1 ? "coin" : gift.optInt("coinType") == 2 ? "gold" : "";
        synchronized (user) {
            long cost = gift == null ? 0 : gift.getLong("price") * count;
            if (currency.isEmpty() || count < 1 || user.optLong(currency) < cost) {
                client.send(new JSONObject().put("cmdid", "error").put("code", 4).put("message", "not enough balance"));
                return;
            }
            user.put(currency, user.optLong(currency) - cost);
            AccountRoutes.log(user, currency, -cost, user.optLong(currency), gift.getString("name"));
            // The gift record (送礼记录) reads the anchor's nickname, the gift's name and the count sent.
            AccountRoutes.log(user, "giftuse", -count, user.optLong(currency), gift.getString("name")).put("name", gift.getString("name"))
                    .put("nickname", ApiServer.filter(data.getJSONArray("rooms"), r -> r.getInt("id") == client.roomId).getJSONObject(0).getString("nickname"));
        }
        JSONObject out = new JSONObject().put("cmdid", "Gift.Display").put("data", new JSONObject().put("uid", client.viewer.getInt("uid"))
                .put("nickname", client.viewer.optString("nickname")).put("gid", client.viewer.optInt("gid")).put("pid", pid)
                .put("count", count).put("combo", 1).put("combotime", 1).put("durationmb", 3).put("level", client.viewer.optInt("level"))
                .put("roomid", String.valueOf(client.roomId)).put("ip", client.ip()));
        for (Client other : clients) {
            if (other.roomId == client.roomId && other.viewer != null) {
                other.send(out);
            }
        }
    }

    private void login(Client client, JSONObject msg) throws JSONException {
        int roomId = msg.optInt("roomid");
        boolean roomKnown = false;
        synchronized (rooms) {
            for (int i = 0; i < rooms.length(); i++) {
                roomKnown |= rooms.getJSONObject(i).getInt("id") == roomId;
            }
        }
        if (!roomKnown) {
            client.send(new JSONObject().put("cmdid", "error").put("code", 204).put("message", "no such room"));
            return;
        }
        JSONObject viewer = viewers.get(msg.optString("sid"));
        if (viewer == null || viewer.optInt("uid") != msg.optInt("uid")) {
            client.send(new JSONObject().put("cmdid", "error").put("code", 1).put("message", "login refused"));
            client.close();
            return;
        }
        int uid = viewer.getInt("uid");
        for (Client other : clients) {
            if (uid > 0 && other != client && other.viewer != null && other.viewer.optInt("uid") == uid) {
                other.viewer = null;
                other.send(new JSONObject().put("cmdid", "error").put("code", 59).put("message", "logged in elsewhere"));
            }
        }
        client.viewer = viewer;
        client.roomId = roomId;
        JSONObject self = new JSONObject().put("uid", uid).put("gid", viewer.optInt("gid"))
                .put("nickname", viewer.optString("nickname")).put("ip", client.ip()).put("permission", permission(data, uid, roomId))
                .put("slevelpower", 0).put("level", viewer.optInt("level")).put("inweeklist", 0);
        if (uid > 0) {
            self.put("msgcnt", sentCounts.getOrDefault(uid, 0));
            badges(self, uid, roomId);
        }
        client.send(new JSONObject().put("cmdid", "loginresp").put("code", 0).put("nickname", viewer.optString("nickname"))
                .put("roomid", roomId).put("data", new JSONArray().put(self)));
    }

    private static Thread daemon(Runnable task, String name) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        return thread;
    }

    private class Client {
        final Socket socket;
        volatile JSONObject viewer;
        volatile int roomId;

        Client(Socket socket) {
            this.socket = socket;
        }

        String ip() {
            return socket.getInetAddress().getHostAddress();
        }

        void read() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                byte[] header = new byte[HEADER_LENGTH];
                while (true) {
                    in.readFully(header);
                    int length = (header[6] & 0xff) | (header[7] & 0xff) << 8 | (header[8] & 0xff) << 16 | (header[9] & 0xff) << 24;
                    if (length < 0) {
                        break;
                    }
                    byte[] payload = new byte[length];
                    in.readFully(payload);
                    try {
                        handle(this, new JSONObject(new String(payload, StandardCharsets.UTF_8)));
                    } catch (JSONException e) {
                        System.out.println("ChatServer: bad frame " + e.getMessage());
                    }
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                close();
            }
        }

        /** One frame; the client reads only the payload length of the header. */
        synchronized void send(JSONObject msg) {
            byte[] payload = msg.toString().getBytes(StandardCharsets.UTF_8);
            byte[] frame = new byte[HEADER_LENGTH + payload.length];
            for (int i = 0; i < 4; i++) {
                frame[6 + i] = (byte) (payload.length >> (8 * i));
            }
            frame[10] = 0x10;
            frame[11] = 0x27;
            System.arraycopy(payload, 0, frame, HEADER_LENGTH, payload.length);
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
