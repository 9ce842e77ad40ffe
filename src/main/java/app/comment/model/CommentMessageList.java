/*
 * Keeps a paged list of comment messages from getImComments and sends replies to them.
 * loadMessages resets the PageTracker on refresh and asks for the page the tracker reports. It
 * then parses the response's data array into CommentMessage objects, records the count, and clears
 * or appends the list before emitting the tracker. replyToMessage picks the endpoint and
 * parameters from the message's type code.
 */
package app.comment.model;

import app.net.mapper.GsonHelper;
import app.paging.ClassNameHolder;
import app.paging.PageTracker;
import app.esport.api.EsportApiProvider;

import com.teltaria.framework.net.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述：被评论消息列表数据
 */

public class CommentMessageList extends ClassNameHolder {
	/**
	 * The same instance is handed out by getMessages and messagesOf, so callers see later pages
	 * appended to it.
	 */
	private List<CommentMessage> messages = new ArrayList<>();
	private PageTracker pager;

	public CommentMessageList() {
		pager = new PageTracker(20);
	}

	public static PageTracker pagerOf(CommentMessageList self) {
		return self.pager;
	}

	public static List messagesOf(CommentMessageList self) {
		return self.messages;
	}

	public List<CommentMessage> getMessages() {
		return messages;
	}

	public PageTracker getPager() {
		return pager;
	}

	public Observable<PageTracker> loadMessages(final boolean refresh) {
		if (refresh) {
			pager.reset();
		}
		// Page index and size are read when loadMessages runs, after any reset, not when the
		// returned Observable is subscribed.
		return EsportApiProvider.getApi().getImComments(pager.nextPageIndex(), pager.getPageSize()).flatMap(new Function<JSONObject, ObservableSource<PageTracker>>() {
			@Override
			public ObservableSource<PageTracker> apply(JSONObject data) throws Exception {
				List<CommentMessage> messages = GsonHelper.parseList(data.optJSONArray("data"), CommentMessage.class);

				// recordLoad gets this page's count alone, for example 7 when seven messages came
				// back, not the running total.
				pagerOf(CommentMessageList.this).recordLoad(messages.size());
				if (refresh) {
					// The list is cleared only once the response has parsed, so on refresh the old
					// entries stay until the new page replaces them.
					messagesOf(CommentMessageList.this).clear();
				}
				messagesOf(CommentMessageList.this).addAll(messages);
				return Observable.just(pagerOf(CommentMessageList.this));
			}
		});
	}

	public Observable<Object> replyToMessage(CommentMessage msg, String replyText) {
		Map<String, Object> map = new androidx.collection.ArrayMap<>();

		Observable<JSONObject> request;
		int type = msg.getType();
		// Types 7 and 11 build the same request. An unknown type returns an error Observable
		// carrying ApiException code -1 instead of throwing.
		switch (type) {
			case CommentMessage.TYPE_COMMENT: {
				map.put("commentId", msg.getCommentId());
				map.put("informationId", msg.getInformationId());
				map.put("content", replyText);
				request = EsportApiProvider.getApi().submitAnchorComment(map);
				break;
			}
			case CommentMessage.TYPE_COMMENT_ALT: {
				map.put("commentId", msg.getCommentId());
				map.put("informationId", msg.getInformationId());
				map.put("content", replyText);
				request = EsportApiProvider.getApi().submitAnchorComment(map);
				break;
			}
			case CommentMessage.TYPE_VIDEO: {
				map.put("vodId", msg.getVideoId());
				map.put("commentId", msg.getCommentId());
				// Video replies send the message's createdAt as videoTime and its videoId as
				// vodId.
				map.put("videoTime", msg.getCreatedAt());
				map.put("content", replyText);
				request = EsportApiProvider.getApi().replyVideoComment(map);
				break;
			}
			case CommentMessage.TYPE_INFORMATION: {
				map.put("commentId", msg.getCommentId());
				map.put("informationId", msg.getInformationId());
				map.put("content", replyText);
				request = EsportApiProvider.getApi().submitUserInformation(map);
				break;
			}
			default: {
				request = Observable.error(new ApiException(-1, "未知的消息类型"));
			}
		}
		return request.map(new Function<JSONObject, Object>() {
			@Override
			public Object apply(JSONObject jsonObject) throws Exception {
				return jsonObject;
			}
		});
	}
}
