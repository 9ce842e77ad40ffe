package apiserver;

import com.google.protobuf.GeneratedMessageV3;
import com.teltaria.zqproto.ErrorType;
import com.teltaria.zqproto.ImError;
import com.teltaria.zqproto.ImGetRecvFactorReply;
import com.teltaria.zqproto.ImGetReply;
import com.teltaria.zqproto.ImGetRequest;
import com.teltaria.zqproto.ImLoginReply;
import com.teltaria.zqproto.ImLoginRequest;
import com.teltaria.zqproto.ImReadRequest;
import com.teltaria.zqproto.ImRecv;
import com.teltaria.zqproto.ImSendReply;
import com.teltaria.zqproto.ImSendRequest;
import com.teltaria.zqproto.ImSetRecvFactorReply;
import com.teltaria.zqproto.ImSetRecvFactorRequest;
import com.teltaria.zqproto.OneMessage;
import com.teltaria.zqproto.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the app's IM server (the host of app.chat.db.ImClient), which cannot be had here.
 * It speaks ImClient's frames (a 12-byte little-endian header: body length, request id, the command
 * id of the app's assets/cmdid.json, 100, 0) with the zqproto messages as bodies, a reply carrying
 * its request's id. A user logs in with the token the API server's login handed out (ImLoginRequest
 * -> ImLoginReply with the user, TokenFail otherwise); other requests before that get an ImError
 * NotLogin. A signed-in user's ImSendRequest is stored, answered with its id (ImSendReply) and
 * pushed as ImRecv to every link of the receiver (refused with TargetRejection where the receiver
 * blocked the sender, /user/block.user); ImGetRequest gives a conversation's messages of
 * this user older than last_id, newest first; ImReadRequest marks the user's received ones read; the
 * receive setting (ImSet/ImGetRecvFactor) is kept on the user. The API server's HTTP shares the
 * port: a link that starts with an HTTP method is piped to it, so the app's one tester setting
 * (setting_ip) names both. It listens on 127.0.0.1 at a free port.
 */
class ImServer {
    private static final int HEADER_LENGTH = 12;

    private final ServerSocket serverSocket;
    private final ApiServer api;
    private final int httpPort;
    /** The app's command table: name -> [id, ...]. */
    private final JSONObject ids;
    private final List<Link> links = new CopyOnWriteArrayList<>();
    /** Every message sent, in order (id = position + 1), with its conversation. */
    private final List<ImRecv> messages = new ArrayList<>();

