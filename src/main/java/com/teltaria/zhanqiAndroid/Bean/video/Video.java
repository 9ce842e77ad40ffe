/*
 * Models an on-demand video parsed from server JSON and passed between Android components as a
 * Parcelable. parseVideoExcept(JSONObject, List) maps JSON keys to fields, derives a web page URL
 * from the id, converts charge to hundredths and builds a nested MultiRate of rate options. It can
 * also drop videos whose id is already in a caller-supplied list. The array overloads feed each
 * element through it, and the parseVideo overloads pass a null list to disable that filter.
 * writeToParcel and the Parcel constructor must read and write every field in the same order, so
 * any new field has to be added at the same position in both.
 */
package com.teltaria.zhanqiAndroid.Bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltaria.zhanqiAndroid.Bean.VideoRateInfo;

import app.prefs.cleanup.VideoUtils;
import app.core.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 点播
 * </p>
 */
public class Video implements Parcelable {
    /**
     * Values stored in lockStatus; parsing defaults to LOCK_STATUS_OPEN when the JSON has no
     * lockStatus key.
     */
    public static final int LOCK_STATUS_OPEN = 0;
    public static final int LOCK_STATUS_LOCK = 1;
    public static final int LOCK_STATUS_CHARGE = 2;
    /**
     * Values stored in status; STATUS_NOT_FOUND is not set anywhere in this class and is left for
     * callers to assign through setStatus.
     */
    public static final int STATUS_REVIEW = 0;
    public static final int STATUS_SUCCEED = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_NOT_FOUND = -1;
    /**
     * 标签-新
     */
    public static final int TAG_NEW = 1;
    /**
     * 标签-推
     */
    public static final int TAG_HOT = 2;
    /**
     * 标签-火
     */
    public static final int TAG_POPULAR = 3;

    /**
     * Starts as STATUS_SUCCEED, so an instance built with the no-arg constructor reports success
     * until setStatus changes it.
     */
    private int status = STATUS_SUCCEED;

    /**
     * Rebuilds instances through the Parcel constructor; it relies on that constructor mirroring
     * writeToParcel field for field.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
    private int albumId;
    private String albumName;
    public String avatar;
    private String barrageUrl;
    /**
     * 大图
     */
    private String bpic;
    /**
     * Amount in hundredths of the JSON charge value. For example, a charge of 1.5 is stored as
     * 150.
     */
    private int charge;
    private int commentCnt;
    private long createdAt;
    private int gameId;
    private String desc;
    private long duration;
    private int id;
    private int level;
    private int liveStatus;
    private int lockStatus;
    /**
     * Null when the JSON has no multiRate object, because MultiRate.setData returns null for null
     * input; getRateList checks for this.
     */
    private MultiRate multiRate;
    private String nickName;
    private int playCnt;
    private String playUrl;
    private long publishAt;
    private String reason;
    private String recommendText;
    private int roomId;
    /**
     * 小图
     */
    private String spic;
    private String title;
    private int uid;
    private long updatedAt;
    /**
     * Not read from JSON; parsing builds it from ApiUrls.webBaseUrl and the resolved id.
     */
    private String url;
    private int zanCnt;
    private boolean allowComment;
    private boolean isFollow;
    private boolean isZan;
    private int tagFlag;
    private boolean hasPreviewFrame;
    /**
     * 视频分目录的路径层级
     */
    private List<String> dir;
    /**
     * 视频分目录的路径层级个数
     */
    private int dirLevel;
    /**
     * 分类标识
     */
    private int type;
    /**
     * 分类id
     */
    private int typeId;

