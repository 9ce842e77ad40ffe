/*
 * Holds one live room's stream, anchor, display, prize and paging data as public fields. Only the
 * prize list has logic: getPrizes and hasPrizes treat a null list and an empty list alike, so
 * callers can test once and never receive an empty list.
 */
package ad.model;

import app.live.bean.ExtraBean;
import app.live.wedge.MonitorUrl;
import app.live.wedge.WedgeInfo;

import java.util.List;

public class LiveRoomInfo2 {

	public int anchorLevel;
	public String playUrl;
	public String roomId;
	public String logo;
	public String roomName;
	public String anchorName;
	public String category;
	public String title;
	public String startTime;
	public String anchorId;
	public String subtitle;
	public String avatar;
	public String nickname;
	public boolean muted;
	public boolean live;
	public boolean replay;
	public String streamUrl;

	public String backgroundUrl;
	public String cover;
	public String notice;
	public String shareUrl;
	public String shareIcon;
	public List<String> tagNames;
	public List<Tag> tags;
	public List<PrizeItem> prizes;


	public int viewerCount;
	public int onlineCount;
	public int likeCount;
	public int rewardCount;
	public ExtraBean bean;

	public int status;
	public boolean liked;


	public List<WedgeInfo> messages;
	public List<MonitorUrl> chatItems;
	public List<MonitorUrl> bullets;
	public List<ActionButton> actions;

	public String pushUrl;
	public boolean fullscreen;
	public String keyword;
	public List<String> keywords;
	public float ratio;
	public int level;
	public int rank;
	public int giftCount;
	public boolean danmakuOn;
	public boolean voteEnabled;
	public int voteCount;

	public int pageSize;
	public int pageIndex;
	public int totalPages;
	public int sequence;
	public int speed;
	public long endTime;
	/**
	 * closed is set to false explicitly; the other fields take Java's defaults.
	 */
	public boolean closed = false;
	public int sortOrder;
	public String region;

	/**
	 * Returns the stored list itself when it has items, and null when it is null or empty.
	 */
	public List<PrizeItem> getPrizes(){
		return prizes != null && !prizes.isEmpty() ? prizes : null;
	}

	public boolean hasPrizes(){
		return prizes != null && !prizes.isEmpty();
	}
}
