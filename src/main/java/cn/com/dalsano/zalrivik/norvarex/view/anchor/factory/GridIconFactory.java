package cn.com.dalsano.zalrivik.norvarex.view.anchor.factory;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the grid icon of each item type of the anchor panel: the picture the app ships for the
 * type in its assets. A type not in the panel's types has no icon (null).
 */
public class GridIconFactory {

    private static final String ICON_PATH = "file:///android_asset/norvarex_anchor_icon_";
    private List<String> types = new ArrayList<>();

    public void setTypes(List<String> types) {
        this.types = types != null ? types : new ArrayList<String>();
    }

    public String getIconUrl(String type) {
        if (type == null || !types.contains(type)) {
            return null;
        }
        return ICON_PATH + type + ".png";
    }
}
