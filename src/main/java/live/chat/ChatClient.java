/*
 * Keeps one TCP connection to a live room's chat server and exchanges JSON messages over it, each
 * framed by a 12-byte little-endian header: command id, reserved word, payload length and sub-id,
 * with the ids looked up by command name from the cmdid.json asset. The usual path is
 * requestChatServer fetching room data over HTTP, then connect opening the socket, installing data
 * and close handlers, sending the login request and starting two liveness checks: a 30-second
 * heartbeat timer and a 3-minute main-thread check that probes, then reconnects when nothing
 * arrives. Incoming bytes collect in the static receiveBuffer, are cut into frames and handed by
 * dispatchMessage to the video-publish listener, the main-thread JSON callback and the added
 * listeners. The overridden PlayerView methods send commands through sendMessage, apart from
 * setVolume, which is empty. Socket, buffer, timers and flags are shared by the socket thread, the
 * timer thread and the main thread through the singleton.
 */
package live.chat;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.core.ApiUrls;
import app.core.AppLog;
import app.core.AppPrefs;
import app.core.Base64Codec;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.klog.KlogReporter;
import app.live.player2.PlayerView;
import app.net.mapper.ApiClient;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.cdnDictionary;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.ConnectCallback;
import com.koushikdutta.async.callback.DataCallback;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatClient implements PlayerView {

    public static final String KEY_LM_INFO = "lmInfo";
    public static final String KEY_LM_STATUS = "lmStatus";
    public static final String KEY_LM_SWITCH = "lmSwitch";

    public static final String KEY_LM_LIST = "lmList";
    public static final String KEY_LM_EVENT = "lmEvent";
    public static final String KEY_LM_STM_LIST = "lmStmList";

    /**
     * Set true after a successful connect and back to false in disconnect.
     */
    public boolean connected = false;

    /**
     * Created lazily by getInstance and reset to null by disconnect(true), so the next getInstance
     * builds a new client and reloads the command table.
     */
    private static ChatClient instance;
    /**
     * Period of the main-thread liveness check in heartbeatRunnable: 3 * 60 * 1000 = 180000 ms.
     */
    private static long heartbeatTime = 3 * 60 * 1000;

    public VideoPublishListener videoPublishCallback;

    // 当前连接的socket
    private static AsyncSocket socket;

    private boolean started = false;

    /*
     * 保存CMD id的名字映射表
     */
    private JSONObject name2id;

    /**
     * Size of the header in front of every JSON payload in both directions; sendMessage writes it
     * as 2 + 4 + 4 + 2 bytes.
     */
    private final int HEADER_LENGTH = 12;
    /**
     * The data callback overwrites this with each received chunk before reading it; the unparsed
     * backlog lives in receiveBuffer.
     */
    private byte[] readBuffer = new byte[4096];
    private int bufferOffset = 0;
    private final int timeout = 30000;

    /**
     * Bound to the main looper, so the liveness check, the delayed reconnects and the JSON
     * callback in dispatchMessage run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Read by HeartbeatTask on the timer thread: while true, the task reports through KlogReporter
     * instead of sending a heartbeat frame.
     */
    public static boolean heartbeatPaused;

    private MessageFilter lmMsgCallback;
    private StateCallback stateCallback = null;

    private TimerTask heartbeatTask = null;
    private Timer heartbeatTimer;

    /**
     * Held for callers through setPendingInfo and getPendingInfo, and cleared whenever disconnect
     * tears down an open socket.
     */
    private JSONObject pendingInfo = null;

    /**
     * Makes heartbeatScheduler.flushPending run only on the first successful connect of this
     * instance; disconnect clears pending entries but leaves this flag set.
     */
    private boolean heartbeatStarted = false;
    private KlogReporter heartbeatScheduler = new KlogReporter();

    /**
     * Set by the data callback when a frame with a non-empty payload arrives, and consumed by
     * heartbeatRunnable once per period.
     */
    private boolean pingPending;
    /**
     * True while a svrcheck probe is outstanding; any non-empty incoming frame clears it.
     */
    private boolean checkSent;

    /**
     * Three-state liveness check run every heartbeatTime on the main thread. If data arrived in
     * the last 3 minutes, it only reschedules and clears pingPending. A silent period sends one
     * svrcheck and reschedules. A second silent period after that probe reconnects. The reconnect
     * branch does not repost this runnable, because a successful connect posts it again.
     */
    private Runnable heartbeatRunnable = new Runnable() {

        @Override
        public void run() {
            //检查是否是正常连接
            //如果上一个时间周期之内有收到服务端数据
            if (pingPending) {
                mainHandler.postDelayed(heartbeatRunnable, heartbeatTime);
                pingPending = false;
            } else {
                //如果上一个周期没有收到数据，先发送一次检查
                if (!checkSent) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("cmdid", "svrcheck");
                        jsonObject.put("askid", "123");
                        sendMessage(jsonObject);
                        checkSent = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mainHandler.postDelayed(heartbeatRunnable, heartbeatTime);
                } else {
                    //发送检查后仍是没有收到回复就重新连接
                    disconnect(false);
                    // connect proceeds only while the live activity's isLive flag is true;
                    // otherwise the client stays disconnected, and with its callback removed by
                    // disconnect this check stops.
                    connect(false);
                }
            }
        }
    };

    /**
     * Loads the command table first, because sendMessage looks up frame ids through getCmdId and
     * getCmdSubId.
     */
    private ChatClient() {
        loadCmdIds();
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single client.
     */
    public static synchronized ChatClient getInstance() {
        if (instance == null) {
            instance = new ChatClient();
        }
        return instance;
    }

    /**
     * Both accessors lock the class, so the socket, timer and main threads see the same reference;
     * callers still check for null because disconnect can clear it at any time.
     */
    public static synchronized AsyncSocket getSocket() {
        return socket;
    }

    public static synchronized void setSocket(AsyncSocket socket) {
        ChatClient.socket = socket;
    }

    /**
     * Expects the asset to hold an object whose "name2id" member maps each command name to an
     * array of [cmdId, cmdSubId]; on a parse error name2id keeps its previous value, null on a
     * fresh instance.
     */
    private void loadCmdIds() {
        String content = readCmdIdsJson();

        try {
            name2id = new JSONObject(content).optJSONObject("name2id");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Joins the asset's lines without separators, which leaves JSON content intact; on an
     * IOException it returns whatever was read before the failure.
     */
    private String readCmdIdsJson() {
        StringBuilder target = new StringBuilder();
        try {
            AssetManager assets = ZhanqiApplication.getAppContext().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assets.open("cmdid.json"), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                target.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return target.toString();
    }

    /**
     * Returns the first element of the name's array, or the same default that sendMessage starts
     * from when the name is absent.
     */
    private int getCmdId(String name) {
        if (!name2id.has(name)) {
            return 0xCCBB;// name 不存在，返回默认值
        }

        JSONArray id = name2id.optJSONArray(name);
        return id.optInt(0);
    }

    /**
     * Returns the second element of the name's array, written as the last two header bytes; absent
     * names get sendMessage's default sub-id.
     */
    private int getCmdSubId(String name) {
        if (!name2id.has(name)) {
            return 0x2710; // name不存在，返回默认值
        }

        JSONArray id = name2id.optJSONArray(name);
        return id.optInt(1);
    }

    /**
     * Does nothing unless QupaiLiveActivity.isLive. On a connect failure it retries every 3 seconds for
     * as long as that flag stays true.
     */
    public void connect(boolean isException) {
        AppLog.verbose("connectToServer");
        if (QupaiLiveActivity.isLive == false)
            return;

        // With the debug switch on and a tester's own server (setting_ip) set, the address is one of
        // the room's flashvars.Servers.
        if (AppPrefs.getInstance().getDebugModeSwitch() == 1 && !app.util3.SettingsStore.getInstance().getSettingIp().isEmpty()) {
            LiveRoomInfo.getInstance().getRandomChatAddressPort();
        } else if (AppPrefs.getInstance().getDebugModeSwitch() == 1) {
            LiveRoomInfo.getInstance().chatIP = "gw-beta.live.example";
            LiveRoomInfo.getInstance().chatPort = 15010;
        } else {
            LiveRoomInfo.getInstance().chatIP = "gw.live.example";
            LiveRoomInfo.getInstance().chatPort = 15010;
        }
        // This check can only fail after the first branch, since the other two assign a fixed host
        // and a non-zero port; it reports through jsonCallback and gives up without retrying.
        if (LiveRoomInfo.getInstance().chatIP == null || LiveRoomInfo.getInstance().chatPort == 0) {
            try {
                if (jsonCallback != null)
                    jsonCallback.onJson(createChatStateMessage("弹幕服务连接异常，请重试"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // AsyncServer completes the connection on its own thread, so this callback, including
        // sendLoginRequest and the data handler it installs, runs off the main thread except for
        // the posted runnables.
        AsyncServer.getDefault().connectSocket(LiveRoomInfo.getInstance().chatIP, LiveRoomInfo.getInstance().chatPort,
                new ConnectCallback() {

                    @Override
                    public void onConnectCompleted(Exception ex, final AsyncSocket socket1) {
                        try {

                            // The retry goes straight back to connect, which chooses the address
                            // again but skips the HTTP room-data request.
                            if (ex != null) {
                                // 代表连接发生异常，3秒后重连

                                mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (jsonCallback != null)
                                                jsonCallback.onJson(createChatStateMessage("弹幕服务连接异常"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        connect(true);
                                    }
                                }, 3000);
                                return;
                            }

                            // The live flag may have dropped while connecting, so the new socket
                            // is closed before it is stored and nothing can write to it.
                            if (QupaiLiveActivity.isLive == false) {
                                socket1.close();
                                return;
                            }

                            mainHandler.postDelayed(heartbeatRunnable, heartbeatTime);
                            connected = true;
                            // The socket must be stored before sendLoginRequest, because
                            // sendMessage silently drops every frame while getSocket returns null.
                            setSocket(socket1);

                            if (!heartbeatStarted) {
                                heartbeatScheduler.flushPending();
                                heartbeatStarted = true;
                            }

                            sendLoginRequest();

                            // Timer and task are created once and survive reconnects until
                            // cancelTimers nulls both; a cancelled TimerTask cannot be scheduled
                            // again, so the task must be renewed along with the timer. The first
                            // heartbeat goes out after 30 s, then every 30 s.
                            if (heartbeatTask == null) {
                                heartbeatTask = new HeartbeatTask();
                            }
                            if (heartbeatTimer == null) {
                                heartbeatTimer = new Timer();
                                heartbeatTimer.schedule(heartbeatTask, 30000,
                                        30000);
                            }

                            // Frames can be split across chunks or packed several to a chunk, so
                            // bytes accumulate in receiveBuffer until a whole header and payload
                            // are present.
                            getSocket().setDataCallback(
                                    new DataCallback() {
                                        // 接收数据

                                        @Override
                                        public void onDataAvailable(DataEmitter emitter,
                                                ByteBufferList bb) {

                                            if (ChatClient.getSocket() == null)
                                                return;

                                            // 将读取到的bb中数据,加入到接收缓冲区中
                                            readBuffer = bb.getAllByteArray();

                                            // A null backlog (first data, after a close, or after
                                            // a send found no socket) and an empty one (after a
                                            // bad length) both start over from this chunk;
                                            // otherwise the chunk is appended.
                                            if (receiveBuffer == null) {
                                                receiveBuffer = new byte[readBuffer.length];
                                                System.arraycopy(readBuffer, 0, receiveBuffer, 0, readBuffer.length);
                                            } else if (receiveBuffer.length == 0) {
                                                receiveBuffer = new byte[readBuffer.length];
                                                System.arraycopy(readBuffer, 0, receiveBuffer, 0, readBuffer.length);
                                            } else {
                                                receiveBuffer = concatBytes(receiveBuffer, readBuffer);
                                            }

                                            // 收到的数据中可能包含多个Json包,循环解析
                                            int length = receiveBuffer.length;
                                            // With fewer bytes than a header, parsing waits for
                                            // more data.
                                            if (length < 12)
                                                return;

                                            // Each pass consumes one complete frame; the loop ends
                                            // when too little remains or a frame is still
                                            // incomplete.
                                            while (receiveBuffer.length > 12) {
                                                if (ChatClient.getSocket() == null) {
                                                    return;
                                                }

                                                // 消息头:
                                                // 2个字节 cmdId
                                                // 4个字节 保留
                                                // 4个字节 payloadlen
                                                // 2个字节 cmdSubId
                                                byte[] headerBytes = new byte[4];
                                                int msgDataLen;
                                                // Bytes 6 to 9 hold the payload length; for example
                                                // 0x22, 0x00, 0x00, 0x00 gives 34, so that frame
                                                // spans 46 bytes.
                                                headerBytes[0] = receiveBuffer[6];
                                                headerBytes[1] = receiveBuffer[7];
                                                headerBytes[2] = receiveBuffer[8];
                                                headerBytes[3] = receiveBuffer[9];
                                                msgDataLen = readIntLE(headerBytes, 0, 4);

                                                // 长度无效时丢弃缓冲区中的数据
                                                if (msgDataLen < 0) {
                                                    // A top length byte of 0x80 or more makes
                                                    // readIntLE's sum negative; the whole backlog is
                                                    // then discarded instead of waited on.
                                                    receiveBuffer = new byte[0];
                                                    break;
                                                }

                                                // 数据不完整时，等待下次收到完整的数据之后再解析
                                                if (receiveBuffer.length - HEADER_LENGTH < msgDataLen) {
                                                    // For example, 40 buffered bytes and a 34-byte
                                                    // payload give 40 - 12 = 28 < 34, so parsing waits
                                                    // for the next chunk.
                                                    break;
                                                }

                                                // 读取数据
                                                String msgDatas = new String(receiveBuffer, HEADER_LENGTH, msgDataLen);
                                                // The payload is decoded with the platform default
                                                // charset, the same one sendMessage encodes with,
                                                // and its length counts bytes, not characters. Any
                                                // non-empty payload counts as proof for
                                                // heartbeatRunnable that the link is alive.
                                                if (!"".equals(msgDatas)) {
                                                    pingPending = true;

                                                    if (checkSent)
                                                        checkSent = false;
                                                }

                                                // A payload that is not valid JSON is logged and
                                                // skipped; the frame is still removed below, so one
                                                // bad frame does not stall the stream.
                                                try {
                                                    JSONObject jsonObject;
                                                    jsonObject = new JSONObject(msgDatas);
                                                    // dispatchMessage runs here on the socket thread,
                                                    // before the frame is removed from the backlog.
                                                    dispatchMessage(jsonObject);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // For example, 50 buffered bytes with a 34-byte
                                                // payload drop 46 bytes and leave 4 for the next
                                                // chunk.
                                                receiveBuffer = dropBytes(receiveBuffer, HEADER_LENGTH + msgDataLen);
                                            }
                                        }
                                    });

                            // 连接关闭回调
                            getSocket().setClosedCallback(new CompletedCallback() {
                                @Override
                                public void onCompleted(Exception ex) {
                                    // disconnect detaches this handler before it closes the
                                    // socket, so this path covers closes that disconnect did not
                                    // start.
                                    AppLog.verbose("setClosedCallback");
                                    try {
                                        if (jsonCallback != null)
                                            jsonCallback.onJson(createChatStateMessage("弹幕服务连接断开"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Clears the socket, timers and liveness check so the
                                    // reconnect below starts from scratch.
                                    if (ChatClient.getSocket() != null) {
                                        AppLog.verbose("setClosedCallback1");
                                        disconnect(false);
                                    }

                                    // Partial frames from the old connection must not be prefixed
                                    // to the new stream.
                                    if (receiveBuffer != null)
                                        receiveBuffer = null;

                                    if (QupaiLiveActivity.isLive == false) {

                                        return;
                                    }

                                    // Unlike a failed connect, a dropped connection reconnects
                                    // through requestChatServer, which refreshes room data over
                                    // HTTP before opening a socket.
                                    mainHandler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            AppLog.verbose("reConnect");
                                            requestChatServer();
                                        }
                                    }, 3000);

                                }

                            });

                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 与服务器断开连接
     */
    public void disconnect(boolean isBackHome) {

        // 断开清理这些数据

        if (getSocket() != null) {
            AppLog.verbose("断开聊天服" + isBackHome);
            // Callbacks are removed before close so the close handler from connect cannot schedule
            // a reconnect for this shutdown.
            getSocket().setDataCallback(null);
            getSocket().setClosedCallback(null);
            getSocket().close();
            setSocket(null);
            connected = false;
            // cancelTimers nulls timer and task, so the next successful connect schedules a fresh
            // heartbeat.
            cancelTimers();
            heartbeatScheduler.clearPending();
            pendingInfo = null;
            if (mainHandler != null) {
                // Removing the pending liveness check stops it from probing or reconnecting after
                // the socket is gone.
                mainHandler.removeCallbacks(heartbeatRunnable);
            }

            pingPending = false;
            checkSent = false;
        }

        // Leaving the room also drops the JSON and text callbacks and the singleton; this happens
        // even when no socket was open.
        if (isBackHome) {
            jsonCallback = null;
            textCallback = null;
            instance = null;
        }
    }

    // 以小端序读取length个字节的整数
    public int readIntLE(byte[] bytes, int location, int length) {
        // Adds each byte, masked to 0..255 and shifted 8 bits further per position, so the first
        // byte is least significant. For example {0x34, 0x12} with length 2 gives 0x1234 = 4660;
        // with length 4 a top byte of 0x80 or more yields a negative int.
        int retVal = 0;
        int i = 0;
        int shift = 0;
        for (i = location; i < location + length; ++i, shift += 8) {
            retVal += (bytes[i] & (0xFF)) << shift;
        }
        return retVal;
    }

    /**
     * Stores the low length bytes of number, least significant first: 0x1234 with length 2 becomes
     * 0x34, 0x12. Higher bits that do not fit are dropped, and the array needs room from location
     * to location + length.
     */
    public void writeIntLE(byte[] bytes, int location, int length, int number) {
        int i, shift = 0;

        for (i = location; i < location + length; ++i, shift += 8) {
            bytes[i] = (byte) (0xff & (number >> shift));
        }

    }

    /**
     * Stops the heartbeat timer thread and its task and nulls both; a second call does nothing
     * once both are null.
     */
    public void cancelTimers() {

        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    // 心跳定时器
    public class HeartbeatTask extends TimerTask {
        private HeartbeatTask() {
        }

        /**
         * Runs on the Timer's own thread, so sendHeartbeat writes to the socket from there.
         */
        @Override
        public void run() {
            if (!heartbeatPaused) {
                sendHeartbeat();
            } else {
                KlogReporter.reportHeartBeat();
            }
        }
    }

    /**
     * Builds loginreq from LiveRoomInfo, sends it, then tells jsonCallback the link is up; that
     * notice marks the send, not a confirmed login. Any exception, such as a non-numeric roomID,
     * is swallowed, and then neither the request nor the notice goes out.
     */
    private void sendLoginRequest() {

        LiveRoomInfo live = LiveRoomInfo.getInstance();

        try {
            JSONObject json = new JSONObject();

            json.put("cmdid", "loginreq");
            json.put("roomid", Integer.parseInt(live.roomID));
            json.put("uid", live.uID);
            json.put("nickname", "");
            json.put("gid", live.gID);
            json.put("sid", live.sID);
            json.put("t", 0);
            json.put("r", 0);
            // A stored room timestamp is used; otherwise the current time in seconds is sent.
            if (live.timestamp != 0) {
                json.put("timestamp", live.timestamp);
            } else {
                json.put("timestamp", System.currentTimeMillis() / 1000);
            }
            json.put("device", 1);
            json.put("fhost", "android");

            json.put("ver", 12);

            // ssid: 对uid、gid、版本号和时间戳做md5后再base64编码
            int uid = live.uID;
            int gid = live.gID;
            String version = cdnDictionary.getVerStr();
            // The salt joins decimal uid, decimal gid, the version string and the stored timestamp
            // with no separators; for example uid 12 and gid 3 give a salt starting with "123".
            String salt = Integer.toString(uid) + Integer.toString(gid) + version + live.timestamp;
            Md5Hasher ah = new Md5Hasher();
            String md5Str = ah.md5Hex(salt);

            new Base64Codec();

            // The base64 input is the 32-character lowercase hex text of the digest, not the 16
            // raw digest bytes.
            json.put("ssid", new String(Base64Codec.encode(md5Str.getBytes())));

            // roomdata is sent only when the room info carries it.
            if (live.roomData != null) {

                json.put("roomdata", live.roomData);
            }

            json.put("model", Build.MODEL);
            json.put("os", Build.VERSION.RELEASE);
            json.put("hideslv", AppPrefs.getInstance().isHideSlv() ? 1 : 0);
            sendMessage(json);
            // jsonCallback is called directly here on the socket thread, unlike the posted call in
            // dispatchMessage.
            if (jsonCallback != null)
                jsonCallback.onJson(createChatState("已成功连接弹幕服务", true));

        } catch (Exception e) {
        }

    }

    /**
     * Copies all of srcByts into destByts starting at beginPos; destByts needs srcByts.length free
     * slots from there, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public void copyBytes(byte[] destByts, int beginPos, byte[] srcByts) {
        for (int i = beginPos; i < beginPos + srcByts.length; i++) {
            destByts[i] = srcByts[i - beginPos];
        }

    }

    /**
     * Returns a new array without the first cutLen bytes; 50 bytes cut by 46 leave the last 4, and
     * cutting the full length gives an empty array. The caller checks the frame is complete first,
     * so cutLen never exceeds the length.
     */
    private byte[] dropBytes(byte[] srcbyte, int cutLen) {
        int dropLength = srcbyte.length - cutLen;
        byte[] databytes = new byte[dropLength];

        if (srcbyte.length - cutLen > 0) {
            System.arraycopy(srcbyte, cutLen, databytes, 0, srcbyte.length - cutLen);
        }

        return databytes;
    }

    /**
     * Returns a new array holding destBytes followed by srcBytes, leaving both inputs unchanged; 4
     * buffered bytes plus a 30-byte chunk give 34, with the chunk starting at index 4.
     */
    private byte[] concatBytes(byte[] destBytes, byte[] srcBytes) {

        byte[] databytes = new byte[destBytes.length + srcBytes.length];

        System.arraycopy(destBytes, 0, databytes, 0, destBytes.length);

        System.arraycopy(srcBytes, 0, databytes, destBytes.length, srcBytes.length);

        return databytes;

    }

    /**
     * Delivers each decoded frame three ways: the video-publish listener and the listeners list
     * are called synchronously on the socket thread, while jsonCallback is posted to the main
     * thread.
     */
    private void dispatchMessage(final JSONObject msg) {

        if (videoPublishCallback != null) {
            videoPublishCallback.onVideoPublish(msg);

        }

        {
            if (jsonCallback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // jsonCallback is read again inside the runnable because
                            // disconnect(true) may null it between posting and running.
                            if (jsonCallback != null) {
                                // A server reply with code 204 is replaced by a local chatState
                                // message before it reaches the UI callback.
                                if (msg.optInt("code") == 204) {

                                    jsonCallback.onJson(createChatStateMessage("找不到聊天房间"));

                                } else {
                                    jsonCallback.onJson(msg);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }


        // Listeners run in insertion order; a JSONException from one is logged and the rest still
        // run.
        if (listeners.size() > 0) {
            for (JsonCallback listener : listeners) {
                try {
                    listener.onJson(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public interface TextCallback {


        void onText(String text) throws JSONException;

    }

    /**
     * Implementations may throw JSONException; each call site in this class catches it.
     */
    public interface JsonCallback {
        void onJson(JSONObject msg) throws JSONException;
    }

    public interface StateCallback {

        void onState(String reason);
    }

    public interface MessageFilter {
        public boolean accept(JSONObject json);
    }

    // 设置各种信息
    public void setLmMsgCallback(MessageFilter lmMsgCallBack) {
        lmMsgCallback = lmMsgCallBack;

    }

    public void setPendingInfo(JSONObject info) {
        pendingInfo = info;
    }

    public void setStateCallback(StateCallback cb) {
        stateCallback = cb;
    }

    /**
     * The one UI-facing callback, which also gets the local chatState notices; listeners only
     * receive server frames.
     */
    private JsonCallback jsonCallback = null;
    private List<JsonCallback> listeners = new ArrayList<ChatClient.JsonCallback>();

    public void setJsonCallback(JsonCallback cb) {
        this.jsonCallback = cb;
    }

    public void addListener(JsonCallback cb) {
        listeners.add(cb);
    }

    public void removeListener(JsonCallback cb) {
        listeners.remove(cb);
    }

    /**
     * Receives strings posted to the main thread by dispatchText.
     */
    public TextCallback textCallback = null;

    public void setTextCallback(TextCallback cb) {
        textCallback = cb;
    }

    /**
     * Posts to the main thread only if a text callback is set at the time of the call.
     */
    public void dispatchText(final String text) {
        if (textCallback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {

                        textCallback.onText(text);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    // 生成本地的聊天连接状态消息
    public JSONObject createChatStateMessage(String content) {
        return createChatState(content, false);
    }

    /**
     * Builds a local message shaped like a server frame, with cmdid "chatState", so connection
     * status flows through the same onJson path; isLinked is true only for the login notice.
     */
    public JSONObject createChatState(String content, boolean isLinked) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("cmdid", "chatState");
            json.put("isLinked", isLinked);
            json.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void setVideoPublishCallback(VideoPublishListener videoPublishCallBack) {
        videoPublishCallback = videoPublishCallBack;
    }

    public interface VideoPublishListener {
        public void onVideoPublish(JSONObject json);
    }

    /**
     * Backlog of received bytes that do not yet form a full frame; it is static and reset to null
     * on close and whenever a send finds no socket.
     */
    public static byte[] receiveBuffer;

    public JSONObject getPendingInfo() {
        return pendingInfo;
    }

    public interface ResultCallback {
        public void onResult(JSONObject json) throws JSONException;
    }

    /**
     * Receives the full HTTP response after LiveRoomInfo is updated and before the socket is
     * opened.
     */
    private ResultCallback resultCallback = null;

    public void setResultCallback(ResultCallback cb) {
        resultCallback = cb;
    }

    /**
     * Fetches room info over HTTP, then (re)connects. Network errors retry every 8 seconds while
     * QupaiLiveActivity.isLive. A response with a non-zero code is not retried.
     */
    public void requestChatServer() {
        String url;
        Map<String, Object> args = new HashMap<String, Object>();
        LiveRoomInfo.getInstance().getBlockInfo();
        try {
            if (jsonCallback != null) {
                jsonCallback.onJson(createChatStateMessage("正在连接弹幕服务"));
            }
        } catch (Exception e) {

        }

        url = ApiUrls.roomViewerPageUrl();

        // The request sends the anchor's id as uid.
        args.put("uid", LiveRoomInfo.getInstance().AnchorID);
        // With a non-zero video gid, a gid cookie is stored in the shared API client's cookie jar
        // for this URL before the request.
        if (AppPrefs.getInstance().getVideoGid() != 0) {
            Cookie cookie = new Cookie.Builder().name("gid").value(Integer.toString((AppPrefs.getInstance().getVideoGid()))).domain("live.example").path("/").build();
            ApiClient.getClient().cookieJar().saveFromResponse(HttpUrl.get(url), Arrays.asList(cookie));
        }
        AppLog.verbose("发起连接聊天服数据请求");
        HttpClient.fetchWithParams(url,
                args,
                new HttpResponseHandler() {
                    @Override
                    public void onError(Throwable object) {
                        super.onError(object);

                        if (QupaiLiveActivity.isLive == false)
                            return;
                        // new Handler() binds to the looper of the thread delivering onError,
                        // unlike the main-looper handler used elsewhere.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ChatClient.this.requestChatServer();
                            }
                        }, 8000);
                    }

                    @Override
                    public void onResponse(JSONObject data) {

                        try {
                            AppLog.verbose("请求回来连接聊天服");
                            bufferOffset = 0;

                            // Only code 0 goes on to connect; a response without a code throws
                            // inside getInt and is caught, and neither case is retried.
                            if (data.getInt("code") == 0) {
                                //解析出json数据
                                LiveRoomInfo.getInstance()
                                        .setLiveRoomInfo(data);

                                if (resultCallback != null) {
                                    resultCallback.onResult(data);
                                }

                                // An open socket is first closed with disconnect(false), whose
                                // detached close handler cannot start a second reconnect.
                                if (ChatClient.getSocket() == null) {
                                    connect(false);
                                } else {
                                    AppLog.verbose("聊天服没有断掉");
                                    disconnect(false);
                                    connect(false);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    public class Md5Hasher {
        public final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        /**
         * Hashes the string's default-charset bytes with MD5 and writes each digest byte as two
         * lowercase hex digits, high nibble first, so 16 bytes become 32 characters. Byte 0xA5
         * (-91) gives "a5", since masking with 0xf removes the sign bits that >>> shifts in.
         * Returns null when MD5 is unavailable.
         */
        public String md5Hex(String str) {

            MessageDigest md5 = null;
            byte[] resultBins = null;
            try {
                md5 = MessageDigest.getInstance("MD5");
                md5.update(str.getBytes());
                resultBins = md5.digest();
            } catch (NoSuchAlgorithmException ex) {
            }

            if (resultBins == null)
                return null;

            int index = 0;
            char[] result = new char[resultBins.length * 2];

            for (int i = 0; i < resultBins.length; i++) {
                byte val = resultBins[i];
                result[index++] = HEX_DIGITS[(val >>> 4) & 0xf];
                result[index++] = HEX_DIGITS[val & 0xf];
            }
            return new String(result);
        }
    }

    /**
     * writeShort emits the low 16 bits big-endian, so 0x1234 gives {0x12, 0x34}, the opposite byte
     * order from the frame header written by writeIntLE.
     */
    public static byte[] shortToBytes(int number) {
        byte[] b = null;
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bas);
        try {
            dos.writeShort(number);
            b = bas.toByteArray();
            dos.close();
            bas.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * The current day count is recorded in room info and preferences before sending, so both
     * update even when no socket is set and the frame is dropped. A non-numeric GiftID throws
     * NumberFormatException, which is swallowed, and no frame is sent.
     */
    public void sendGift(String GiftID, int GiftCount) {
        LiveRoomInfo.getInstance().mp2pBean.setLastgifttime(AppPrefs.getInstance().getDaysSinceStart());
        AppPrefs.getInstance().setLastGift(AppPrefs.getInstance().getDaysSinceStart());

        JSONObject json;

        try {

            json = new JSONObject();
            json.put("cmdid", "Gift.Send");
            json.put("pid", Integer.parseInt(GiftID));
            json.put("count", GiftCount);
            sendMessage(json);
        } catch (Exception e) {
        }
    }

    /**
     * Wraps the bet fields in a nested data object under cmdid ActGuess.betting; any error is
     * silently swallowed.
     */
    public void sendBet(int id, int roomid, int gameid, int uid, JSONArray betIdx) {

        JSONObject json;

        try {

            JSONObject jsonBet = new JSONObject();
            jsonBet.put("id", id);
            jsonBet.put("roomid", roomid);
            jsonBet.put("gameid", gameid);
            jsonBet.put("uid", uid);
            jsonBet.put("betIdx", betIdx);
            json = new JSONObject();
            json.put("cmdid", "ActGuess.betting");
            json.put("data", jsonBet);
            sendMessage(json);
        } catch (Exception e) {
        }

    }

    /**
     * 发送lminfo命令
     */
    @Override
    public void hide() {

        // Sends only the command name; a JSONException is ignored.
        JSONObject json = new JSONObject();
        AppLog.debugFormat("LM_TAG", "sendLmInfoCommand");

        try {
            json.put("cmdid", "lminfo");
            sendMessage(json);
        } catch (JSONException e) {

        }
    }

    @Override
    public void showStatus(int status) {
        AppLog.debugFormat("LM_TAG", "sendLmSwitchCommand status:" + status);
        JSONObject json = new JSONObject();
        try {
            json.put("cmdid", "lmswitch");
            json.put("status", status);
            sendMessage(json);
        } catch (JSONException e) {

        }
    }

    /**
     * 发送lmevent命令，startLive和stopLive事件带上对应参数
     */
    @Override
    public void showMessage(String lmEvent, Object... args) {
        JSONObject json = new JSONObject();

        try {
            json.put("cmdid", "lmevent");
            json.put("event", lmEvent);
            // startLive expects args in the order Integer userid, String nickname, String
            // streamid, Integer width, Integer height, Integer channelid; stopLive expects three
            // Integers, with streamid as an Integer. Other events send only cmdid and event. Wrong
            // types or too few args throw ClassCastException or ArrayIndexOutOfBoundsException to
            // the caller, since only JSONException is caught.
            if ("startLive".equalsIgnoreCase(lmEvent)) {
                json.put("userid", ((Integer) args[0]).intValue());
                json.put("nickname", (String) args[1]);
                json.put("streamid", (String) args[2]);
                json.put("width", ((Integer) args[3]).intValue());
                json.put("height", ((Integer) args[4]).intValue());
                json.put("channelid", ((Integer) args[5]).intValue());
            } else if ("stopLive".equalsIgnoreCase(lmEvent)) {
                json.put("userid", ((Integer) args[0]).intValue());
                json.put("streamid", ((Integer) args[1]).intValue());
                json.put("channelid", ((Integer) args[2]).intValue());
            }
            sendMessage(json);

            AppLog.debugFormat("LM_TAG", "sendLmEventCommand jsonObject :" + json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same nested data object as sendBet without betIdx, under cmdid ActGuess.ckbet.
     */
    public void sendBetCheck(int id, int roomid, int gameid, int uid) {

        JSONObject json;

        try {

            JSONObject jsonBet = new JSONObject();
            jsonBet.put("id", id);
            jsonBet.put("roomid", roomid);
            jsonBet.put("gameid", gameid);
            jsonBet.put("uid", uid);
            json = new JSONObject();
            json.put("cmdid", "ActGuess.ckbet");
            json.put("data", jsonBet);

            sendMessage(json);
        } catch (Exception e) {
        }

    }

    /**
     * With no socket, the frame is dropped silently and any partial receive backlog is discarded.
     */
    public void sendMessage(JSONObject obj) {

        Log.v("zhangsan", "发给服务端的消息" + obj.optString("cmdid"));
        if (getSocket() == null) {
            if (receiveBuffer != null) {
                receiveBuffer = null;
            }
            return;
        }
        // The length is counted in encoded bytes, so non-ASCII text makes the payload longer than
        // its character count.
        byte[] data = obj.toString().getBytes();
        int cmdId = 0xCCBB;
        int cmdSubId = 0x2710;

        byte[] sendbyte = new byte[data.length + 12];

        // Without a cmdid, or for a name missing from name2id, the default ids are sent.
        if (obj.has("cmdid")) {

            String strcmdid = obj.optString("cmdid");
            cmdId = getCmdId(strcmdid);
            cmdSubId = getCmdSubId(strcmdid);
        }

		/*
		 * 2byte:cmdId ,cmd id
		 * 4byte: 保留,填0
		 * 4byte:payloadLen,数据长度
		 * 2byte:cmdSubId
		 */
        int pos = 0;
        writeIntLE(sendbyte, pos, 2, cmdId);
        pos += 2;
        writeIntLE(sendbyte, pos, 4, 0);
        pos += 4;
        // For example {"cmdid":"heartbeat","t":"livetv"} is 34 bytes, giving a 46-byte frame whose
        // bytes 6 to 9 are 0x22, 0, 0, 0.
        writeIntLE(sendbyte, pos, 4, data.length);
        pos += 4;
        writeIntLE(sendbyte, pos, 2, cmdSubId);
        for (int i = 0; i < data.length; i++) {
            sendbyte[12 + i] = data[i];
        }

        ByteBufferList mbuff = new ByteBufferList(sendbyte);


        // The socket is checked again because another thread may clear it while the frame is being
        // built.
        if (getSocket() != null)
            getSocket().write(mbuff);
    }

    /**
     * Builds and writes the same frame as sendMessage, without the log line.
     */
    public void sendMessageTyped(JSONObject obj, int type) {

        if (getSocket() == null) {
            if (receiveBuffer != null) {
                receiveBuffer = null;
            }
            return;
        }
        byte[] data = obj.toString().getBytes();
        int cmdId = 0xCCBB;
        int cmdSubId = 0x2710;
        byte[] sendbyte = new byte[data.length + 12];
        if (obj.has("cmdid")) {
            cmdId = getCmdId(obj.optString("cmdid"));
            cmdSubId = getCmdSubId(obj.optString("cmdid"));
        }
        int pos = 0;
        writeIntLE(sendbyte, pos, 2, cmdId);
        pos += 2;
        writeIntLE(sendbyte, pos, 4, 0);
        pos += 4;
        writeIntLE(sendbyte, pos, 4, data.length);
        pos += 4;
        writeIntLE(sendbyte, pos, 2, cmdSubId);
        for (int i = 0; i < data.length; i++) {
            sendbyte[12 + i] = data[i];
        }
        ByteBufferList mbuff = new ByteBufferList(sendbyte);


        if (getSocket() != null)
            getSocket().write(mbuff);
    }


    /**
     * 发送lmignore命令
     */
    @Override
    public void setOrientation(int status) {

        JSONObject json = new JSONObject();
        AppLog.debugFormat("LM_TAG", "sendLmIgnoreCommand status:" + status);
        try {
            json.put("cmdid", "lmignore");
            json.put("ignore", status);
            sendMessage(json);
        } catch (JSONException e) {

        }
    }

    /**
     * 发送lmresp命令
     */
    @Override
    public void updateSize(int ack, int userid, int channelId) {

        JSONObject json = new JSONObject();
        AppLog.debugFormat("LM_TAG", "sendLmResponseCommand ack :" + ack + " userid :" + userid + " channelId:" + channelId);
        try {
            json.put("cmdid", "lmresp");
            json.put("ack", ack);
            json.put("userid", userid);
            json.put("channelid", channelId);
            sendMessage(json);
        } catch (JSONException e) {

        }
    }

    /**
     * Called every 30 s from HeartbeatTask on the timer thread; sendMessage drops the frame when
     * no socket is set.
     */
    public void sendHeartbeat() {
        JSONObject json = new JSONObject();
        try {
            json.put("cmdid", "heartbeat");
            json.put("t", "livetv");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(json);
    }

    @Override
    public void setVolume(int anchorId) {
    }
}
