package app.ads.model.link;

import app.ads.model.sidebar.SideBar2;

/**
 * What a clicked overlay link opens: the widget it belongs to, its ad and the style of the clicked
 * entry.
 */
public class LinkInfo {
    public String widgetId;
    public String adId;
    public SideBar2 style;
}
