package cn.com.dalsano.zalrivik.norvarex.bean;

/**
 * A button of a goods view: its picture and the link it opens.
 */
public class ButtonBean {

    private String imageUrl;
    private String url;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
