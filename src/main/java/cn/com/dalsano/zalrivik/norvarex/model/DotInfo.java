package cn.com.dalsano.zalrivik.norvarex.model;

/**
 * One dot the anchor places on the stream: the anchor, the kind of item and its link, and its
 * place and size as fractions of the screen, kept as the text the request sends.
 */
public class DotInfo {

    private String anchorId;
    private String type;
    private String url;
    private String x;
    private String y;
    private String width;
    private String height;
    private String screenType;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getX() {
        return x;
    }

    public void setX(float x) {
        this.x = String.valueOf(x);
    }

    public String getY() {
        return y;
    }

    public void setY(float y) {
        this.y = String.valueOf(y);
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = String.valueOf(width);
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = String.valueOf(height);
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = String.valueOf(screenType);
    }
}
