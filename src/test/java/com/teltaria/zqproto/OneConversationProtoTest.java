package com.teltaria.zqproto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A conversation with its peer's user info and last message survives the wire: the IM
 * descriptors (imdef.proto with common.proto and userdef.proto) link up.
 */
public class OneConversationProtoTest {

    @Test
    public void conversationWithUserAndLastMessageRoundTrips() throws Exception {
        OneConversation sent = OneConversation.newBuilder()
                .setConversationId("p2p_1_2")
                .setToUid(2)
                .setUnreadCount(3)
                .setConversationType(ConversationTypeEnum.P2P)
                .setUser(UserInfo.newBuilder().setUid(2).setNickname("anchor").setAvatar("a.png")
                        .setIdent(IdentType.IdentAnchor).setAnchor(true))
                .setLastContent(OneMessage.newBuilder().setId(9).setContent("hi").setFromUid(2)
                        .setToUid(1).setSendTime(1700000000L).setType(MessageType.Text))
                .build();

        OneConversation received = OneConversation.parseFrom(sent.toByteArray());

        assertEquals("p2p_1_2", received.getConversationId());
        assertEquals(3, received.getUnreadCount());
        assertEquals("anchor", received.getUser().getNickname());
        assertEquals(ANCHOR_IDENTITY, received.getUser().getIdentValue());
        assertTrue(received.getUser().getAnchor());
        assertEquals("hi", received.getLastContent().getContent());
        assertEquals(1700000000L, received.getLastContent().getSendTime());
        assertEquals(UserInfo.getDescriptor(),
                OneConversation.getDescriptor().findFieldByName("user").getMessageType());
    }

    /** The identity value the IM contact model stores for an anchor (app.im.Contact.IDENTITY_ANCHOR). */
    private static final int ANCHOR_IDENTITY = 2;
}
