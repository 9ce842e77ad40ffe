package app.ads.model.link;

import app.ads.model.sidebar.SideBar2;

/**
 * What a clicked overlay link opens: the widget it belongs to (id, title and id text), its ad, its
 * url and the style of the clicked entry (the side bar to show).
 */
public class LinkInfo {
    public String widgetId;
    public String adId;
    public String title;
    public String idText;
    public String url;
    public SideBar2 style;
}
