package app.ads.model.sidebar;

/**
 * The button of a side bar: its text and the link it opens.
 */
public class SideBarButton {
    public String content;
    public String link;
}
