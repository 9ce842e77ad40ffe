/*
 * Serializable record of one package entry: type, package name, activity, update address, icon and
 * version code. HpplayLinkWindow.apkUrl matches entries by package name and reads the update
 * address from the match. The setters store values as given, without checks.
 */
package com.dalvono.link.bean;

import java.io.Serializable;

public class UpdatePackageInfo
  implements Serializable
{
  private int type;
  private String packagename;
  private String activity;
  /**
   * apkUrl returns this value, and new URL opens it; a value that URL rejects ends the download
   * with status 5.
   */
  private String updateurl;
  private String icon;
  private int versioncode;

  public String getActivity()
  {
    return this.activity;
  }

  public String getIcon()
  {
    return this.icon;
  }

  public String getPackagename()
  {
    return this.packagename;
  }

  public int getType() {
    return this.type;
  }

  public String getUpdateurl()
  {
    return this.updateurl;
  }

  public int getVersioncode()
  {
    return this.versioncode;
  }

  public void setActivity(String activity)
  {
    this.activity = activity;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setPackagename(String packagename) {
    this.packagename = packagename;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUpdateurl(String updateurl) {
    this.updateurl = updateurl;
  }

  public void setVersioncode(int versioncode) {
    this.versioncode = versioncode;
  }
}
