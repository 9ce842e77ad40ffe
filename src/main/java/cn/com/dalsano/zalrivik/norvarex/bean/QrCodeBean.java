package cn.com.dalsano.zalrivik.norvarex.bean;

/**
 * The QR-code card of a wallet ad: its background picture.
 */
public class QrCodeBean {

    private String bgUrl;

    public String getBgUrl() {
        return bgUrl;
    }
}
