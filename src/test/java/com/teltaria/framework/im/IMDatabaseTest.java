package com.teltaria.framework.im;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import app.chat.db.Conversation;
import app.chat.db.IMDao;
import app.chat.db.ImMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The IM store opens through Room's generated database and keeps conversations and messages. */
@RunWith(RobolectricTestRunner.class)
public class IMDatabaseTest {

    @Test
    public void conversationAndMessageAreStoredAndReadBack() {
        IMDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), IMDatabase.class)
                .allowMainThreadQueries()
                .build();
        IMDao dao = db.getImDao();
        Conversation conversation = new Conversation();
        conversation.setId("3-7");
        conversation.setContactUid(7);
        conversation.setType(1);
        dao.insertConversations(conversation);

        List<Conversation> all = dao.getAllConversations();
        assertEquals(1, all.size());
        assertEquals("3-7", all.get(0).getId());
        assertEquals(7, all.get(0).getContactUid());

        ImMessage message = new ImMessage();
        message.setLocalId(1);
        message.setConversationId("3-7");
        message.setFromUid(3);
        message.setToUid(7);
        message.setSendTime(1000L);
        message.setContent("hi");
        dao.insertMessages(message);
        ImMessage read = dao.getLatestMessage("3-7");
        assertEquals(3, read.getFromUid());
        assertEquals(7, read.getToUid());
        assertEquals("hi", read.getContent());

        db.clearAllTables();
        assertEquals(0, dao.getAllConversations().size());
        db.close();
    }
}
