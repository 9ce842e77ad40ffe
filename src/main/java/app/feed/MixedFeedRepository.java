/*
 * Loads the mixed notification and comment list page by page into FeedItem objects, and routes
 * replies the same way MessageRepository does. loadPage adjusts the RetryCounter and calls
 * getMessageList with its values. It then turns each element of the data array into a FeedItem by
 * resolving its type code and parsing the element as either a NotifyMessage or a CommentMessage.
 * items is shared state: loadPage appends to it and clears it on refresh, and getItems hands out
 * that same list.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知和评论消息混合列表, 分页加载
 */
public class MixedFeedRepository extends ClassNameHolder {
    public List<FeedItem> items = new ArrayList<>();
    public RetryCounter pager = new RetryCounter(20);

    /**
     * 加载一页数据, 返回最新的页数据统计
     *
     * @param refresh 为 true 时重置分页计数器并清空已有数据
     * @return 获取最新分页数据
     */
    public Observable<RetryCounter> loadPage(final boolean refresh) {
        // Reset runs before increment(), so a refresh builds its request from the reset counter.
        if (refresh) pager.reset();
        return ApiClient.getService().getMessageList(pager.increment(), pager.getLimit())
            .p(new Function<JSONObject, ObservableSource<RetryCounter>>() {
                @Override
                public ObservableSource<RetryCounter> apply(JSONObject object) throws Exception {
                    JSONArray data = object.optJSONArray("data");
                    // Counts every raw element; since unrecognised entries are still appended
                    // below, this equals the number of FeedItems added.
                    pager.addAndCheck(data.length());
                    // Clearing happens only after a response has arrived, so the old items stay in
                    // place while the request is pending.
                    if (refresh) items.clear();
                    for (int i = 0; i < data.length(); i++) {
                        // Reuses the parameter variable for the current element, since the
                        // response object is not needed once data has been read.
                        object = data.optJSONObject(i);
                        FeedItem item = new FeedItem();
                        // optInt returns 0 when the key is missing, and 0 resolves to neither
                        // kind.
                        int type = object.optInt("type");
                        int kind = item.resolveKind(type);
                        if (kind == FeedItem.KIND_INFORMATION) {
                            NotifyMessage message = GsonHelper.fromJsonObject(object,
                                NotifyMessage.class);
                            item.setKind(type);
                            item.setInfo(message);
                        } else if (kind == FeedItem.KIND_COMMENT) {
                            CommentMessage comment = GsonHelper.fromJsonObject(object,
                                CommentMessage.class);
                            item.setKind(type);
                            item.setComment(comment);
                        }
                        // Added in every case: elements with types 1, 2 and 99 give items of kind
                        // 1 with info set, kind 2 with comment set, and kind 0 with both fields
                        // null.
                        items.add(item);
                    }
                    return Observable.l(pager);
                }
            });
    }

    /**
     * 获取分页信息
     *
     * @return 当前分页计数器
     */
    public RetryCounter getPager() {
        return pager;
    }

    /**
     * 获取当前分页的所有数据
     *
     * @return 分页数据
     */
    public List<FeedItem> getItems() {
        return items;
    }


    /**
     * Uses the same type-to-endpoint routing as MessageRepository.sendReply; a type not listed
     * yields an ApiException with code -1.
     */
    public Observable<Object> sendReply(CommentMessage object, String content) {
        Observable<JSONObject> observable;
        Map<String, Object> map = new ArrayMap<>();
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
                observable = Observable.a(new ApiException(-1, "未知的消息类型"));
        }
        return observable.v(new Function<JSONObject, Object>() {
            @Override
            public Object apply(JSONObject object) throws Exception {
                return object;
            }
        });
    }
}
