package app.chat.db;

import com.teltaria.framework.account.LoginStateUtil;
import com.teltaria.framework.im.IMDatabase;
import com.teltaria.zqproto.ImReadRequest;
import com.teltaria.zqproto.OneMessage;

import org.greenrobot.eventbus.EventBus;

import app.esport.api.EsportApiProvider;
import app.util3.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The conversations and contacts of the logged-in user, loaded from the local database and kept in
 * step with incoming messages. List changes are posted as ListChange, unread changes as
 * EmptyHolder.
 */
public class ConversationRepository {
    private final List<Conversation> conversations = new ArrayList<>();
    private final List<ImContact> contacts = new ArrayList<>();
    private final List<MessageUpdateListener> listeners = new ArrayList<>();
    private ImContact selfContact;
    private boolean loaded = false;
    private final List<Conversation> strangers = new ArrayList<>();
    private final Set<Integer> followed = new HashSet<>();

    public void addListener(MessageUpdateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MessageUpdateListener listener) {
        listeners.remove(listener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public List<Conversation> getConversations() {
        return conversations;
    }

    public List<ImContact> getContacts() {
        return contacts;
    }

    /**
     * The contact of the logged-in user; built from the stored uid when it is not known yet.
     */
    public ImContact getSelfContact() {
        int uid = currentUid();
        if (selfContact == null || selfContact.getUid() != uid) {
            ImContact contact = findContact(uid);
            if (contact == null) {
                contact = new ImContact();
                contact.setUid(uid);
            }
            selfContact = contact;
        }
        return selfContact;
    }

    public ImContact findContact(int uid) {
        for (ImContact contact : contacts) {
            if (contact.getUid() == uid) {
                return contact;
            }
        }
        return null;
    }

    public Conversation findConversationById(String conversationId) {
        if (conversationId == null) {
            return null;
        }
        for (Conversation conversation : conversations) {
            if (conversationId.equals(conversation.getId())) {
                return conversation;
            }
        }
        return null;
    }

    public Conversation findConversationByUid(int uid) {
        for (Conversation conversation : conversations) {
            if (conversation.getContactUid() == uid) {
                return conversation;
            }
        }
        return null;
    }

    /**
     * The broadcast conversation of system messages (the group-type one), or null before it is
     * known.
     */
    public Conversation getSystemConversation() {
        for (Conversation conversation : conversations) {
            if (conversation.getType() == Conversation.TYPE_GROUP) {
                return conversation;
            }
        }
        return null;
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (Conversation conversation : conversations) {
            total += conversation.getUnread();
        }
        return total;
    }

    /**
     * Clears the unread count of a conversation on screen, locally and on the server.
     */
    public void markAsRead(Conversation conversation) {
        if (conversation == null || conversation.getUnread() == 0) {
            return;
        }
        conversation.setUnread(0);
        IMDatabase.getInstance().getImDao().insertConversations(conversation);
        ImReadRequest request = ImReadRequest.newBuilder()
                .setConversationId(conversation.getId())
                .setToUid(conversation.getContactUid())
                .setConversationTypeValue(conversation.getType())
                .build();
        ImClient.getInstance().sendMessageWithCmd("ImReadRequest", request);
        EventBus.getDefault().post(new EmptyHolder());
    }

    /**
     * Blocks or unblocks a user on the server (user/block.user, user/block.remove); the
     * conversation with that user keeps the new state. Emits the state now in force.
     */
    public Observable<Boolean> setBlocked(final int uid, final boolean blocked) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        String url = blocked ? ApiUrls.getBlockUser() : ApiUrls.getBlockRemove();
        return EsportApiProvider.getApi().postFormUrl(url, params)
                .map(response -> {
                    Conversation conversation = findConversationByUid(uid);
                    if (conversation != null) {
                        conversation.setBlocked(blocked ? 1 : 0);
                        IMDatabase.getInstance().getImDao().insertConversations(conversation);
                    }
                    return blocked;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * The contact of uid: the known one, else the stored one, else a placeholder carrying only the
     * uid. Read on the io scheduler.
     */
    public Observable<ImContact> getContact(final int uid) {
        return Observable.fromCallable(() -> {
            ImContact contact = findContact(uid);
            if (contact == null) {
                contact = IMDatabase.getInstance().getImDao().getContactByUid(uid);
            }
            if (contact == null) {
                contact = new ImContact();
                contact.setUid(uid);
            }
            return contact;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Whether the conversation with uid is blocked, as last set or synced.
     */
    public Observable<Boolean> isBlocked(int uid) {
        Conversation conversation = findConversationByUid(uid);
        return Observable.just(conversation != null && conversation.isBlocked());
    }

    /**
     * Whether a chat with uid, whom the user does not follow yet, shows the follow prompt: for
     * every contact but the user.
     */
    public Observable<Boolean> checkFollowTip(int uid) {
        return Observable.just(uid != getSelfContact().getUid());
    }

    /**
     * Drops the messages every conversation holds in memory (and their listeners), so the one
     * opened next loads afresh.
     */
    public void clearConversations() {
        for (Conversation conversation : conversations) {
            conversation.getMessageList().release();
        }
    }

    /**
     * The chats with users the signed-in user does not follow (as the last loadStrangerConversations
     * read them), in the order of the full list; the same list object each time, refilled.
     */
    public synchronized List<Conversation> getStrangerConversations() {
        strangers.clear();
        for (Conversation conversation : conversations) {
            if (conversation.getType() == Conversation.TYPE_SINGLE && !followed.contains(conversation.getContactUid())) {
                strangers.add(conversation);
            }
        }
        return strangers;
    }

    /**
     * Reads the user's follow list (its first 100) and then the conversations, for
     * getStrangerConversations.
     */
    public Observable<Boolean> loadStrangerConversations() {
        return IMManager.getInstance().getService().getFollowList(1, 100)
                .map(follows -> {
                    synchronized (this) {
                        followed.clear();
                        for (ImContact contact : follows) {
                            followed.add(contact.getUid());
                        }
                    }
                    return true;
                })
                .flatMap(done -> syncConversations());
    }

    /**
     * Reads contacts and conversations, each with its latest message, from the database on the io
     * scheduler; emits true once they are in memory.
     */
    public Observable<Boolean> loadConversations() {
        return Observable.fromCallable(this::readDatabase)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Brings the in-memory list in step with the database after a login, and tells the list to
     * redraw.
     */
    public Observable<Boolean> syncConversations() {
        return loadConversations()
                .doOnNext(done -> EventBus.getDefault().post(ListChange.createReset()));
    }

    private synchronized Boolean readDatabase() {
        IMDao dao = IMDatabase.getInstance().getImDao();
        contacts.clear();
        contacts.addAll(dao.getAllContacts());
        List<Conversation> stored = dao.getAllConversations();
        for (Conversation conversation : stored) {
            conversation.setContact(findContact(conversation.getContactUid()));
            conversation.setLastMessage(dao.getLatestMessage(conversation.getId()));
        }
        conversations.clear();
        conversations.addAll(stored);
        loaded = true;
        return true;
    }

    /**
     * A message received from the server: stored, added to its conversation (created when new),
     * which moves to the top, and handed to the listeners.
     */
    public void onNewMessage(String conversationId, OneMessage oneMessage) {
        IMDao dao = IMDatabase.getInstance().getImDao();
        ImMessage message = dao.getMessageByRemoteId(oneMessage.getId());
        if (message == null) {
            message = ImMessage.create(conversationId, oneMessage);
            dao.insertMessages(message);
        } else {
            message.fillFrom(oneMessage);
            message.resolveContact();
            dao.updateMessages(message);
        }
        Conversation conversation = findConversationById(conversationId);
        if (conversation == null) {
            int contactUid = message.isFromSelf() ? message.getToUid() : message.getFromUid();
            conversation = Conversation.create(contactUid);
            conversation.setId(conversationId);
        }
        cacheMessage(message, conversation);
        conversation.getMessageList().appendMessage(message);
        EventBus.getDefault().post(new EmptyHolder());
        for (MessageUpdateListener listener : new ArrayList<>(listeners)) {
            listener.onMessageChanged(message);
        }
    }

    /**
     * Makes msg the latest message of conversation, which is added to the list when new and moved
     * to the top.
     */
    public void cacheMessage(ImMessage msg, Conversation conversation) {
        int oldIndex = conversations.indexOf(conversation);
        conversation.updateWithMessage(msg);
        if (oldIndex < 0) {
            conversations.add(0, conversation);
            EventBus.getDefault().post(ListChange.createInsert());
        } else if (oldIndex > 0) {
            conversations.remove(oldIndex);
            conversations.add(0, conversation);
            EventBus.getDefault().post(ListChange.createMove(oldIndex, 0));
        } else {
            EventBus.getDefault().post(ListChange.createStable(0));
        }
    }

    public void clear() {
        conversations.clear();
        contacts.clear();
        selfContact = null;
        loaded = false;
    }

    private static int currentUid() {
        try {
            return Integer.parseInt(LoginStateUtil.getUid());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
