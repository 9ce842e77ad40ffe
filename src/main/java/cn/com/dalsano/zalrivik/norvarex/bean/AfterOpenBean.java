package cn.com.dalsano.zalrivik.norvarex.bean;

/**
 * What a wallet ad shows once opened: picture, button text, the link it opens and its report url.
 */
public class AfterOpenBean {

    private String picUrl;
    private String btnText;
    private String clickUrl;
    private String reportUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getReportUrl() {
        return reportUrl;
    }
}
