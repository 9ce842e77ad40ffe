/*
 * Builds a SideBar2 from a side-bar JSON object. Scalar fields are filled here, while the button,
 * the cover images and two monitor URL lists are handed to the other parsers. A null object makes
 * the first read throw, which is caught, so callers always receive a non-null SideBar2.
 */
package app.ads.parser;

import app.ads.model.sidebar.SideBar2;
import app.ads.model.sidebar.SideBarButton;

import org.json.JSONObject;

public class SideBarParser {
    /**
     * A missing "btn" passes null here. The caught exception leaves a SideBarButton with initial
     * content and link.
     */
    private static SideBarButton parseSideBarButton(JSONObject object){
        SideBarButton button = new SideBarButton();
        try{
            button.content=object.optString("content");
            button.link=object.optString("link");
        }
        catch(Exception ignored){

        }
        return button;
    }
    public static SideBar2 parseSideBar(JSONObject object) {
        SideBar2 sideBar2 = new SideBar2();
        try {
            sideBar2.style=object.optInt("style");
            sideBar2.title=object.optString("title");
            sideBar2.icon=object.optString("icon");
            sideBar2.coverLink=object.optString("coverLink");
            // themeColor is read as an int, so a color string such as "#ff0000" yields 0.
            sideBar2.themeColor=object.optInt("themeColor");
            sideBar2.textTitle=object.optString("textTitle");
            sideBar2.textDescription=object.optString("textDescription");
            sideBar2.needPraised=object.optBoolean("needPraised");
            // The nested parsers handle a missing key themselves, so an absent "btn", "cover" or
            // monitor array leaves later fields still filled.
            sideBar2.button=parseSideBarButton(object.optJSONObject("btn"));
            // Only entries whose fileType is "image" are kept in cover.
            sideBar2.cover=ImageParser.parseImages(object.optJSONArray("cover"));
            sideBar2.coverLinkMonitorUrl=MonitorParser.parseMonitorUrls(object.optJSONArray("coverLinkMonitorUrl"));
            sideBar2.linkBtnMonitorUrl=MonitorParser.parseMonitorUrls(object.optJSONArray("linkBtnMonitorUrl"));
        } catch (Exception ignored) {

        }
        return sideBar2;
    }
}
