/*
 * Process-wide singleton that drives the IM connection and links the socket client to the
 * conversation repository. connect() loads conversations first if needed, then opens the client;
 * the client's onConnected starts sendLogin. A successful login reply sets loggedIn, completes the
 * caller's pending subject, notifies registered listeners and syncs conversations. Incoming frames
 * pass through onProtocol to the repository, which calls notifyMessage for each updated message.
 * notifyMessage posts a system notification unless the message is from self or belongs to the
 * conversation currently open.
 */
package app.chat.db;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.teltaria.framework.R;
import com.teltaria.framework.im.IMDatabase;
import com.teltaria.zqproto.ImDelRequest;
import com.teltaria.zqproto.ImLoginReply;
import com.teltaria.zqproto.ImLoginRequest;
import com.teltaria.zqproto.ImLogoutRequest;
import com.teltaria.zqproto.ImRecv;

import app.core.system.AppContext;
import app.util.NotificationChannels;
import app.core.system.SimpleObserver;
import app.net.mapper.ApiSubscriber;
import com.teltaria.framework.account.LoginStateUtil;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理与IM相关的操作。
 */
public final class IMManager {
    private static final String TAG = "n0";
    /**
     * Notification intents carry this prefix followed by the conversation id, both as the data URI
     * and as the "url" extra.
     */
    private static final String CONVERSATION_URI_PREFIX = "sampleapp://im?conversationId=";
    private static IMManager instance;
    /**
     * Only onLoginReply sets this to true; a login error, a connection error and logout each clear
     * it.
     */
    private boolean loggedIn = false;
    private ImClient client;
    private ConversationRepository repository;
    private RecvFactorSettings recvFactorSettings;
    /**
     * Pending result for the caller of connect(). It is assigned under the instance lock, and
     * takeLoginSubject hands it out at most once.
     */
    private Subject<Object> loginSubject;
    /**
     * Guards only creation of the singleton.
     */
    private static final Object LOCK = new Object();
    /**
     * The empty string means no conversation is open; notifyMessage posts no notification for
     * messages in this conversation.
     */
    private String currentConversationId = "";
    /**
     * Iteration runs over a snapshot, so listeners can be added or removed during dispatch without
     * a ConcurrentModificationException.
     */
    private List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    /**
     * Registered on the client. On error it clears the login state and forwards the cause to
     * outside listeners. On connect it only starts the login; outside listeners hear onConnected
     * after the login succeeds, in sendLogin.
     */
    private ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onError(Throwable cause) {
            Log.d(TAG, "onDisconnected");
            if (cause != null) {
                cause.printStackTrace();
            }
            loggedIn = false;
            for (ConnectionListener listener : connectionListeners) {
                listener.onError(cause);
            }
        }