    public Video() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A mismatch in order or type
     * would shift every later read and corrupt the rest of the object.
     */
    public Video(Parcel in) {
        this.status = in.readInt();
        this.id = in.readInt();
        this.uid = in.readInt();
        this.nickName = in.readString();
        this.level = in.readInt();
        this.liveStatus = in.readInt();
        this.roomId = in.readInt();
        this.gameId = in.readInt();
        this.albumId = in.readInt();
        this.avatar = in.readString();
        this.title = in.readString();
        this.spic = in.readString();
        this.bpic = in.readString();
        this.url = in.readString();
        this.playUrl = in.readString();
        this.barrageUrl = in.readString();
        this.duration = in.readLong();
        this.playCnt = in.readInt();
        this.commentCnt = in.readInt();
        this.zanCnt = in.readInt();
        this.publishAt = in.readLong();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.desc = in.readString();
        this.reason = in.readString();
        // Booleans travel as single bytes, and any non-zero byte is read as true.
        this.allowComment = in.readByte() != 0;
        this.isFollow = in.readByte() != 0;
        this.isZan = in.readByte() != 0;
        this.tagFlag = in.readInt();
        this.hasPreviewFrame = in.readByte() != 0;
        this.recommendText = in.readString();
        this.lockStatus = in.readInt();
        this.charge = in.readInt();
        this.albumName = in.readString();
        // Returns null when a null list was written, so dir keeps its null-versus-empty
        // distinction across the parcel.
        this.dir = in.createStringArrayList();
        this.dirLevel = in.readInt();
        this.type = in.readInt();
        this.typeId = in.readInt();
        // multiRate goes last and as a Serializable, which is why MultiRate and the VideoRateInfo
        // items it holds must be serializable.
        this.multiRate = (MultiRate) in.readSerializable();
    }

    /**
     * Parses every element with no duplicate filter. It returns null for a null or empty array.
     */
    public static List<Video> parseVideo(JSONArray vods) {
        return parseVideoExcept(vods, null);
    }

