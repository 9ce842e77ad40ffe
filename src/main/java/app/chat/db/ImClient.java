/*
 * Keeps one TCP connection to the chat server, frames protobuf messages into packets with a
 * 12-byte header and routes what comes back. connect() opens the socket through AsyncServer with
 * retries and a 10-second timeout, then starts a 30-second heartbeat; onSocketData rebuilds the
 * byte stream and handlePacket splits it into packets. A request is registered in PendingRequests
 * under a request id before it is sent, and a reply with that id settles it; other packets go to
 * the MessageListener. Command names map to numeric ids through the name2id object of the
 * cmdid.json asset, and every disconnect fails all pending requests.
 */
package app.chat.db;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zqproto.ErrorType;
import com.teltaria.zqproto.ImError;
import com.google.protobuf.GeneratedMessageV3;
import com.koushikdutta.async.AsyncServer;

import app.framework.FrameworkConfig;
import app.util.NetworkMonitor;
import app.core.system.AppContext;
import app.core.system.SimpleObserver;

import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.future.Cancellable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ImClient
{
  private static final int CONNECT_TIMEOUT_MS = 10000;
  private static final int HEADER_LENGTH = 12;
  private static final int HEARTBEAT_PERIOD_MS = 30000;
  private static final String LOG_TAG = "k0";
  /**
   * The host is fixed by debug mode when the class loads; in debug mode a tester's own server
   * (setting_ip, "host[:port]") takes the beta host's place, as it does for the API bases.
   */
  private static final String TESTER_SERVER = FrameworkConfig.isDebugMode() ? app.prefs.PrefsFactory.getSettingPrefs().getString("setting_ip") : "";
  private static final String SERVER_HOST = !TESTER_SERVER.isEmpty() ? TESTER_SERVER.split(":")[0] : FrameworkConfig.isDebugMode() ? "gw-beta.streamhub.example" : "im.streamhub.example";
  /**
   * The port is the part after the colon in the tester setting, or 10001 when there is no colon;
   * the host is the part before the colon.
   */
  private static final int SERVER_PORT = TESTER_SERVER.contains(":") ? Integer.parseInt(TESTER_SERVER.split(":")[1]) : 10001;
  /**
   * Created on the first getInstance call and then reused.
   */
  private static ImClient instance;
  private Cancellable connectSubscription;
  private List<ConnectionListener> connectionListeners = new ArrayList<>();
  /**
   * Set at each attempt; connect() treats an attempt older than 10 seconds as stuck.
   */
  private long connectStartMillis = 0L;
  /**
   * Retries left for the current connect chain; connect() resets it to 3, so one call makes at
   * most four attempts.
   */
  private int retryCount = 3;
  /**
   * Posted on the AsyncServer loop 10 seconds after each attempt; the same object is reused so
   * removeAllCallbacks can withdraw it.
   */
  private Runnable connectTimeoutTask = new Runnable() {
    public void run() {
      ImClient.this.onConnectTimeout();
    }
  };
  /**
   * Maps command names to JSON arrays whose first element is the numeric id carried in the header.
   */
  private JSONObject cmdIdMap;
  private boolean connected = false;
  private boolean connecting = false;
  private NetworkMonitor.NetworkListener networkListener;
  private PendingRequests pendingRequests = new PendingRequests();
  // Holds received bytes that do not yet form a complete packet.
  private byte[] pendingReceiveData = new byte[0];
  private Timer heartbeatTimer;
  private AsyncSocket socket = null;
  private TimerTask heartbeatTask = null;
  private MessageListener messageListener;
  /**
   * Subject of the latest connect() call; retries and the timeout act only while their subject is
   * still this one.
   */
  private io.reactivex.subjects.Subject<Boolean> connectSubject;
  private int requestIdCounter = 0;
  
  /**
   * Reads the whole asset into one string and keeps its name2id object. Any read or parse failure
   * leaves the map null, and the constructor then throws, so getInstance never returns a client
   * without a command map.
   */
  private ImClient()
  {
    try
    {
      StringBuilder builder = new StringBuilder();
      AssetManager assets = AppContext.getContext().getAssets();
      InputStreamReader streamReader = new InputStreamReader(assets.open("cmdid.json"), "UTF-8");
      BufferedReader bufferedReader = new BufferedReader(streamReader);
      for (;;)
      {
        String line = bufferedReader.readLine();
        if (line == null) {
          break;
        }
        builder.append(line);
      }
      cmdIdMap = new JSONObject(builder.toString()).optJSONObject("name2id");
      streamReader.close();
      bufferedReader.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    if (cmdIdMap == null) {
      throw new RuntimeException("cmdid映射对象异常，请检查assert内部json文件");
    }
  }
  
  private void debugLog(String text)
  {
    if (!FrameworkConfig.isDebug()) {
      return;
    }
    Log.d(LOG_TAG, text);
  }
  
  public static ImClient getInstance()
  {
    if (instance == null) {
      instance = new ImClient();
    }
    return instance;
  }
  
  /**
   * Expects data to start at a header of at least 12 bytes. Bytes 0-1 hold the body length, 2-3
   * the request id and 4-5 the command id, and the body starts at byte 12. For 30 bytes with body
   * length 10 the packet ends at 22, and the 8 leftover bytes are kept; with body length 20, 32
   * exceeds 30, so the whole array waits for more data.
   */
  private void handlePacket(byte[] data)
  {
    int bodyLength = readInt(data, 0, 2);
    int requestId = readInt(data, 2, 2);
    // An id not found in the map yields an empty name, which still passes on to messageListener.
    String cmdName = getCmdName(readInt(data, 4, 2));
    if (bodyLength > data.length - 12)
    {
      pendingReceiveData = data;
      return;
    }
    byte[] body = new byte[bodyLength];
    System.arraycopy(data, 12, body, 0, bodyLength);
    debugLog("onRecv: cmdid = " + cmdName + " requestId = " + requestId);
    // Heartbeat packets are dropped. A packet whose id matches a pending request goes to that
    // request, and only unmatched packets reach messageListener, if one is set.
    if (!cmdName.equals("heartbeat") && !pendingRequests.completeRequest(cmdName, requestId, body))
    {
      if (TextUtils.equals("ImError", cmdName))
      {
        ImError imError = ProtoParser.parseProto(ImError.class, body);
        // A body that fails to parse yields null, and the packet is then dropped without reaching
        // any listener.
        if (imError != null)
        {
          // These two errors close the socket and give every ConnectionListener an ApiException
          // with the server's code and message; other ImError packets are forwarded like ordinary
          // messages.
          if (imError.getMessage().contains("No connection could be made")) {
            disconnect(new ApiException(imError.getCodeValue(), imError.getMessage()));
          } else if (imError.getCode() == ErrorType.NewLogin) {
            disconnect(new ApiException(imError.getCodeValue(), imError.getMessage()));
          } else if (messageListener != null) {
            messageListener.onMessage(cmdName, body);
          }
        }
      }
      else if (messageListener != null)
      {
        messageListener.onMessage(cmdName, body);
      }
    }
    int packetLength = bodyLength + 12;
    if (data.length <= packetLength) {
      return;
    }
    Log.d(LOG_TAG, "handleDataPacket: new packet found");
    int restLength = data.length - packetLength;
    byte[] rest = new byte[restLength];
    System.arraycopy(data, packetLength, rest, 0, restLength);
    // Fewer than 12 remaining bytes cannot hold a header, so they wait for the next read;
    // otherwise the next packet is handled recursively, one call per packet in the read.
    if (restLength < 12)
    {
      pendingReceiveData = rest;
      return;
    }
    handlePacket(rest);
  }
  
  // Little-endian read of `length` bytes starting at `offset`.
  private int readInt(byte[] bytes, int offset, int length)
  {
    // For the bytes 0x34 0x12 the loop adds 0x34, then 0x12 shifted left by 8, giving 0x1234
    // (4660).
    int value = 0;
    int shift = 0;
    for (int index = offset; index < offset + length; index++)
    {
      value += ((bytes[index] & 0xFF) << shift);
      shift += 8;
    }
    return value;
  }
  
  public void clearMessageListener()
  {
    messageListener = null;
  }
  
  /**
   * Removes the network listener so no automatic reconnect follows, and drops connectSubject so
   * scheduled retries stop. It also cancels any attempt in progress and its timeout, then
   * disconnects with no error: ConnectionListeners get no onError, but pending requests still
   * fail.
   */
  public void close()
  {
    NetworkMonitor.getInstance().removeNetworkListener(networkListener);
    networkListener = null;
    connectSubject = null;
    if (connectSubscription != null) {
      connectSubscription.cancel();
      connectSubscription = null;
    }
    connecting = false;
    AsyncServer.getDefault().removeAllCallbacks(connectTimeoutTask);
    disconnect(null);
  }
  
  /**
   * Returns an error while an attempt younger than 10 seconds is running; an older one is treated
   * as stuck and replaced. The subject emits true and completes on success, or errors when retries
   * run out or the timeout fires. As a PublishSubject it delivers only to observers that
   * subscribed before the result.
   */
  public Observable<Boolean> connect()
  {
    if (connecting)
    {
      if (System.currentTimeMillis() - connectStartMillis <= 10000L) {
        return Observable.error(new IOException("connecting"));
      }
      connecting = false;
    }
    if (networkListener == null)
    {
      // Registered once, until close(). When the network drops while connected it disconnects with
      // a SocketException. After a drop has been seen, a new mobile or Wi-Fi connection calls
      // connect() again if there is neither a connection nor an attempt.
      networkListener = new NetworkMonitor.NetworkListener()
      {
        public boolean disconnected = false;
        
        public void onDisconnected()
        {
          if (ImClient.this.isConnected()) {
            disconnectWithError(ImClient.this, new SocketException("网络已断开"));
          }
          disconnected = true;
        }
        
        public void onMobileConnected()
        {
          if (disconnected && !ImClient.this.isConnected() && !isConnecting(ImClient.this)) {
            ImClient.this.connect();
          }
        }
        
        public void onWifiConnected()
        {
          if (disconnected && !ImClient.this.isConnected() && !isConnecting(ImClient.this)) {
            ImClient.this.connect();
          }
        }
      };
      NetworkMonitor.getInstance().addNetworkListener(networkListener);
    }
    io.reactivex.subjects.PublishSubject<Boolean> subject = io.reactivex.subjects.PublishSubject.create();
    retryCount = 3;
    connectSubject = subject;
    connectInternal(subject);
    return subject;
  }
  
  /**
   * Adding a listener that is already present does nothing, so each one is notified once.
   */
  public void addConnectionListener(ConnectionListener listener)
  {
    if (connectionListeners.contains(listener)) {
      return;
    }
    connectionListeners.add(listener);
  }

  public void removeConnectionListener(ConnectionListener connectionListener)
  {
    if (!connectionListeners.contains(connectionListener)) {
      return;
    }
    connectionListeners.remove(connectionListener);
  }
  
  /**
   * Shared teardown for socket close, network loss, server errors and close(). Only a non-null
   * error reaches the ConnectionListeners' onError; pending requests fail either way.
   */
  private void disconnect(Throwable error)
  {
    if (socket != null)
    {
      // The callbacks are cleared first so the closed callback set on connect cannot run
      // disconnect again.
      socket.setDataCallback(null);
      socket.setClosedCallback(null);
      socket.close();
      socket = null;
    }
    stopHeartbeat();
    connected = false;
    // Leftover bytes belong to the old stream and would be prepended to the next connection's
    // first read.
    pendingReceiveData = new byte[0];
    if (error != null)
    {
      for (ConnectionListener listener : connectionListeners)
      {
        // A listener that throws is skipped, so the other listeners and failAll still run.
        try
        {
          listener.onError(error);
        }
        catch (Exception ignored) {}
      }
    }
    pendingRequests.failAll();
  }
  
  /**
   * Cancels any earlier attempt and connects asynchronously. Each call restarts the 10-second
   * timeout, so every retry gets its own window.
   */
  private void connectInternal(final io.reactivex.subjects.Subject<Boolean> callbackSubject)
  {
    if (connectSubscription != null) {
      connectSubscription.cancel();
    }
    connecting = true;
    connectStartMillis = System.currentTimeMillis();
    connectSubscription = AsyncServer.getDefault().connectSocket(SERVER_HOST, SERVER_PORT, (ex, connectedSocket) -> {
      connecting = false;
      if (ex != null)
      {
        // With retries left, a new attempt is scheduled 3 seconds later, but only if
        // callbackSubject is still connectSubject; a newer connect(), close() or timeout changes
        // that field and ends the chain. Starting from 3, failures of attempts one to three retry,
        // and the fourth failure errors the subject.
        if (retryCount > 0)
        {
          connected = false;
          Observable.create(emitter -> {
            if (callbackSubject == connectSubject) connectInternal(callbackSubject);
            emitter.onNext(callbackSubject);
            emitter.onComplete();
          }).delay(3L, TimeUnit.SECONDS).subscribe(new SimpleObserver<>());
          retryCount -= 1;
          return;
        }
        callbackSubject.onError(ex);
        return;
      }
      // State is set and the heartbeat started before the subject and listeners are told, so they
      // see a connected client.
      connected = true;
      socket = connectedSocket;
      startHeartbeat();
      callbackSubject.onNext(Boolean.valueOf(true));
      callbackSubject.onComplete();
      for (ConnectionListener listener : connectionListeners)
      {
        try
        {
          listener.onConnected();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      // The data and close callbacks are installed last. A null error from the close callback
      // notifies no listener.
      connectedSocket.setDataCallback((emitter, data) -> onSocketData(emitter, data));
      connectedSocket.setClosedCallback(error -> disconnect(error));
    });
    AsyncServer.getDefault().removeAllCallbacks(connectTimeoutTask);
    AsyncServer.getDefault().postDelayed(connectTimeoutTask, 10000L);
  }
  
  /**
   * Acts only while the attempt is still running. Erroring and clearing connectSubject also stops
   * any scheduled retry, since retries check that field.
   */
  private void onConnectTimeout()
  {
    if (!isConnected() && connecting)
    {
      if (connectSubscription != null) {
        connectSubscription.cancel();
      }
      connectSubscription = null;
      connecting = false;
      if (connectSubject != null)
      {
        connectSubject.onError(new IOException("connect timeout"));
        connectSubject = null;
      }
    }
  }
  
  /**
   * Prepends the bytes left over from the previous read, so a packet split across reads is
   * rebuilt. With 5 leftover bytes and 20 new ones, data is 25 bytes that start at the old header.
   */
  private void onSocketData(DataEmitter emitter, ByteBufferList buffer)
  {
    byte[] data;
    try
    {
      if (pendingReceiveData.length > 0)
      {
        byte[] received = buffer.getAllByteArray();
        data = new byte[pendingReceiveData.length + received.length];
        System.arraycopy(pendingReceiveData, 0, data, 0, pendingReceiveData.length);
        System.arraycopy(received, 0, data, pendingReceiveData.length, received.length);
        pendingReceiveData = new byte[0];
      }
      else
      {
        data = buffer.getAllByteArray();
      }
      // Below 12 bytes no header can be read yet.
      if (data.length < 12)
      {
        pendingReceiveData = data;
        return;
      }
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      // On this exception the buffered leftovers are dropped.
      pendingReceiveData = new byte[0];
      data = buffer.getAllByteArray();
    }
    handlePacket(data);
  }
  
  /**
   * The header mirrors the one handlePacket reads: length, request id and command id as
   * little-endian 16-bit fields, then 100 and two zero fields. For a 5-byte body, request id 7 and
   * command id 3 the header is 05 00 07 00 03 00 64 00 00 00 00 00.
   */
  private void sendPacket(String cmdid, int reqId, byte[] content)
  {
    // An id of 0 means the name is missing from the map, and only this request fails.
    if (getCmdId(cmdid) == 0)
    {
      debugLog("sendPackage: send failed, unknown cmdid: " + cmdid);
      pendingRequests.failRequest(cmdid, reqId, new ApiException("unknown cmdid"));
      return;
    }
    // When disconnected, every pending request fails, including the one requestWithCmd has just
    // registered.
    if (!isConnected())
    {
      debugLog("sendPackage: socket disconnected, send failed, cmdid = " + cmdid);
      pendingRequests.failAll();
      return;
    }
    byte[] packet = new byte[content.length + 12];
    writeInt(packet, 0, 2, content.length);
    writeInt(packet, 2, 2, reqId);
    writeInt(packet, 4, 2, getCmdId(cmdid));
    writeInt(packet, 6, 2, 100);
    writeInt(packet, 8, 2, 0);
    writeInt(packet, 10, 2, 0);
    System.arraycopy(content, 0, packet, 12, content.length);
    ByteBufferList buffer = new ByteBufferList(packet);
    // The field is read once, so a disconnect that clears it after the connected check does not
    // lead to a write on null.
    AsyncSocket current = socket;
    if (current != null) current.write(buffer);
    debugLog("send package cmdid = " + cmdid);
  }
  
  /**
   * The command name is the protobuf class's simple name, which must be a key of name2id. No
   * pending entry is made, so a reply to it is not matched to a request.
   */
  public void sendMessage(GeneratedMessageV3 msgBody)
  {
    if (msgBody == null) {
      return;
    }
    sendMessageWithCmd(msgBody.getClass().getSimpleName(), msgBody);
  }
  
  public void sendMessageWithCmd(String cmdid, GeneratedMessageV3 msgBody)
  {
    if (msgBody == null) {
      return;
    }
    Log.d(LOG_TAG, "sendPackage: " + msgBody.getAllFields());
    sendPacket(cmdid, generateRequestId(), msgBody.toByteArray());
  }
  
  /**
   * Works like sendMessage but returns the reply body; a null message gives an ApiException error
   * at once.
   */
  public Observable<byte[]> request(GeneratedMessageV3 msgBody)
  {
    if (msgBody == null) {
      return Observable.error(new ApiException("请求数据异常"));
    }
    return requestWithCmd(msgBody.getClass().getSimpleName(), msgBody);
  }
  
  /**
   * The request is registered before sending so that a send failure or a fast reply finds it. The
   * subject gets the reply body, or a SocketException, a SocketTimeoutException or an ApiException
   * from PendingRequests and sendPacket.
   */
  public Observable<byte[]> requestWithCmd(String cmdid, GeneratedMessageV3 msgBody)
  {
    // A replay subject: the reply (or the send failure) may come before the caller subscribes on io.
    io.reactivex.subjects.ReplaySubject<byte[]> subject = io.reactivex.subjects.ReplaySubject.create();
    int requestId = generateRequestId();
    pendingRequests.addRequest(cmdid, requestId, subject);
    sendPacket(cmdid, requestId, msgBody.toByteArray());
    debugLog("sendRequest: cmdid = " + cmdid + " requestId = " + requestId + " content: " + msgBody.getAllFields());
    return subject.subscribeOn(Schedulers.io());
  }
  
  public void setMessageListener(MessageListener listener)
  {
    messageListener = listener;
  }
  
  /**
   * Replaces any earlier task and timer so only one heartbeat runs. The first beat goes out 30
   * seconds after connecting and then every 30 seconds, on the Timer's own thread. Each beat is a
   * JSON text body under the heartbeat command with a fresh request id but no pending entry, and
   * handlePacket drops its replies.
   */
  private void startHeartbeat()
  {
    if (heartbeatTask != null) {
      heartbeatTask.cancel();
    }
    heartbeatTask = new TimerTask()
    {
      public void run()
      {
        JSONObject heartbeat = new JSONObject();
        try
        {
          heartbeat.put("cmdid", "heartbeat");
          heartbeat.put("t", "streamhubtv");
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        sendPacketFor(ImClient.this, "heartbeat", nextRequestId(ImClient.this), heartbeat.toString().getBytes());
      }
    };
    if (heartbeatTimer != null) {
      heartbeatTimer.cancel();
    }
    heartbeatTimer = new Timer();
    heartbeatTimer.schedule(heartbeatTask, 30000L, 30000L);
  }
  
  private void stopHeartbeat()
  {
    if (heartbeatTask != null)
    {
      heartbeatTask.cancel();
      heartbeatTask = null;
    }
    if (heartbeatTimer != null)
    {
      heartbeatTimer.cancel();
      heartbeatTimer = null;
    }
  }

  /**
   * These static accessors let the anonymous network listener and heartbeat task reach private
   * members.
   */
  public static void disconnectWithError(ImClient client, Throwable error)
  {
    client.disconnect(error);
  }

  public static boolean isConnecting(ImClient client)
  {
    return client.connecting;
  }

  public static int nextRequestId(ImClient client)
  {
    return client.generateRequestId();
  }

  public static void sendPacketFor(ImClient client, String cmdid, int requestId, byte[] content)
  {
    client.sendPacket(cmdid, requestId, content);
  }
  
  /**
   * The result is the next value of a counter modulo 10000, so it is always 0-9999. Ids therefore
   * repeat only after 10000 requests.
   */
  private synchronized int generateRequestId()
  {
    requestIdCounter = (requestIdCounter + 1) % 10000;
    int requestId = requestIdCounter;
    if (requestId > 65535) {
      return requestId - 65535;
    }
    return requestId;
  }
  
  /**
   * Returns the first element of the name's array; 0 doubles as the marker for an unknown name,
   * which sendPacket checks.
   */
  private int getCmdId(String name)
  {
    if (!cmdIdMap.has(name)) {
      return 0;
    }
    return cmdIdMap.optJSONArray(name).optInt(0);
  }
  
  /**
   * Scans every name on each received packet; the first name whose id matches wins, and an unknown
   * id gives an empty string.
   */
  private String getCmdName(int id)
  {
    Iterator<String> keys = cmdIdMap.keys();
    while (keys.hasNext())
    {
      String name = keys.next();
      if (cmdIdMap.optJSONArray(name).optInt(0) == id) {
        return name;
      }
    }
    return "";
  }
  
  // Little-endian write of `value` into `length` bytes starting at `offset`.
  private void writeInt(byte[] bytes, int offset, int length, int value)
  {
    // Writing 100 into two bytes gives 0x64 then 0x00; bits above the field width are dropped.
    int shift = 0;
    for (int index = offset; index < offset + length; index++)
    {
      bytes[index] = ((byte)(value >> shift & 0xFF));
      shift += 8;
    }
  }

  /**
   * True from a successful connect until the next disconnect.
   */
  public boolean isConnected()
  {
    return connected;
  }
}
