/*
 * Helpers for IM messaging. The static getCustomMessageJson turns a custom message's body into a
 * JSONObject. sendMessage2 sends a message through the app's HTTP API and reports the outcome to
 * an OnSendMessageListener. sendTextMessage sends text directly through an Alibaba IM
 * conversation's message sender. The two send methods are independent, and neither reads or writes
 * instance state.
 */
package com.teltaria.zhanqiAndroid.im;

import androidx.annotation.Nullable;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import app.net.ApiClient;
import app.core.ApiUrls;
import app.core.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class IMMessageManager {
    private static final String TAG = IMMessageManager.class.getSimpleName();

    /**
     * The constructor is package-private, so only code in this package can create an instance.
     */
    IMMessageManager() {
    }

    /**
     * The result callback for sendMessage2. A failure carries either the HTTP status or the
     * handler's network error code, together with a message.
     */
    public interface OnSendMessageListener {
        void onSuccess();

        void onFailure(int code, String errorMsg);
    }

    /**
     * Returns null in three cases: the message is null, its body is not a custom body (a text
     * message, for example), or the content does not parse as JSON.
     */
    @Nullable
    public static JSONObject getCustomMessageJson(YWMessage message) {
        JSONObject json = null;
        if (message == null) {
            return null;
        }
        try {
            // A non-custom body makes this cast throw ClassCastException, which the first catch
            // absorbs, leaving json null.
            YWCustomMessageBody body = (YWCustomMessageBody) message.getMessageBody();
            json = new JSONObject(body.getContent());
        } catch (ClassCastException e) {
            // Ignore text message
        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }



    /**
     * 发送消息 走服务器发送
     *
     * @param toUserId 消息发送目标
     * @param content  消息内容
     * @param listener 消息发送监听回调
     */
    public void sendMessage2(String toUserId, String content, final OnSendMessageListener listener) {
        // The target user and the content are sent as the form fields "touserid" and "c". The
        // listener must be non-null, because every response path calls it without a check.
        RequestParams requestParams = new RequestParams();
        requestParams.put("touserid", toUserId);
        requestParams.put("c", content);
        ApiClient.request(ApiUrls.getSendMessageUrl(), requestParams, new JsonResponseHandler() {
            @Override
            protected boolean onSuccess(Object result, String responseString) {
                listener.onSuccess();
                return true;
            }

            @Override
            protected void onFail(int httpCode, String errorMsg) {
                listener.onFailure(httpCode, errorMsg);
            }

            @Override
            protected void onNetworkError(int errorCode) {
                // A network failure has no HTTP status, so the handler's error code takes its
                // place, paired with a fixed network-error message.
                listener.onFailure(errorCode, "网络错误");
            }
        });
    }

    /**
     * 发送文字消息
     *
     * @param conversation 要发的会话
     * @param text         文字内容
     */
    public void sendTextMessage(YWConversation conversation, String text) {
        // A null conversation is ignored, and nothing is sent.
        if (conversation != null) {
            IYWContact loginUser = null;
            // For a P2P conversation the author is the conversation body's contact. For any other
            // conversation type the author stays null.
            if (conversation.getConversationType() == YWConversationType.P2P)
                loginUser = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
            YWMessage message = YWMessageChannel.createTextMessage(text);
            message.setIsLocal(true);
            message.setMessageAuthor(loginUser);
            conversation.getMessageSender().sendMessage(message, 10, new IWxCallback() {
                @Override
                public void onSuccess(Object... result) {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onError(int errCode, String description) {

                }
            });
        }
    }

}