        @Override
        public void onConnected() {
            Log.d(TAG, "onConnected");
            sendLogin();
        }
    };
    private MessageListener messageListener = (cmdId, data) -> onProtocol(cmdId, data);
    private MessageUpdateListener messageUpdateListener = msg -> notifyMessage(msg);

    private IMManager() {
        client = ImClient.getInstance();
        repository = new ConversationRepository();
        recvFactorSettings = new RecvFactorSettings();
        repository.addListener(messageUpdateListener);
    }

    /**
     * If the account has logged out in the meantime, the IM session is torn down instead of
     * handling the frame. Only ImRecv frames are handled, and a frame that fails to parse (null)
     * is dropped.
     */
    private void onProtocol(String cmdId, byte[] data) {
        Log.d(TAG, "onReceiveProtocol: cmdid = " + cmdId);
        if (LoginStateUtil.isLoggedOut()) {
            logout();
            return;
        }
        if (cmdId.equals("ImRecv")) {
            ImRecv recv = ProtoParser.parseProto(ImRecv.class, data);
            if (recv == null) {
                return;
            }
            repository.onNewMessage(recv.getConversationId(), recv.getMsg());
        } else {
            Log.d(TAG, "protocol not handled: " + cmdId);
        }
    }

    private void notifyMessage(ImMessage msg) {
        if (msg.isFromSelf()) {
            return;
        }
        if (!msg.getConversationId().equals(currentConversationId)) {
            ImContact contact = repository.findContact(msg.getFromUid());
            // Used as the sender name when the repository has no contact for the sender's uid.
            String contactName = "示例用户";
            if (contact != null) {
                contactName = contact.getNickname();
            }
            String text = MessageTexts.getMessageText(msg);
            String title = contactName + "：" + text;
            showNotification(title, msg.getConversationId());
        }
    }

    private IMService service;

    public static IMManager getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new IMManager();
            }
            return instance;
        }
    }

    /**
     * Integer.parseInt throws if the stored uid is not numeric.
     */
    private void sendLogin() {
        ImLoginRequest loginRequest = ImLoginRequest
                .newBuilder()
                .setPlatform(4)
                .setToken(LoginStateUtil.getToken())
                .setUid(Integer.parseInt(LoginStateUtil.getUid()))
                .build();
        // Parses the reply as ImLoginReply; onLoginReply sets loggedIn before any value reaches
        // the observer, and doOnError clears it on failure. The work runs on the io scheduler.
        client.request(loginRequest)
                .flatMap(new ProtoResponseMapper<>(ImLoginReply.class))
                .flatMap(reply -> onLoginReply(reply))
                .doOnError(e -> onLoginError(e))
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        // loginSubject is set to null before it fires once, so a later re-login on
                        // reconnect does not emit to it again.
                        Subject<Object> subject = takeLoginSubject();
                        if (subject != null) {
                            subject.onError(e);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        Subject<Object> subject = takeLoginSubject();
                        if (subject != null) {
                            subject.onNext(value);
                            subject.onComplete();
                        }
                        for (ConnectionListener listener : connectionListeners) {
                            listener.onConnected();
                        }
                        // Conversation sync runs after each successful login; its result is
                        // ignored by the empty observer.
                        repository.syncConversations()
                                .subscribe(new SimpleObserver<>());
                        // Puts back the listener that logout removes.
                        repository.addListener(messageUpdateListener);
                    }
                });
    }

    private ObservableSource<Object> onLoginReply(ImLoginReply value)
            throws Exception {
        loggedIn = true;
        return Observable.<Object>just(value);
    }

    private void onLoginError(Throwable throwable)
            throws Exception {
        loggedIn = false;
    }

    /**
     * Synchronized together with the assignment in connect, so only one observer receives a given
     * subject; any later call gets null.
     */
    private synchronized Subject<Object> takeLoginSubject() {
        Subject<Object> subject = loginSubject;
        loginSubject = null;
        return subject;
    }

    private ObservableSource connectAfterLoad(Boolean aBoolean)
            throws Exception {
        return connect();
    }

    private Boolean checkLoggedIn(Object o)
            throws Exception {
        return isLoggedIn();
    }

    /**
     * Has three outcomes. When logged out, it emits false at once. When already logged in, it
     * emits true at once. Otherwise it sets up a fresh subject and starts loading, connecting or
     * logging in, and the caller receives the result on the main thread.
     */
    public Observable<Boolean> connect() {
        if (LoginStateUtil.isLoggedOut()) {
            return Observable.just(false);
        }
        if (isLoggedIn()) {
            return Observable.just(true);
        }
        Subject<Object> subject = PublishSubject.create();
        synchronized (this) {
            loginSubject = subject;
        }
        // Conversations are loaded before the first connect; connectAfterLoad then calls connect()
        // again with the repository loaded, which installs its own loginSubject: its result is
        // handed on to this caller's.
        if (!repository.isLoaded()) {
            repository.loadConversations()
                    .flatMap(data -> connectAfterLoad(data))
                    .subscribe(subject);
        } else {
            // Both listeners are reset before connecting. Removing the connection listener before
            // adding it keeps a single copy registered. Login then follows from onConnected, and a
            // connect failure goes to the waiting subject.
            if (!client.isConnected()) {
                client.clearMessageListener();
                client.setMessageListener(messageListener);
                client.removeConnectionListener(connectionListener);
                client.addConnectionListener(connectionListener);
                client.connect()
                        .subscribe(new ApiSubscriber<Boolean>() {
                            @Override
                            public void onError(Throwable e) {
                                Subject<Object> waiting = takeLoginSubject();
                                if (waiting != null) waiting.onError(e);
                            }
                        });
            } else {
                // The socket is already up but the login has not succeeded yet, so only the login
                // is repeated.
                sendLogin();
            }
        }
        // Whatever value arrives is replaced by the current isLoggedIn state.
        return subject
                .map(o -> checkLoggedIn(o))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The listener is removed first so no further notifications are posted. The logout request is
     * sent before the message listener is cleared and the client closed.
     */
    public void logout() {
        repository.removeListener(messageUpdateListener);
        ImLogoutRequest request = ImLogoutRequest.newBuilder().build();
        client.sendMessageWithCmd("ImLogoutRequest", request);
        client.clearMessageListener();
        client.close();
        loggedIn = false;
    }

    /**
     * A uid of 0 yields null. Otherwise it returns the repository's conversation, or a new unsaved
     * one from Conversation.create.
     */
    public Conversation getConversation(int toUid) {
        if (toUid == 0) {
            return null;
        }
        Conversation conversation = repository.findConversationByUid(toUid);
        if (conversation == null) {
            conversation = Conversation.create(toUid);
        }
        return conversation;
    }

    public Conversation findConversation(String conversationId) {
        return repository.findConversationById(conversationId);
    }

    public void removeConnectionListener(ConnectionListener connectionListener) {
        if (!connectionListeners.contains(connectionListener)) {
            return;
        }
        connectionListeners.remove(connectionListener);
    }

    public void clearCurrentConversation() {
        currentConversationId = "";
    }

    public void setCurrentConversation(String conversationId) {
        currentConversationId = conversationId;
    }

    /**
     * Adding the same listener a second time has no effect.
     */
    public void addConnectionListener(ConnectionListener connectionListener) {
        if (connectionListeners.contains(connectionListener)) {
            return;
        }
        connectionListeners.add(connectionListener);
    }

    /**
     * Uses the same id as showNotification, conversationId.hashCode(), so this cancels that
     * conversation's notification.
     */
    public void cancelNotification(String conversationId) {
        NotificationManager notificationManager = (NotificationManager) AppContext.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(conversationId.hashCode());
    }

    public void clear() {
        repository.clear();
        recvFactorSettings.clearRecvFactor();
    }

    /**
     * The context parameter is the text shown in the notification. Using the conversation's hash
     * as both the notification id and the PendingIntent request code gives one notification per
     * conversation, and each new message replaces the previous one. FLAG_CANCEL_CURRENT replaces
     * any existing PendingIntent, so the new intent extras take effect.
     */
    public void showNotification(String context, String conversationId) {
        String url = CONVERSATION_URI_PREFIX + conversationId;
        RemoteViews customView = new RemoteViews(AppContext.getContext().getPackageName(), R.layout.layout_zhanqi_notification);
        customView.setTextViewText(R.id.push_notification_text, context);
        customView.setImageViewResource(R.id.push_notification_icon, R.drawable.zhanqi_notification);
        NotificationManager notificationManager = (NotificationManager) AppContext.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = NotificationChannels.createImBuilder();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setData(Uri.parse(url));
        intent.putExtra("url", url);
        // The target activity is named by a class-name string, not by a class reference.
        ComponentName componentName = new ComponentName(AppContext.getContext(), "com.teltaria.zhanqiAndroid.Activty.MainActivity");
        intent.setComponent(componentName);

        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getContext(), conversationId.hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContent(customView)
                .setSmallIcon(R.drawable.zhanqi_notification)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setFullScreenIntent(null, true);

        Notification notification = builder.build();
        notificationManager.notify(conversationId.hashCode(), notification);
    }

    /**
     * An unknown id does nothing. The index is read before removal, so the ListChange posted on
     * EventBus carries the old position. The conversation row and all of its messages are then
     * deleted locally, and finally the server is told.
     */
    public void deleteConversation(String conversationId) {
        Conversation conversation = repository.findConversationById(conversationId);
        if (conversation == null) {
            return;
        }
        int index = repository.getConversations().indexOf(conversation);
        repository.getConversations().remove(conversation);
        ListChange listChange = ListChange.createRemove(index);
        org.greenrobot.eventbus.EventBus.getDefault().post(listChange);
        IMDatabase.getInstance().getImDao().deleteConversations(conversation);
        IMDatabase.getInstance().getImDao().deleteMessagesByConversation(conversationId);
        ImDelRequest request = ImDelRequest.newBuilder()
                .setToUid(conversation.getContactUid())
                .setConversationId(conversationId)
                .setConversationTypeValue(conversation.getType())
                .build();
        client.sendMessageWithCmd("ImDelRequest", request);
    }

    /**
     * The service is created on first use and reused afterwards.
     */
    public IMService getService() {
        if (service == null) {
            service = app.net.mapper.ApiClient.createService(app.net.mapper.ApiClient.BASE_URL, IMService.class);
        }
        return service;
    }

    public ConversationRepository getRepository() {
        return repository;
    }

    public RecvFactorSettings getRecvFactorSettings() {
        return recvFactorSettings;
    }


    /**
     * Both conditions are required: the socket must be connected and a login reply must have been
     * received since the last error or logout.
     */
    public boolean isLoggedIn() {
        return client.isConnected() && loggedIn;
    }
}
