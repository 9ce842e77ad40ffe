/*
 * Room entity for one chat conversation row, keyed by conversationId, with in-memory fields
 * (contact, lastMessage, sessionInfo) that Room does not store. createForUid builds an unsaved
 * single chat for a peer. update merges a server conversation record into this object, saving its
 * last message and contact when they are not yet local. onNewMessage folds in one sent or received
 * message. Both end by writing this object back through insertConversations, which replaces the
 * row with the same conversationId.
 */
package app.im;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.teltaria.framework.im.IMDatabase;
import com.teltaria.zqproto.OneConversation;

import app.core.user.UserManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

@Entity
public class IMConversation {

    /**
     * Values of conversationType; a stored row with no type reads as TYPE_SINGLE through the
     * column default of 0.
     */
    public static final int TYPE_SINGLE = 0;

    public static final int TYPE_GROUP = 1;

    @ColumnInfo(defaultValue = "0")
    public int conversationType;

    @NonNull
    @PrimaryKey
    public String conversationId = "";

    @ColumnInfo(defaultValue = "0")
    public int lastMsgLocalId;

    /**
     * the other uid
     */
    @androidx.room.ColumnInfo(name = "toUid",defaultValue = "0")
    public int toUid;

    /**
     * Builds the conversation without saving it or adding it to the store. Because the id comes
     * from conversationIdFor, it equals the id of any stored conversation with the same peer. An
     * unknown peer gets a bare Contact holding only the uid, which is not stored either.
     */
    public static IMConversation createForUid(int uid) {
        IMConversation imConversation = new IMConversation();
        imConversation.setConversationId(conversationIdFor(uid));
        imConversation.setToUid(uid);
        Contact contact = IMManager.getInstance().getConversationStore().findContact(uid);
        if (contact == null) {
            contact = new Contact();
            contact.setUid(uid);
        }
        imConversation.setContact(contact);
        imConversation.setConversationType(TYPE_SINGLE);
        return imConversation;
    }

    @ColumnInfo
    public int blocked;

    @ColumnInfo(defaultValue = "0")
    public int unreadCount = 0;

    @Ignore
    public Contact contact;

    @Ignore
    public ImMessage lastMessage;

    @Ignore
    public ChatConversation sessionInfo;

    /**
     * Order matters here: the server's last message is inserted before findLatestMessage runs, so
     * that lookup can see it.
     */
    public void update(OneConversation conversation) {
        IMDao dao = IMDatabase.getInstance().imDao();
        setConversationId(conversation.getConversationId());
        setBlocked(conversation.getSocial() == OneConversation.Social.block ? 1 : 0);
        setUnreadCount(conversation.getUnreadCount());
        setToUid(conversation.getToUid());


        // The server's last message is stored only when no local row has its remote id and that id
        // is nonzero, so a message with remoteId 0 is never inserted.
        ImMessage lastMessage = dao.findMessageByRemoteId(conversation.getLastContent().getId());
        if (lastMessage == null) {
            lastMessage = ImMessage.create(getConversationId(),conversation.getLastContent());
            if (lastMessage.getRemoteId() != 0) {
                dao.insertMessages(lastMessage);
            }
        }

        // The newest message by time is read back instead of reusing the one just built, so a
        // local message newer than the server's wins; with no messages, lastMessage and
        // lastMsgLocalId keep their old values.
        lastMessage = dao.findLatestMessage(conversationId);
        if (lastMessage != null) {
            setLastMessage(lastMessage);
            setLastMsgLocalId(lastMessage.getLocalId());
        }

        // contact
        Contact contact = IMManager.getInstance().getConversationStore().findContact(conversation.getToUid());
        // A contact missing from the store is built from the record's user, added to the in-memory
        // list and saved, so later lookups for this uid find it.
        if (contact == null) {
            contact = new Contact();
            contact.copyFrom(conversation.getUser());
            IMManager.getInstance().getConversationStore().getContacts().add(contact);
            dao.insertContacts(contact);
        }

        setContact(contact);

        dao.insertConversations(this);
    }

    /**
     * The peer is the recipient when the self contact sent the message, otherwise the sender. Only
     * messages from others raise the unread count, so an unread count of 2 becomes 3.
     */
    public void onNewMessage(ImMessage message) {
        boolean isSentByMe = message.getFromUid() == IMManager.getInstance().getConversationStore().getSelfContact().getUid();
        setToUid(isSentByMe ? message.getToUid() : message.getFromUid());

        setLastMessage(message);
        setLastMsgLocalId(message.getLocalId());
        if (!isSentByMe) setUnreadCount(getUnread()+1);
        IMDatabase.getInstance().imDao().insertConversations(this);
    }

    public void setLastMsgLocalId(int lastMsgLocalId) {
        this.lastMsgLocalId = lastMsgLocalId;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public void setUnreadCount(int unread) {
        unreadCount = unread;
    }

    /**
     * The ChatConversation is built once and cached, so later calls return the same object even if
     * toUid has since changed.
     */
    public ChatConversation getSessionInfo() {
        if (conversationId == null) {
            return null;
        }

        if (sessionInfo == null) {
            sessionInfo = new ChatConversation(this,toUid);
        }

        return sessionInfo;
    }

    public int getConversationType() {
        return conversationType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getUnread() {
        return unreadCount;
    }

    public boolean isBlocked() {
        return blocked == 1;
    }

    @Override
    public String toString() {
        return "IMConversation{" +
                "id='" + conversationId + '\'' +
                ", contactUid=" + toUid +
                ", lastMsgLocalId=" + lastMsgLocalId +
                ", unread=" + unreadCount +
                ", blocked=" + blocked +
                ", contact=" + contact +
                ", lastMessage=" + lastMessage +
                '}';
    }

    public int getToUid() {
        return toUid;
    }

    @NonNull
    public String getConversationId() {
        return conversationId;
    }

    public ImMessage getLastMessage() {
        return lastMessage;
    }

    // MD5 hex of both uids, smaller one first, so both sides get the same id
    public static String conversationIdFor(int uid) {
        // With self uid 7 and peer 3, both sides hash the same string "3-7".
        int selfUid = UserManager.getUid();
        String uniqueString = Math.min(selfUid,uid) + "-" + Math.max(selfUid,uid);
        MessageDigest mdTemp = null;
        try {
            mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.reset();
            mdTemp.update(uniqueString.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] md5 = mdTemp.digest();
        int i;
        StringBuilder sb = new StringBuilder();
        // Each byte is masked to 0–255 and written as two hex digits, with a leading zero for
        // values below 16, so the 16-byte digest becomes a 32-character string.
        for (byte b : md5) {
            i = b & 0xFF;
            if (Integer.toHexString(i).length() == 1) {
                sb.append("0");
                sb.append(Integer.toHexString(i));
            } else {
                sb.append(Integer.toHexString(i));
            }
        }
        return sb.toString().toLowerCase(Locale.getDefault());
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public Contact getContact() {
        return contact;
    }

    public int getLastMsgLocalId() {
        return lastMsgLocalId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId == null ? "" : conversationId;
    }

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * A null argument is ignored, so it never clears lastMessage or lastMsgLocalId.
     */
    public void setLastMessage(ImMessage lastMessage) {
        if (lastMessage == null) return;
        this.lastMessage = lastMessage;
        lastMsgLocalId = lastMessage.getLocalId();
    }
}
