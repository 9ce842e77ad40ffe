/*
 * Room entity for the IMConversation table, one row per chat with another user, plus runtime-only
 * links to the contact, the last message and a message list. For a one-to-one chat, the id is the
 * MD5 hex of the smaller and larger uid joined by a hyphen, so both parties derive the same id.
 * The fields marked @Ignore are not stored; create, updateFromRemote and getMessageList fill them
 * in. updateWithMessage and updateFromRemote both end by writing the row through
 * insertConversations, which replaces an existing row with the same id.
 */
package app.chat.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.teltaria.framework.im.IMDatabase;
import com.teltaria.zqproto.OneConversation;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

@Entity(tableName = "IMConversation")
public class Conversation {
    /**
     * create stores the literal 0, which equals TYPE_SINGLE; the type value is also sent to the
     * server by IMManager.deleteConversation.
     */
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_GROUP = 1;

    /**
     * setId turns null into "", so this primary key never holds null.
     */
    @NonNull
    @PrimaryKey
    private String id = "";

    @ColumnInfo(defaultValue = "0")
    private int type;

    /**
     * Stored in a column named toUid; updateFromRemote fills it from the server's toUid.
     */
    @ColumnInfo(defaultValue = "0", name = "toUid")
    private int contactUid;

    /**
     * 该会话最后一条消息的Id
     */
    @ColumnInfo(defaultValue = "0")
    private int lastMsgLocalId;

    /**
     * updateWithMessage raises this by one for each incoming message, and updateFromRemote
     * overwrites it with the server's count.
     */
    @ColumnInfo(defaultValue = "0")
    private int unread = 0;

    /**
     * updateFromRemote writes 1 for a blocked social state and 0 otherwise; isBlocked treats only
     * 1 as blocked.
     */
    @ColumnInfo
    private int blocked;

    @Ignore
    private ImContact contact;

    @Ignore
    private ImMessage lastMessage;

    @Ignore
    private MessageList messageList;

    /**
     * Builds a conversation in memory only; nothing is written to the database here. If the
     * repository has no contact for the uid, a bare contact carrying just that uid is attached so
     * getContact is not null. The repository's self contact must be loaded, because
     * buildConversationId reads its uid.
     */
    public static Conversation create(int toUid) {
        Conversation conversation = new Conversation();
        conversation.setId(buildConversationId(toUid));
        conversation.setContactUid(toUid);
        ConversationRepository repository = IMManager.getInstance()
                .getRepository();
        ImContact contact = repository.findContact(toUid);
        if (contact == null) {
            contact = new ImContact();
            contact.setUid(toUid);
        }
        conversation.setContact(contact);
        conversation.setType(0);
        return conversation;
    }

