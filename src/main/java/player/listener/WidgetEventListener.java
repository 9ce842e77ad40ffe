package player.listener;

/**
 * User events from a widget. Only onClick carries data, the purchase link.
 */
public interface WidgetEventListener {

    /**
     * 购买点击
     *
     * @param link Link
     */
    void onClick(String link);


    /**
     * 长按
     */
    void onLongClick();

    /**
     * 关闭
     */
    void onClose();

    /**
     * 结束
     */
    void onFinish();

}
