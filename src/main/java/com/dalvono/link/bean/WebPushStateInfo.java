/*
 * Pairs an int type with a JSONArray; the setter stores and the getter returns the same array
 * object.
 */
package com.dalvono.link.bean;

import org.json.JSONArray;

public class WebPushStateInfo
{
  private int type;
  private JSONArray data;

  public JSONArray getData()
  {
    return this.data;
  }

  public int getType() {
    return this.type;
  }

  public void setData(JSONArray data) {
    this.data = data;
  }

  public void setType(int type) {
    this.type = type;
  }
}
