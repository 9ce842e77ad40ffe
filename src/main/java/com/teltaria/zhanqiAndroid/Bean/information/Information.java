/*
 * Builds an article record from a JSON object, accepting several alternative key names, and
 * carries it between Android components as a Parcelable. parseInformation normalises the id,
 * cover, paged content, counts and redirect, and hands images, links, videos and rooms to those
 * classes' parsers. The list getters replace null with an empty list, and getContent falls back
 * from the single content string to the first page.
 */
package com.teltaria.zhanqiAndroid.Bean.information;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.net.mapper.GsonHelper;
import app.prefs.cleanup.VideoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Information implements Parcelable {
  public static final int STYLE_TEXT = 0;
  public static final int STYLE_COVER = 1;
  public static final int STYLE_ONE = 2;
  public static final int STYLE_THREE = 3;

  private int id;
  private String title;
  private String cover;
  private String content;
  private List<String> pageContents;
  private String source;
  private int viewCnt;
  private int commentCnt;
  private long addTime;
  private boolean allowComment;
  private String url;
  private List<Image> images;
  private List<Link> links;
  private List<Video> videos;
  private List<Room> rooms;
  private boolean isTop;
  private int style;
  private String redirectUrl;
  private List<String> coverList;
  private int roomId;
  private int subType;

  public static Information parseInformation(JSONObject info) {
    if (null == info) {
      return null;
    }
    Information ret = new Information();
    // Only the first key found is used: an object with both id and informationId takes id, and
    // with none of the three keys id stays 0.
    if (info.has("id")) {
      ret.setId(info.optInt("id"));
    } else if (info.has("informationId")) {
      ret.setId(info.optInt("informationId"));
    } else if (info.has("relationId")) {
      ret.setId(info.optInt("relationId"));
    }

    // Turns <em> highlight tags into HTML font tags with a fixed red colour so the title can be
    // shown as HTML. optString returns an empty string for a missing title, so replaceAll never
    // sees null.
    ret.setTitle(info.optString("title").replaceAll("<em>", "<font color=\"#DA4136\">").replaceAll("</em>", "</font>"));
    // Cover sources are tried in order: a cover array, then spic, then logo, and otherwise a cover
    // string. Only the last case sets cover; the others set coverList and leave cover null. Array
    // and spic entries get ".webp" appended, while logo is kept as is; for example, spic "x/y"
    // becomes ["x/y.webp"].
    JSONArray jcover = info.optJSONArray("cover");
    if (jcover != null) {
      List<String> coverList = new ArrayList<>();
      for (int i = 0; i < jcover.length(); i++) {
        coverList.add(jcover.optString(i) + ".webp");
      }
      ret.setCoverList(coverList);
    } else if (info.has("spic")) {
      List<String> coverList = new ArrayList<>();
      coverList.add(info.optString("spic") + ".webp");
      ret.setCoverList(coverList);
    } else if (info.has("logo")) {
      List<String> coverList = new ArrayList<>();
      coverList.add(info.optString("logo"));
      ret.setCoverList(coverList);
    } else {
      ret.setCover(info.optString("cover") + ".webp");
    }

    // content may hold a JSON list of page strings. When the parsed list has entries it becomes
    // pageContents and content stays null; otherwise the raw string becomes content. In both cases
    // empty paragraphs, <p></p> and <p><br/></p>, are removed.
    String curlContentString = info.optString("content", "");
    List<String> page = GsonHelper.parseList(curlContentString, String.class);
    if (page.size() > 0) {
      for (String sub : page) {
        page.set(page.indexOf(sub), sub.replaceAll("<p>(<br/>)?</p>", ""));
      }
      ret.setPageContents(page);
    } else {
      ret.setContent(curlContentString.replaceAll("<p>(<br/>)?</p>", ""));
    }

    ret.setSource(info.optString("source"));
    // viewCnt wins over view when both are present; with neither key the count is 0.
    if (info.has("viewCnt")) {
      ret.setViewCnt(info.optInt("viewCnt"));
    } else {
      ret.setViewCnt(info.optInt("view"));
    }
    ret.setCommentCnt(info.optInt("comment"));
    ret.setAddTime(VideoUtils.parseDateField(info, "addTime"));
    // Only the integer 1 enables comments; a missing key or any other value gives false.
    ret.setAllowComment((info.optInt("allowComment") == 1));
    ret.setUrl(info.optString("shareLink"));
    // These parsers return null for a missing or empty array, so the fields can be null; the lazy
    // getters below hide that from callers.
    ret.setImages(Image.parseImage(info.optJSONArray("img")));
    ret.setLinks(Link.parseLink(info.optJSONArray("link")));
    ret.setVideos(Video.parseVideo(info.optJSONArray("video")));

    //room 字段可能是数组，也可能是对象
    Object objRoom = info.opt("room");
    // An object is wrapped as a one-element immutable list, and any other type leaves rooms null.
    if (objRoom instanceof JSONArray) {
      ret.setRooms(Room.parseRoom((JSONArray) objRoom));
    } else if (objRoom instanceof JSONObject) {
      ret.setRooms(Collections.singletonList(Room.parseRoom((JSONObject) objRoom)));
    }
    // -1 marks an absent roomId and is the value isRoom tests for, so an explicit roomId of -1
    // reads the same as a missing one.
    ret.setRoomId(info.optInt("roomId", -1));
    ret.setSubType(info.optInt("subType"));
    ret.setTop(info.optInt("isTop") == 1);
    ret.setStyle(info.optInt("style"));

    // When redirectUrl is an object, only its androidUrl value is kept; a plain string is used as
    // is, and any other type leaves the field null.
    Object objRedirect = info.opt("redirectUrl");
    if (objRedirect instanceof JSONObject) {
      ret.setRedirectUrl(((JSONObject) objRedirect).optString("androidUrl"));
    } else if (objRedirect instanceof String) {
      ret.setRedirectUrl(((String) objRedirect));
    }

    return ret;
  }

  public static List<Information> parseInformation(JSONArray infos) {
    // Same contract as the other list parsers: null for a null or empty array, and items that are
    // not objects are skipped.
    if (null == infos || infos.length() == 0) return null;
    List<Information> ret = new ArrayList<Information>();
    for (int i = 0; i < infos.length(); ++i) {
      Information item = parseInformation(infos.optJSONObject(i));
      if (null != item) {
        ret.add(item);
      }
    }
    return ret;
  }

  public long getAddTime() {
    return addTime;
  }

  public void setAddTime(long addTime) {
    this.addTime = addTime;
  }

  public boolean isAllowComment() {
    return allowComment;
  }

  public void setAllowComment(boolean allowComment) {
    this.allowComment = allowComment;
  }

  public int getCommentCnt() {
    return commentCnt;
  }

  public void setCommentCnt(int commentCnt) {
    this.commentCnt = commentCnt;
  }

  /**
   * For example, with content null and pageContents ["p1","p2"] this returns "p1"; when both are
   * empty the result is an empty string, never null.
   */
  public String getContent() {
    return !TextUtils.isEmpty(content) ? content
        : pageContents != null && pageContents.size() > 0 ? pageContents.get(0) : "";
  }

  public void setContent(String content) {
    this.content = content;
  }

  /**
   * @return true 该资讯内容有多页, false 反之
   */
  public boolean isPagingContent() {
    return pageContents != null && pageContents.size() > 1;
  }

  public void setPageContents(List<String> pageContents) {
    this.pageContents = pageContents;
  }

  public List<String> getPageContents() {
    return pageContents;
  }

  public String getCover() {
    return cover;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public List<String> getCoverList() {
    return coverList;
  }

  public void setCoverList(List<String> coverList) {
    this.coverList = coverList;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public List<Image> getImages() {
    // Stores an empty list on first access, so callers always get a non-null list they can add to,
    // and later calls return that same list.
    if (null == images) {
      this.images = new ArrayList<Image>();
    }
    return images;
  }

  public void setImages(List<Image> images) {
    this.images = images;
  }

  public List<Link> getLinks() {
    if (null == links) {
      this.links = new ArrayList<Link>();
    }
    return links;
  }

  public void setLinks(List<Link> links) {
    this.links = links;
  }

  public String getRedirectUrl() {
    return redirectUrl;
  }

  public void setRedirectUrl(String redirectUrl) {
    this.redirectUrl = redirectUrl;
  }

  /**
   * 返回该资讯是否为指向房间的
   */
  public boolean isRoom() {
    // Relies on parseInformation storing -1 when roomId is absent. An Information built with the
    // no-arg constructor has roomId 0 and so counts as a room.
    return roomId != -1;
  }

  /**
   *
   * @return 该资讯指向的room id
   */
  public int getRoomId() {
    return roomId;
  }

  public void setRoomId(int roomId) {
    this.roomId = roomId;
  }

  public List<Room> getRooms() {
    if (rooms == null) {
      rooms = new ArrayList<>();
    }
    return rooms;
  }

  public void setRooms(List<Room> room) {
    this.rooms = room;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public int getStyle() {
    return style;
  }

  public void setStyle(int style) {
    this.style = style;
  }

  public int getSubType() {
    return subType;
  }

  public void setSubType(int subType) {
    this.subType = subType;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public boolean isTop() {
    return isTop;
  }

  public void setTop(boolean top) {
    isTop = top;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public List<Video> getVideos() {
    if (null == videos) {
      this.videos = new ArrayList<Video>();
    }
    return videos;
  }

  public void setVideos(List<Video> videos) {
    this.videos = videos;
  }

  public int getViewCnt() {
    return viewCnt;
  }

  public void setViewCnt(int viewCnt) {
    this.viewCnt = viewCnt;
  }

  /* **************************************************************************** */
  //Parcelable

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order of these writes is the layout the Parcel constructor reads back, so a new field
    // must be added at the same position in both.
    dest.writeInt(this.id);
    dest.writeString(this.title);
    dest.writeString(this.cover);
    dest.writeString(this.content);
    dest.writeStringList(this.pageContents);
    dest.writeString(this.source);
    dest.writeInt(this.viewCnt);
    dest.writeInt(this.commentCnt);
    dest.writeLong(this.addTime);
    dest.writeByte(this.allowComment ? (byte) 1 : (byte) 0);
    dest.writeString(this.url);
    dest.writeTypedList(this.images);
    // links, videos and rooms go through the generic writeList, so they are read back with
    // readList and each class's class loader.
    dest.writeList(this.links);
    dest.writeList(this.videos);
    dest.writeList(this.rooms);
    dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
    dest.writeInt(this.style);
    dest.writeStringList(this.coverList);
    dest.writeInt(this.roomId);
    dest.writeInt(this.subType);
    dest.writeString(this.redirectUrl);
  }

  public Information() {
  }

  public Information(Parcel in) {
    this.id = in.readInt();
    this.title = in.readString();
    this.cover = in.readString();
    this.content = in.readString();
    this.pageContents = in.createStringArrayList();
    this.source = in.readString();
    this.viewCnt = in.readInt();
    this.commentCnt = in.readInt();
    this.addTime = in.readLong();
    this.allowComment = in.readByte() != 0;
    this.url = in.readString();
    this.images = in.createTypedArrayList(Image.CREATOR);
    // After unparcelling, links, videos and rooms are non-null even if they were null when
    // written, because readList fills a newly created list.
    this.links = new ArrayList<Link>();
    in.readList(this.links, Link.class.getClassLoader());
    this.videos = new ArrayList<Video>();
    in.readList(this.videos, Video.class.getClassLoader());
    this.rooms = new ArrayList<>();
    in.readList(this.rooms, Room.class.getClassLoader());
    this.isTop = in.readByte() != 0;
    this.style = in.readInt();
    this.coverList = in.createStringArrayList();
    this.roomId = in.readInt();
    this.subType = in.readInt();
    this.redirectUrl = in.readString();
  }

  public static final Parcelable.Creator<Information> CREATOR = new Parcelable.Creator<Information>() {
    @Override
    public Information createFromParcel(Parcel source) {
      return new Information(source);
    }

    @Override
    public Information[] newArray(int size) {
      return new Information[size];
    }
  };
}
