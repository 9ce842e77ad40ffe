/*
 * Display tag for a level, with its icon, text, style, badges and ordering; the two setters below
 * keep color filled in from explicit input or from the level.
 */
package app.ads.model;

import android.text.TextUtils;

import app.live.wedge.MonitorUrl;
import app.ads.model.sidebar.SideBar2;

import java.util.List;

public class LevelTag {
    public int level = 0;
    public String icon;
    public String color;
    public String description;
    public String name;
    public SideBar2 style;
    public List<MonitorUrl> badges;
    public String tip;
    public int order=0;

    public void setColor(String color) {
        // Null or empty input falls back to a fixed default, so this setter never leaves color
        // empty.
        this.color = TextUtils.isEmpty(color) ? "#ffffff" : color;

    }

    public void setLevel(int level) {
        this.level = level;
        // Levels 0 to 3 overwrite color with a fixed value, and any other level keeps the current
        // color; whichever of setColor and setLevel runs last decides the result.
        switch (level) {
            case 0:
                color = "#000000";
                break;
            case 1:
                color = "#29ABE2";
                break;
            case 2:
                color = "#FFC452";
                break;
            case 3:
                color = "#39B54A";
                break;
        }
    }
}
