/*
 * Type strings that identify interactive widget kinds in ad notices. WidgetInfoFactory uses
 * videoAds, voteBall and textBall as switch cases, which works because each is a compile-time
 * constant String.
 */
package app.widget.constant;

/**
 * Description:交互组件type 值
 */

public class WidgetKeys {

    //商品广点
    public static final String goodsBall = "GoodsBall";
    public static final String typeBlank = "";
    public static final String typeSpare = "";

    //投票广点
    public static final String voteBall = "VoteBall";

    //视频点播
    public static final String videoAds = "VideoAds";

    public static final String typeNone = "";
    public static final String typeEmpty = "";
    public static final String typeSpecial = "";
    public static final String typeReserved = "";

    //文字广点
    public static final String textBall = "TextBall";

}
