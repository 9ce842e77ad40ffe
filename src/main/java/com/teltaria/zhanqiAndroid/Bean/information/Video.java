/*
 * Holds a video entry parsed from JSON and normalises its URL so that an address with no extension
 * points at an HLS playlist. The array parser returns null for a null or empty array and skips
 * items that are not objects.
 */
package com.teltaria.zhanqiAndroid.Bean.information;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Video {
  private String ref;
  private String title;
  private String cover;
  private String url;
  private int width;
  private int height;

  public static Video parseVideo(JSONObject video) {
    if (null == video) return null;
    Video ret = new Video();
    ret.setRef(video.optString("ref"));
    ret.setTitle(video.optString("title"));
    // The cover image comes from the src key.
    ret.setCover(video.optString("src"));
    ret.setUrl(video.optString("url"));
    // MimeTypeMap.getFileExtensionFromUrl finds no extension in, say, "v/abc", so it becomes
    // "v/abc.m3u8". "v/abc.mp4" is kept, and a URL that already contains .m3u8 is not suffixed
    // again. A missing url key gives an empty string, which also gets the suffix.
    if (TextUtils.isEmpty(MimeTypeMap.getFileExtensionFromUrl(ret.getUrl())) && !ret.getUrl().contains(".m3u8")) {
      ret.setUrl(ret.getUrl() + ".m3u8");
    }

    ret.setWidth(video.optInt("width"));
    ret.setHeight(video.optInt("height"));
    return ret;
  }

  public static List<Video> parseVideo(JSONArray videos) {
    if (null == videos || videos.length() == 0) return null;
    List<Video> ret = new ArrayList<Video>();
    for (int i = 0; i < videos.length(); ++i) {
      Video item = parseVideo(videos.optJSONObject(i));
      if (null != item) {
        ret.add(item);
      }
    }
    return ret;
  }

  public String getCover() {
    return cover;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public String getRef() {
    return ref;
  }

  public void setRef(String ref) {
    this.ref = ref;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }
}
