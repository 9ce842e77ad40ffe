package app.core.common.pay.model;

/**
 * 微信预支付订单: the per-order fields of a WeChat pay request.
 */
public class PrepayOrder {

    /**
     * 预支付交易会话ID
     */
    public String prepayId;

    /**
     * 随机字符串
     */
    public String nonceStr;

    /**
     * 时间戳
     */
    public String timeStamp;

    /**
     * 签名
     */
    public String sign;
}
