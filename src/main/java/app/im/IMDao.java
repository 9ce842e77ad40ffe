/*
 * Room data-access interface over the IMMessage, IMContact and IMConversation tables; Room
 * generates its implementation. Every insert uses REPLACE, so inserting an object whose primary
 * key already exists overwrites that row instead of failing.
 */
package app.im;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface IMDao {

    @Query("select * from IMMessage where conversationId = :conversationId")
    List<ImMessage> getMessagesOf(String conversationId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessages(ImMessage... messages);

    @Update
    void updateMessages(ImMessage... messages);

    @Delete
    void deleteMessages(ImMessage... messages);

    @Query("select * from IMContact")
    List<Contact> getAllContacts();

    @Query("select * from IMContact where uid = :uid")
    Contact findContactByUid(int uid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertContacts(Contact... contacts);

    @Update
    void updateContacts(Contact... contacts);

    @Delete
    void deleteContacts(Contact... contacts);

    @Query("select * from IMConversation")
    List<IMConversation> getAllConversations();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertConversations(IMConversation... conversations);

    @Update
    void updateConversations(IMConversation... conversations);

    @Delete
    void deleteConversations(IMConversation... conversations);

    /**
     * Returns messages strictly newer than time, oldest first, with remoteId ordering messages
     * that share a time.
     */
    @Query("select * from IMMessage where conversationId = :conversationId and time > :time order by time asc,remoteId asc")
    List<ImMessage> getMessagesAfter(String conversationId, long time);

    /**
     * Returns up to size messages strictly older than time, newest first, for paging backward.
     * Note that the argument order is size, then time.
     */
    @Query("select * from IMMessage where conversationId = :conversationId and time < :time order by time desc,remoteId desc limit 0,:size ")
    List<ImMessage> getMessagesBefore(String conversationId, int size,long time);

    @Query("delete from IMMessage where conversationId = :conversationId")
    void deleteMessagesByConversation(String conversationId);

    /**
     * Returns null when nothing matches; IMConversation.update uses that null to decide whether to
     * insert.
     */
    @Query("select * from IMMessage where remoteId = :remoteId")
    ImMessage findMessageByRemoteId(int remoteId);

    @Query("select * from IMMessage where localId = :localId")
    ImMessage findMessageByLocalId(int localId);

    /**
     * Matches every row at the conversation's maximum time; when several rows share it, the query
     * leaves them unordered and only one is returned. Returns null for a conversation with no
     * messages.
     */
    @Query("select * from IMMessage where conversationId = :conversationId and time in (select MAX(time) from IMMessage where conversationId = :conversationId) ")
    ImMessage findLatestMessage(String conversationId);
}
