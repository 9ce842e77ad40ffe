/*
 * Keeps one socket connection to HOST:PORT and speaks the server's framed binary protocol over it.
 * connect resets the retry count and starts doConnect, which retries on error or timeout. On
 * success it stores the socket, starts the 30-second heartbeat and tells each ConnectionListener.
 * sendPacket gives outgoing messages a 12-byte little-endian header, mapping command names to ids
 * from the cmdid.json asset. Incoming bytes are carried across chunks in partialBuffer and split
 * in handlePacket. Replies to tracked requests go to RequestManager subjects and other packets go
 * to the PacketListener, while onSocketError tears everything down and fails pending requests.
 */
package app.im;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zqproto.ErrorType;
import com.teltaria.zqproto.ImError;
import com.google.protobuf.GeneratedMessageV3;
import com.koushikdutta.async.AsyncServer;

import app.core.AppConfig;
import app.core.system.AppContext;
import app.core.system.NetworkMonitor;
import app.core.system.SimpleObserver;

import g.m.a.f0.a_2;
import g.m.a.g_2;
import g.m.a.j_2;
import g.m.a.l_2;

import io.reactivex.Observable;
import h.a.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImClient {
    public static final String TAG = "k0";

    /**
     * Chosen once at class load from AppConfig.isDebugServer(), so switching servers takes a fresh
     * process.
     */
    public static final String HOST = AppConfig.isDebugServer() ? "gw-beta.livehub.example" : "im.livehub.example";

    public static final int PORT = 10001;

    public static final int HEARTBEAT_INTERVAL_MS = 30_000;

    /**
     * Header layout, all little-endian 2-byte fields: payload length, request id and command id,
     * then three more fields that sendPacket fills with 100, 0 and 0.
     */
    public static final int HEADER_SIZE = 12;

    public static final int CONNECT_TIMEOUT_MS = 10_000;

    /**
     * Created lazily by getInstance. The constructor throws if the command mapping cannot be
     * loaded.
     */
    public static ImClient instance = null;

    public g_2 socket = null;

    public PacketListener packetListener;

    /**
     * Holds the subjects of in-flight request() calls. onSocketError and sendPacket fail them in
     * bulk.
     */
    public RequestManager requests = new RequestManager();

    public TimerTask heartbeatTask = null;
    public Timer heartbeatTimer;
    public NetworkMonitor.NetworkListener networkListener;

    /**
     * The asset's name2id object. Each key is a command name, and its value is an array whose
     * first element is the numeric command id.
     */
    public JSONObject cmdIds;

    public List<ConnectionListener> connectionListeners = new ArrayList<>();
    public boolean connected = false;
    /**
     * connecting and connectStartMs let connect refuse a second call made within
     * CONNECT_TIMEOUT_MS of an attempt that is still in progress.
     */
    public boolean connecting = false;
    public long connectStartMs = 0;
    /**
     * Shared by doConnect's error path and connectTimeout. Each retry from either one uses one up,
     * and connect resets it to 3.
     */
    public int retriesLeft = 3;
    public a_2 connectCancel;
    /**
     * The subject of the current connect() call, kept so that connectTimeout can retry into it or
     * fail it.
     */
    private Subject<Boolean> connectResult;

    public static ImClient getInstance() {
        if (instance == null) {
            instance = new ImClient();
        }

        return instance;
    }

    /**
     * Runs CONNECT_TIMEOUT_MS after each attempt. If the attempt is still in progress it is
     * cancelled, then retried, or the caller's subject errors once the retries are used up.
     */
    public Runnable connectTimeout = new Runnable() {
        @Override
        public void run() {
            if (isConnected()) {
                return;
            }
            if (connecting) {
                if (connectCancel != null) {
                    connectCancel.cancel();
                }
                connectCancel = null;
                connecting = false;
                if (connectResult != null) {
                    if (retriesLeft <= 0) {
                        connectResult.onError(new IOException("connect timeout"));
                    } else {
                        retriesLeft--;
                        doConnect(connectResult);
                    }
                }
            }
        }
    };

    // 心跳
    private void startHeartbeat() {
        // The old task and timer are cancelled first so that repeated connects do not leave
        // several heartbeats running.
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
        }

        heartbeatTask = new TimerTask() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    json.put("cmdid", "heartbeat");
                    json.put("t", "livehubtv");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent with a fresh id but not added to requests, so no timeout applies to it.
                // handlePacket discards heartbeat replies.
                sendRaw(ImClient.this, "heartbeat", requestIdOf(ImClient.this), json.toString().getBytes());
            }
        };

        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }

        heartbeatTimer = new Timer();
        // The first beat comes after 30 s and then one every 30 s, on the Timer's own thread.
        heartbeatTimer.schedule(heartbeatTask, HEARTBEAT_INTERVAL_MS, HEARTBEAT_INTERVAL_MS);
    }

    private void stopHeartbeat() {
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }

        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void clearPacketListener() {
        packetListener = null;
    }

    public ImClient() {
        // Any failure reading or parsing the asset leaves mapping null, which leads to the
        // RuntimeException below, so no instance exists without the command table.
        JSONObject mapping = null;
        try {
            StringBuilder jsonString = new StringBuilder();
            AssetManager am = AppContext.getContext().getAssets();
            InputStream input = am.open("cmdid.json");

            InputStreamReader isr = new InputStreamReader(input, "UTF-8");
            BufferedReader br = new BufferedReader(isr);

            String mLine;
            while ((mLine = br.readLine()) != null) {
                //process the line
                jsonString.append(mLine);
            }

            mapping = new JSONObject(jsonString.toString()).optJSONObject("name2id");
            isr.close();
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == mapping) {
            throw new RuntimeException("cmdid映射对象异常，请检查assert内部json文件");
        } else {
            cmdIds = mapping;
        }
    }

    /**
     * Writes the low length bytes of value, least significant first. For example, value 300
     * (0x012C) with length 2 gives 0x2C, then 0x01.
     */
    private void writeLittleEndian(byte[] data, int startIndex, int length, int value) {
        int temp = 0;
        for (int i = startIndex; i < startIndex + length; i++) {
            data[i] = (byte) ((value >> temp) & 0xff);
            temp += 8;
        }
    }

    /**
     * Masking with 0xff stops negative Java bytes from sign-extending. The bytes 0x2C, 0x01 read
     * back as 300.
     */
    private int readLittleEndian(byte[] data, int startIndex, int length) {
        int result = 0;
        int temp = 0;
        for (int i = startIndex; i < startIndex + length; i++) {
            result += (data[i] & 0xff) << temp;
            temp += 8;
        }
        return result;
    }

    /**
     * Returns 0 for names missing from the table, and sendPacket treats 0 as an unknown command.
     */
    private int getCmdId(String cmd) {
        if (!cmdIds.has(cmd)) {
            return 0;
        }
        JSONArray json = cmdIds.optJSONArray(cmd);
        return json.optInt(0);
    }

    /**
     * Scans every name in turn and returns the first one, in key order, whose id matches. Returns
     * an empty string when none matches.
     */
    private String getCmdName(int cmdId) {
        Iterator<String> iterator = cmdIds.keys();
        while (iterator.hasNext()) {
            String cmdName = iterator.next();
            JSONArray json = cmdIds.optJSONArray(cmdName);
            if (json.optInt(0) == cmdId) {
                return cmdName;
            }
        }
        return "";
    }

    private void logDebug(String text) {
        if (!AppConfig.isDebug()) {
            return;
        }
        Log.d(TAG, text);
    }

    /**
     * Removing the network listener stops automatic reconnects. Passing null to onSocketError
     * closes the socket and fails pending requests without calling onDisconnected.
     */
    public void disconnect() {
        NetworkMonitor.getInstance().removeNetworkListener(networkListener);
        networkListener = null;
        onSocketError((Throwable) null);
    }


    /**
     * Takes the last four decimal digits of the millisecond clock. At 1234567 ms the prefix is
     * 1230000, so the id is 4567. Ids therefore run from 0 to 9999 and repeat every 10 seconds,
     * which keeps them inside the 2-byte header field.
     */
    private int generateRequestId() {
        long timestamp = System.currentTimeMillis();
        long timestampPrefix = timestamp / 10000 * 10000;
        int requestId = (int) (timestamp - timestampPrefix);
        if (requestId > 65535) {
            requestId -= 65535;
        }
        return requestId;
    }

    public void addConnectionListener(ConnectionListener listener) {
        // Duplicates are ignored, so each listener is called once per event.
        if (connectionListeners.contains(listener)) {
            return;
        }
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            return;
        }
        connectionListeners.remove(listener);
    }


    public void setPacketListener(PacketListener listener) {
        packetListener = listener;
    }

    public Observable<Boolean> connect() {
        if (connecting) {
            // 如果正在连接，且等待时间小于10s，直接返回错误
            if (System.currentTimeMillis() - connectStartMs <= CONNECT_TIMEOUT_MS) {
                return Observable.a(new IOException("connecting"));
            }
            // An attempt older than CONNECT_TIMEOUT_MS counts as stale. Its flag is dropped and a
            // fresh attempt starts below.
            connecting = false;
        }

        // Registered only once and kept until disconnect, so later connect calls reuse it.
        if (networkListener == null) {
            /* 监听网络变化，以便重连socket */
            networkListener = new NetworkMonitor.NetworkListener() {
                // Set by onNetworkAvailableWifi. The other two callbacks reconnect only after it
                // has been set.
                public boolean wasUnavailable = false;

                @Override
                public void onNetworkAvailableWifi() {
                    if (isConnected()) {
                        /* 已连接时主动关闭socket并通知监听者 */
                        reportError(ImClient.this, new SocketException("网络已断开"));
                    }
                    wasUnavailable = true;
                }

                @Override
                public void onNetworkAvailableMobile() {
                    // The Observable returned by connect is dropped here, so a reconnect started
                    // here reports success only through the ConnectionListeners.
                    if (wasUnavailable && !isConnected() && !isConnecting(ImClient.this)) {
                        ImClient.this.connect();
                    }
                }

                @Override
                public void onNetworkUnavailable() {
                    if (wasUnavailable && !isConnected() && !isConnecting(ImClient.this)) {
                        ImClient.this.connect();
                    }
                }
            };

            NetworkMonitor.getInstance().addNetworkListener(networkListener);
        }

        // result is the subject handed to every retry of this call and returned to the caller.
        // retriesLeft restarts at 3, which allows up to four attempts in total.
        h.a.c1.a_2<Boolean> result = h.a.c1.a_2.X();
        retriesLeft = 3;
        doConnect(result);
        return result;
    }

    public static boolean isConnecting(ImClient client) {
        return client.connecting;
    }

    private void doConnect(Subject<Boolean> result) {
        // Any earlier attempt's connectCancel handle is cancelled first, so only the newest
        // attempt stays live.
        if (connectCancel != null) {
            connectCancel.cancel();
        }

        connecting = true;
        connectResult = result;
        connectStartMs = System.currentTimeMillis();
        connectCancel = AsyncServer.j().a(HOST, PORT, (error, newSocket) -> {
            // Cleared on both outcomes so that connect and the network callbacks can start a new
            // attempt.
            connecting = false;
            if (error != null) {
                // With no retries left, the error goes to the caller's subject. Otherwise
                // doConnect runs again inside an Observable body passed through c(3,
                // TimeUnit.SECONDS), and one retry is used up.
                if (retriesLeft <= 0) {

                    result.onError(error);
                } else {
                    connected = false;
                    Observable.a((ObservableOnSubscribe<Object>) emitter -> {
                        doConnect(result);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }).c(3, TimeUnit.SECONDS).subscribe(new SimpleObserver<>());
                    retriesLeft--;
                }
                return;
            }

            // On success, the state and socket are set and the heartbeat is started before the
            // caller's subject completes and the listeners are told. Anything they send then finds
            // isConnected() true.
            connected = true;
            socket = newSocket;
            startHeartbeat();

            result.onNext(true);
            result.onComplete();

            for (ConnectionListener listener : connectionListeners) {
                // Each listener is wrapped so that an exception in one does not stop the rest.
                try {
                    listener.onConnected();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The lambda joins the bytes from packet.d() to any bytes left over from earlier. A
            // combined buffer shorter than the 12-byte header waits in partialBuffer; otherwise
            // handlePacket splits it.
            newSocket.a((emitter, packet) -> {
                byte[] data = null;
                try {
                    if (partialBuffer.length > 0) {
                        byte[] buffer = packet.d();
                        data = new byte[partialBuffer.length + buffer.length];
                        System.arraycopy(partialBuffer, 0, data, 0, partialBuffer.length);
                        System.arraycopy(buffer, 0, data, partialBuffer.length, buffer.length);
                        partialBuffer = new byte[0];
                    } else {
                        data = packet.d();
                    }
                    if (data.length < HEADER_SIZE) {
                        partialBuffer = data;
                        return;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    partialBuffer = new byte[0];
                    data = packet.d();
                }
                handlePacket(data);
            });

            newSocket.a(this::onSocketError);
        });

        // 超时检查
        AsyncServer.j().a((Object) connectTimeout);
        AsyncServer.j().a(connectTimeout, CONNECT_TIMEOUT_MS);
    }

    public static void reportError(ImClient client, Throwable error) {
        client.onSocketError(error);
    }

    /**
     * data may hold one packet, several packets glued together, or only the start of one. For
     * example, 30 bytes with length 10 hold one 22-byte packet and 8 extra bytes, and
     * handleRemaining keeps those 8 in partialBuffer.
     */
    private void handlePacket(byte[] data) {
        // length
        int length = readLittleEndian(data, 0, 2);
        int requestId = readLittleEndian(data, 2, 2);
        int cmdId = readLittleEndian(data, 4, 2);
        String cmd = getCmdName(cmdId);

        // length counts only payload bytes, so a whole packet needs length + 12 bytes. If fewer
        // are present, all of data is kept for the next chunk.
        if (length > data.length - HEADER_SIZE) {
            // 分隔不完整的包
            partialBuffer = data;
            return;
        }
        // Heartbeat replies are skipped without reaching requests or the listener.
        if (cmd.equals("heartbeat")) {
            handleRemaining(data, length);
            return;
        }
        byte[] result = new byte[length];
        System.arraycopy(data, HEADER_SIZE, result, 0, length);

        logDebug("onRecv: cmdid = " + cmd + " requestId = " + requestId);

        // A reply whose request id is still pending goes to that request's subject and nowhere
        // else.
        if (requests.complete(cmd, requestId, result)) {
            handleRemaining(data, length);
            return;
        }

        // 判断是否服务器强制断开
        if (TextUtils.equals("ImError", cmd)) {
            ImError err = ProtoParser.parse(ImError.class, result);
            // Either of these errors ends the connection through onSocketError. Listeners then get
            // onDisconnected with an ApiException, and pending requests fail.
            if (err.getMessage().contains("No connection could be made")) {
                onSocketError(new ApiException(err.getCodeValue(), err.getMessage()));
                return;
            } else if (err.getCode() == ErrorType.NewLogin) {
                onSocketError(new ApiException(err.getCodeValue(), err.getMessage()));
                return;
            }
        }

        // Unsolicited packets are dropped when no packet listener is set.
        PacketListener listener = packetListener;
        if (listener != null) {
            listener.onPacket(cmd, result);
        }

        handleRemaining(data, length);
    }

    /**
     * Anything after length + 12 bytes belongs to the next packet. For example, 40 bytes with
     * length 10 leave 18, which are parsed recursively, while fewer than 12 leftover bytes wait in
     * partialBuffer.
     */
    private void handleRemaining(byte[] data, int length) {
        // 粘包处理
        if (data.length <= length + HEADER_SIZE) {
            return;
        }

        Log.d(TAG, "handleDataPacket: new packet found");

        byte[] newData = new byte[data.length - (length + HEADER_SIZE)];
        System.arraycopy(data, length + HEADER_SIZE, newData, 0, newData.length);

        // 粘包
        if (newData.length < HEADER_SIZE) {
            partialBuffer = newData;
            return;
        }

        handlePacket(newData);
    }

    /**
     * Bytes received but not yet parsed as a whole packet. An empty array means nothing is
     * waiting.
     */
    public byte[] partialBuffer = new byte[0];

    private void onSocketError(Throwable error) {
        // Clearing socket here, together with connected below, makes later sendPacket calls fail
        // pending requests instead of writing.
        if (socket != null) {
            ((l_2) socket).a(null);
            socket.a((g.m.a.d0.a_2) null);
            socket.close();
            socket = null;
        }
        stopHeartbeat();
        connected = false;
        // Listeners hear about the drop only when an error is given.
        if (error != null) {
            for (ConnectionListener listener : connectionListeners) {
                try {
                    listener.onDisconnected(error);
                } catch (Exception e) {
                }
            }
        }

        // Runs on every call, so every waiting request() subject gets a SocketException.
        requests.failAll();
    }

    public Observable<byte[]> request(GeneratedMessageV3 request) {
        // The command name is the message class's simple name. It must be a key in cmdid.json, or
        // sendPacket fails the request.
        if (request == null) {
            return Observable.a(new ApiException("请求数据异常"));
        }
        return request(request.getClass().getSimpleName(), request);
    }

    public Observable<byte[]> request(String command, GeneratedMessageV3 message) {
        h.a.c1.a_2<byte[]> subject = h.a.c1.a_2.X();
        int id = generateRequestId();
        // The request is registered before sending so that failures inside sendPacket, such as an
        // unknown command or no connection, reach this subject.
        requests.add(command, id, subject);
        sendPacket(command, id, message.toByteArray());
        this.logDebug("sendRequest: cmdid = " + command + " requestId = " + id + " content: " + message.getAllFields());
        return subject.subscribeOn(Schedulers.io());
    }


    /**
     * Fire-and-forget: nothing is registered with requests, so no reply, timeout or failure
     * reaches the caller.
     */
    public void send(GeneratedMessageV3 request) {
        if (request == null) {
            return;
        }

        send(request.getClass().getSimpleName(), request);
    }

    public void send(String command, GeneratedMessageV3 message) {
        if (message == null) {
            return;
        }

        Log.d(TAG, "sendPackage: " + message.getAllFields());

        sendPacket(command, generateRequestId(), message.toByteArray());
    }

    public static void sendRaw(ImClient client, String command, int requestId, byte[] data) {
        client.sendPacket(command, requestId, data);
    }

    public static int requestIdOf(ImClient client) {
        return client.generateRequestId();
    }

    private void sendPacket(String command, int requestId, byte[] data) {
        // An unknown command fails only its own request id. For send() and heartbeats nothing is
        // registered, so the failure only gets logged.
        if (getCmdId(command) == 0) {
            this.logDebug("sendPackage: send failed, unknown cmdid: " + command);
            requests.fail(command, requestId, new ApiException("unknown cmdid"));
            return;
        }

        // When not connected, every pending request fails, not only this one.
        if (!isConnected()) {
            this.logDebug("sendPackage: socket disconnected, send failed, cmdid = " + command);
            requests.failAll();
            return;
        }

        // 构造包
        byte[] packetData = new byte[data.length + HEADER_SIZE];
        // The length field holds two bytes, so payloads must stay below 65536 bytes.
        writeLittleEndian(packetData, 0, 2, data.length);
        writeLittleEndian(packetData, 2, 2, requestId);
        writeLittleEndian(packetData, 4, 2, getCmdId(command));
        writeLittleEndian(packetData, 6, 2, 100); // 固定设置100
        writeLittleEndian(packetData, 8, 2, 0);
        writeLittleEndian(packetData, 10, 2, 0);

        // 数据
        System.arraycopy(data, 0, packetData, HEADER_SIZE, data.length);

        j_2 packet = new j_2(packetData);
        // Read into a local because onSocketError may clear the field between the check and the
        // write.
        g_2 current = socket;
        if (current != null) {
            current.a(packet);
        }
        this.logDebug("send package cmdid = " + command);
    }
}
