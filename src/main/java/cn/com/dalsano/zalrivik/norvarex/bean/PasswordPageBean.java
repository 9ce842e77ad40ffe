package cn.com.dalsano.zalrivik.norvarex.bean;

/**
 * The password page of a wallet ad: texts, pictures, the link its button opens and the report sent when it shows or is tapped.
 */
public class PasswordPageBean {

    private String title;
    private String titleTip;
    private String describe;
    private String btnText;
    private String iconUrl;
    private String bannerPicUrl;
    private String clickUrl;
    private String reportData;
    private boolean reportEnabled;

    public String getTitle() {
        return title;
    }

    public String getTitleTip() {
        return titleTip;
    }

    public String getDescribe() {
        return describe;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBannerPicUrl() {
        return bannerPicUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getReportData() {
        return reportData;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }
}
