/*
 * Called on a side bar link click with the link and a URL.
 */
package cn.com.dalsano.zalrivik.norvarex.entry.listeners;

import cn.com.dalsano.zalrivik.norvarex.model.sidebar.SideBarLink;

public interface OnSideBarViewLinkListener {
    void linkClick(SideBarLink link, String url);
}