    ImServer(ApiServer api, int httpPort) throws IOException, JSONException {
        this.api = api;
        this.httpPort = httpPort;
        ids = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets/cmdid.json")), "UTF-8")).getJSONObject("name2id");
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept).start();
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    void stop() {
        close(serverSocket);
        for (Link link : links) {
            close(link.socket);
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                daemon(() -> serve(socket)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            PushbackInputStream in = new PushbackInputStream(socket.getInputStream(), 2);
            byte[] start = new byte[2];
            new DataInputStream(in).readFully(start);
            in.unread(start);
            if (Character.isUpperCase(start[0]) && Character.isUpperCase(start[1])) {
                Socket http = new Socket(InetAddress.getLoopbackAddress(), httpPort);
                daemon(() -> pipe(getInput(http), socket)).start();
                pipe(in, http);
                return;
            }
            Link link = new Link(socket);
            links.add(link);
            DataInputStream frames = new DataInputStream(in);
            byte[] head = new byte[HEADER_LENGTH];
            while (true) {
                frames.readFully(head);
                byte[] body = new byte[read(head, 0)];
                frames.readFully(body);
                handle(link, name(read(head, 4)), read(head, 2), body);
            }
        } catch (Exception e) {
            links.removeIf(link -> link.socket == socket);
            close(socket);
        }
    }

    private void handle(Link link, String cmd, int requestId, byte[] body) throws Exception {
        if (cmd.equals("ImLoginRequest")) {
            ImLoginRequest login = ImLoginRequest.parseFrom(body);
            JSONObject user = api.sessions.get(login.getToken());
            boolean ok = user != null && user.getInt("uid") == login.getUid();
            link.user = ok ? user : null;
            link.send("ImLoginReply", requestId, ImLoginReply.newBuilder().setCode(ok ? ErrorType.Norm : ErrorType.TokenFail)
                    .setMessage(ok ? "" : "login refused").setUser(ok ? userInfo(user) : UserInfo.getDefaultInstance()).build());
            return;
        }
        JSONObject user = link.user;
        int uid = user == null ? 0 : user.getInt("uid");
        if (cmd.equals("heartbeat") || cmd.isEmpty()) {
            return;
        }
        if (user == null) {
            link.send("ImError", requestId, ImError.newBuilder().setCode(ErrorType.NotLogin).setMessage("not logged in").build());
        } else if (cmd.equals("ImLogoutRequest")) {
            link.user = null;
        } else if (cmd.equals("ImSendRequest")) {
            ImSendRequest send = ImSendRequest.parseFrom(body);
            ImSendReply.Builder reply = ImSendReply.newBuilder().setIndex(send.getIndex()).setToUid(send.getToUid())
                    .setConversationId(send.getConversationId()).setConversationType(send.getConversationType());
            if (send.getToUid() == 0 || send.getToUid() == uid || send.getConversationId().isEmpty()) {
                link.send("ImSendReply", requestId, reply.setCode(ErrorType.ParamErr).setMessage("no receiver").build());
                return;
            }
            for (JSONObject receiver : ApiServer.list(api.data.getJSONArray("users"))) {
                JSONObject blocks = receiver.getInt("uid") == send.getToUid() ? receiver.optJSONObject("blocks") : null;
                if (blocks != null && blocks.has(String.valueOf(uid))) {
                    link.send("ImSendReply", requestId, reply.setCode(ErrorType.TargetRejection).setMessage("blocked by the receiver").build());
                    return;
                }
            }
            ImRecv recv;
            synchronized (messages) {
                OneMessage msg = OneMessage.newBuilder().setId(messages.size() + 1).setContent(send.getContent()).setFromUid(uid)
                        .setToUid(send.getToUid()).setSendTime(System.currentTimeMillis() / 1000).setType(send.getType()).build();
                messages.add(recv = ImRecv.newBuilder().setMsg(msg).setConversationId(send.getConversationId())
                        .setConversationType(send.getConversationType()).build());
            }
            link.send("ImSendReply", requestId, reply.setId(recv.getMsg().getId()).build());
            for (Link other : links) {
                if (other.user != null && other.user.getInt("uid") == send.getToUid()) {
                    other.send("ImRecv", 0, recv);
                }
            }
        } else if (cmd.equals("ImGetRequest")) {
            ImGetRequest get = ImGetRequest.parseFrom(body);
            ImGetReply.Builder reply = ImGetReply.newBuilder().setConversationId(get.getConversationId()).setToUid(get.getToUid())
                    .setConversationType(get.getConversationType());
            synchronized (messages) {
                for (int i = messages.size() - 1; i >= 0 && reply.getMsgCount() < get.getCount(); i--) {
                    OneMessage msg = messages.get(i).getMsg();
                    if (messages.get(i).getConversationId().equals(get.getConversationId()) && (msg.getFromUid() == uid || msg.getToUid() == uid)
                            && (get.getLastId() == 0 || msg.getId() < get.getLastId())) {
                        reply.addMsg(msg);
                    }
                }
            }
            link.send("ImGetReply", requestId, reply.build());
        } else if (cmd.equals("ImReadRequest")) {
            ImReadRequest read = ImReadRequest.parseFrom(body);
            synchronized (messages) {
                for (int i = 0; i < messages.size(); i++) {
                    ImRecv recv = messages.get(i);
                    if (recv.getConversationId().equals(read.getConversationId()) && recv.getMsg().getToUid() == uid) {
                        messages.set(i, recv.toBuilder().setMsg(recv.getMsg().toBuilder().setIsRead(true)).build());
                    }
                }
            }
        } else if (cmd.equals("ImSetRecvFactorRequest")) {
            ImSetRecvFactorRequest set = ImSetRecvFactorRequest.parseFrom(body);
            synchronized (user) {
                user.put("imRecvFactor", set.getRecvFactorValue()).put("imRecvLevel", set.getRecvLevel());
            }
            link.send("ImSetRecvFactorReply", requestId, ImSetRecvFactorReply.newBuilder().build());
        } else if (cmd.equals("ImGetRecvFactorRequest")) {
            link.send("ImGetRecvFactorReply", requestId, ImGetRecvFactorReply.newBuilder()
                    .setRecvFactorValue(user.optInt("imRecvFactor")).setRecvLevel(user.optInt("imRecvLevel")).build());
        }
    }

    private static UserInfo userInfo(JSONObject user) throws JSONException {
        return UserInfo.newBuilder().setUid(user.getInt("uid")).setNickname(user.optString("nickname")).setAvatar(user.optString("avatar")).build();
    }

    private String name(int id) {
        for (Iterator<String> names = ids.keys(); names.hasNext(); ) {
            String name = names.next();
            if (ids.optJSONArray(name).optInt(0) == id) {
                return name;
            }
        }
        return "";
    }

    private static int read(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8;
    }

    private static void write(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >> 8);
    }

    /** Copies in to the socket until either side ends, then closes the socket. */
    private static void pipe(InputStream in, Socket to) {
        try (Socket socket = to) {
            in.transferTo(socket.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    private static InputStream getInput(Socket socket) {
        try {
            return socket.getInputStream();
        } catch (IOException e) {
            return InputStream.nullInputStream();
        }
    }

    private static void close(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    private static Thread daemon(Runnable task) {
        Thread thread = new Thread(task, "imserver");
        thread.setDaemon(true);
        return thread;
    }

    private class Link {
        final Socket socket;
        volatile JSONObject user;

        Link(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(String cmd, int requestId, GeneratedMessageV3 message) {
            byte[] body = message.toByteArray();
            byte[] frame = new byte[HEADER_LENGTH + body.length];
            write(frame, 0, body.length);
            write(frame, 2, requestId);
            write(frame, 4, ids.optJSONArray(cmd).optInt(0));
            write(frame, 6, 100);
            System.arraycopy(body, 0, frame, HEADER_LENGTH, body.length);
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                close(socket);
            }
        }
    }
}
