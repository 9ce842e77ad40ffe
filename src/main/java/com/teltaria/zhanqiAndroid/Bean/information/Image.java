/*
 * Holds one image entry from a JSON payload (ref, src, alt and pixel width and height) and carries
 * it between Android components as a Parcelable. The static parsers fill each field with optString
 * or optInt, so absent keys become empty strings or 0. The src-based helpers build alternate
 * addresses by appending a fixed suffix to src.
 */
package com.teltaria.zhanqiAndroid.Bean.information;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Image implements Parcelable {

  private String ref;
  private String src;
  private String alt;
  private int width;
  private int height;

  public static Image parseImage(org.json.JSONObject img) {
    if (null == img) return null;
    Image ret = new Image();
    ret.setRef(img.optString("ref"));
    ret.setSrc(img.optString("src"));
    ret.setAlt(img.optString("alt"));
    ret.setWidth(img.optInt("width"));
    ret.setHeight(img.optInt("height"));
    return ret;
  }

  public static List<Image> parseImage(org.json.JSONArray imgs) {
    // A null or empty array yields null rather than an empty list, so callers must null-check. A
    // non-empty array whose items are all non-objects yields an empty list, because optJSONObject
    // gives null for them and they are skipped.
    if (null == imgs || imgs.length() == 0) return null;
    List<Image> ret = new ArrayList<Image>();
    for (int i = 0; i < imgs.length(); ++i) {
      Image item = parseImage(imgs.optJSONObject(i));
      if (null != item) {
        ret.add(item);
      }
    }
    return ret;
  }

  public String getAlt() {
    return alt;
  }

  public void setAlt(String alt) {
    this.alt = alt;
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

  public String getSrc() {
    return src;
  }

  public void setSrc(String src) {
    this.src = src;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public boolean isGif() {
    return this.src.contains(".gif");
  }

  public String getGifPreviewSrc() {
    // Appends a fixed query string to src; for example, "a/b.gif" becomes
    // "a/b.gif?imageView2/2/format/jpg".
    return src + "?imageView2/2/format/jpg";
  }

  public String getWebpSrc() {
    return src + ".webp";
  }

  /* **************************************************************************** */
  //Parcelable

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Field order here must match the Parcel constructor exactly, since a Parcel reads values back
    // by position.
    dest.writeString(this.ref);
    dest.writeString(this.src);
    dest.writeString(this.alt);
    dest.writeInt(this.width);
    dest.writeInt(this.height);
  }

  public Image() {
  }

  public Image(Parcel in) {
    this.ref = in.readString();
    this.src = in.readString();
    this.alt = in.readString();
    this.width = in.readInt();
    this.height = in.readInt();
  }

  public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
    @Override
    public Image createFromParcel(Parcel source) {
      return new Image(source);
    }

    @Override
    public Image[] newArray(int size) {
      return new Image[size];
    }
  };
}
