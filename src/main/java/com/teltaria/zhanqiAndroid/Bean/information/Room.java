/*
 * Holds a live-room entry parsed from JSON; Information.parseInformation reads it from either a
 * room array or a single room object. Each field is read with optString or optInt, so absent keys
 * give empty strings or 0, except style.
 */
package com.teltaria.zhanqiAndroid.Bean.information;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Room {
  private int id;
  private String ref;
  private String title;
  private int online;
  private String bpic;
  private int style;
  private String url;

  public static Room parseRoom(JSONObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    Room room = new Room();
    room.setRef(jsonObject.optString("ref"));
    // The id comes from the roomId key, not from id.
    room.setId(jsonObject.optInt("roomId"));
    room.setTitle(jsonObject.optString("title"));
    room.setUrl(jsonObject.optString("url"));
    room.setOnline(jsonObject.optInt("online"));
    room.setBpic(jsonObject.optString("bpic"));
    // style defaults to 1 when the key is missing, unlike the other integers, which default to 0.
    room.setStyle(jsonObject.optInt("style", 1));
    return room;
  }

  public static List<Room> parseRoom(JSONArray jsonArray) {
    // Returns null rather than an empty list for a null or empty array. Items that are not objects
    // make parseRoom return null and are skipped.
    if (jsonArray == null || jsonArray.length() == 0) {
      return null;
    }
    List<Room> rooms = new ArrayList<>();
    for (int i = 0; i < jsonArray.length(); i++) {
      Room room = parseRoom(jsonArray.optJSONObject(i));
      if (room != null) {
        rooms.add(room);
      }
    }
    return rooms;
  }

  public String getBpic() {
    return bpic;
  }

  public int getId() {
    return id;
  }

  public int getOnline() {
    return online;
  }

  public String getRef() {
    return ref;
  }

  public int getStyle() {
    return style;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }

  public void setBpic(String bpic) {
    this.bpic = bpic;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setOnline(int online) {
    this.online = online;
  }

  public void setRef(String ref) {
    this.ref = ref;
  }

  public void setStyle(int style) {
    this.style = style;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
