/*
 * Sends chat messages in two ways: through the backend API as an Rx Observable, or through the
 * Alibaba IM SDK sender of an existing conversation. The SDK path finds the conversation by the
 * contact's user id through the ConversationManager singleton and stops without sending if no
 * contact or conversation is found. It also parses the JSON content of custom SDK messages.
 */
package com.teltaria.framework.im;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.teltaria.framework.account.LoginStateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.Map;

import org.json.JSONObject;

public class IMMessageManager {
    private static final String TAG = "IMMessageManager";

    /**
     * Package-private, so instances can only be created inside com.teltaria.framework.im.
     */
    IMMessageManager() {
    }

    /**
     * 将自定义消息内容解析成 JSONObject
     *
     * @param message 阿里消息的抽象类
     * @return 消息体的 JSONObject
     */
    @Nullable
    public static JSONObject parseCustomMessageContent(YWMessage message) {
        // A null message returns null rather than throwing.
        if (message == null) {
            return null;
        }
        try {
            // A message whose body is not a custom body throws ClassCastException here and returns
            // null without logging; other failures, such as content that is not valid JSON, are
            // printed and also return null.
            YWCustomMessageBody body = ((YWCustomMessageBody) message.getMessageBody());
            return new JSONObject(body.getContent());
        } catch (ClassCastException ex) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过后台接口发送聊天消息
     *
     * @param toUserId 对方用户id
     * @param msg      消息内容
     * @return 请求结果
     */
    public io.reactivex.Observable<Object> sendChatMessageToUser(String toUserId, String msg) {
        // Request fields: the receiver id under "touserid" and the text under "c".
        Map<String, Object> params = new ArrayMap<>();
        params.put("touserid", toUserId);
        params.put("c", msg);
        params.put("v", 2);

        // Each response is mapped to a new empty Object, so subscribers learn only that the
        // request finished, not what the server returned.
        return LoginStateUtil.api().sendChatMessage(params)
                .map(new Function<JSONObject, Object>() {
                    @Override
                    public Object apply(JSONObject o) throws Exception {
                        return parseResponse(o);
                    }

                    public Object parseResponse(JSONObject jsonObject) throws Exception {
                        //暂不处理出错
                        return new Object();
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void sendTextMessage(YWConversation conversation, String text) {
        if (conversation == null) return;

        IYWContact contact = null;
        // The contact is read only from P2P conversations; for any other type it stays null and
        // sendMessage returns without sending.
        if (conversation.getConversationType() == YWConversationType.P2P) {
            contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
        }

        YWMessage message = YWMessageChannel.createTextMessage(text);
        sendMessage(contact, message);
    }

    public void sendTextToContact(IYWContact contact, String text) {
        sendMessage(contact, YWMessageChannel.createTextMessage(text));
    }

    public void sendMessage(IYWContact contact, YWMessage message) {
        // Drops the message silently when the contact is null or has no conversation; the caller
        // gets no result in any case.
        if (contact == null) return;
        YWConversation conversation = ConversationManager.getInstance()
                .getConversationByUserId(contact.getUserId());
        if (conversation == null) return;

        // Marks the message as local and makes the contact its author before the conversation's
        // sender sends it.
        message.setIsLocal(true);
        message.setMessageAuthor(contact);
        conversation.getMessageSender()
                .sendMessage(message, 10L, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... objects) {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
    }

    public void sendMessageWithListener(String toUserId, String content,
                                        OnSendMessageListener listener) {

    }

    public void sendMessageWithRetry(String toUserId, String content,
                                     OnSendMessageListener listener) {

    }

    /**
     * Reports whether a send succeeded, with an error code and message on failure.
     */
    public interface OnSendMessageListener {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }
}
