/*
 * Holds a link entry (ref, title, href and an integer type) parsed from JSON with optString and
 * optInt, so missing keys become empty strings or 0. The array parser returns null for a null or
 * empty array and drops items that are not JSON objects.
 */
package com.teltaria.zhanqiAndroid.Bean.information;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Link {
  /**
   * These are named values for type. parseLink stores the raw integer without checking it, and a
   * missing type reads as 0, the same as TYPE_INSIDE.
   */
  public static final int TYPE_INSIDE = 0;
  public static final int TYPE_OUTSIDE = 1;

  private String ref;
  private String title;
  private String href;
  private int type;

  public static Link parseLink(org.json.JSONObject link) {
    if (null == link) {
      return null;
    }
    Link ret = new Link();
    ret.setRef(link.optString("ref"));
    ret.setTitle(link.optString("title"));
    ret.setHref(link.optString("href"));
    ret.setType(link.optInt("type"));
    return ret;
  }

  public static List<Link> parseLink(org.json.JSONArray links) {
    if (null == links || links.length() == 0) return null;
    List<Link> ret = new ArrayList<Link>();
    for (int i = 0; i < links.length(); ++i) {
      Link item = parseLink(links.optJSONObject(i));
      if (null != item) {
        ret.add(item);
      }
    }
    return ret;
  }

  public String getHref() {
    return href;
  }

  public void setHref(String href) {
    this.href = href;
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

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public static int getTypeInside() {
    return TYPE_INSIDE;
  }

  public static int getTypeOutside() {
    return TYPE_OUTSIDE;
  }
}
