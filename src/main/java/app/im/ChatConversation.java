/*
 * Keeps one conversation's messages in memory, pages them out of the local IMDao store, and keeps
 * that store in step with the server. loadHistory reads a page of local rows and, on the first
 * load, also starts fetchRemoteHistory. That method pulls pages from ImClient, passing
 * lastMessageId as the last id, and inserts or updates each message. It keeps paging until a reply
 * signals the end, then reloads local history from scratch. Outgoing messages go through
 * sendMessage, which writes the row, sends it, then rewrites its status and tells the listener.
 * The messages list, cursorTime, lastMessageId and firstLoad are shared by all of these;
 * setListener registers connectionListener and reset removes it and clears the state.
 */
package app.im;

import app.core.system.DateUtils;
import app.core.system.SimpleObserver;
import app.net.ApiObserver;

import com.teltaria.framework.im.IMDatabase;
import com.teltaria.framework.net.ApiException;
import com.teltaria.zqproto.ErrorType;
import com.teltaria.zqproto.ImGetReply;
import com.teltaria.zqproto.ImGetRequest;
import com.teltaria.zqproto.ImSendReply;
import com.teltaria.zqproto.ImSendRequest;
import com.teltaria.zqproto.OneMessage;

import io.reactivex.Observable;

import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import h.a.c1.a_2;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatConversation {
    /**
     * Page size for both the remote request count and the local query limit; a remote reply
     * shorter than this ends remote paging.
     */
    public static final int PAGE_SIZE = 100;
    public IMConversation conversation;

    public ImListener listener;
    /**
     * Shared list returned by getMessages and emitted by loadLocalHistory itself, so every
     * positions passed to the listener come from indexOf on this same list.
     */
    public List<ImMessage> messages = new ArrayList<>();
    /**
     * Cursor in seconds for the local query; 0 means the next load starts from the current time.
     */
    public long cursorTime = 0;
    /**
     * Id of the last message in the latest non-empty remote reply, sent as lastId in the next
     * request; reset puts it back to 0.
     */
    public int lastMessageId = 0;
    /**
     * True until loadHistory has started a remote fetch; a disconnect or reset sets it again so
     * the next connect or load fetches remote history.
     */
    public boolean firstLoad = true;
    public int peerUid;

    public ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onConnected() {
            // Fetches only when a disconnect or reset has set firstLoad since the last
            // loadHistory.
            if (firstLoad) fetchRemoteHistory();
        }

        @Override
        public void onDisconnected(Throwable reason) {
            firstLoad = true;
        }
    };

    public ChatConversation(IMConversation conversation, int peerUid) {
        this.conversation = conversation;
        this.peerUid = peerUid;
    }

    public List<ImMessage> getMessages() {
        return messages;
    }

    public ImListener getListener() {
        return listener;
    }

    /**
     * Fetches one remote page and merges it into the database on the io scheduler; the boolean
     * result decides whether to fetch the next page or reload local history.
     */
    private void fetchRemoteHistory() {
        ImGetRequest request = ImGetRequest
                .newBuilder()
                .setConversationId(conversation.getConversationId())
                .setLastId(lastMessageId)
                .setCount(PAGE_SIZE)
                .setToUid(peerUid)
                .setConversationTypeValue(conversation.getConversationType())
                .build();

        ImClient.getInstance()
                .request(request)
                .p(new ProtoResponseParser<ImGetReply>(ImGetReply.class))
                .p((ImGetReply reply) -> {
                    // An empty page means there is nothing more, so paging stops without touching
                    // lastMessageId.
                    if (reply.getMsgList().isEmpty()) return Observable.l(true);
                    // Taken from the reply's own order, before sorting, so the next request
                    // continues from the last entry the server returned.
                    lastMessageId = reply.getMsgList().get(reply.getMsgList().size() - 1).getId();

                    IMDao dao = IMDatabase.getInstance().imDao();
                    List<OneMessage> sortedMessages = new ArrayList<>(reply.getMsgList());
                    // Sorts a copy by send time ascending so rows are written oldest first;
                    // Collections.sort is stable, so equal send times keep the server's order.
                    Collections.sort(sortedMessages, (OneMessage o1, OneMessage o2) -> {
                        if (o1.getSendTime() == o2.getSendTime()) return 0;
                        return o1.getSendTime() > o2.getSendTime() ? 1 : -1;
                    });

                    boolean mightConsiderReachedEnd = false;
                    int matches = 0;
                    for (int i = 0; i < sortedMessages.size(); i++) {
                        OneMessage remoteMsg = sortedMessages.get(i);

                        // Matching is by remote id, so a message already stored, including one
                        // sent from here and given its remote id on reply, is updated instead of
                        // inserted twice.
                        ImMessage localMsg = dao.findMessageByRemoteId(remoteMsg.getId());
                        if (localMsg == null) {
                            ImMessage msg = ImMessage.create(conversation.getConversationId(), remoteMsg);
                            dao.insertMessages(msg);
                        } else {
                            localMsg.updateFrom(remoteMsg);
                            dao.updateMessages(localMsg);

                            matches++;
                            // The sixth already-stored message marks the page as overlapping known
                            // history and the rest is skipped; for example, a full page of 100
                            // whose first 6 sorted entries exist stops at index 5.
                            if (matches > 5) {
                                mightConsiderReachedEnd = true;
                                break;
                            }
                        }
                    }

                    // message count less than page size
                    boolean considerReachedEnd = reply.getMsgList().size() < PAGE_SIZE;
                    // Either condition ends paging: a 40-message page ends it by size, while a
                    // full 100-message page of new messages leaves it false, so another page is
                    // requested.
                    return Observable.l(considerReachedEnd || mightConsiderReachedEnd);
                })
                .subscribeOn(Schedulers.io())
                .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean finished) {
                        // Not finished: asks for the next page, which uses the lastMessageId just
                        // stored.
                        if (!finished) {
                            fetchRemoteHistory();
                            return;
                        }

                        // Finished: reloads local history from the current time so newly written
                        // rows appear; the subscription result is not used.
                        loadHistory(true).subscribe(new SimpleObserver<Object>());
                    }
                });
    }

    /**
     * Loads the next local page using the time of the first loaded message as the cursor, instead
     * of starting over.
     */
    public Observable<Object> reloadHistory() {
        return loadHistory(false);
    }

    /**
     * Detaches from the manager and clears all paging state so the next loadHistory starts fresh
     * and fetches remote history again.
     */
    public void reset() {
        IMManager.getInstance().removeConnectionListener(connectionListener);
        listener = null;
        messages.clear();
        lastMessageId = 0;
        cursorTime = 0;
        firstLoad = true;
    }

    /**
     * The emitter lambda does the work on subscribe and emits the whole shared messages list once,
     * with the new page appended.
     */
    private Observable<List<ImMessage>> loadLocalHistory(boolean refresh) {
        return Observable.a((ObservableEmitter<List<ImMessage>> emitter) -> {
            // A refresh drops everything loaded so far and restarts from now.
            if (refresh) {
                cursorTime = 0;
                messages.clear();
            }

            // Starts from the current time when starting over, otherwise from the time of
            // messages.get(0).
            if (cursorTime == 0 || messages.isEmpty()) {
                cursorTime = DateUtils.currentTimeSeconds();
            } else {
                cursorTime = messages.get(0).getTime();
            }
            IMDao dao = IMDatabase.getInstance().imDao();

            // Up to PAGE_SIZE rows before cursorTime; the list is reversed before it is appended.
            List<ImMessage> list = dao.getMessagesBefore(conversation.getConversationId(), PAGE_SIZE, cursorTime);
            Collections.reverse(list);
            List<ImMessage> seems = new ArrayList<>();
            long now = System.currentTimeMillis();
            // messages still in status 1 after 200 s are switched to status 2
            for (ImMessage msg : list) {
                msg.resolveContact();
                // For example, a status 1 message whose time is 250000 ms before now is past the
                // 200000 ms limit and is changed; one at 150000 ms is not.
                if (now - msg.getTimeMillis() > 200 * 1000
                        && msg.getStatus() == 1) {
                    msg.setStatus(2);
                    seems.add(msg);
                }
            }
            // All changed rows are written back in one call; with no changes the array is empty.
            dao.updateMessages(seems.toArray(new ImMessage[0]));
            messages.addAll(list);
            emitter.onNext(messages);
        });
    }

    /**
     * After the local page, starts the remote fetch for the first load, then tells the listener to
     * redraw the whole list; the emitted value is the shared list.
     */
    public Observable<Object> loadHistory(boolean refresh) {
        return loadLocalHistory(refresh)
                .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .v(list -> {
                    // firstLoad is cleared right after starting the fetch, so later loads do not
                    // fetch again until a disconnect or reset.
                    if (firstLoad) {
                        fetchRemoteHistory();
                        firstLoad = false;
                    }
                    // Uses onReset rather than per-item events, since the list may have been
                    // cleared and refilled.
                    if (listener != null) listener.onReset();
                    return messages;
                });
    }

    /**
     * Stores the message locally, then, unless it is locally signed, sends it and sets its status
     * from the reply; the returned stream carries the message on success or the error on failure.
     */
    private Observable<Object> sendMessage(ImMessage message) {
        // A locally signed message is final at status 0; any other starts at status 1 until the
        // reply arrives.
        message.setStatus(message.isLocalSigned() ? 0 : 1);
        message.setTime(DateUtils.currentTimeSeconds());

        // A message not yet in the list is new and goes through the conversation store and an
        // insert; one already present, such as a resend, is updated in place and the listener is
        // told its index.
        if (!messages.contains(message)) {
            IMManager.getInstance().getConversationStore().addMessage(message, conversation);
            IMDatabase.getInstance().imDao().insertMessages(message);
        } else {
            if (listener != null) listener.onMessageChanged(message, messages.indexOf(message));
            IMDatabase.getInstance().imDao().updateMessages(message);
        }

        // Locally signed messages are never sent to the server.
        if (message.isLocalSigned()) return Observable.l(message);

        Subject<Object> subject = a_2.X();
        // The local id is sent as the index.
        ImSendRequest request = ImSendRequest
                .newBuilder()
                .setConversationId(conversation.getConversationId())
                .setContent(message.getContent())
                .setToUid(message.getToUid())
                .setIndex(message.getLocalId())
                .setTypeValue(message.getMessageType())
                .setConversationTypeValue(conversation.getConversationType())
                .build();

        ImClient.getInstance()
                .request(request)
                .p(new ProtoResponseParser<ImSendReply>(ImSendReply.class))
                .subscribe(new ApiObserver<ImSendReply>() {

                    @Override
                    public void onNext(ImSendReply reply) {
                        // Success: records the server id, which later lets fetchRemoteHistory
                        // match this row by remote id, and sets status 0.
                        message.setRemoteId(reply.getId());
                        message.setStatus(0);
                        if (listener != null)
                            listener.onMessageChanged(message, messages.indexOf(message));
                        IMDatabase.getInstance().imDao().updateMessages(message);

                        subject.onNext(message);
                        subject.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure status is 3 for the FilterErr code and 4 for code 26, each with
                        // a tip showing the server's message, and 2 for any other ApiException or
                        // any other throwable.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            if (apiException.code == ErrorType.FilterErr.getNumber()) {
                                message.setStatus(3);
                                sendTip(apiException.message);
                            } else if (apiException.code == 26) {
                                message.setStatus(4);
                                sendTip(apiException.message);
                            } else {
                                message.setStatus(2);
                            }
                        } else {
                            message.setStatus(2);
                        }
                        // The listener and database see the new status before the error reaches
                        // subscribers.
                        if (listener != null)
                            listener.onMessageChanged(message, messages.indexOf(message));
                        IMDatabase.getInstance().imDao().updateMessages(message);

                        subject.onError(e);
                    }
                });
        return subject.a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Builds a type 1 message whose content is a JSON object with a text field, the format
     * MessagePreview reads, and sends it.
     */
    public Observable<Object> sendText(String text) {
        JSONObject node = new JSONObject();
        try {
            node.put("text", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ImMessage message = new ImMessage();
        message.generateLocalId();
        message.setConversationId(conversation.getConversationId());
        message.setToUid(peerUid);
        message.setContact(IMManager.getInstance().getConversationStore().getSelf().getContact());
        message.setFromUid(IMManager.getInstance().getConversationStore().getSelf());
        // The status and time set here are overwritten in sendMessage.
        message.setStatus(1);
        message.setContent(node.toString());
        message.setMessageType(1);
        message.setTime(DateUtils.currentTimeSeconds());

        return sendMessage(message);
    }

    /**
     * Also registers connectionListener with the manager so reconnects can refetch; reset removes
     * it.
     */
    public void setListener(ImListener listener) {
        this.listener = listener;

        IMManager.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * Builds a type 2 message with a JSON tip field and passes it to sendMessage; the returned
     * stream is not used.
     */
    public void sendTip(String text) {
        JSONObject node = new JSONObject();
        try {
            node.put("tip", text);
        } catch (JSONException ignored) {
        }

        ImMessage message = new ImMessage();
        message.generateLocalId();
        message.setConversationId(conversation.getConversationId());
        message.setMessageType(2);
        message.setToUid(peerUid);
        message.setContact(IMManager.getInstance().getConversationStore().getSelf().getContact());
        message.setFromUid(IMManager.getInstance().getConversationStore().getSelf());
        message.setStatus(0);
        message.setContent(node.toString());
        message.setSigned(true);
        message.setTime(DateUtils.currentTimeSeconds());

        sendMessage(message);
    }

    /**
     * Null messages, and messages that are locally signed or in status 3 or 4, are returned
     * unchanged without touching the list.
     */
    public Observable<Object> deleteMessage(ImMessage message) {
        if (message == null) return Observable.l(message);
        if (message.isLocalSigned() || message.getStatus() == 3 || message.getStatus() == 4) {
            return Observable.l(message);
        }

        // The index is read before removal because indexOf gives -1 once the message is gone.
        int deletedIndex = messages.indexOf(message);
        messages.remove(message);
        if (listener != null) listener.onMessageRemoved(message, deletedIndex);

        return sendMessage(message);
    }

    /**
     * Appends a pushed message and reports its position; the message is dropped when no listener
     * is attached.
     */
    public void addIncomingMessage(ImMessage message) {
        if (listener == null) return;

        // duplicate message detection
        for (int i = messages.size() - 1, diff = 0;
             i >= 0 && diff <= 10; i--, diff++) {
            // Compares against at most the 11 newest entries, for example indices 49 down to 39 in
            // a 50-message list, so a repeat older than that is not caught.
            if (message.isSameMessage(messages.get(i))) return;
        }

        messages.add(message);
        // The lambda reports one inserted item at the message's index through onProgress.
        Observable.l(1).a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).v(i -> {
            listener.onProgress(messages.indexOf(message), 1);
            return i;
        }).subscribe(new ApiObserver<Integer>());
    }
}
