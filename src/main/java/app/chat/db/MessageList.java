/*
 * Keeps one conversation's messages in an in-memory list, oldest first, backed by the local IM
 * database and kept in step with the server through ImClient. load and loadMessages read a page
 * from the DAO into the shared list, then switch to the main thread, where finishLoad starts the
 * first server history fetch and tells the listener to refresh. fetchHistory pulls server pages
 * and storeHistory writes them to the database; its boolean result decides whether to reload from
 * local storage or request another page. sendText and addTipMessage build messages that
 * sendMessage lists, stores and, unless local, sends, then updates from the reply. setListener
 * registers for connection events, and release removes that registration and resets the paging
 * state.
 */
package app.chat.db;

import com.teltaria.framework.im.IMDatabase;
import com.teltaria.framework.net.ApiException;
import com.teltaria.zqproto.ErrorType;
import com.teltaria.zqproto.ImGetReply;
import com.teltaria.zqproto.ImGetRequest;
import com.teltaria.zqproto.ImSendReply;
import com.teltaria.zqproto.ImSendRequest;
import com.teltaria.zqproto.OneMessage;

import app.net.mapper.ApiSubscriber;
import app.util.DateUtils;
import app.core.system.SimpleObserver;

import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageList {
    /**
     * Oldest first: loadLocalMessages prepends older pages at index 0 and appendMessage adds at
     * the end; every index passed to the listener refers to this list.
     */
    private List<ImMessage> messages = new ArrayList<>();
    private MessageListener2 listener;
    private Conversation conversation;
    private int contactUid;
    /**
     * Upper send-time bound, in seconds, for the next local page; 0 means nothing has been loaded
     * since creation, a reload or release.
     */
    private long cursor = 0;
    private static final int PAGE_SIZE = 100;
    /**
     * Remote id of the last entry in the most recent non-empty server reply, sent as the last id
     * so the next request continues from there.
     */
    private int lastMessageId = 0;
    /**
     * Stays true until the first finishLoad has started a server fetch; a connection error sets it
     * back so the next onConnected fetches again.
     */
    private boolean firstLoad = true;

    /**
     * Registered only by setListener and removed by release.
     */
    private ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onError(Throwable error) {
            firstLoad = true;
        }

        @Override
        public void onConnected() {
            // Refetches only after an error or before the first load has finished, not on every
            // reconnect.
            if (firstLoad) {
                fetchHistory();
            }
        }
    };

    public MessageList(Conversation conversation, int contactUid) {
        this.conversation = conversation;
        this.contactUid = contactUid;
    }

    /**
     * Asks for up to PAGE_SIZE server messages after lastMessageId and stores them on the io
     * scheduler. Back on the main thread, a true result reloads the local page and false requests
     * the next page, so the loop continues until storeHistory returns true.
     */
    private void fetchHistory() {
        ImGetRequest imGetRequest = ImGetRequest.newBuilder()
                .setConversationId(conversation.getId())
                .setLastId(lastMessageId)
                .setCount(PAGE_SIZE)
                .setToUid(contactUid)
                .setConversationTypeValue(conversation.getType())
                .build();

        ImClient.getInstance()
                .request(imGetRequest)
                .flatMap(new ProtoResponseMapper<>(ImGetReply.class))
                .flatMap(this::storeHistory)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean loadMore) {
                        if (loadMore) {
                            // Reloading resets the cursor and clears the list so the page includes
                            // the rows just stored.
                            loadMessages(true)
                                    .subscribe(new SimpleObserver<>());
                        } else {
                            fetchHistory();
                        }
                    }
                });
    }

    // 从本地数据库按时间游标读取一页消息，并把发送超时的消息标记为失败
    private void loadLocalMessages(boolean reload, ObservableEmitter e) throws Exception {
        // A reload restarts paging from the newest messages.
        if (reload) {
            cursor = 0;
            messages.clear();
        }

        // With nothing loaded, paging starts at now (the query takes times before the cursor, so
        // the current second is included); otherwise it continues from the send time of the
        // message at index 0.
        if (cursor == 0 || messages.isEmpty()) {
            cursor = DateUtils.currentTimeSeconds() + 1;
        } else {
            // Example: if the oldest listed message was sent at 1000, the next query asks for
            // messages before 1000.
            cursor = messages.get(0).getSendTime();
        }

        IMDao imDao = IMDatabase.getInstance().getImDao();
        List<ImMessage> messageList = imDao.getMessagesBefore(conversation.getId(), PAGE_SIZE, cursor);
        Collections.reverse(messageList);

        List<ImMessage> timeoutImMessageList = new ArrayList<>();
        long currentTimeStamp = System.currentTimeMillis();
        for (ImMessage message : messageList) {
            message.resolveContact();

            // 200 * 1000 ms is 200 seconds. Example: a message sent 250 seconds ago that still has
            // status 1 is set to 2 and queued to be written back.
            if (currentTimeStamp - message.getSendTimeMillis() > 200 * 1000 && message.getStatus() == 1) {
                message.setStatus(2);
                timeoutImMessageList.add(message);
            }
        }

        // All timed-out messages are written back in one call; the array is empty when none timed
        // out.
        imDao.updateMessages(timeoutImMessageList.toArray(new ImMessage[0]));
        messages.addAll(0, messageList);
        // Emits the whole shared list, not only the new page.
        e.onNext(messages);
    }

    /**
     * 从内存中获得消息列表
     */
    public List<ImMessage> getMessages() {
        // Returns the internal list itself, so callers see later changes.
        return messages;
    }

    public MessageListener2 getListener() {
        return listener;
    }

    /**
     * Without a reload, the first call from an empty list gets the newest page and each later call
     * prepends an older page.
     */
    public Observable<Object> load() {
        return loadMessages(false);
    }

    private Observable<List<ImMessage>> loadLocal(boolean reload) {
        // No scheduler is set here, so loadLocalMessages runs on whichever thread subscribes.
        return Observable.create(e -> loadLocalMessages(reload, e));
    }

    /**
     * Runs on the main thread. The first call starts fetchHistory and clears firstLoad; the
     * argument is ignored and the shared list is returned.
     */
    private Object finishLoad(List<ImMessage> messages) throws Exception {
        if (firstLoad) {
            fetchHistory();
            firstLoad = false;
        }
        if (listener != null) {
            listener.onRefresh();
        }
        return this.messages;
    }

    public Observable<Object> loadMessages(boolean reload) {
        return loadLocal(reload)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(this::finishLoad);
    }

    // 保存服务端返回的历史消息；结果为 true 时直接从本地加载，为 false 时继续向服务端拉取
    private Observable<Boolean> storeHistory(ImGetReply imMessageList) throws Exception {
        // An empty reply ends server paging and makes fetchHistory reload from local storage.
        if (imMessageList.getMsgList().isEmpty()) {
            return Observable.just(true);
        }

        // Taken from the last entry in reply order, before sorting.
        lastMessageId = imMessageList.getMsgList().get(imMessageList.getMsgList().size() - 1).getId();
        IMDao imDao = IMDatabase.getInstance().getImDao();

        List<OneMessage> toSortList = new ArrayList<>(imMessageList.getMsgList());
        // Ascending by send time; Collections.sort is stable, so equal times keep reply order.
        Collections.sort(toSortList, (o1, o2) -> {
            if (o1.getSendTime() == o2.getSendTime()) {
                return 0;
            } else {
                return o1.getSendTime() > o2.getSendTime() ? 1 : -1;
            }
        });

        boolean hasExtra = false;
        int sameTaskId = 0;
        // Each message is inserted if no local row has its remote id, otherwise the local row is
        // refreshed. The sixth already-known message stops the loop and sets hasExtra.
        for (int i = 0; i < toSortList.size(); i++) {
            OneMessage oneMessage = toSortList.get(i);
            ImMessage localMessage = imDao.getMessageByRemoteId(oneMessage.getId());
            if (localMessage == null) {
                ImMessage cloneMsg = ImMessage.create(conversation.getId(), oneMessage);
                imDao.insertMessages(cloneMsg);
            } else {
                localMessage.fillFrom(oneMessage);
                imDao.updateMessages(localMessage);
                sameTaskId += 1;
                if (sameTaskId > 5) {
                    hasExtra = true;
                    break;
                }
            }
        }
        // Example: 100 new messages give false, so fetchHistory requests the next page. A full
        // page that reaches six known messages gives true, as does a short page such as 40.
        if (imMessageList.getMsgList().size() >= PAGE_SIZE) {
            return Observable.just(hasExtra);
        } else {
            return Observable.just(true);
        }
    }

    /**
     * Stamps status and send time, then lists and stores the message. Non-local messages are sent,
     * and the returned stream emits the message once on success or the error on failure, delivered
     * on the main thread.
     */
    private Observable<Object> sendMessage(ImMessage msg) {
        msg.setStatus(msg.isLocal() ? 0 : 1);
        msg.setSendTime(DateUtils.currentTimeSeconds());

        // A message not yet in the list is cached in the session, listed and inserted. One already
        // listed is reported to the listener at its index and updated.
        if (!messages.contains(msg)) {
            IMManager.getInstance().getRepository().cacheMessage(msg, conversation);
            appendMessage(msg);
            IMDatabase.getInstance().getImDao().insertMessages(msg);
        } else {
            if (listener != null) {
                listener.onMessageSaved(msg, messages.indexOf(msg));
            }
            IMDatabase.getInstance().getImDao().updateMessages(msg);
        }

        if (msg.isLocal()) {
            // Local messages such as tips never reach the server.
            return Observable.just(msg);
        }

        // The request is subscribed here rather than by the caller; the subject passes its outcome
        // to whoever subscribes to the result.
        Subject<Object> subject = PublishSubject.create();

        ImSendRequest request = ImSendRequest.newBuilder()
                .setConversationId(conversation.getId())
                .setContent(msg.getContent())
                .setToUid(msg.getToUid())
                .setIndex(msg.getLocalId())
                .setTypeValue(msg.getType())
                .setConversationTypeValue(conversation.getType())
                .build();

        ImClient.getInstance().request(request)
                .flatMap(new ProtoResponseMapper<>(ImSendReply.class))
                .subscribe(new ApiSubscriber<ImSendReply>() {
                    @Override
                    public void onNext(ImSendReply imSendReply) {
                        // On success the message gets its remote id and status 0, the listener is
                        // told its current index, and the row is persisted.
                        msg.setRemoteId(imSendReply.getId());
                        msg.setStatus(0);
                        if (listener != null) {
                            listener.onMessageSaved(msg, messages.indexOf(msg));
                        }
                        IMDatabase.getInstance().getImDao().updateMessages(msg);
                        subject.onNext(msg);
                        subject.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException) {
                            ApiException e = (ApiException) t;
                            // FilterErr leads to status 3 and code 26 to status 4, each adding the
                            // server message as a local tip. Any other failure gives status 2.
                            // resend returns without sending for statuses 3 and 4.
                            if (e.code == ErrorType.FilterErr.getNumber()) {
                                msg.setStatus(3);
                                addTipMessage(e.message);
                            } else if (e.code == 26) {
                                msg.setStatus(4);
                                addTipMessage(e.message);
                            } else {
                                msg.setStatus(2);
                            }
                        } else {
                            msg.setStatus(2);
                        }
                        if (listener != null) {
                            listener.onMessageSaved(msg, messages.indexOf(msg));
                        }
                        IMDatabase.getInstance().getImDao().updateMessages(msg);
                        subject.onError(t);
                    }
                });
        return subject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Does nothing without a listener. Otherwise skips the message if any of the last 11 entries
     * matches it; for a size of 20 that is indices 19 down to 9. The main-thread notification is
     * posted after adding.
     */
    public void appendMessage(ImMessage msg) {
        if (listener == null) {
            return;
        }

        for (int i = messages.size() - 1, j = i; j >= 0 && i - j <= 10; j--) {
            if (msg.isSameMessage(messages.get(j))) {
                return;
            }
        }
        messages.add(msg);
        // The 1 passes through notifyItemChanged as its integer argument and comes back unchanged.
        Observable.just(1)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(i -> notifyItemChanged(msg, i))
                .subscribe(new ApiSubscriber<>());
    }

    /**
     * Leaves the object as it was just after construction, with no listener registered.
     */
    public void release() {
        IMManager.getInstance().removeConnectionListener(connectionListener);
        listener = null;
        messages.clear();
        lastMessageId = 0;
        cursor = 0;
        firstLoad = true;
    }

    public Observable<Object> resend(ImMessage message) {
        // Null, local, and status 3 or 4 messages are returned unchanged, not sent.
        if (message == null || message.isLocal() ||
                message.getStatus() == 3 ||
                message.getStatus() == 4) {
            return Observable.just(message);
        }

        // The listener is told the old index. Removing the message first makes sendMessage cache
        // it, append it at the end and insert it again.
        int index = messages.indexOf(message);
        messages.remove(message);
        if (listener != null) {
            listener.onMessageUpdated(message, index);
        }
        return sendMessage(message);
    }

    /**
     * Builds a local type-2 message whose JSON content carries the tip. The sendMessage result is
     * discarded because local messages return at once.
     */
    public void addTipMessage(String tip) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("tip", tip);
        } catch (JSONException ignored) {
        }
        ImMessage message = new ImMessage();
        message.generateLocalId();
        message.setConversationId(conversation.getId());
        message.setType(2);
        message.setToUid(contactUid);
        message.setFromUid(IMManager.getInstance().getRepository().getSelfContact().getUid());
        message.setContact(IMManager.getInstance().getRepository().getSelfContact());
        message.setStatus(0);
        message.setContent(jsonObj.toString());
        message.setLocal(true);
        message.setSendTime(DateUtils.currentTimeSeconds());
        sendMessage(message);
    }

    /**
     * Builds a type-1 message whose JSON content carries the text, addressed to contactUid from
     * the self contact.
     */
    public Observable<Object> sendText(String text) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("text", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ImMessage msg = new ImMessage();
        msg.generateLocalId();
        msg.setConversationId(conversation.getId());
        msg.setToUid(contactUid);
        msg.setFromUid(IMManager.getInstance().getRepository().getSelfContact().getUid());
        msg.setContact(IMManager.getInstance().getRepository().getSelfContact());
        msg.setStatus(1);
        msg.setContent(jsonObj.toString());
        msg.setType(1);
        msg.setSendTime(DateUtils.currentTimeSeconds());

        return sendMessage(msg);
    }

    public void setListener(MessageListener2 listener) {
        this.listener = listener;
        // Each call adds the connection listener again; release removes it.
        IMManager.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * Reports the message's current index to onUnreadChanged with a count of 1. The listener is
     * read without a null check.
     */
    private Integer refreshItem(final ImMessage msg, Integer integer) throws Exception {
        int index = messages.indexOf(msg);
        listener.onUnreadChanged(index, 1);
        return integer;
    }

    /**
     * Lets refreshItem be used inside map; any Throwable is rethrown unchanged through rethrow.
     */
    public Integer notifyItemChanged(ImMessage msg, Integer integer) {
        try {
            refreshItem(msg, integer);
            return integer;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // 不包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at run time. The RuntimeException return type lets
        // callers write throw rethrow(t), so the compiler sees that path end.
        throw (T) thrown;
    }

}
