/*
 * Keeps a paged list of mixed upvote and comment rows from getInteractions and sends replies to
 * comment rows. loadItems resets the PageTracker on refresh and requests the page the tracker
 * reports. For each JSON entry it classifies the type and parses the entry into an UpvoteMessage
 * or a CommentMessage held by a new MessageItem. replyToMessage uses the same endpoints and
 * parameters as CommentMessageList.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：消息列表数据
 */

public class MixedMessageList extends ClassNameHolder {
	/**
	 * The same instance is handed out by getItems and itemsOf, so each page is appended to it.
	 */
	private List<MessageItem> items = new ArrayList<>();
	private PageTracker pager;

	public MixedMessageList() {
		pager = new PageTracker(20);
	}

	public static PageTracker pagerOf(MixedMessageList self) {
		return self.pager;
	}

	public static List itemsOf(MixedMessageList self) {
		return self.items;
	}

	public List<MessageItem> getItems() {
		return items;
	}

	public PageTracker getPager() {
		return pager;
	}

	public Observable<PageTracker> loadItems(final boolean refresh) {
		if (refresh) {
			pager.reset();
		}
		// Page index and size are taken when loadItems runs, after any reset, not at subscription.
		return EsportApiProvider.getApi().getInteractions(pager.nextPageIndex(), pager.getPageSize()).flatMap(new Function<JSONObject, ObservableSource<PageTracker>>() {
			@Override
			public ObservableSource<PageTracker> apply(JSONObject data) throws Exception {
				JSONArray array = data.optJSONArray("data");
				// The tracker receives this page's raw entry count, which includes entries whose
				// type maps to no kind.
				pagerOf(MixedMessageList.this).recordLoad(array.length());
				if (refresh) {
					// The list is cleared only after the response arrives, so a refresh keeps the
					// old rows until the new page is built.
					itemsOf(MixedMessageList.this).clear();
				}
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);
					MessageItem item = new MessageItem();
					int type = obj.optInt("type");
					// classify folds the raw type into upvote, comment or 0; for example, type 4
					// leads into the upvote branch.
					int dataType = item.classify(type);

					if (dataType == MessageItem.TYPE_UPVOTE) {
						UpvoteMessage message = GsonHelper.parseObject(obj, UpvoteMessage.class);
						// Stores the raw JSON type, such as 4, as dataType.
						item.setDataType(type);
						item.setUpvoteMessage(message);
					} else if (dataType == MessageItem.TYPE_COMMENT) {
						CommentMessage message = GsonHelper.parseObject(obj, CommentMessage.class);
						item.setDataType(type);
						item.setCommentMessage(message);
					}
					// The item is added even when the type maps to 0; such a row has no message
					// set and a dataType of 0.
					itemsOf(MixedMessageList.this).add(item);
				}
				return Observable.just(pagerOf(MixedMessageList.this));
			}
		});
	}

	public Observable<Object> replyToMessage(CommentMessage msg, String replyText) {
		Map<String, Object> map = new androidx.collection.ArrayMap<>();
		Observable<JSONObject> request;
		int type = msg.getType();
		// Types 7 and 11 post commentId, informationId and content to submitAnchorComment. Type 2
		// posts to replyVideoComment and type 5 to submitUserInformation. Any other type yields an
		// error Observable with ApiException code -1.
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
