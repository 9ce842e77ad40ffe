/*
 * Carries one display item's content: title, icon, texts, theme color, a button, its cover list
 * and two lists of MonitorUrl links. Callers read the public fields directly and can ask hasCovers
 * before using the cover list. toString flattens everything, nested objects included, into one
 * text line.
 */
package app.live.bean;

import app.live.wedge.MonitorUrl;

import java.util.List;

public class MangguoBean {
    public int  style;
    public String title;
    public String icon;
    public String coverLink;
    public List<CoverInfo> covers;
    public List<MonitorUrl> monitors;
    public List<MonitorUrl> extraMonitors;
    public int themeColor;
    public String textTitle;
    public String textDescription;
    public ButtonInfo button;
    public boolean needPraised;


    /**
     * Null and empty lists both count as having no covers, so a true result means covers.get(0)
     * can be read.
     */
    public boolean hasCovers() {
        return (covers != null) && (covers.size() > 0);
    }

    @Override
    public String toString() {
        StringBuilder  builder = new StringBuilder();
        builder.append("Mangguo Bean ").append("{ ");
        builder.append(" style : ").append(style)
                .append(", title : ").append(title)
                .append(", icon : ").append(icon)
                .append(", coverLink : ").append(coverLink)
                .append(", themeColor : ").append(themeColor)
                .append(", textTitle : ").append(textTitle)
                .append(", textDescription : ").append(textDescription)
                .append(",needPraised : ").append(needPraised);
        // Each cover's toString is called directly, so every entry in a non-null list must itself
        // be non-null; the two monitor loops below follow the same rule.
        if (covers != null) {
            int size = covers.size();
            for (int i = 0; i < size; i++) {
                builder.append(covers.get(i).toString());
            }
        }
        if (button != null) {
            builder.append(button);
        }

        if (monitors != null) {
            int size = monitors.size();
            for (int i = 0; i < size; i++) {
                builder.append(monitors.get(i).toString());
            }
        }
        if (extraMonitors != null) {
            int size = extraMonitors.size();
            for (int i = 0; i < size; i++) {
                builder.append(extraMonitors.get(i).toString());
            }
        }
        return builder.toString();
    }

}