    /**
     * Example: with self uid 42 and toUid 7, either side builds "7-42", hashes its UTF-8 bytes and
     * emits two hex digits per digest byte, giving a 32-character id.
     */
    private static String buildConversationId(int toUid) {
        int uid = IMManager.getInstance().getRepository().getSelfContact().getUid();
        String str = Math.min(uid, toUid) + "-" + Math.max(uid, toUid);
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = messageDigest.digest();
        StringBuilder md5StrBuff = new StringBuilder();
        for (byte b : byteArray) {
            // toHexString drops leading zeros, so a byte of 0x0A would give "a"; the prepended "0"
            // makes it "0a" and keeps every id the same length.
            if (Integer.toHexString(0xFF & b).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & b));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & b));
            }
        }
        // toHexString already returns lowercase digits, so this call leaves the string unchanged.
        return md5StrBuff.toString().toLowerCase(Locale.getDefault());
    }

    public int getBlocked() {
        return this.blocked;
    }

    public ImContact getContact() {
        return this.contact;
    }

    public int getContactUid() {
        return contactUid;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public ImMessage getLastMessage() {
        return lastMessage;
    }

    public int getLastMsgLocalId() {
        return lastMsgLocalId;
    }

    /**
     * Creates one MessageList on first use and returns the same instance afterwards.
     */
    public MessageList getMessageList() {
        if (this.id == null) {
            return null;
        } else {
            if (this.messageList == null) {
                this.messageList = new MessageList(this, contactUid);
            }

            return this.messageList;
        }
    }

    public int getType() {
        return type;
    }

    public int getUnread() {
        return unread;
    }

    public int getUnreadCount() {
        return unread;
    }

    public boolean isBlocked() {
        return this.blocked == 1;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public void setContact(ImContact contact) {
        this.contact = contact;
    }

    public void setContactUid(int contactUid) {
        this.contactUid = contactUid;
    }

    public void setId(String id) {
        if (id == null) {
            id = "";
        }

        this.id = id;
    }

    /**
     * A null argument is ignored, which keeps the previous last message and its local id;
     * otherwise lastMsgLocalId is kept in step with the message.
     */
    public void setLastMessage(ImMessage lastMessage) {
        if (lastMessage != null) {
            this.lastMessage = lastMessage;
            this.lastMsgLocalId = lastMessage.getLocalId();
        }
    }

    public void setLastMsgLocalId(int lastMsgLocalId) {
        this.lastMsgLocalId = lastMsgLocalId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "IMConversation{" +
                "id='" + id + '\'' +
                ", contactUid=" + contactUid +
                ", lastMsgLocalId=" + lastMsgLocalId +
                ", unread=" + unread +
                ", blocked=" + blocked +
                ", contact=" + contact +
                ", lastMessage=" + lastMessage +
                '}';
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    /**
     * Works out the other party from the message. Example: with self uid 42, a message from 7 to
     * 42 gives contactUid 7 and adds one to unread. A message from 42 to 7 also gives contactUid 7
     * but leaves unread unchanged. The row is then saved.
     */
    public void updateWithMessage(ImMessage msg) {
        ImContact selfContact = IMManager.getInstance().getRepository().getSelfContact();
        boolean fromSelf = msg.getFromUid() == selfContact.getUid();
        int contactUid = fromSelf ? msg.getToUid() : msg.getFromUid();
        this.setContactUid(contactUid);
        this.setLastMessage(msg);
        this.setLastMsgLocalId(msg.getLocalId());
        if (!fromSelf) {
            this.setUnread(this.getUnreadCount() + 1);
        }
        // REPLACE on insert makes this an upsert: a new conversation is added, and an existing one
        // is overwritten.
        IMDatabase.getInstance().getImDao().insertConversations(this);
    }

    /**
     * Copies the server's state into this object and makes sure the server's last message exists
     * locally. It then takes the newest local message as the last message, makes sure the contact
     * exists both in memory and in the database, and saves the row.
     */
    public void updateFromRemote(OneConversation remoteCvr) {
        IMDao dao = IMDatabase.getInstance().getImDao();
        // The id is set first, so the message created below and the latest-message query both use
        // the server's conversation id.
        this.setId(remoteCvr.getConversationId());
        this.setBlocked(remoteCvr.getSocial() == OneConversation.Social.block ? 1 : 0);
        this.setUnread(remoteCvr.getUnreadCount());
        this.setContactUid(remoteCvr.getToUid());
        // Looking the message up by remote id keeps the server's last message from being inserted
        // a second time.
        ImMessage old = dao.getMessageByRemoteId(remoteCvr.getLastContent().getId());
        if (old == null) {
            ImMessage remoteMsg = ImMessage.create(this.getId(), remoteCvr.getLastContent());
            // A message whose remote id is 0 is not inserted.
            if (remoteMsg.getRemoteId() != 0) {
                dao.insertMessages(remoteMsg);
            }
        }
        // The newest message by time can be a local one that is newer than the server's last
        // content, so this result wins over the remote message.
        ImMessage latest = dao.getLatestMessage(this.id);
        if (latest != null) {
            this.setLastMessage(latest);
            this.setLastMsgLocalId(latest.getLocalId());
        }
        // An unknown contact is built from the remote user data and added to the repository's
        // contact list and the database, so later findContact calls return it.
        ImContact contact = IMManager.getInstance().getRepository().findContact(remoteCvr.getToUid());
        if (contact == null) {
            contact = new ImContact();
            contact.updateFrom(remoteCvr.getUser());
            IMManager.getInstance().getRepository().getContacts().add(contact);
            dao.insertContacts(contact);
        }
        this.setContact(contact);
        dao.insertConversations(this);
    }
}
