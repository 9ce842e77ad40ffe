/*
 * Plain holder for one notice with label, title, content, link and type fields; it stores the
 * notice time in seconds and converts it to milliseconds on read.
 */
package app.feed;

public class NoticeItem {
    public long timeSeconds;
    public String label;
    public String title;
    public String content;
    public String link;
    public int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public long getTimeMillis() {
        // The multiplication is done in long arithmetic, so 90 seconds gives 90000 and large
        // second values do not overflow int.
        return timeSeconds * 1000 ;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTimeSeconds(long timeSeconds) {
        this.timeSeconds = timeSeconds;
    }
}
