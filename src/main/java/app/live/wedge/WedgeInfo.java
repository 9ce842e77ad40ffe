/*
 * Describes one wedge item: its id, source and link, whether it is flagged as DSP and under which
 * name, how long it shows, its sort order, an optional on-screen rectangle, its monitoring links
 * and its download state. Fields are public and also reachable through setters and getters. The
 * rectangle values start at -1 and are meant for use only once setPositioned has set the flag that
 * hasPosition reports. toString and getExMillis are the only methods that derive anything from the
 * fields.
 */
package app.live.wedge;

import java.util.List;

public class WedgeInfo {
    public String wedgeId;
    public int exSeconds;
    public String source;
    public String link;
    public boolean isDsp;
    public String dspName;
    public int sortOrder;
    public List<MonitorUrl> monitors;
    /**
     * -1 marks an unset size or coordinate; the getters return it as is, and hasPosition tells
     * whether the values were meant to be used.
     */
    public int width = -1;
    public int height = -1;
    public int x = -1;
    public int y = -1;
    public boolean positioned = false;
    /** 1 once the video file is in the media cache, 0 while it still downloads. */
    public int downloadState;

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setWedgeId(String wedgeId) {
        this.wedgeId = wedgeId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setDspName(String dspName) {
        this.dspName = dspName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * setDspFlag and setDsp below both write the same isDsp field, so either can be used.
     */
    public void setDspFlag(boolean isDsp) {
        this.isDsp = isDsp;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setExSeconds(int exSeconds) {
        this.exSeconds = exSeconds;
    }

    public void setPositioned(boolean positioned) {
        this.positioned = positioned;
    }

    public void setMonitors(List<MonitorUrl> monitors) {
        this.monitors = monitors;
    }

    public void setDsp(boolean dsp) {
        isDsp = dsp;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getWedgeId() {
        return wedgeId;
    }

    public List<MonitorUrl> getMonitors() {
        return monitors;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isDsp() {
        return isDsp;
    }

    /**
     * Reports only the positioned flag; it does not check that x, y, width or height were changed
     * from -1.
     */
    public boolean hasPosition() {
        return positioned;
    }

    public String getSource() {
        return source;
    }

    public String getLink() {
        return link;
    }

    public String getDsp() {
        return dspName;
    }

    /**
     * Converts the display duration from seconds to milliseconds with int arithmetic, so exSeconds
     * 5 gives 5000 and 0 gives 0.
     */
    public int getExMillis() {
        return exSeconds * 1000;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("Wedge's info {");
        builder.append("wedgeId : ").append(wedgeId);
        builder.append("source : ").append(source);
        builder.append(", link : ").append(link);
        builder.append(", isDsp : ").append(isDsp);
        builder.append(", dsp : ").append(dspName);
        builder.append(", ex : ").append(exSeconds);

        // Geometry is printed only for positioned wedges, keeping the -1 placeholders of unplaced
        // ones out of the log.
        if (positioned) {
            builder.append(", x : ").append(x);
            builder.append(", y : ").append(y);
            builder.append(", width : ").append(width);
            builder.append(", height : ").append(height);
        }

        if (monitors != null) {
            int size = monitors.size();
            for (int i = 0; i < size; i++) {
                builder.append(" wedgeMonitor ").append(i).append(" : ").append(monitors.get(i));
            }
        }

        return builder.toString();
    }
}
