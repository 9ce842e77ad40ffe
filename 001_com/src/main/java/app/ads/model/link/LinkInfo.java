package app.ads.model.link;

import app.ads.model.sidebar.SideBar2;

/**
 * What an overlay widget hands on when its link is opened: the widget's id and name, its url, the
 * id text shown with it and, for a side-bar link, the side bar to show.
 */
public class LinkInfo {
    public String id;
    public String idText;
    public String name;
    public String url;
    public SideBar2 style;
}
