/*
 * Callback for a click on a side bar link, passing the SideBarLink and an app id string.
 */
package cn.com.dalsano.zalrivik.norvarex.listener;

import cn.com.dalsano.zalrivik.norvarex.model.ads.SideBarLink;

public interface OnSideBarViewLinkListener {
    void linkClick(SideBarLink link , String appId);
}
