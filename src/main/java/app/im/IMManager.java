/*
 * Process-wide singleton that owns the IM client connection, the login state and the conversation
 * store. connect() loads conversations if needed, then opens the connection, and its onConnected
 * callback sends the login request. A successful login reply sets loggedIn, signals the shared
 * loginSubject that connect() callers wait on, notifies the registered ConnectionListeners and
 * refreshes conversations. Incoming ImRecv packets go to the conversation store. messageListener,
 * registered on that store, shows notifications for messages from others.
 */
package app.im;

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
import app.core.system.NotificationChannels;
import app.core.system.SimpleObserver;
import app.net.ApiObserver;
import app.core.user.UserManager;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;
import h.a.c1.a_2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMManager {

    public static final String CONVERSATION_URI_PREFIX = "example://im?conversationId=";

    public static final String TAG = "n0";

    public static final Object LOCK = new Object();

    public static IMManager instance;

    /**
     * Set true only by the login reply and cleared on disconnect, login failure and logout;
     * isReady also needs the client to be connected.
     */
    public boolean loggedIn = false;

    public ImClient client = ImClient.getInstance();

    public ImManager conversationStore = new ImManager();

    public ReceiveSettings dataStore = new ReceiveSettings();

    /**
     * Id of the conversation on screen, or empty for none; messageListener skips notifications for
     * it.
     */
    public String currentConversationId = "";

    /**
     * Shared by all connect() calls waiting on the same login attempt. It is created under this
     * object's monitor and nulled by takeLoginSubject before it is signalled, so each subject is
     * signalled at most once.
     */
    public Subject<Object> loginSubject;

    public List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    /**
     * A disconnect clears loggedIn and is forwarded to listeners. A connect is not forwarded;
     * listeners get onConnected only after the login reply.
     */
    public ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onDisconnected(Throwable reason) {
            Log.d(TAG,"onDisconnected");
            if (reason != null) reason.printStackTrace();
            loggedIn = false;
            for (ConnectionListener listener : connectionListeners) {
                listener.onDisconnected(reason);
            }
        }

        @Override
        public void onConnected() {
            Log.d(TAG,"onConnected");
            sendLoginRequest();
        }
    };

    /**
     * Field initializers, including messageListener declared further down, run before this body,
     * so the listener is already non-null here.
     */
    public IMManager() {

        conversationStore.addListener(messageListener);
    }


    public static IMManager getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new IMManager();
            }
            return instance;
        }
    }

    /**
     * If the user has logged out in the meantime, the whole IM session is torn down instead of
     * handling the packet. An ImRecv that fails to parse is dropped.
     */
    public PacketListener protocolHandler = (cmd, data) -> {
        Log.d(TAG,"onReceiveProtocol: cmdid = " + cmd);

        if (UserManager.isLoggedOut()) {
            logout();
            return;
        }

        switch (cmd) {
            case "ImRecv": {
                ImRecv recv = ProtoParser.parse(ImRecv.class, data);
                if (recv == null) return;

                conversationStore.onNewMessage(recv.getConversationId(),recv.getMsg());

                break;
            }
            default:
                Log.d(TAG,"protocol not handled: " + cmd);
        }
    };

    public void logout() {
        conversationStore.removeListener(messageListener);
        ImLogoutRequest req = ImLogoutRequest.newBuilder().build();
        // The logout request goes out before the packet listener is cleared and the connection
        // closed, so it is sent on the open connection.
        client.send("ImLogoutRequest", req);
        client.clearPacketListener();
        client.disconnect();
        loggedIn = false;
    }

    public void clearCurrentConversation() {
        currentConversationId = "";
    }

    public void removeConnectionListener(ConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            return;
        }

        connectionListeners.remove(listener);
    }

    public ReceiveSettings getDataStore() {
        return dataStore;
    }

    public boolean isReady() {
        return client.isConnected() && loggedIn;
    }

    /**
     * Returns at once when the user is logged out or the client is already ready. Otherwise the
     * caller joins the shared subject and the next missing step starts: loading conversations
     * (after which connect runs again), opening the connection, or sending the login request when
     * the client is connected but not logged in.
     */
    public Observable<Boolean> connect() {
        if (UserManager.isLoggedOut()) {
            return Observable.l(false);
        }

        if (isReady()) {
            return Observable.l(true);
        }

        Subject<Object> subject;
        synchronized (this) {
            if (loginSubject == null) {
                loginSubject = a_2.X();
            }
            subject = loginSubject;
        }

        if (!conversationStore.isLoaded()) {
            conversationStore.loadConversations()
                .p(b -> connect())
                .subscribe(new ApiObserver<Boolean>());

        } else if (!client.isConnected()) {
            // Clearing and removing before setting and adding means repeated connect calls never
            // register the handler twice.
            client.clearPacketListener();
            client.setPacketListener(protocolHandler);

            client.removeConnectionListener(connectionListener);
            client.addConnectionListener(connectionListener);

            // Only a connection failure is signalled here; success goes through onConnected, which
            // sends the login.
            client.connect().subscribe(new ApiObserver<Boolean>(){
                @Override
                public void onError(Throwable e) {
                    Subject<Object> waiting = takeLoginSubject();
                    if (waiting != null) waiting.onError(e);
                }
            });

        } else {
            sendLoginRequest();
        }

        return subject
                .v(ready -> isReady())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * uid 0 gives null. An unknown peer gets a fresh conversation from createForUid, which is not
     * added to the store.
     */
    public IMConversation getConversationByUid(int uid) {
        if (uid == 0)
            return null;

        IMConversation conversation = conversationStore.findConversation(uid);
        if (conversation == null) {
            conversation = IMConversation.createForUid(uid);
        }
        return conversation;
    }

    public void clear() {
        conversationStore.clearAll();
        dataStore.clearCache();
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (connectionListeners.contains(listener)) {
            return;
        }

        connectionListeners.add(listener);
    }

    public IMConversation getConversation(String conversationId) {
        return conversationStore.findConversation(conversationId);
    }

    public void setCurrentConversationId(String conversationId) {
        currentConversationId = conversationId;
    }

    public ImManager getConversationStore() {
        return conversationStore;
    }

    public void deleteConversation(String conversationId) {
        IMConversation conversation = conversationStore.findConversation(conversationId);
        if (conversation == null) return;

        // The index is taken before removal, so the posted RangeState names the position the row
        // held; for example, 2 for the third item. Local rows and messages are deleted before the
        // server request is sent, and its result is not awaited.
        int index = conversationStore.getConversations().indexOf(conversation);

        conversationStore.getConversations().remove(conversation);
        RangeState state = RangeState.exact(index);
        EventBus.getDefault().post(state);

        IMDatabase.getInstance().imDao().deleteConversations(conversation);
        IMDatabase.getInstance().imDao().deleteMessagesByConversation(conversationId);

        ImDelRequest request = ImDelRequest.newBuilder()
                .setToUid(conversation.getToUid())
                .setConversationId(conversationId)
                .setConversationTypeValue(conversation.getConversationType())
                .build();

        client.send("ImDelRequest", request);
    }

    /**
     * getUidString must hold a decimal int, or parseInt throws before any request is sent.
     * loggedIn is set true by the reply step and false by the error consumer.
     */
    private void sendLoginRequest() {
        ImLoginRequest request = ImLoginRequest.newBuilder()
                .setPlatform(4)
                .setToken(UserManager.getToken())
                .setUid(Integer.parseInt(UserManager.getUidString())).build();

        client.request(request)
                .p(new ProtoResponseParser<ImLoginReply>(ImLoginReply.class))
                .p(reply -> {
                    loggedIn = true;

                    return Observable.l((Object) reply);
                })
                .e((Consumer<Throwable>) error -> loggedIn = false)
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleObserver<Object>() {

                    @Override
                    public void onError(Throwable throwable) {
                        // The subject is nulled before it signals, so a later reply never signals
                        // it again. It is null when no connect() call is waiting.
                        Subject<Object> subject = takeLoginSubject();
                        if (subject != null) {
                            subject.onError(throwable);
                        }
                    }

                    @Override
                    public void onNext(Object o) {

                        Subject<Object> subject = takeLoginSubject();
                        if (subject != null) {
                            subject.onNext(o);
                            subject.onComplete();
                        }

                        for (ConnectionListener listener : connectionListeners) {
                            listener.onConnected();
                        }

                        conversationStore.refreshConversations().subscribe(new SimpleObserver<List<IMConversation>>());

                        conversationStore.addListener(messageListener);
                    }
                });
    }

    /**
     * Synchronized on the same monitor as the block in connect, so each subject is handed out
     * once; a null result means no caller is waiting.
     */
    private synchronized Subject<Object> takeLoginSubject() {
        Subject<Object> subject = loginSubject;
        loginSubject = null;
        return subject;
    }

    /**
     * Uses the id's hashCode as the notification id, as showNotification does, so it removes that
     * conversation's notification.
     */
    public void cancelNotification(String conversationId) {
        ((NotificationManager)AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(conversationId.hashCode());
    }

    public void showNotification(String text, String conversationId) {
        // The id's hashCode serves as both notification id and PendingIntent request code, so a
        // newer message replaces the conversation's earlier notification, and FLAG_CANCEL_CURRENT
        // replaces its intent. The intent opens the named main activity with the URL as data and
        // as the url extra.
        String url = CONVERSATION_URI_PREFIX + conversationId;

        RemoteViews views = new RemoteViews(AppContext.getContext().getPackageName(),R.layout.layout_zhanqi_notification);
        views.setTextViewText(R.id.push_notification_text, text);
        views.setImageViewResource(R.id.push_notification_icon,R.drawable.zhanqi_notification);

        NotificationManager notificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = NotificationChannels.createImChannel();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.setData(Uri.parse(url));
        intent.putExtra("url",url);
        intent.setComponent(new ComponentName(AppContext.getContext(), "com.teltaria.zhanqiAndroid.Activty.MainActivity"));
        PendingIntent deepLink = PendingIntent.getActivity(AppContext.getContext(),
                conversationId.hashCode(),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        builder.c(views)
                .g(R.drawable.zhanqi_notification)
                .a(true)
                .a(deepLink)
                .c(2)
                .f(0)
                .a(null, true);

        Notification notification = builder.a();
        notificationManager.notify(conversationId.hashCode(),notification);
    }

    public MessageListener messageListener = message -> {

        // Own messages never notify. Others notify unless their conversation is current; the text
        // is the sender's stored nickname, or a fixed fallback for an unknown contact, followed by
        // the preview.
        if (message.isSentByMe()) return;

        if (!message.getConversationId().equals(currentConversationId)) {
            Contact contact = conversationStore.findContact(message.getFromUid());
            String name = contact == null ? "示例用户" : contact.getNickname();
            showNotification(name + "：" + MessagePreview.getPreviewText(message), message.getConversationId());
        }
    };
}
