/*
 * RxJava mapping step: casts the emitted value to a List, hands it to the repository's
 * updateContactsQuietly, and returns the same list so the stream continues unchanged.
 */
package app.chat.db;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * 将加载到的列表交给仓库处理后原样返回。
 */
public final class ConversationListConsumer implements Function {
    public final ConversationRepository repository;

    public ConversationListConsumer(ConversationRepository conversationRepository) {
        this.repository = conversationRepository;
    }

    @Override
    public final Object apply(Object obj) {
        ConversationRepository conversationRepository = this.repository;
        List list = (List) obj;
        conversationRepository.updateContactsQuietly(list);
        return list;
    }
}