    /**
     * Returns null rather than an empty list for a null or empty array. Entries that are not
     * objects, or whose id is already in videoIds, are skipped, so the result may be shorter than
     * the input.
     */
    public static List<Video> parseVideoExcept(JSONArray vods, List<Integer> videoIds) {
        if (vods == null || vods.length() == 0) {
            return null;
        }
        List<Video> result = new ArrayList<>();
        Video video;
        for (int i = 0; i < vods.length(); i++) {
            video = parseVideoExcept(vods.optJSONObject(i), videoIds);
            if (video != null) {
                result.add(video);
            }
        }
        return result;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBarrageUrl() {
        return barrageUrl;
    }

    public String getBpic() {
        return bpic;
    }

    public int getCharge() {
        return charge;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getDir() {
        return dir;
    }

    public int getDirLevel() {
        return dirLevel;
    }

    public long getDuration() {
        return duration;
    }

    public int getGameId() {
        return gameId;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public MultiRate getMultiRate() {
        return multiRate;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPlayCnt() {
        return playCnt;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getPublishAt() {
        return publishAt;
    }

    /**
     * Shortcut to the rate options inside multiRate, returning null when there is no multiRate.
     */
    public List<VideoRateInfo> getRateList() {
        return multiRate != null ? multiRate.getParamList() : null;
    }

    public String getReason() {
        return reason;
    }

    public String getRecommendText() {
        return recommendText;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getSpic() {
        return spic;
    }

    public int getStatus() {
        return status;
    }

    public int getTagFlag() {
        return tagFlag;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getUid() {
        return uid;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public int getZanCnt() {
        return zanCnt;
    }

    public boolean hasPreviewFrame() {
        return hasPreviewFrame;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isZan() {
        return isZan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAllowComment(boolean mAllowComment) {
        this.allowComment = mAllowComment;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBarrageUrl(String barrageUrl) {
        this.barrageUrl = barrageUrl;
    }

    public void setBpic(String mBpic) {
        this.bpic = mBpic;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public void setCommentCnt(int mCommentCnt) {
        this.commentCnt = mCommentCnt;
    }

    public void setCreatedAt(long mCreatedAt) {
        this.createdAt = mCreatedAt;
    }

    public void setDesc(String mDesc) {
        this.desc = mDesc;
    }

    public void setDir(List<String> dir) {
        this.dir = dir;
    }

    public void setDirLevel(int dirLevel) {
        this.dirLevel = dirLevel;
    }

    public void setDuration(long mDuration) {
        this.duration = mDuration;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setGameId(int mGameId) {
        this.gameId = mGameId;
    }

    public void setHasPreviewFrame(boolean hasPreviewFrame) {
        this.hasPreviewFrame = hasPreviewFrame;
    }

    public void setId(int mId) {
        this.id = mId;
    }

    public void setLevel(int mLevel) {
        this.level = mLevel;
    }

    public void setLiveStatus(int mLiveStatus) {
        this.liveStatus = mLiveStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public void setMultiRate(MultiRate multiRate) {
        this.multiRate = multiRate;
    }

    public void setNickName(String mNickName) {
        this.nickName = mNickName;
    }

    public void setPlayCnt(int playCnt) {
        this.playCnt = playCnt;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPublishAt(long publishAt) {
        this.publishAt = publishAt;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setSpic(String mSpic) {
        this.spic = mSpic;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTagFlag(int tagFlag) {
        this.tagFlag = tagFlag;
    }

    public void setTitle(String mTitle) {
        this.title = mTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUid(int mUid) {
        this.uid = mUid;
    }

    public void setUpdatedAt(long mUpdatedAt) {
        this.updatedAt = mUpdatedAt;
    }

    public void setUrl(String mUrl) {
        this.url = mUrl;
    }

    public void setZan(boolean zan) {
        isZan = zan;
    }

    public void setZanCnt(int mZanCnt) {
        this.zanCnt = mZanCnt;
    }

    /**
     * The write order here is the contract for the Parcel constructor; keep both in step when
     * adding fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.id);
        dest.writeInt(this.uid);
        dest.writeString(this.nickName);
        dest.writeInt(this.level);
        dest.writeInt(this.liveStatus);
        dest.writeInt(this.roomId);
        dest.writeInt(this.gameId);
        dest.writeInt(this.albumId);
        dest.writeString(this.avatar);
        dest.writeString(this.title);
        dest.writeString(this.spic);
        dest.writeString(this.bpic);
        dest.writeString(this.url);
        dest.writeString(this.playUrl);
        dest.writeString(this.barrageUrl);
        dest.writeLong(this.duration);
        dest.writeInt(this.playCnt);
        dest.writeInt(this.commentCnt);
        dest.writeInt(this.zanCnt);
        dest.writeLong(this.publishAt);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeString(this.desc);
        dest.writeString(this.reason);
        dest.writeByte(this.allowComment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFollow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isZan ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tagFlag);
        dest.writeByte(this.hasPreviewFrame ? (byte) 1 : (byte) 0);
        dest.writeString(this.recommendText);
        dest.writeInt(this.lockStatus);
        dest.writeInt(this.charge);
        dest.writeString(this.albumName);
        // A null dir is written as a null list and read back as null, not as an empty list.
        dest.writeStringList(this.dir);
        dest.writeInt(this.dirLevel);
        dest.writeInt(this.type);
        dest.writeInt(this.typeId);
        dest.writeSerializable(this.multiRate);
    }

    /**
     * Single-object form with no duplicate filter; it returns null only for null input.
     */
    public static Video parseVideo(JSONObject vod) {
        return parseVideoExcept(vod, null);
    }

    /**
     * @param vod      json
     * @param videoIds 视频id列表,避免出现重复的视频
     * @return 点播, 已在videoIds中时返回null
     */
    public static Video parseVideoExcept(JSONObject vod, List<Integer> videoIds) {
        if (vod == null) {
            return null;
        }
        // 剔除videoIds中已存在相同id的视频
        if (videoIds != null && videoIds.indexOf(vod.optInt("id") != 0 ? vod.optInt("id") : vod.optInt("videoId")) >= 0) { return null; }
        Video video = new Video();
        // Keeps STATUS_SUCCEED when the JSON has no status key, matching the field default.
        video.setStatus(vod.optInt("status", Video.STATUS_SUCCEED));
        video.setId(vod.optInt("id"));
        // Falls back to videoId because some responses carry the id only under that key. It must
        // run before setUrl, which embeds the resolved id.
        if (video.getId() == 0) {
            video.setId(vod.optInt("videoId"));
        }
        video.setUid(vod.optInt("uid"));
        video.setNickName(vod.optString("nickname"));
        video.setLevel(vod.optInt("level"));
        video.setLiveStatus(vod.optInt("liveStatus"));
        video.setRoomId(vod.optInt("roomId"));
        video.setGameId(vod.optInt("gameId"));
        video.setAlbumId(vod.optInt("albumId"));
        video.setAvatar(vod.optString("avatar"));
        video.setTitle(vod.optString("title"));
        video.setSpic(vod.optString("spic"));
        video.setBpic(vod.optString("bpic"));
        // Built from the base URL rather than read from JSON; for example, id 123 gives the base
        // followed by v2/videos/123.html. With no id key at all, the id is 0 and the URL ends in
        // 0.html.
        video.setUrl(ApiUrls.webBaseUrl + "v2/videos/" + video.getId() + ".html");
        video.setPlayUrl(vod.optString("playUrl"));
        video.setBarrageUrl(vod.optString("barrageUrl"));
        // Duration and the three timestamps are read through VideoUtils helpers instead of
        // optLong, so their conversion is decided there.
        video.setDuration(VideoUtils.parseTimeField(vod, "duration"));
        video.setPlayCnt(vod.optInt("playCnt"));
        video.setCommentCnt(vod.optInt("commentCnt"));
        video.setZanCnt(vod.optInt("zanCnt"));
        video.setPublishAt(VideoUtils.parseDateField(vod, "publishAt"));
        video.setCreatedAt(VideoUtils.parseDateField(vod, "createdAt"));
        video.setUpdatedAt(VideoUtils.parseDateField(vod, "updatedAt"));
        // The description comes from the videoDesc key, not from desc.
        video.setDesc(vod.optString("videoDesc"));
        video.setReason(vod.optString("reason"));
        video.setAllowComment(vod.optInt("allowComment") == 1);
        video.setFollow(vod.optInt("isFollow") == 1);
        video.setZan(vod.optInt("isZan") == 1);
        video.setTagFlag(vod.optInt("flag"));
        video.setHasPreviewFrame(vod.optInt("preframe") == 1);
        // setData builds a fresh MultiRate and ignores the throwaway instance it is called on; a
        // missing multiRate object leaves the field null.
        video.setMultiRate(new MultiRate().setData(vod.optJSONObject("multiRate")));
        // A null default is given so that a missing contents key yields null rather than an empty
        // string.
        video.setRecommendText(vod.optString("contents", null));
        video.setLockStatus(vod.optInt("lockStatus", LOCK_STATUS_OPEN));
        // The product is cast to int, which truncates any fractional remainder; a missing key
        // gives 0.
        video.setCharge((int) (vod.optDouble("charge", 0) * 100)); // 元转为分
        video.setAlbumName(vod.optString("albumName"));
        JSONArray dir = vod.optJSONArray("dir");
        if (dir != null) {
            List<String> dirs = new ArrayList<>();
            for (int i = 0; i < dir.length(); i++) {
                // Each element is cast to String, so the dir array is expected to hold only
                // strings.
                dirs.add((String) dir.opt(i));
            }
            video.setDir(dirs);
        }
        video.setDirLevel(vod.optInt("dirLevel", 0));
        video.setType(vod.optInt("type", 0));
        video.setTypeId(vod.optInt("typeId", 0));
        return video;
    }

    /**
     * Serializable so it can be written to a Parcel with writeSerializable. It holds a base
     * playUrl, a suffix from the ext key, and a list of rate options.
     */
    public static class MultiRate implements java.io.Serializable {
        public List<VideoRateInfo> paramList;
        public String playUrl;
        public String suffix;

        public List<VideoRateInfo> getParamList() {
            return paramList;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public String getSuffix() {
            return suffix;
        }

        /**
         * Works as a factory despite its name. It returns a new MultiRate and leaves the receiver
         * unchanged, or returns null for null data. Keys that are absent leave the matching field
         * null, so paramList stays null when there is no param array.
         */
        public MultiRate setData(JSONObject data) {
            MultiRate multiRate = new MultiRate();
            if (data == null) {
                return null;
            }
            if (data.has("playUrl")) {
                multiRate.setPlayUrl(data.optString("playUrl"));
            }
            if (data.has("ext")) {
                multiRate.setSuffix(data.optString("ext"));
            }
            if (data.has("param")) {
                JSONArray arr = data.optJSONArray("param");
                // Each param entry becomes one VideoRateInfo carrying its name and subfix; the
                // list keeps the order of the JSON array.
                List<VideoRateInfo> rates = new ArrayList<>();
                VideoRateInfo rate;
                for (int i = 0; i < arr.length(); i++) {
                    rate = new VideoRateInfo();
                    rate.setName(arr.optJSONObject(i).optString("name"));
                    rate.setSubfix(arr.optJSONObject(i).optString("subfix"));
                    rates.add(rate);
                }
                multiRate.setParamList(rates);
            }
            return multiRate;
        }

        public void setParamList(List<VideoRateInfo> paramList) {
            this.paramList = paramList;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }
    }

}
