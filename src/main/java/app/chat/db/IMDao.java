/*
 * Room data-access interface over the IMConversation, IMContact and IMMessage tables. Each insert
 * uses REPLACE, so inserting a row with an existing primary key overwrites it; Conversation relies
 * on this to save itself repeatedly. Update and Delete match rows by primary key.
 */
package app.chat.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface IMDao {
    @Query("select * from IMConversation")
    List<Conversation> getAllConversations();

    /**
     * Returns a page of messages strictly older than time, newest first, with at most size rows
     * ("limit 0,size" means offset 0). When two messages have equal time, remoteId breaks the tie.
     */
    @Query("select * from IMMessage where conversationId = :conversationId and time < :time order by time desc,remoteId desc limit 0,:size ")
    List<ImMessage> getMessagesBefore(String conversationId, int size, long time);

    /**
     * Returns every message strictly newer than time, oldest first, with no limit.
     */
    @Query("select * from IMMessage where conversationId = :conversationId and time > :time order by time asc,remoteId asc")
    List<ImMessage> getMessagesAfter(String conversationId, long time);

    @Query("delete from IMMessage where conversationId = :conversationId")
    void deleteMessagesByConversation(String conversationId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertConversations(Conversation... conversations);

    @Delete
    void deleteConversations(Conversation... conversations);

    @Update
    void updateConversations(Conversation... conversations);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertContacts(ImContact... contacts);

    @Delete
    void deleteContacts(ImContact... contacts);

    @Update
    void updateContacts(ImContact... contacts);

    @Query("select * from IMContact where uid = :uid")
    ImContact getContactByUid(int uid);

    @Query("select * from IMContact")
    List<ImContact> getAllContacts();

    @Query("select * from IMMessage where conversationId = :conversationId")
    List<ImMessage> getMessagesByConversation(String conversationId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessages(ImMessage... message);

    @Delete
    void deleteMessages(ImMessage... message);

    @Update
    void updateMessages(ImMessage... message);

    /**
     * Returns a message with the greatest time in the conversation, or null if the conversation
     * has no messages. If several messages share that time, Room returns the first row of the
     * result.
     */
    @Query("select * from IMMessage where conversationId = :conversationId and time in (select MAX(time) from IMMessage where conversationId = :conversationId) ")
    ImMessage getLatestMessage(String conversationId);

    @Query("select * from IMMessage where remoteId = :remoteId")
    ImMessage getMessageByRemoteId(int remoteId);

    @Query("select * from IMMessage where localId = :localId")
    ImMessage getMessageByLocalId(int localId);
}
