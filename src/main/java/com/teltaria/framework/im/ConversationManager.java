package com.teltaria.framework.im;

import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationBody;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM conversations of the signed-in user, by conversation id, with their unread counts and the
 * listeners told when the total unread count changes. Conversations come from the IM service.
 */
public class ConversationManager {
    private static ConversationManager instance;

    private final Map<String, YWConversation> conversations = new LinkedHashMap<>();
    private final Map<String, Integer> unreadCounts = new LinkedHashMap<>();
    private final List<IYWConversationUnreadChangeListener> totalUnreadListeners = new CopyOnWriteArrayList<>();

    public static synchronized ConversationManager getInstance() {
        if (instance == null) {
            instance = new ConversationManager();
        }
        return instance;
    }

    /** The conversation with this id, or null when the IM service has not delivered it. */
    public synchronized YWConversation getConversation(String conversationId) {
        return conversations.get(conversationId);
    }

    /** The one-to-one conversation with this user, or null when there is none. */
    public synchronized YWConversation getConversationByUserId(String userId) {
        for (YWConversation conversation : conversations.values()) {
            YWConversationBody body = conversation.getConversationBody();
            if (body instanceof YWP2PConversationBody
                    && ((YWP2PConversationBody) body).getContact() != null
                    && userId != null
                    && userId.equals(((YWP2PConversationBody) body).getContact().getUserId())) {
                return conversation;
            }
        }
        return null;
    }

    /** Marks every message of the conversation as read; the total listeners hear of a change. */
    public void markRead(YWConversation conversation) {
        if (conversation == null) {
            return;
        }
        Integer old;
        synchronized (this) {
            old = unreadCounts.put(conversation.getConversationId(), 0);
        }
        if (old != null && old != 0) {
            for (IYWConversationUnreadChangeListener listener : totalUnreadListeners) {
                listener.onUnreadChange();
            }
        }
    }

    public synchronized long getTotalUnreadCount() {
        long total = 0;
        for (Integer count : unreadCounts.values()) {
            total += count;
        }
        return total;
    }

    public void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        if (listener != null && !totalUnreadListeners.contains(listener)) {
            totalUnreadListeners.add(listener);
        }
    }

    public void removeTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        totalUnreadListeners.remove(listener);
    }
}
