package app.mqtt;

import android.os.Bundle;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.com.norvarex.Platform;
import cn.com.norvarex.common.utils.LogUtil;
import sdk.lib.common.core.event.EventListener;
import sdk.lib.common.core.event.EventSource;

/**
 * The overlay's push channel: one MQTT client per manager. subscribe2 connects (off the caller's
 * thread) and subscribes the topics; each message arrives at the added listeners as a bundle whose
 * "msgInfo" is the message text, with the topic as event id.
 */
public class MqttClientManager implements EventSource, MqttCallbackExtended {

    /** Broker of the overlay's push service. */
    static final String BROKER = "tcp://liveapi.mqtt.example:1883";

    private final Platform platform;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** Subscribed topics with their qos; touched only on the worker thread. */
    private final Map<String, Integer> subscriptions = new LinkedHashMap<>();
    private MqttClient client;

    private MqttClientManager(Platform platform) {
        this.platform = platform;
    }

    public static MqttClientManager create(Platform platform) {
        return new MqttClientManager(platform);
    }

    /** Connects under the service name (once) and subscribes each topic with its qos. */
    public void subscribe2(final String sdkName, final String[] topics, final int[] qos) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (client == null) {
                        client = new MqttClient(BROKER, sdkName + "_" + UUID.randomUUID(), new MemoryPersistence());
                        client.setCallback(MqttClientManager.this);
                    }
                    if (!client.isConnected()) {
                        MqttConnectOptions options = new MqttConnectOptions();
                        options.setCleanSession(true);
                        options.setAutomaticReconnect(true);
                        client.connect(options);
                    }
                    client.subscribe(topics, qos);
                    for (int i = 0; i < topics.length; i++) {
                        subscriptions.put(topics[i], qos[i]);
                    }
                } catch (Exception e) {
                    LogUtil.e("mqtt subscribe failed: " + e);
                    platform.getReport().report(e);
                }
            }
        });
    }

    /** Adds a listener for the messages. */
    public void dispatchEvent(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Removes a listener added by dispatchEvent. */
    public void dispatchAction(EventListener listener) {
        listeners.remove(listener);
    }

    /** Disconnects and closes the client of the service. */
    public void destroySdk(String sdkName) {
        listeners.clear();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                subscriptions.clear();
                if (client == null) {
                    return;
                }
                try {
                    if (client.isConnected()) {
                        client.disconnect();
                    }
                    client.close();
                } catch (Exception e) {
                    LogUtil.e("mqtt close failed: " + e);
                }
                client = null;
            }
        });
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        if (!reconnect) {
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (client == null || !client.isConnected() || subscriptions.isEmpty()) {
                    return;
                }
                String[] topics = subscriptions.keySet().toArray(new String[0]);
                int[] qos = new int[topics.length];
                for (int i = 0; i < topics.length; i++) {
                    qos[i] = subscriptions.get(topics[i]);
                }
                try {
                    client.subscribe(topics, qos);
                } catch (Exception e) {
                    LogUtil.e("mqtt resubscribe failed: " + e);
                }
            }
        });
    }

    @Override
    public void connectionLost(Throwable cause) {
        LogUtil.e("mqtt connection lost: " + cause);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        Bundle bundle = new Bundle();
        bundle.putString("msgInfo", new String(message.getPayload()));
        for (EventListener listener : listeners) {
            listener.notifyChanged(this, topic, bundle);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
