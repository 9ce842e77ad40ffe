/*
 * Loads comment messages page by page into a list it owns, and sends replies to them. loadPage
 * adjusts the RetryCounter and requests getCommentMessageList with its values. It then parses the
 * data array into CommentMessage objects, appends them to items and emits the same counter.
 * sendReply builds a parameter map from the message's type and routes it to one of three reply
 * endpoints; MixedFeedRepository routes replies the same way.
 */
package app.feed;

import app.api2.ApiClient;
import app.net.GsonHelper;
import app.util.ClassNameHolder;
import app.util.RetryCounter;

import androidx.collection.ArrayMap;

import com.teltaria.framework.net.ApiException;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MessageRepository extends ClassNameHolder {
    public List<CommentMessage> items = new ArrayList<>();
    /**
     * Built with 20; its increment() and getLimit() values become the two request arguments in
     * loadPage, and addAndCheck receives each page's size.
     */
    public RetryCounter pager = new RetryCounter(20);

    /**
     * 加载一页数据, 返回最新的页数据统计
     *
     * @param refresh 为 true 时重置分页计数器并清空已有数据
     * @return 获取最新分页数据
     */
    public Observable<RetryCounter> loadPage(boolean refresh) {
        // Reset runs before increment(), so a refresh builds its request from the reset counter
        // state.
        if (refresh) pager.reset();
        return ApiClient.getService().getCommentMessageList(pager.increment(), pager.getLimit())
            .p(new Function<JSONObject, ObservableSource<RetryCounter>>() {
                @Override
                public ObservableSource<RetryCounter> apply(JSONObject object) throws Exception {
                    List<CommentMessage> messages = GsonHelper.fromJsonArrayToList(
                        object.optJSONArray("data"), CommentMessage.class);
                    // The counter receives the number of parsed messages, so an empty page passes
                    // 0.
                    pager.addAndCheck(messages.size());
                    // Clearing waits until a response has been parsed, so items keeps the previous
                    // entries while the request is pending.
                    if (refresh) items.clear();
                    items.addAll(messages);
                    return Observable.l(pager);
                }
            });
    }

    public RetryCounter getPager() {
        return pager;
    }

    /**
     * Returns the live list that loadPage appends to and clears, not a copy.
     */
    public List<CommentMessage> getItems() {
        return items;
    }

    /**
     * 发送评论回复
     *
     * @param object  CommentMessage
     */
    public Observable<Object> sendReply(CommentMessage object, String content) {
        Observable<JSONObject> observable;
        Map<String, Object> map = new ArrayMap<>();
        // For example, a type 2 message replied to with "hi" yields vodId, commentId, videoTime
        // and content keys for replyVideoComment, while types 7 and 11 both reach replyComment.
        switch (object.getType()) {
            case CommentMessage.TYPE_VIDEO_COMMENT:
                map.put("vodId", object.getVideoId());
                map.put("commentId", object.getCommentId());
                map.put("videoTime", object.getCreatedAt());
                map.put("content", content);
                observable = ApiClient.getService().replyVideoComment(map);
                break;
            case CommentMessage.TYPE_INFO_COMMENT:
                map.put("commentId", object.getCommentId());
                map.put("informationId", object.getInformationId());
                map.put("content", content);
                observable = ApiClient.getService().replyInformationComment(map);
                break;
            case CommentMessage.TYPE_COMMENT_REPLY:
            case CommentMessage.TYPE_INFO_REPLY:
                map.put("commentId", object.getCommentId());
                map.put("informationId", object.getInformationId());
                map.put("content", content);
                observable = ApiClient.getService().replyComment(map);
                break;
            default:
                // Any other type yields an ApiException with code -1 instead of a request.
                observable = Observable.a(new ApiException(-1, "未知的消息类型"));
        }
        // Passes each JSONObject through unchanged and only widens the element type to Object.
        return observable.v(new Function<JSONObject, Object>() {
            @Override
            public Object apply(JSONObject object) throws Exception {
                return object;
            }
        });
    }
}
