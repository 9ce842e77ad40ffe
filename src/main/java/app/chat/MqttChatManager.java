/*
 * Keeps one MQTT chat connection for the logged-in user and passes its events to registered
 * listeners on the Android main thread. connect() first fetches the user's session data, then the
 * chat server details. It opens a Paho client with those details and subscribes to the topics the
 * server lists. Topics requested before the link is up wait in pendingTopics until
 * connectComplete. While connected, a timer sends an HTTP heartbeat for the current room, and
 * repeated heartbeat failures end in disconnect(). register() must run to start following login
 * events and network changes.
 */
package app.chat;

import android.util.Log;

import com.teltaria.framework.net.ApiException;

import app.eventbus.index.model.PrirotixEvent;
import app.core.AppPrefs;
import app.util.NetworkMonitor;
import com.teltaria.framework.account.LoginStateUtil;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.prirotix.api.PrirotixApi;
import app.esport.api.EsportApiProvider;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttChatManager {

    private static final String TAG = "e";

    /**
     * Created on the first getInstance() call and reused after that.
     */
    private static MqttChatManager instance;

    /**
     * All three values are in seconds: Paho takes the connection timeout and keep-alive in
     * seconds, and the heartbeat timer uses TimeUnit.SECONDS.
     */
    private static final int CONNECT_TIMEOUT = 30;
    private static final int KEEP_ALIVE_INTERVAL = 30;
    private static final int HEARTBEAT_INTERVAL = 30;

    public static MqttChatManager getInstance() {
        if (instance == null) {
            instance = new MqttChatManager();
        }
        return instance;
    }

    private MqttClient client;
    private List<ChatListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Returned to callers of connect() during an attempt. connectComplete signals and clears it
     * once the link is up, and the attempt's onError fails it.
     */
    private Subject<Object> connectSubject;
    // Topics requested while not connected; subscribed once the connection completes
    private List<String> pendingTopics = new CopyOnWriteArrayList<>();
    /**
     * True from the start of a connect() attempt until connectComplete or a failure. The network
     * listener checks it so it does not start a second attempt.
     */
    private boolean connecting = false;
    /**
     * Room whose heartbeat is sent; set by enterRoom().
     */
    private String roomId;

    /**
     * Any earlier timer is disposed first, so reconnects do not stack timers. The first tick comes
     * one interval after scheduling, not immediately.
     */
    private void scheduleHeartbeat() {
        disposeHeartbeatTimer();
        heartbeatDisposable = new ApiSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                sendHeartbeat();
            }
        };
        Observable.interval(HEARTBEAT_INTERVAL, HEARTBEAT_INTERVAL, TimeUnit.SECONDS).subscribe(heartbeatDisposable);
    }

    /**
     * Runs inside map() on the io scheduler, so the blocking connect stays off the main thread. A
     * missing JSON key or an MqttException becomes the stream's error.
     */
    private JSONObject connectBroker(JSONObject response) throws Exception {
        JSONObject data = response.getJSONObject("chat_server_data");
        String broker = data.getString("server");
        if (!broker.contains("tcp://")) {
            broker = "tcp://" + broker;
        }
        Log.d(TAG, "connect: " + broker);
        String clientId = data.getString("client_id");
        String username = data.getString("username");
        String password = data.getString("password");

        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setUserName(username);
        options.setPassword(password.toCharArray());
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        options.setConnectionTimeout(CONNECT_TIMEOUT);
        options.setKeepAliveInterval(KEEP_ALIVE_INTERVAL);
        // With automatic reconnect, Paho restores a lost link by itself and calls connectComplete
        // again with reconnect set to true.
        options.setAutomaticReconnect(true);

        // The previous client is closed before it is replaced; a failure to close is only logged.
        if (client != null) {
            try {
                client.close();
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
        // MemoryPersistence keeps in-flight message state in memory only.
        client = new MqttClient(broker, clientId, new MemoryPersistence());
        client.setCallback(mqttCallback);
        // Blocks until connected or throws; on success Paho calls connectComplete.
        client.connect(options);
        return data;
    }

    /**
     * Asks the server to confirm presence in roomId. A reply whose heart_beat is 1 resets retries
     * to 30, and any other reply is routed to onError the same way a network failure is.
     */
    private void sendHeartbeat() {
        EsportApiProvider.getApi().get(PrirotixApi.getHeartBeat(roomId)).subscribeOn(Schedulers.io()).flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        if (response.optInt("heart_beat") == 1) {
                            retries = 30;
                        } else {
                            onError(new ApiException(-1, "heart_beat not 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Retry until the remaining attempts are used up, then drop the connection
                        if (retries <= 0) {
                            disconnect();
                        } else {
                            // Each failure retries at once, with no delay. Starting from 3, three
                            // retries follow, and the fourth failure in a row disconnects.
                            retries--;
                            sendHeartbeat();
                        }
                    }
                });
    }

    /**
     * Paho calls these methods on its own thread, so each listener call is moved to the main
     * thread through a one-item Observable.
     */
    private MqttCallback mqttCallback = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            Log.v(TAG, "connectComplete serverURI == " + serverURI);
            connecting = false;
            // Snapshot, then remove only the copied topics, so a topic added concurrently stays
            // queued instead of being dropped.
            List<String> topics = new ArrayList<>(pendingTopics);
            pendingTopics.removeAll(topics);
            for (String topic : topics) {
                subscribe(topic);
            }
            // Read and cleared before signalling, so waiting callers are notified once; later
            // connect() calls find the client connected and return at once.
            Subject<Object> subject = connectSubject;
            connectSubject = null;
            if (subject != null) {
                subject.onNext(new Object());
                subject.onComplete();
            }
            // Runs on every connection, including automatic reconnects, and uses the roomId
            // current at each tick.
            scheduleHeartbeat();
            for (ChatListener listener : listeners) {
                Observable.just(true).observeOn(AndroidSchedulers.mainThread()).doOnNext(o -> {
                    listener.onConnected();
                }).subscribe(new ApiSubscriber<>());
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            Log.e(TAG, "connectionLost");
            cause.printStackTrace();
            // The heartbeat timer stops while the link is down and starts again in
            // connectComplete.
            disposeHeartbeatTimer();
            for (ChatListener listener : listeners) {
                Observable.just(true).observeOn(AndroidSchedulers.mainThread()).doOnNext(o -> {
                    listener.onConnectionLost(cause);
                }).subscribe(new ApiSubscriber<>());
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            Log.v(TAG, "deliveryComplete " + token.isComplete());
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            // The payload is decoded with the platform default charset.
            String msg = new String(message.getPayload());
            // A payload that is not valid JSON is still delivered to listeners, with null as the
            // data.
            JSONObject json = null;
            try {
                json = new JSONObject(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (ChatListener listener : listeners) {
                final JSONObject callbackJson = json;
                Observable.just(true).observeOn(AndroidSchedulers.mainThread()).doOnNext(o -> {
                    listener.onMessage(topic, callbackJson);
                }).subscribe(new ApiSubscriber<>());
            }
        }
    };

    /**
     * When not connected, the topic is queued and a connection is requested; connectComplete
     * subscribes it later. A topic queued twice is subscribed twice.
     */
    public void subscribe(String topic) {
        if (client != null && isConnected()) {
            try {
                client.subscribe(topic);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        } else {
            pendingTopics.add(topic);
            connect();
        }
    }

    /**
     * Acts only while connected; a topic still waiting in pendingTopics stays there.
     */
    public void unsubscribe(String topic) {
        if (client != null && isConnected()) {
            try {
                client.unsubscribe(topic);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null and already-registered listeners are ignored, so each listener is called once per
     * event.
     */
    public void addListener(ChatListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChatListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Returns an Observable that signals when connected. It emits at once if already connected,
     * errors when logged out, and otherwise returns the subject of the running attempt or of a new
     * one.
     */
    public Observable<Object> connect() {
        if (isConnected()) {
            return Observable.just(new Object());
        } else if (LoginStateUtil.isLoggedOut()) {
            return Observable.error(new ApiException(-1, "user not login"));
        } else if (!connecting || connectSubject == null) {
            connectSubject = io.reactivex.subjects.PublishSubject.create();
            // Set as the attempt starts, so the subscribes made meanwhile wait for this one.
            connecting = true;
            if (client != null && client.isConnected()) {
                try {
                    client.disconnect();
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
            // The show-room session (token, uid) comes from the main API's prirotix user info.
            EsportApiProvider.getApi().getPrirotixUserInfo().doOnNext(AppPrefs.getInstance()::savePrirotixData)
                    .flatMap(info -> EsportApiProvider.getApi().get(PrirotixApi.getChatServerData())).subscribeOn(Schedulers.io()).flatMap(new JsonBodyConverter<>(JSONObject.class))
                    .map(this::connectBroker).subscribe(new ApiSubscriber<JSONObject>() {
                @Override
                public void onNext(JSONObject data) {
                    // The topic list comes with the broker data returned by connectBroker. Each
                    // topic goes through subscribe(), which queues it if the link is not up yet.
                    final List<String> topics = GsonHelper.parseList(data.optJSONArray("topic"), String.class);
                    for (String topic : topics) {
                        MqttChatManager.this.subscribe(topic);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // Clearing the flag lets the next connect() or network change start a fresh
                    // attempt; callers holding the subject receive the failure.
                    connecting = false;
                    connectSubject.onError(t);
                }
            });
            return connectSubject;
        } else {
            // A connection attempt is already in progress
            return connectSubject;
        }
    }

    /**
     * Runs on the main thread: when logged out it closes the link, and otherwise it connects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrirotixEvent event) {
        if (LoginStateUtil.isLoggedOut()) {
            disconnect();
        } else {
            connect();
        }
    }

    /**
     * Acts only on a connected client and stops the heartbeat timer with it. The client object is
     * kept, and connect() builds a new one.
     */
    public void disconnect() {
        if (client != null && isConnected()) {
            try {
                client.disconnect();
            } catch (MqttException e) {
                e.printStackTrace();
            }
            disposeHeartbeatTimer();
        }
    }

    public boolean isConnected() {
        if (client != null) {
            return client.isConnected();
        }
        return false;
    }

    /**
     * Registration happens even when logged out, so a later login event can still start the
     * connection.
     */
    public void register() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        NetworkMonitor.getInstance().addNetworkListener(networkListener);
        if (LoginStateUtil.isLoggedOut()) {
            return;
        }
        connect();
    }

    /**
     * wasConnected records that the network dropped. The next Wi-Fi or mobile connection then
     * calls connect() once, unless the link is already up or an attempt is running.
     */
    private NetworkMonitor.NetworkListener networkListener = new NetworkMonitor.NetworkListener() {

        public boolean wasConnected = false;

        @Override
        public void onDisconnected() {
            if (isConnected()) {
                disconnect();
            }
            // Set even if the chat link was already down, so any network return after a drop
            // triggers a reconnect.
            wasConnected = true;
        }

        @Override
        public void onWifiConnected() {
            if (wasConnected && !isConnected() && !connecting) {
                connect();
                wasConnected = false;
            }
        }

        @Override
        public void onMobileConnected() {
            if (wasConnected && !isConnected() && !connecting) {
                connect();
                wasConnected = false;
            }
        }
    };

    /**
     * All three callbacks arrive on the Android main thread.
     */
    public interface ChatListener {

        void onMessage(String topic, JSONObject data);

        void onConnectionLost(Throwable t);

        void onConnected();
    }

    /**
     * Subscription of the periodic heartbeat timer; null when no timer is running.
     */
    private DisposableObserver<Long> heartbeatDisposable;

    private void disposeHeartbeatTimer() {
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
        }
        heartbeatDisposable = null;
    }

    /**
     * Sends one heartbeat at once for the new room; the periodic timer uses roomId from then on.
     */
    public void enterRoom(String roomId) {
        this.roomId = roomId;
        sendHeartbeat();
    }

    /**
     * Number of heartbeat failures still allowed before disconnect(). It starts at 3, and a
     * successful heartbeat raises it to 30.
     */
    private int retries = 3;
}
