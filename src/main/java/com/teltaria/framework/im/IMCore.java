package com.teltaria.framework.im;

import com.teltaria.framework.net.ApiException;

import io.reactivex.Observable;

/**
 * The app's entry to the IM service: the connection, the conversations, the conversation open on
 * screen and the contacts. No IM client runs in this build, so connecting fails and no
 * conversation arrives.
 */
public class IMCore {
    private static IMCore instance;

    private final ActiveConversationManager activeConversationManager = new ActiveConversationManager();
    private final IMContactManager contactManager = new IMContactManager();
    private boolean connected;

    public static synchronized IMCore getInstance() {
        if (instance == null) {
            instance = new IMCore();
        }
        return instance;
    }

    /**
     * Signs in to the IM service unless already signed in (force signs in again). Emits once when
     * signed in; errors when the service cannot be reached.
     */
    public Observable<Object> connect(boolean force) {
        if (connected && !force) {
            return Observable.just((Object) Boolean.TRUE);
        }
        return Observable.error(new ApiException(-1, "无法连接IM服务"));
    }

    public ConversationManager getConversationManager() {
        return ConversationManager.getInstance();
    }

    public ActiveConversationManager getActiveConversationManager() {
        return activeConversationManager;
    }

    public IMContactManager getContactManager() {
        return contactManager;
    }

    /** The conversation shown on screen, whose incoming messages count as read. */
    public static class ActiveConversationManager {
        private String activeConversationId;

        public void setActiveConversation(String conversationId) {
            activeConversationId = conversationId;
        }

        public void clearActiveConversation() {
            activeConversationId = null;
        }

    }
}
