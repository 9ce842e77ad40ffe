/*
 * Holds one pushed text item: the text, its name and nameid, a delay, a text size and four
 * colours. Each field has a plain getter and setter, with no checks.
 */
package com.dalvono.link.bean;

public class WebPushInfo
{
  private String text;
  /**
   * Stored as a long and never interpreted here, so its unit is set by whoever fills it.
   */
  private long delaytime;
  private String name;
  private String nameid;
  private int textsize;
  private String underlineColor;
  /**
   * All colours are kept as strings and nothing here parses them, so a malformed value only shows
   * up where it is used.
   */
  private String color;
  private String shadowColor;
  private String borderColor;

  public String getBorderColor()
  {
    return this.borderColor;
  }

  public String getColor() {
    return this.color;
  }

  public long getDelaytime() {
    return this.delaytime;
  }

  public String getName() {
    return this.name;
  }

  public String getNameid() {
    return this.nameid;
  }

  public String getShadowColor() {
    return this.shadowColor;
  }

  public String getText() {
    return this.text;
  }

  public int getTextsize() {
    return this.textsize;
  }

  public String getUnderlineColor() {
    return this.underlineColor;
  }

  public void setBorderColor(String borderColor) {
    this.borderColor = borderColor;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public void setDelaytime(long delaytime) {
    this.delaytime = delaytime;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNameid(String nameid) {
    this.nameid = nameid;
  }

  public void setShadowColor(String shadowColor) {
    this.shadowColor = shadowColor;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTextsize(int textsize) {
    this.textsize = textsize;
  }

  public void setUnderlineColor(String underlineColor) {
    this.underlineColor = underlineColor;
  }
}
