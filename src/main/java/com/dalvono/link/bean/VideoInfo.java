/*
 * Holds one snapshot of playback state: volume and its maximum, position, duration, state,
 * category, package name, a session id, the reason and two further strings. Each field has a plain
 * getter and setter. Unset ints read as zero and unset strings as null.
 */
package com.dalvono.link.bean;

public class VideoInfo
{
  private int currentvolume;
  private int volumemax;
  /**
   * No setter checks ranges, so position may exceed duration and currentvolume may exceed
   * volumemax.
   */
  private int position;
  private int duration;
  private String state;
  private String category;
  private String packagename;
  /**
   * vdlist and vdnumber are kept as raw strings; nothing here parses them.
   */
  private String vdlist;
  private String reason;
  private int sessionID;
  private String vdnumber;

  public String getCategory()
  {
    return this.category;
  }

  public int getCurrentvolume() {
    return this.currentvolume;
  }

  public int getDuration()
  {
    return this.duration;
  }

  public String getPackagename()
  {
    return this.packagename;
  }

  public int getPosition() {
    return this.position;
  }

  public String getReason() {
    return this.reason;
  }

  public int getSessionID() {
    return this.sessionID;
  }

  public String getState() {
    return this.state;
  }

  public String getVdlist() {
    return this.vdlist;
  }

  public String getVdnumber() {
    return this.vdnumber;
  }

  public int getVolumemax() {
    return this.volumemax;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setCurrentvolume(int currentvolume) {
    this.currentvolume = currentvolume;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setPackagename(String packagename) {
    this.packagename = packagename;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setSessionID(int sessionID) {
    this.sessionID = sessionID;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setVdlist(String vdlist) {
    this.vdlist = vdlist;
  }

  public void setVdnumber(String vdnumber) {
    this.vdnumber = vdnumber;
  }

  public void setVolumemax(int volumemax) {
    this.volumemax = volumemax;
  }
}
