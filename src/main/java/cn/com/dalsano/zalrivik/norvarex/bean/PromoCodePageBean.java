package cn.com.dalsano.zalrivik.norvarex.bean;

/**
 * The promo-code page of a wallet ad: texts for success and failure, price, pictures, the link its button opens and its report url.
 */
public class PromoCodePageBean {

    private String title;
    private String price;
    private String content;
    private String btnText;
    private String successDesc;
    private String failContent;
    private String failDesc;
    private String iconUrl;
    private String bannerUrl;
    private String clickUrl;
    private String reportUrl;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getContent() {
        return content;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getSuccessDesc() {
        return successDesc;
    }

    public String getFailContent() {
        return failContent;
    }

    public String getFailDesc() {
        return failDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getReportUrl() {
        return reportUrl;
    }
}
