package app.chat.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.teltaria.zqproto.OneMessage;

/**
 * One IM message row. Status: 0 sent, 1 sending, 2 failed, 3 filtered, 4 refused (code 26).
 * Type: 1 text, 2 tip, 3 image, 4 titled card. localSign 1 marks a message kept only on this
 * device.
 */
@Entity(tableName = "IMMessage")
public class ImMessage {

    /**
     * Local ids only have to be unique on this device; the counter starts from the clock so that
     * ids of a new run do not meet the stored ones.
     */
    private static int lastLocalId = (int) (System.currentTimeMillis() / 1000);

    @PrimaryKey
    private int localId;

    @ColumnInfo(defaultValue = "0")
    private int remoteId;

    @ColumnInfo
    private String conversationId;

    @ColumnInfo(defaultValue = "0")
    private int fromUid;

    @ColumnInfo(defaultValue = "0")
    private int toUid;

    /**
     * Send time in seconds.
     */
    @ColumnInfo(name = "time", defaultValue = "0")
    private long sendTime;

    @ColumnInfo(defaultValue = "0")
    private int type;

    @ColumnInfo(defaultValue = "0")
    private int localSign;

    @ColumnInfo(defaultValue = "0")
    private int status;

    @ColumnInfo
    private String content;

    @Ignore
    private ImContact contact;

    /**
     * A row of a conversation built from a server message.
     */
    public static ImMessage create(String conversationId, OneMessage oneMessage) {
        ImMessage message = new ImMessage();
        message.generateLocalId();
        message.setConversationId(conversationId);
        message.fillFrom(oneMessage);
        message.resolveContact();
        return message;
    }

    /**
     * Takes the server's id, parties, time, type and content; the local id and sign are kept.
     */
    public void fillFrom(OneMessage oneMessage) {
        remoteId = oneMessage.getId();
        fromUid = oneMessage.getFromUid();
        toUid = oneMessage.getToUid();
        sendTime = oneMessage.getSendTime();
        type = oneMessage.getTypeValue();
        content = oneMessage.getContent();
        status = 0;
    }

    public void generateLocalId() {
        synchronized (ImMessage.class) {
            localId = ++lastLocalId;
        }
    }

    /**
     * Looks the sender up among the known contacts.
     */
    public void resolveContact() {
        contact = IMManager.getInstance().getRepository().findContact(fromUid);
    }

    public boolean isFromSelf() {
        ImContact self = IMManager.getInstance().getRepository().getSelfContact();
        return self != null && self.getUid() == fromUid;
    }

    /**
     * The same server message, or the same local row.
     */
    public boolean isSameMessage(ImMessage other) {
        if (other == null) {
            return false;
        }
        if (remoteId != 0 && remoteId == other.remoteId) {
            return true;
        }
        return localId == other.localId;
    }

    public boolean isSendFailed() {
        return status == 2;
    }

    public boolean isLocal() {
        return localSign == 1;
    }

    public void setLocal(boolean local) {
        localSign = local ? 1 : 0;
    }

    public long getSendTimeMillis() {
        return sendTime * 1000;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getFromUid() {
        return fromUid;
    }

    public void setFromUid(int fromUid) {
        this.fromUid = fromUid;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLocalSign() {
        return localSign;
    }

    public void setLocalSign(int localSign) {
        this.localSign = localSign;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ImContact getContact() {
        return contact;
    }

    public void setContact(ImContact contact) {
        this.contact = contact;
    }

    @Override
    public String toString() {
        return "ImMessage{" +
                "localId=" + localId +
                ", remoteId=" + remoteId +
                ", conversationId='" + conversationId + '\'' +
                ", fromUid=" + fromUid +
                ", toUid=" + toUid +
                ", sendTime=" + sendTime +
                ", type=" + type +
                ", status=" + status +
                ", content='" + content + '\'' +
                '}';
    }
}
