package app.ads.model.sidebar;

import app.live.wedge.MonitorUrl;

import java.util.List;

/**
 * The side bar an ad or a text link opens: style, title, icon, cover pictures and their link,
 * theme colour, text, whether it asks for a praise, its button and the monitor urls of the cover
 * link and the button.
 */
public class SideBar2 {
    public int style;
    public String title;
    public String icon;
    public String coverLink;
    public int themeColor;
    public String textTitle;
    public String textDescription;
    public boolean needPraised;
    public SideBarButton button;
    public List<MediaItem> cover;
    public List<MonitorUrl> coverLinkMonitorUrl;
    public List<MonitorUrl> linkBtnMonitorUrl;
}
